/*
 * Derives the events panel state (Unavailable, Disabled or Enabled) for the active server and
 * publishes it on a replaying flow, reporting analytics on each recompute that finds an active
 * config. The init block merges the preferences flow with the server config flow. Each value from
 * either triggers emitChanges, which rereads the active config and the stored disabled flag
 * instead of using the emitted value itself.
 */
package com.valradex.mobile.features.events.data.services

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.domain.EventsPanelState
import com.valradex.mobile.features.events.domain.EventsPanelStateManager
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository
import com.valradex.mobile.features.events.domain.Extensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventsPanelStateManagerImpl(
    private val serverManager: ServerManager,
    private val eventsPreferencesRepository: EventsPreferencesRepository,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : EventsPanelStateManager {

    /**
     * replay = 1 lets a collector that subscribes later still receive the most recent state.
     */
    private val _flow = MutableSharedFlow<EventsPanelState>(replay = 1)
    override val flow: SharedFlow<EventsPanelState> = _flow.asSharedFlow()

    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        scope.launch(Dispatchers.IO) {
            merge(
                eventsPreferencesRepository.flow,
                serverConfigUpdateManager.configFlow
            ).collect {
                emitChanges()
            }
        }
    }

    private suspend fun emitChanges() = withContext(Dispatchers.IO) {
        // With no active server config, nothing is emitted or reported, so collectors keep the
        // previous state.
        val config = serverManager.activeServerConfig() ?: return@withContext

        val isAvailable = with(Extensions) { config.isServerSupportEvents() }
        // When the server lacks event support, only the server-unavailable metric is sent here.
        // Execution then continues past the next check to the disabled flag, so the state can
        // still become Disabled or Enabled.
        if (!isAvailable) {
            googleAnalyticsReporter.reportEvent("event_log_server_unavailable")
        }

        if (isAvailable && !config.isUnifiedLogEnabled) {
            _flow.emit(EventsPanelState.Unavailable)
            googleAnalyticsReporter.reportEvent("event_log_user_unavailable")

            return@withContext
        }

        val isDisabled = eventsPreferencesRepository.getIsEventsPanelDisabled()
        if (isDisabled) {
            _flow.emit(EventsPanelState.Disabled)
            googleAnalyticsReporter.reportEvent("event_log_toggle", mapOf(
                "enabled" to false
            ))
            return@withContext
        }

        _flow.emit(EventsPanelState.Enabled)
        googleAnalyticsReporter.reportEvent("event_log_toggle", mapOf(
            "enabled" to true
        ))
    }
}
