/*
 * Animates the tile favorite button between its active and inactive looks. Because
 * activeState.value is read during composition, writing that MutableState elsewhere recomposes
 * this, and AnimatedContent then cross-fades from the old content to a FavoriteTileButtonContent
 * built for the new boolean.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class FavoriteTileButtonVisibility(
    private val activeState: MutableState<Boolean>,
    private val onFavoriteButtonClick: () -> Unit,
    private val enabled: Boolean,
    private val onClick: ((cameraIsFavorite: Boolean) -> Unit)?
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        AnimatedContent(
            targetState = activeState.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "FavoriteTileButton AnimatedContent"
        ) { isActive ->
            FavoriteTileButtonContent(
                onFavoriteButtonClick = onFavoriteButtonClick,
                enabled = enabled,
                onClick = onClick
            )(this, isActive)
        }
    }
}
