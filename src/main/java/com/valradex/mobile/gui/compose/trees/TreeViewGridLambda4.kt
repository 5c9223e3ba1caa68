/*
 * Stores arguments for TreeViewGrid.content4 and forwards them, together with the composer and
 * flags it is given, each time it runs as a (Composer, Int) -> Unit function.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Wrapper class for lambda expression
class TreeViewGridLambda4(private val grid: TreeViewGrid,
	private val modifier: Modifier,
	private val title: String,
	private val enabled: Boolean,
	private val changed: Int,
	private val selected: Boolean,
	private val onClick: (Boolean) -> Unit,
	private val changed1: Int, private val changed2: Int) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, recomposeFlags: Int) {
    	// Here changed precedes selected, following content4's own parameter order.
    	grid.content4(modifier,title,enabled,changed,selected,onClick,changed1,changed2,composer,recomposeFlags)
	}
}
