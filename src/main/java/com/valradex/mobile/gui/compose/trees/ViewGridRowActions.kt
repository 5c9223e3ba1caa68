/*
 * Draws a grid row's trailing actions: a favorite button and then a menu button, each present only
 * when its callback is non-null.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Wrapper class for lambda expression
internal class ViewGridRowActions(private val onFavoriteClick : ((Boolean)-> Unit)?, private val onMenuClick: (()-> Unit)?, private val favorite: Boolean, private val enabled: Boolean) {
	@Composable
	operator fun invoke() {
		// When both callbacks are null nothing is emitted.
		if (onFavoriteClick != null) {
			// The bare Modifier companion adds no sizing or padding.
			TreeComponents.FavoriteListButton(Modifier, favorite, enabled, onFavoriteClick)
		}
		if (onMenuClick != null) {
			TreeComponents.MenuButton(Modifier, enabled, onMenuClick)
		}
	}
}
