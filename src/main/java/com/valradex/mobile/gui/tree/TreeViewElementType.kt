/*
 * Row kinds for the tree list: two header kinds and config elements.
 */
package com.valradex.mobile.gui.tree

enum class TreeViewElementType {
    ChannelHeader,
    FolderHeader,
    ChannelsConfigElement
}
