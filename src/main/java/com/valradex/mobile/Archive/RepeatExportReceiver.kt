/*
 * Broadcast receiver that restarts an export. For the key in the intent extra, it signals the
 * stored progress callback, clones the stored call and enqueues the clone with the stored custom
 * callback. It then puts the clone in ExportManager.activeCalls.
 */
package com.valradex.mobile.Archive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.Logger

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class RepeatExportReceiver() : Hilt_RepeatExportReceiver() {

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var logger: Logger

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt's generated base injects the fields here, before they are read.
        super.onReceive(context, intent)

        try {
            intent?.let {
                val indexExport = it.getStringExtra("notificationIndexExtra")

                if (indexExport != null) {
                    val progressCallback = ExportManager.activeProgressCallbacks[indexExport]
                    // Fires before the call is looked up, so it happens even when nothing is
                    // restarted.
                    progressCallback?.onRepeat()

                    val call = ExportManager.activeCalls[indexExport]
                    val newCall = call?.clone()

                    if (newCall != null) {
                        val customCallback = ExportManager.activeCustomCallbacks[indexExport]
                        // Without a custom callback the clone is dropped and the map keeps the old
                        // call.
                        if (customCallback != null) {

                            if (::googleAnalyticsReporter.isInitialized) {
                                googleAnalyticsReporter.reportEvent("export_restart")
                            }

                            // Start handling runs before the new call is queued.
                            customCallback.onStart()

                            newCall.enqueue(customCallback)

                            // обновляем карту активных вызовов
                            ExportManager.activeCalls[indexExport] = newCall
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged rather than rethrown.
            if (::logger.isInitialized) {
                logger.logError(e, "73aa40fd-ae88-4fa8-bed2-6caab2c23444", "fail repeat export")
            }
        }
    }
}
