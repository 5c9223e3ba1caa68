/*
 * Pairs a server's ServerStatus with its ServerInfo details as one immutable value.
 */
package com.valradex.mobile.health.domain.reports

import com.valradex.mobile.health.domain.models.ServerInfo

data class HealthServer(
    val status: ServerStatus,
    val info: ServerInfo
)
