/*
 * Renders the list-style favorite toggle as an icon button whose star follows isActive;
 * FavoriteListButtonVisibility builds a new one for each animated state value.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class FavoriteListButtonContent(
    private val onFavoriteButtonClick: () -> Unit,
    private val enabled: Boolean,
    private val onClick: ((cameraIsFavorite: Boolean) -> Unit)?
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        isActive: Boolean
    ) {
        // The button is clickable only when enabled is true and an onClick handler exists, but a
        // tap calls onFavoriteButtonClick.
        IconButton(
            onClick = onFavoriteButtonClick,
            enabled = enabled && onClick != null
        ) {
            FavoriteListButtonIcon(isActive = isActive, enabled = enabled)()
        }
    }
}
