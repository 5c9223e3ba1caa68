/*
 * Wraps one required revision Id; kotlinx decoding fails if Id is absent.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class ConfigRevision(
    val Id : String
) {
    companion object
}
