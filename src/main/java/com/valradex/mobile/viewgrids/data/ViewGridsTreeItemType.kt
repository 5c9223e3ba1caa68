package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.tree.domain.TreeItemType

/**
 * Order in which item types are laid out in a folder: folders first, then view grids.
 */
internal object ViewGridsTreeItemType {
    val SORTED = listOf(TreeItemType.Folder, TreeItemType.Element)
}
