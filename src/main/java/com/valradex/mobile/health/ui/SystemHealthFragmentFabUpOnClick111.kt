/*
 * Animates the given grid back to its first item, index zero.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

internal suspend fun scrollToFirstItem(
    gridState: LazyGridState
) {
    gridState.animateScrollToItem(0)
}
