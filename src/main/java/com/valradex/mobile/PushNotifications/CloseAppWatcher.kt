/*
 * Runs as an unbound service. When the user removes the app's task, it marks the active server's
 * stored push notifications as viewed, then stops itself. This happens only if a per-server
 * preference flag is true, and the flag is reset afterwards, so the marking runs once each time
 * the flag is set. The companion flag started records that onStartCommand has run.
 */
package com.valradex.mobile.PushNotifications

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(Service::class)
class CloseAppWatcher : Hilt_CloseAppWatcher() {

    companion object {
        /**
         * Process-wide. It is set in onStartCommand and never cleared in this class.
         */
        var started = false
    }

    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository
    @Inject
    lateinit var connectionServerManager: ConnectionServerManager
    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepositoryImpl

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        started = true
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        setNotificationLogAsViewedIfNeed()
        stopSelf()
    }

    private fun setNotificationLogAsViewedIfNeed() {
        try {
            // Without an active server there is nothing to mark, so the method returns early.
            val serverId = connectionServerManager.activeServer()?.uniqueId ?: return
            // One key per server keeps each server's flag separate.
            val key = "pref_notification_log_viewed_${serverId}"

            if (sharedPrefRepository.getValue(key, defValue = false)) {
                val notifications = pushNotificationRepository.getNotifications(serverId)
                notifications.forEach { it.isViewed = true }

                pushNotificationRepository.saveNotifications(notifications, serverId, notify = false)

                // Resetting the flag stops later task removals from repeating the marking until
                // the flag is set again.
                sharedPrefRepository.saveValue(key, newValue = false)
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so stopSelf in onTaskRemoved still runs.
            logger.logError(e, "ee6ab402-000a-4132-ab90-067ac77adfe4", "fail set log as viewed")
        }
    }
}
