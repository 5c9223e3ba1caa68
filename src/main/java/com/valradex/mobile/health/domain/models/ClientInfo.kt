/*
 * Describes one client by IP, user name and client type.
 */
package com.valradex.mobile.health.domain.models

import com.valradex.mobile.health.domain.enums.ClientType

data class ClientInfo(
    val ip: String,
    val user: String,
    val clientType: ClientType
)
