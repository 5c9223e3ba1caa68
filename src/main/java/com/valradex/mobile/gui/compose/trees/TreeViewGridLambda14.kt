/*
 * Captures a fixed set of arguments and replays them into TreeViewGrid.content14 when called as a
 * (Composer, Int) -> Unit function. The call can therefore be stored and run later against
 * whatever composer is current.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Wrapper class for lambda expression
class TreeViewGridLambda14(private val grid: TreeViewGrid,
	private val modifier: Modifier,
	private val title: String,
	private val enabled: Boolean,
	private val selected: Boolean,
	private val changed: Int,
	private val onClick:  () -> Unit ,
	private val onLongClick: (() -> Unit)?,
	private val onMenuClick : (()-> Unit)?,
	private val onFavoriteClick : ((Boolean)-> Unit)?,
	private val changed1: Int, private val changed2: Int) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, recomposeFlags: Int) {
    	// The stored values go in their captured order, and this call's composer and flags are
    	// appended last, so this list must match content14's parameters one for one.
    	grid.content14(modifier,title,enabled,selected,changed,onClick,onLongClick,onMenuClick,onFavoriteClick,changed1,changed2,composer,recomposeFlags)
	}
}
