/*
 * Picks what a grid tile shows from its preview state: a failure placeholder, the loaded bitmap,
 * or a loading placeholder, each drawn with the same enabled flag.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

// Wrapper class for lambda expression: shows the preview matching the current state
internal class BaseViewGridTileContent(private val enabled: Boolean) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, state: TreeViewGrid.PreviewState?) {
    	when (state) {
		TreeViewGrid.PreviewState.Failed -> TreeViewGrid.ViewGridPreviewFailedPlaceholder(enabled)
		is TreeViewGrid.PreviewState.Loaded -> TreeViewGrid.ViewGridPreview(state.bitmap, enabled)
		// A null state is handled like Loading, so a tile whose preview has not started yet still
		// shows the loading placeholder.
		TreeViewGrid.PreviewState.Loading, null -> TreeViewGrid.ViewGridPreviewLoadingPlaceholder(enabled)
	}
	}
}
