/*
 * Wraps the list of server snapshots; nothing prevents that list from being empty.
 */
package com.valradex.mobile.health.domain.models

data class SystemInfo(
    val serversInfo: List<ServerInfo>
)
