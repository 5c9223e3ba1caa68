/*
 * The two node kinds that TreeItem records and that repository queries can filter on.
 */
package com.valradex.mobile.tree.domain

enum class TreeItemType {
    Folder,
    Element
}
