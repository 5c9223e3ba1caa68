/*
 * Closed set of stories navigation targets, with ToSecurity as its only case.
 */
package com.valradex.mobile.features.stories.domain

sealed interface StoriesDirections {
    data object ToSecurity : StoriesDirections
}
