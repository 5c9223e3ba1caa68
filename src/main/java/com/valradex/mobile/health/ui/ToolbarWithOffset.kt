/*
 * Draws the fragment's toolbar shifted vertically by the collapsing state's offset, using the
 * lambda form of Modifier.offset so the offset is read when the toolbar is placed.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.valradex.mobile.gui.compose.Toolbar
import kotlin.math.roundToInt

@Composable
internal fun FiltersFragment.toolbarWithOffset(
    state: Toolbar.CollapsingToolbarState,
) {
    with(receiver = state) {
        // The offset block is remembered for each state and rounds the pixel offset to whole
        // pixels; for example, -12.6 px becomes -13.
        Toolbar(modifier = Modifier.offset(remember<Density.() -> IntOffset>(state) {
            {
                IntOffset(
                    x = 0,

                    y = offsetPx.roundToInt()
                )
            }
        }),)
    }
}

@Composable
fun SystemHealthFragment.ToolbarWithOffset(state: Toolbar.CollapsingToolbarState) {
    // The same vertical shift for SystemHealthFragment, but the offset block is not remembered, so
    // a new lambda is built on each composition.
    Toolbar(Modifier.offset { IntOffset(0, state.offsetPx.roundToInt()) })
}
