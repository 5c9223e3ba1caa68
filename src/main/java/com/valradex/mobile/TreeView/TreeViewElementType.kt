/*
 * Lists the kinds of elements that a channel tree can show.
 */
package com.valradex.mobile.TreeView

enum class TreeViewElementType {
    ChannelHeader,
    FolderHeader,
    ChannelsConfigElement
}
