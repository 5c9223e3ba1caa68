/*
 * Sends analytics events only when a stored consent preference is on and the reporter has been
 * activated. It also runs a once-a-minute loop that reports received websocket bytes in whole
 * megabytes. initializeIfAllowed must succeed before events are delivered or the byte loop can
 * start, and disable turns both off again. Each event is sent in its own coroutine on the shared
 * IO scope, so callers never block.
 */
package com.valradex.mobile.core.common.metrics

import android.os.Bundle
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pause between byte reports, in milliseconds: 60000 ms is one minute.
 */
private const val delaySendingBytesInfo = 60000L

@Singleton
class GoogleAnalyticsReporter @Inject constructor(
    private val logger: Logger,
    private val sharedPrefRepository: SharedPrefRepository,
    private val analytics: FirebaseAnalyticsInstance,
    private val crashlytics: FirebaseCrashlyticsInstance
) {

    /**
     * Read and written only under synchronized(this). It is cleared only after a non-zero report,
     * so traffic below 1 MB carries over to the next minute.
     */
    private var receivedBytes: Int = 0
    private var sendBytesInfoJob: Job? = null
    private var scope = CoroutineScope(Dispatchers.IO)


    private var _isActivated = false
    val isActivated: Boolean
        get() = _isActivated

    /**
     * Later events are dropped because isActivated is false. Cancelling the job ends the byte loop
     * at its next cancellation point.
     */
    fun disable() {
        _isActivated = false
        sendBytesInfoJob?.cancel()
    }

    /**
     * Activates at most once. Consent is read again each time, so a later call can activate after
     * the user grants it.
     */
    fun initializeIfAllowed() {
        val isReportingAllowed = sharedPrefRepository.getValue("pref_is_yandex_metrica_allowed_key", false)
        if (isReportingAllowed && !isActivated) {

            crashlytics.sendUnsentReports()

            _isActivated = true
        }
    }

    /**
     * Cancels any running loop before launching, so at most one byte loop runs. Does nothing
     * before activation.
     */
    fun startWsBytesInfoTask() {
        if (isActivated) {
            sendBytesInfoJob?.cancel()
            sendBytesInfoJob = scope.launch {
                sendBytesInfo()
            }
        }
    }

    /**
     *Отправляет событие в центр аналитики
     *
     *@param eventName название события
     */
    fun reportEvent(eventName: String)  {
        // The event is logged even without consent. Consent and activation are checked inside the
        // coroutine, at send time.
        scope.launch {
            logger.logInfo("===> ANALYTICS log event: ${eventName.lowercase()}")
            val isReportingAllowed = sharedPrefRepository.getValue("pref_is_yandex_metrica_allowed_key", false)
            if (isReportingAllowed && isActivated) {
                analytics.logEvent(eventName.lowercase(), Bundle())
            }
        }
    }

    /**
     *Отправляет событие в центр аналитики с дополнительными параметрами
     *
     * @param eventName название события
     * @param params - список дополнительных параметров
     * */

    fun reportEvent(eventName: String, params: Map<String, Any>)  {
        scope.launch {
            val logMessage = StringBuilder()
            if (params.isNotEmpty())
                logMessage.append(" with params: $params")

            logger.logInfo("===> ANALYTICS log event: ${eventName.lowercase()}${logMessage.toString().lowercase()}")

            val isReportingAllowed = sharedPrefRepository.getValue("pref_is_yandex_metrica_allowed_key", false)
            if (isReportingAllowed && isActivated) {
                val bundle = Bundle()
                // Ints are widened to Long, Floats to Double, and Booleans become "true"/"false"
                // strings. Values of any other type are logged and skipped, but the event is still
                // sent.
                params.forEach { (key, value) ->
                    when (value) {
                        is String -> bundle.putString(key, value.lowercase())
                        is Long -> bundle.putLong(key, value)
                        is Int -> bundle.putLong(key, value.toLong())
                        is Double -> bundle.putDouble(key, value)
                        is Float -> bundle.putDouble(key, value.toDouble())
                        is Boolean -> bundle.putString(key, value.toString().lowercase())
                        else -> logger.logError("===> ANALYTICS log error: Unsupported param type for key $key (${value.javaClass.simpleName}). Skip param")
                    }
                }
                analytics.logEvent(eventName.lowercase(), bundle)
            }
        }
    }

    fun addReceivedBytes(bytesToAdd: Int) { synchronized(this) { receivedBytes += bytesToAdd } }

    private suspend fun sendBytesInfo() = withContext(Dispatchers.IO) {
        try {
            while (true) {
                sendBytesInfoJob?.ensureActive()
                synchronized(this@GoogleAnalyticsReporter) {
                // Integer division drops the fraction. For example, 5,500,000 bytes / 1,048,576 ≈
                // 5.24 gives 5, and the 0.24 MB left over is lost when the counter resets.
                val mbCount = (receivedBytes.toDouble() / 1024 / 1024).toInt()
                if (mbCount != 0) {
                    // Returns immediately because reportEvent launches its own coroutine, so the
                    // lock is held only briefly.
                    reportEvent(
                        eventName = "servers_ws_mbytes_per_min",
                        params = mapOf(
                            "mbytes" to mbCount,
                            "range" to AnalyticsValues.getCommonRange(mbCount)
                        )
                    )
                    receivedBytes = 0
                }
                }
                // Cancelling the job during this delay throws the exception caught below, which
                // ends the loop.
                delay(delaySendingBytesInfo)
            }
        } catch (e: CancellationException) {
            // cancelling the job ends the reporting loop
        }
    }
}
