/*
 * Draws a camera row's trailing actions: a favorite toggle followed by a menu button. Each appears
 * only when its callback is non-null, and both share one enabled flag.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TreeCameraCameraRowActions(
    private val onFavoriteClick: ((Boolean) -> Unit)?,
    private val onMenuClick: (() -> Unit)?,
    private val favorite: Boolean,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        onFavoriteClick?.let {
            TreeComponents.FavoriteListButton(
			modifier = Modifier,
			active = favorite,
			enabled = enabled,
			onFavoriteClick = it
			)
        }
        onMenuClick?.let {
            TreeComponents.MenuButton(modifier = Modifier, enabled = enabled, onClick = it)
        }
    }
}
