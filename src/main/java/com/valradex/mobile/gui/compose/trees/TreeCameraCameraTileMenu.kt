/*
 * Draws a menu button that fills its available space, or draws nothing when no menu callback is
 * given.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TreeCameraCameraTileMenu(
    private val onMenuClick: (() -> Unit)?,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        onMenuClick?.let {
            TreeComponents.MenuButton(modifier = Modifier.fillMaxSize(), enabled = enabled, onClick = it)
        }
    }
}
