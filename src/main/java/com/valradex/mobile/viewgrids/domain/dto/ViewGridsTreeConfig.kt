/*
 * Pairs the folder and view-grid config items that describe one tree.
 */
package com.valradex.mobile.viewgrids.domain.dto

data class ViewGridsTreeConfig(
    val folders: List<ViewGridsTreeConfigItem.Folder>,
    val viewGrids: List<ViewGridsTreeConfigItem.ViewGrid>
) {
}
