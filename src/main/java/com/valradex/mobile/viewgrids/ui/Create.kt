/*
 * Action asking to create a named tree entry of a given type.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeItemType

data class Create(
    val name: String,
    val type: TreeItemType,
) : ViewGridsItemAction()
