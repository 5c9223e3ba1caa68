/*
 * Immutable grid holding an id, a name, cells, a column count and an editable flag that defaults
 * to false.
 */
package com.valradex.mobile.viewgrids.domain

data class ViewGrid2(
    val id: String,
    val name: String,
    val cells: List<ViewGridCell>,
    val columnsCount: Int,
    val isEditable: Boolean = false
)
