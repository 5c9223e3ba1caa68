/*
 * Holds the URL, password and server id list for one session.
 */
package com.valradex.mobile.health.domain.models

data class MonitoringSession(
    val url: String,
    val password: String,
    val serverIds: List<String>,
)
