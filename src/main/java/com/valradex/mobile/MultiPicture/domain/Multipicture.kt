/*
 * Domain model of a multipicture: an id plus its Info, which holds a name, camera ids, a column
 * count and editable and invalid flags.
 */
package com.valradex.mobile.multipicture.domain

data class Multipicture(
    val id: String,
    val info: Info,
) {
    data class Info(
        val name: String,
        val cameraIds: List<String>,
        val columnsCount: Int,
        val isEditable: Boolean = false,
        val isInvalid: Boolean = false,
    ) {

        companion object {
            /**
             * Sentinel value; check isInvalid rather than relying on the empty name or the -1
             * column count.
             */
            fun invalid() = Info(
                name = "",
                cameraIds = emptyList(),
                columnsCount = -1,
                isInvalid = true,
            )
        }
    }
}
