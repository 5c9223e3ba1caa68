/*
 * Serializable profile with id, name and cell list; absent fields decode as empty defaults.
 */
package com.valradex.mobile.network.domain.rest

import kotlinx.serialization.Serializable

@Serializable
class ProfileDto(
    var Id: String = "",
    var Name: String = "",
    var Cells: ArrayList<CellDto> = ArrayList(),
) {
}
