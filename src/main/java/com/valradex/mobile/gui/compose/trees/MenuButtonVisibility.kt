/*
 * Shows the menu button as an icon button that runs the optional onClick handler, enabled only
 * when enabled is true and a handler is present.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class MenuButtonVisibility(
    private val onClick: (() -> Unit)?,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val click = onClick
        // Non-null wrapper around the optional click handler, recreated when the handler changes
        val onButtonClick: () -> Unit = remember(click) {
            {
                // With a null handler the ?. call does nothing, and the button is disabled in that
                // case anyway.
                click?.invoke()
                // Makes the lambda end in Unit rather than in the Unit? that the ?. call returns.
                Unit
            }
        }
        IconButton(
            onClick = onButtonClick,
            enabled = enabled && onClick != null
        ) {
            MenuButtonIcon(enabled = enabled)()
        }
    }
}
