/*
 * Contract for reacting when the tree's selection changes.
 */
package com.valradex.mobile.gui.tree

interface ITreeViewManager {
    fun onSelectionChanged()
}
