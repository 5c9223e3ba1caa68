/*
 * Draws the toolbar shifted up or down by the collapsing state's pixel offset, rounded to whole
 * pixels.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.valradex.mobile.gui.compose.Toolbar

import kotlin.math.roundToInt

@Composable
internal fun ViewGridsFragment.CollapsingToolbarContent(state: Toolbar.CollapsingToolbarState) {
    Toolbar(
        modifier = Modifier.offset(
            remember<Density.() -> IntOffset>(state) {
                { IntOffset(x = 0, y = state.offsetPx.roundToInt()) }
            }
        )
    )
}
