/*
 * Holds one server's address, login and connection flags as a kotlinx-serializable record; every
 * property has a default, so keys missing from input decode to empty, zero, false or null.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

/**
 * All properties are vars, so an instance can be changed after decoding; serverConfig is the only
 * nullable one.
 */
@Serializable
data class ServerAuthDto(
    public var ip: String = "",
    public var port: Int = 0,
    public var serverStorageId: String = "",
    public var login: String = "",
    public var name: String = "",
    public var isActiveDirectory: Boolean = false,
    public var isAutoConnection: Boolean = false,
    public var isSecureConnection: Boolean = false,
    public var serverConfig: ServerConfigDto? = null,
    public var password: String = "",
)
