/*
 * Keeps locally stored watermark settings in step with server configuration updates. Creating the
 * class starts a background collector on the IO dispatcher. For each update, it either fetches
 * settings from the provider and saves them through the repository, or removes that server's
 * stored settings when watermarks are off. A non-empty fetch also sends one analytics event with
 * the display mode and the count.
 */
package com.valradex.mobile.watermark.data

import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.WatermarkDisplayMode
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.watermark.domain.WatermarkSettingsProvider
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import com.valradex.mobile.watermark.domain.WatermarkSettingsSyncManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WatermarkSettingsSyncManagerImpl @Inject constructor(
    private val watermarkSettingsProvider: WatermarkSettingsProvider,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val watermarkSettingsRepository: WatermarkSettingsRepository,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
): WatermarkSettingsSyncManager {

    init {
        // On each server config update, sync watermarks or drop them when disabled
        CoroutineScope(Dispatchers.IO +
                SupervisorJob()
        ).launch {
            // Updates are handled one at a time in emission order, because collect suspends until
            // each sync or removal finishes.
            serverConfigUpdateManager.flowStartUpdating.collect {
                if (it.serverConfig.isWatermarkEnabled) {
                    syncWatermarks(it.server, it.serverConfig.watermarkDisplayMode)
                } else {
                    // Keyed by uniqueId, the same key saveOrUpdate uses, so turning watermarks off
                    // clears what an earlier sync stored for that server.
                    watermarkSettingsRepository.removeAllForServer(it.server.uniqueId)
                }
            }

        }
    }

    private suspend fun syncWatermarks(server: Server, displayMode: WatermarkDisplayMode) {
        // Null skips both analytics and the save, leaving stored settings as they are; an empty
        // list still reaches saveOrUpdate. The server is the event's: on a first connection it is
        // not yet the active one.
        val watermarkSettings = watermarkSettingsProvider.getWatermarkSettings(server) ?: return

        if (watermarkSettings.isNotEmpty()) {
            // The when has no else branch, so adding a new mode value stops compilation until it
            // gets a name here.
            val displayModeName = when (displayMode) {
                WatermarkDisplayMode.Always -> "always"
                WatermarkDisplayMode.Realtime -> "realtime"
                WatermarkDisplayMode.Archive -> "archive"
            }

            // For example, 3 settings in Realtime mode report display_mode "realtime", count 3,
            // and whatever bucket getCommonRange(3) returns.
            googleAnalyticsReporter.reportEvent(
                eventName = "watermarks_load_event",
                params = mapOf(
                    "display_mode" to displayModeName,
                    "count" to watermarkSettings.size,
                    "range" to AnalyticsValues.getCommonRange(watermarkSettings.size)
                )
            )
        }

        // Runs after the analytics event, so the event has already been sent even if saving fails.
        watermarkSettingsRepository.saveOrUpdate(server.uniqueId, watermarkSettings)
    }
}
