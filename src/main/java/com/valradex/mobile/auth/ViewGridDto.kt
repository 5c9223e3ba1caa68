/*
 * Serializable grid holding a column count and a mutable cell list, with every field defaulting to
 * empty or zero.
 */
package com.valradex.mobile.Auth

import kotlinx.serialization.Serializable

@Serializable
data class ViewGridDto(
    var id: String = "",
    var name: String = "",
    var columnsCount: Int = 0,
    var serverId: String = "",
    var cells: MutableList<ViewGridCellDto> = mutableListOf()
)
