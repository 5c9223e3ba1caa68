/*
 * Serializable record of one server's address, credentials, connection flags and optional nested
 * config.
 */
package com.valradex.mobile.Auth

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding can omit any key and get empty text, zero, false or
 * null.
 */
@Serializable
data class ServerDto(
    var ip: String = "",
    var port: Int = 0,
    var serverStorageId: String = "",
    var login: String = "",
    var name: String = "",
    var isActiveDirectory: Boolean = false,
    var isAutoConnection: Boolean = false,
    var isSecureConnection: Boolean = false,
    var serverConfig: ServerConfigDto? = null,
    var password: String = ""
)
