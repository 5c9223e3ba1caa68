package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Wrapper class for lambda expression
internal class ViewGridRowActions(private val onFavoriteClick : ((Boolean)-> Unit)?, private val onMenuClick: (()-> Unit)?, private val favorite: Boolean, private val enabled: Boolean) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changed: Int) {
    	if ((changed and 0xb) == 2 && composer.skipping) {
		composer.skipToGroupEnd()
	} else {
		// Each button is shown only when its callback is non-null; the favourite button always
		// comes before the menu button.
		if (onFavoriteClick != null) {
			TreeComponents.FavoriteListButton(Modifier, favorite, enabled, onFavoriteClick, composer, 24582)
		}
		if (onMenuClick != null) {
			TreeComponents.MenuButton(Modifier, enabled, onMenuClick, composer, 3078)
		}
	}
	}
}
