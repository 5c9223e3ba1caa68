/*
 * Data model for a named grid of camera cells laid out in columnsCount columns.
 */
package com.valradex.mobile.viewgrids.domain

data class ViewGrid(
    val id: String,
    val name: String,
    val cells: List<ViewGridCell>,
    val columnsCount: Int,
    val isEditable: Boolean = false,
) {

}
