/*
 * Value wrapper reporting whether navigation ran past the current block's end.
 */
package com.valradex.mobile.features.stories.watch

@JvmInline
value class NavigationResult(
    val wasCurrentBlockEnded: Boolean
)
