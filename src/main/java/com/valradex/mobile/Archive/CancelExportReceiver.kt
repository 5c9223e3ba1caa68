/*
 * Broadcast receiver that cancels an export: it reads the key from the notificationIndexExtra
 * extra, cancels the matching call in ExportManager.activeCalls and reports export_cancel.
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
class CancelExportReceiver() : Hilt_CancelExportReceiver() {

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var logger: Logger

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt's generated base injects the fields here, so this must run before they are read.
        super.onReceive(context, intent)

        try {
            val indexExport = intent?.getStringExtra("notificationIndexExtra")
            if (indexExport != null) {
                // An unknown key yields null, so nothing is cancelled, yet the cancel event is
                // still reported.
                val call = ExportManager.activeCalls[indexExport]

                call?.cancel()

                if (::googleAnalyticsReporter.isInitialized) {
                    googleAnalyticsReporter.reportEvent("export_cancel")
                }
            }
        } catch (e: Exception) {
            // Failures are logged rather than rethrown.
            if (::logger.isInitialized) {
                logger.logError(e, "f3f1c9af-7711-4056-8431-a89dfe297e48", "fail cancel export")
            }
        }
    }
}
