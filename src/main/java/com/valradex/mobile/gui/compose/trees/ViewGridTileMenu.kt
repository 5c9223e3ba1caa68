/*
 * Draws a menu button that fills all the space its parent gives it, or draws nothing when no menu
 * callback is supplied.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Wrapper class for lambda expression
internal class ViewGridTileMenu(private val onMenuClick: (()-> Unit)?, private val enabled: Boolean) {
	@Composable
	operator fun invoke() {
		if (onMenuClick != null) {
			TreeComponents.MenuButton(Modifier.fillMaxSize(), enabled, onMenuClick)
		}
	}
}
