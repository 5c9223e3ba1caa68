/*
 * One grid slot, placing a camera at a position in the grid identified by viewGridId.
 */
package com.valradex.mobile.viewgrids.domain

data class ViewGridCell(
    val viewGridId: String,
    val position: Int,
    val cameraId: String
) {

}
