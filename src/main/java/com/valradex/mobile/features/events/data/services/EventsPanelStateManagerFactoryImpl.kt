/*
 * Keeps one events panel state manager per server storage id, building it on first request from
 * the injected singleton dependencies and returning that same instance afterwards. The id only
 * keys the cache and is not passed to the manager, so every instance is built the same way, and
 * each one starts its own collection in its init block.
 */
package com.valradex.mobile.features.events.data.services

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.domain.EventsPanelStateManager
import com.valradex.mobile.features.events.domain.EventsPanelStateManagerFactory
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsPanelStateManagerFactoryImpl @Inject constructor(
    private val eventsPreferencesRepository: EventsPreferencesRepository,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val serverManager: ServerManager,
) : EventsPanelStateManagerFactory {

    private val map: MutableMap<String, EventsPanelStateManager> = mutableMapOf()

    /**
     * Lookup then insert: a known id returns the cached manager, while a new id constructs one and
     * stores it through also before returning it.
     */
    override fun get(serverStorageId: String): EventsPanelStateManager {
        return map[serverStorageId] ?: EventsPanelStateManagerImpl(
            serverManager = serverManager,
            eventsPreferencesRepository = eventsPreferencesRepository,
            serverConfigUpdateManager = serverConfigUpdateManager,
            googleAnalyticsReporter = googleAnalyticsReporter
        ).also { map[serverStorageId] = it }
    }

}
