/*
 * Holds process-wide analytics state in a companion object: a logger, a weak context, a
 * consent-gated activation flag and a received-bytes counter. initializeYandexMetricaIfAllowed
 * must run first, because reportEvent reads the stored context. The web-socket layer adds bytes
 * through addReceivedBytes. A loop started by startWsBytesInfoTask reports the total once per
 * minute until disableMetrica cancels its scope.
 */
package com.valradex.mobile.YandexMetrica

import android.content.Context

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.valradex.mobile.Helpers.ILogger
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class YandexMetricaReporter : KoinComponent {
    companion object {
        internal var logger: ILogger? = null

        /**
         * Held weakly, so storing it does not keep an Activity alive. reportEvent fails if it was
         * never set or has been collected.
         */
        internal var context : WeakReference<Context>? = null

        private const val delaySendingBytesInfo : Long = 60 * 1000

        /**
         * Guarded by the companion's lock in both addReceivedBytes and sendBytesInfo.
         */
        private var receivedBytes : Int = 0

        private var sendMetricaBytesInfoTask = CoroutineScope(Dispatchers.IO)

        var isActivated = false

        /**
         * Cancelling the scope ends the byte loop. startWsBytesInfoTask creates a fresh scope
         * later, since a cancelled scope can't launch.
         */
        fun disableMetrica() {
            isActivated = false
            sendMetricaBytesInfoTask.cancel()
        }

        /**
         * Activates only when consent is stored and activation hasn't happened yet, so repeated
         * calls are no-ops. On first activation it creates a random profile id and keeps it in
         * preferences for later runs.
         */
        fun initializeYandexMetricaIfAllowed(context: Context, logger: ILogger) {
            YandexMetricaReporter.logger = logger
            YandexMetricaReporter.context = WeakReference(context)

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val isAllowed = prefs.getBoolean("pref_is_yandex_metrica_allowed_key", false)

            if (isAllowed && !isActivated) {
                var profileId = prefs.getString("pref_yandex_metrica_profile_id_key", "")
                if(profileId.isNullOrEmpty()) {
                    profileId = UUID.randomUUID().toString()
                    prefs.edit { putString("pref_yandex_metrica_profile_id_key", profileId) }
                }
                val configBuilder =
                    YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY")
                        .withUserProfileID(profileId)
                        .withAppVersion("1.0.92")
                        .withLocationTracking(false)
                        .withCrashReporting(true)
                val config = configBuilder.build()
                YandexMetrica.activate(context, config)
                isActivated = true
            }
        }

        fun startWsBytesInfoTask() {
            if(isActivated) {
                if (!sendMetricaBytesInfoTask.isActive) sendMetricaBytesInfoTask = CoroutineScope(Dispatchers.IO)
                sendMetricaBytesInfoTask.launch { sendBytesInfo() }
            }
        }

        /**
         * Each call launches its own IO coroutine. Consent and isActivated are checked when it
         * runs, so events after disableMetrica are only logged.
         */
        fun reportEvent(eventName: String) {
            CoroutineScope(Dispatchers.IO).launch {
                logger?.logInfo("===> YANDEX METRICA log event: $eventName")
                val prefs = PreferenceManager.getDefaultSharedPreferences(context!!.get()!!)
                if (prefs.getBoolean("pref_is_yandex_metrica_allowed_key", false) && isActivated) {
                    println("===> YANDEX METRICA report event: $eventName")
                    YandexMetrica.reportEvent(eventName)
                }
            }
        }

        fun addReceivedBytes(bytesToAdd : Int) {
            synchronized(this) { receivedBytes += bytesToAdd }
        }

        // Reports the megabytes received since the last report, once per interval
        private suspend fun sendBytesInfo() {
            // Whole megabytes come from integer division. For example, 3,500,000 bytes gives
            // 3,500,000/1024 = 3417, then 3417/1024 = 3, so 3 is reported and the counter is
            // reset, dropping the remainder. At 700,000 bytes the result is 0, so nothing is
            // reported and the bytes carry over to the next minute. Cancellation during delay ends
            // the loop quietly.
            try {
                while (true) {
                    sendMetricaBytesInfoTask.ensureActive()

                    val bytesToMb = synchronized(this) {
                        val mb = (receivedBytes / 1024 / 1024)
                        if (mb != 0) receivedBytes = 0
                        mb
                    }
                    if(bytesToMb == 0) {
                        delay(delaySendingBytesInfo)
                        continue
                    }
                    reportEvent("WS Получено МБайт за минуту $bytesToMb")
                    delay(delaySendingBytesInfo)
                }
            }
            catch (_: CancellationException) {}
        }
    }
}
