/*
 * Serializable grid view with a name, a column count and a server id, holding a mutable list of
 * camera cells.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ViewGridDto(
    var id: String = "",
    var name: String = "",
    var columnsCount: Int = 0,
    var serverId: String = "",
    var cells: MutableList<ViewGridCellDto> = mutableListOf()
)
