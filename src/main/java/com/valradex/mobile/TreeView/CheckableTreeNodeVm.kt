/*
 * Checkable folder/channel tree in which callers link each node to its parent and add it to that
 * parent's children. Queries walk the subtree depth-first from the called node into one
 * accumulator list, and setting a check state fires only that node's callback, so nothing
 * propagates up or down.
 */
package com.valradex.mobile.TreeView

class CheckableTreeNodeVm constructor(
    val parent: CheckableTreeNodeVm?,
    val id: String,
    val isFolder: Boolean
){
    val children = mutableListOf<CheckableTreeNodeVm>()
    var onSelectedItemsCountChanged: (()-> Unit)? = null
    /**
     * Nullable; fillCheckedList counts only true, so null acts as unchecked.
     */
    var isChecked: Boolean? = false

    fun setAndNotifyCheckedStateChanged(newState: Boolean){
        this.isChecked = newState
        onSelectedItemsCountChanged?.invoke()
    }

    /**
     * Scans the whole subtree and returns the first pre-order match, which may be this node.
     */
    fun getItemVmById(id: String): CheckableTreeNodeVm? {
        val result = mutableListOf<CheckableTreeNodeVm>()
        fillMatchedItems(result, id)
        return result.firstOrNull()
    }

    fun getAllCheckedList(): List<String>{
        val result = mutableListOf<String>()
        fillCheckedList(result)
        return result
    }

    fun getAllChildren(parentId: String): List<CheckableTreeNodeVm>{
        val result = mutableListOf<CheckableTreeNodeVm>()
        fillAllChildren(result, parentId)
        return result
    }

    private fun fillCheckedList(list: MutableList<String>){
        if(!isFolder && isChecked == true) list.add(id)
        children.forEach{it.fillCheckedList(list)}
    }

    private fun fillAllChildren(list: MutableList<CheckableTreeNodeVm>, parentId: String){
        // добавляем только каналы, у которых среди предков есть узел с parentId
        if(!isFolder) {
            // The walk starts at the parent, so a channel whose own id equals parentId is
            // excluded; for root A > folder B > channel C, both "A" and "B" yield [C].
            var checkParent = parent
            while(checkParent != null){
                if(checkParent.id == parentId) break
                else checkParent = checkParent.parent
            }
            if(checkParent != null )  list.add(this)
        }
        children.forEach{it.fillAllChildren(list, parentId)}
    }
    private fun fillMatchedItems(list: MutableList<CheckableTreeNodeVm>, id: String){
        if(id == this.id) list.add(this)
        children.forEach{it.fillMatchedItems(list, id)}
    }
}
