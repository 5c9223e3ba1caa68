/*
 * Holds a folder-and-channel tree with a check state on each node, and each node links to its
 * parent and its children. All searches walk a subtree depth-first, visiting a node before its
 * children, and only non-folder nodes count as selected. After setting a node's state, callers use
 * validateParentState to refresh the parent from the channels beneath it.
 */
package com.valradex.mobile.gui.tree

class CheckableTreeNodeVm(
    val parent: CheckableTreeNodeVm?,
    val id: String,
    val isFolder: Boolean,
) {
    val children: MutableList<CheckableTreeNodeVm> = mutableListOf()

    var onSelectedItemsCountChanged: (() -> Unit)? = null
    /**
     * null marks the indeterminate state; only true counts as checked anywhere in this class.
     */
    var isChecked: Boolean? = false

    fun setAndNotifyCheckedStateChanged(newState: Boolean) {
        isChecked = newState
        onSelectedItemsCountChanged?.invoke()
    }

    // Parent becomes checked if all collected channels are checked, unchecked if none, indeterminate (null) otherwise
    fun validateParentState() {
        // Updates only the direct parent and fires no callback.
        if (parent == null) return

        // Searches the parent's subtree, for channels whose ancestor chain contains the
        // parent's id.
        val allChildren = parent.getAllChildren(parent.id)
        // A parent with no channels beneath it counts as checked.
        if (allChildren.isEmpty()) {
            parent.isChecked = true
        } else if (allChildren.all { it.isChecked == true }) {
            parent.isChecked = true
        } else if (allChildren.none { it.isChecked == true }) {
            parent.isChecked = false
        } else parent.isChecked = null
    }

    /**
     * Returns the first pre-order match, so with duplicate ids the earlier node wins.
     */
    fun getItemVmById(id: String): CheckableTreeNodeVm? {
        val matchedItems: MutableList<CheckableTreeNodeVm> = mutableListOf()
        fillMatchedItems(matchedItems, id)
        return matchedItems.firstOrNull()
    }

    fun getAllCheckedList(): List<String> {
        val list: MutableList<String> = mutableListOf()
        this.fillCheckedList(list)
        return list
    }

    fun getAllChildren(parentId: String): MutableList<CheckableTreeNodeVm> {
        val list: MutableList<CheckableTreeNodeVm> = mutableListOf()
        this.fillAllChildren(list, parentId)
        return list
    }

    private fun fillCheckedList(list: MutableList<String>) {
        if (!isFolder && isChecked == true) list.add(this.id)
        children.forEach {
            it.fillCheckedList(list)
        }
    }

    /**
     * The ancestor walk starts at this.parent, so a node never matches its own id.
     */
    private fun fillAllChildren(list: MutableList<CheckableTreeNodeVm>, parentId: String) {
        if (!isFolder) {
            var parent = this.parent
            while (parent != null) {
                if (parent.id == parentId) {
                    list.add(this)
                    break
                }
                parent = parent.parent
            }
        }
        children.forEach {
            it.fillAllChildren(list, parentId)
        }
    }

    private fun fillMatchedItems(matchedItems: MutableList<CheckableTreeNodeVm>, id: String) {
        if (id == this.id) {
            matchedItems.add(this)
        }
        children.forEach {
            it.fillMatchedItems(matchedItems, id)
        }
    }
}
