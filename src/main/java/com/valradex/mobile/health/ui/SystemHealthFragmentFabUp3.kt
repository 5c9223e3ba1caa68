/*
 * Draws the shared up-type floating action button inside an animated visibility scope, with
 * padding chosen from the orientation and the click handler passed straight through.
 */
package com.valradex.mobile.health.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.valradex.mobile.gui.compose.Fab
import com.valradex.mobile.gui.orientation.Orientation

@Composable
internal fun AnimatedVisibilityScope.FabUpButton(
    orientation: Orientation,
    onClick: () -> Unit
) {
    Fab.CommonFab(
        Fab.Type.Up,
        Fab.defaultPadding(orientation),
        true,
        onClick
    )
}
