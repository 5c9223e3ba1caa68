/*
 * Draws a text floating action button whose label ends with the number of selected view grids. It
 * also passes whether that selection is non-empty, with fixed end and bottom padding.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.Fab
import com.valradex.mobile.gui.resources.CoreStrings

internal class ViewGrids2FragmentSelectedViewGridsFab3(
    private val state: ViewGridsViewModelState,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scopeAnimatedVisibility: AnimatedVisibilityScope,
    ) {
        // Any state other than Selecting counts as zero and false; for example, a Selecting state
        // with ids [a, b] gives the suffix ': 2' and true.
        Fab.TextFab(
            "${stringResource(CoreStrings.selected)}: ${(state as? ViewGridsViewModelState.Selecting)?.selectedViewGridIds?.size ?: 0}",
            PaddingValues(start = 0.dp, top = 0.dp, end = 24.dp, bottom = 36.dp),
            (state as? ViewGridsViewModelState.Selecting)?.selectedViewGridIds?.isNotEmpty() ?: false,
            onClick,
        )
    }
}
