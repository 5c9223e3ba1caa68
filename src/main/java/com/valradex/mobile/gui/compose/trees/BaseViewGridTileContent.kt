package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer

// Wrapper class for lambda expression: shows the preview matching the current state
internal class BaseViewGridTileContent(private val enabled: Boolean) : (AnimatedContentScope, TreeViewGrid.PreviewState?, Composer, Int) -> Unit {
	override fun invoke(scope: AnimatedContentScope, state: TreeViewGrid.PreviewState?, composer: Composer, changed: Int) {
    	// A null state renders the loading placeholder, the same as Loading. Failed and Loaded
    	// each get their own view.
    	when (state) {
		TreeViewGrid.PreviewState.Failed -> TreeViewGrid.ViewGridPreviewFailedPlaceholder(enabled, composer, 48)
		is TreeViewGrid.PreviewState.Loaded -> TreeViewGrid.ViewGridPreview(state.bitmap, enabled, composer, 392)
		TreeViewGrid.PreviewState.Loading, null -> TreeViewGrid.ViewGridPreviewLoadingPlaceholder(enabled, composer, 48)
	}
	}
}
