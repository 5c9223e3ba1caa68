/*
 * Serializable proxy settings mapping capitalized JSON keys to camelCase properties; both default
 * to null when a key is absent.
 */
package com.valradex.mobile.network.domain.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProxySettings(
    @SerialName("ProxyServerEnabled")
    val proxyServerEnabled: Boolean? = null,

    @SerialName("ProxyServerId")
    val proxyServerId: String? = null
)
