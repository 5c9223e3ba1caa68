/*
 * Immutable tree node that points to its parent by id and can carry any Payload implementation.
 */
package com.valradex.mobile.tree.domain

data class TreeItem(
    val id: String,
    val parentId: String,
    val name: String,
    val ordinal: Int,
    val type: TreeItemType,
    val treeType: TreeType,
    val isEditable: Boolean,
    val payload: Payload? = null
) {
    interface Payload
}
