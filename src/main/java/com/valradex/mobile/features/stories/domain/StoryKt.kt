/*
 * Builds each story's reviewed and viewed preference keys by joining a fixed prefix to its
 * uniqueId.
 */
package com.valradex.mobile.features.stories.domain

private const val KEY_STORIES_REVIEWS = "pref_key_story_reviewed"
private const val KEY_STORIES_VIEWED = "pref_key_story_viewed"


val Story.isStoryReviewedPrefName
    get() = KEY_STORIES_REVIEWS + "_" + uniqueId

val Story.isStoryViewedPrefName
    get() = KEY_STORIES_VIEWED + "_" + uniqueId
