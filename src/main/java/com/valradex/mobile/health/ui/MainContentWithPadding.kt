/*
 * Forwards the inner padding, the collapsing toolbar's current pixel offset and the grid state to
 * the fragment's MainContent, so callers can hand over the whole toolbar state.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable

import com.valradex.mobile.gui.compose.Toolbar

@Composable
fun SystemHealthFragment.MainContentWithPadding(
    innerPadding: PaddingValues,
    state: Toolbar.CollapsingToolbarState,
    gridState: LazyGridState
) {
    MainContent(innerPadding, state.offsetPx, gridState)
}
