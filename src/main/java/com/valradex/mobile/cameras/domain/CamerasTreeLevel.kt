/*
 * Holds one cameras tree level and passes its cameras list to TreeLevel as items, so generic tree
 * code sees the same list.
 */
package com.valradex.mobile.cameras.domain

import com.valradex.mobile.core.common.models.BaseCamera
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeLevel

data class CamerasTreeLevel<T : BaseCamera>(
    override val rootFolder: TreeItem,
    override val folders: List<TreeItem>,
    val cameras: List<T>
) : TreeLevel<T>(
    rootFolder = rootFolder,
    folders = folders,
    items = cameras
)
