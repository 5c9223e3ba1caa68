/*
 * Renders the tile-style favorite toggle as an icon button inside a circular, translucent black
 * backdrop, with the star drawn by FavoriteTileButtonIcon. FavoriteTileButtonVisibility composes
 * one of these for each animated state value.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import com.valradex.mobile.gui.resources.CoreColors

internal class FavoriteTileButtonContent(
    private val onFavoriteButtonClick: () -> Unit,
    private val enabled: Boolean,
    private val onClick: ((cameraIsFavorite: Boolean) -> Unit)?
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        isActive: Boolean
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(colorResource(CoreColors.blackDesign).copy(alpha = 0.3f)),
            contentAlignment = Alignment.Center
        ) {
            // The button is clickable only when enabled is true and onClick is non-null, while a
            // tap itself calls onFavoriteButtonClick.
            IconButton(
                onClick = onFavoriteButtonClick,
                enabled = enabled && onClick != null
            ) {
                FavoriteTileButtonIcon(isActive = isActive)()
            }
        }
    }
}
