/*
 * Contract for starting and stopping a monitoring session and observing the current one, which may
 * be null.
 */
package com.valradex.mobile.health.domain

import com.valradex.mobile.health.domain.models.MonitoringSession

import kotlinx.coroutines.flow.SharedFlow

interface MonitoringSessionManager {
    suspend fun start()
    fun stop()
    val session: MonitoringSession?
    val flow: SharedFlow<MonitoringSession?>
}
