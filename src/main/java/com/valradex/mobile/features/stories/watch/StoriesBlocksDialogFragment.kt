package com.valradex.mobile.features.stories.watch

/**
 * Each story block lasts 10 000 ms, i.e. ten seconds.
 */
private const val STORIES_DURATION_MILLIS = 10_000L
private const val MAX_CLICK_DISTANCE_DP = 15
const val MIN_DELTA_TO_START_SWIPE_OR_SLIDE = 15

const val prefDislike = "pref_was_dislike_happened"
