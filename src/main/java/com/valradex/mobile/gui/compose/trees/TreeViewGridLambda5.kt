/*
 * Captures the arguments for TreeViewGrid.content5, including a non-null preview state and
 * optional long-click, menu and favorite handlers. It then replays them when invoked as a
 * (Composer, Int) -> Unit function.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Wrapper class for lambda expression
class TreeViewGridLambda5(private val grid: TreeViewGrid,
	private val modifier: Modifier,
	private val title: String,
	private val enabled: Boolean,
	private val selected: Boolean,
	private val changed: Int,
	private val state: TreeViewGrid.PreviewState,
	private val onClick:  () -> Unit ,
	private val onLongClick: (() -> Unit)?,
	private val onMenuClick : (()-> Unit)?,
	private val onFavoriteClick : ((Boolean)-> Unit)?,
	private val changed1: Int,
	private val changed2: Int, private val changed3: Int) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, recomposeFlags: Int) {
    	// The composer and flags from this invocation are added after the three captured Int
    	// values, and every argument keeps content5's positional order.
    	grid.content5(modifier,title,enabled,selected,changed,state,onClick,onLongClick,onMenuClick,onFavoriteClick,changed1,changed2,changed3,composer,recomposeFlags)
	}
}
