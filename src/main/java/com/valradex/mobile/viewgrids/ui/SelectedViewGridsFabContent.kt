/*
 * Shows a text floating button labelled with how many view grids are selected, enabled only when
 * at least one is selected, and passes clicks to the given callback.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.valradex.mobile.gui.compose.Fab
import com.valradex.mobile.gui.resources.CoreStrings

internal class SelectedViewGridsFabContent(
    private val state: ViewGridsViewModelState,
    private val padding: PaddingValues,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        Fab.TextFab(
            text = "${stringResource(CoreStrings.selected)}: ${(state as? ViewGridsViewModelState.Selecting)?.selectedViewGridIds?.size ?: 0}",
            padding = padding,
            enabled = (state as? ViewGridsViewModelState.Selecting)?.selectedViewGridIds?.isNotEmpty() ?: false,
            onClick = onClick,
        )
    }

}
