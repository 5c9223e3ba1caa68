/*
 * Tracks folder navigation as a stack whose top entry is the current folder. The constructor
 * pushes the root, so the stack is never empty unless setNewBackStack is given an empty stack.
 * goTo pushes a child that records the current id as its parent, goBack pops, and goToRoot resets
 * to the root. Each push through addToStack and each pop in goBack reports the new top to the
 * listener. setNewBackStack replaces the state without notifying anyone.
 */
package com.valradex.mobile.tree.domain

import java.util.Stack

class TreeNavigator(
    rootId: String,
    private val listener: TreeNavigationListener
) {

    private var rootFolder = TreeNavigationItem(rootId)
    private val backStack = Stack<TreeNavigationItem>()

    val root: TreeNavigationItem
        get() = rootFolder

    val currentFolder: TreeNavigationItem
        get() {
            if (backStack.isEmpty()) error("cannot get current folder because back stack is empty!")
            return backStack.peek()
        }

    val isCurrentFolderRoot: Boolean
        get() = currentFolder == rootFolder

    init {
        addToStack(rootFolder)
    }

    fun goTo(id: String) {
        val currFolder = currentFolder
        // Asking for the folder already on top does nothing, so the same id is never pushed twice
        // in a row.
        if (currFolder.id == id) return
        val newFolder = TreeNavigationItem(
            id = id,
            parentId = currFolder.id
        )
        addToStack(newFolder)
    }

    fun goBack() {
        if (backStack.isEmpty()) error("cannot go back because back stack is empty!")
        // The root entry is never popped, so currentFolder keeps a valid entry.
        if (isCurrentFolderRoot) return
        backStack.pop()
        listener.onNavigated(backStack.peek())
    }

    fun goToRoot() {
        if (isCurrentFolderRoot) return
        // Clearing first lets the root be pushed again without tripping the duplicate check in
        // addToStack.
        backStack.clear()
        addToStack(rootFolder)
    }

    fun setNewBackStack(
        rootId: String,
        stack: Stack<TreeNavigationItem>
    ) {
        // The listener is not called here, and the given stack is not checked for duplicates or
        // for the new root at its bottom.
        rootFolder = TreeNavigationItem(rootId)
        backStack.clear()
        backStack.addAll(stack)
    }

    private fun addToStack(item: TreeNavigationItem) {
        // Equality covers both id and parentId, so only an exact repeat throws
        // IllegalStateException. Example: from root (r, null), goTo("a") pushes (a, r). goTo("r")
        // then pushes (r, a), which is a separate entry.
        if (backStack.contains(item))
            error("cannot add item $item to back stack because it already exists!")
        backStack.push(item)
        listener.onNavigated(item)
    }

    data class TreeNavigationItem(
        val id: String,
        val parentId: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as TreeNavigationItem

            if (id != other.id) return false
            if (parentId != other.parentId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (parentId?.hashCode() ?: 0)
            return result
        }
    }

    interface TreeNavigationListener {
        fun onNavigated(currentFolder: TreeNavigationItem)
    }
}
