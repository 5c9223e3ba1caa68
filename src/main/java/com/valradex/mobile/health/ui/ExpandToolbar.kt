/*
 * Expands the given collapsing toolbar; it must be called from a coroutine, such as a
 * LaunchedEffect.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.gui.compose.Toolbar

internal suspend fun expandToolbar(
    state: Toolbar.CollapsingToolbarState
) {
    state.expand()
}
