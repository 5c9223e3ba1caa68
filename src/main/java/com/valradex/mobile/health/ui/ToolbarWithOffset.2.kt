package com.valradex.mobile.health.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

import com.valradex.mobile.gui.compose.Toolbar

import kotlin.math.roundToInt

@Composable
fun SystemHealthFragment.ToolbarWithOffset(state: Toolbar.CollapsingToolbarState) {
    // offsetPx is read in the offset lambda at layout time and rounded to whole pixels, e.g. 12.6
    // becomes 13.
    Toolbar(Modifier.offset { IntOffset(0, state.offsetPx.roundToInt()) })
}
