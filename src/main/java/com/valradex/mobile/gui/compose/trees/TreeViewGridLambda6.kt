/*
 * Keeps the arguments for TreeViewGrid.content6 and passes them on when run as a (Composer, Int)
 * -> Unit function. Here the favorite handler is required and only the menu handler may be null.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Wrapper class for lambda expression
class TreeViewGridLambda6(private val grid: TreeViewGrid,
	private val modifier: Modifier,
	private val title: String,
	private val enabled: Boolean,
	private val changed: Int,
	private val state: TreeViewGrid.PreviewState,
	private val selected: Boolean,
	private val onFavoriteClick: (Boolean) -> Unit,
	private val onMenuClick: (() -> Unit)?,
	private val changed1: Int, private val changed2: Int) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, recomposeFlags: Int) {
    	// The captured values are forwarded positionally with this call's composer and flags last,
    	// so reordering fields would silently swap arguments of equal type.
    	grid.content6(modifier,title,enabled,changed,state,selected,onFavoriteClick,onMenuClick,changed1,changed2,composer,recomposeFlags)
	}
}
