/*
 * Bundles one tree level's root folder, folders and view grids, passing all three to the generic
 * TreeLevel base.
 */
package com.valradex.mobile.viewgrids.domain

import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeLevel

data class ViewGridsTreeLevel(
    override val rootFolder: TreeItem,
    override val folders: List<TreeItem>,
    val viewGrids: List<ViewGrid>
) : TreeLevel<ViewGrid>(rootFolder, folders, viewGrids) {
}
