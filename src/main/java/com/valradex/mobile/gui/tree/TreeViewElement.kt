/*
 * Pairs a config element with its row kind and favorite flag.
 */
package com.valradex.mobile.gui.tree

import com.valradex.mobile.core.common.models.ChannelsConfigElement

data class TreeViewElement(
    val element: ChannelsConfigElement,
    val type: TreeViewElementType,
    val isFavorite: Boolean
)
