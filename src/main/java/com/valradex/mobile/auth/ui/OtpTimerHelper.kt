/*
 * Remembers, per email, when a one-time code was last requested and reports how long ago that was
 * while the request is still valid. Times come from elapsedRealtime, so changes to the wall clock
 * do not affect them. As a singleton, the map is shared by every caller.
 */
package com.valradex.mobile.auth.ui

import android.os.SystemClock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 600,000 ms is ten minutes, and an age exactly equal to it still counts as valid.
 */
private const val validityPeriodMs = 600_000
@Singleton
class OtpTimerHelper @Inject constructor() {
    private val emailToOtpRequestTimestamp = mutableMapOf<String, Long>()

    fun updateOtpRequestTimestamp(email: String) {
        emailToOtpRequestTimestamp[email] = SystemClock.elapsedRealtime()
    }

    /**
     * Returns the elapsed ms while the request is valid; otherwise removes the expired entry and
     * returns null. Example: stored at 1,000,000 and asked at 1,300,000 gives 300,000; asked at
     * 1,700,000 it gives null.
     */
    fun getMillisSinceValidOtpRequest(email: String): Long? {
        val timestamp = emailToOtpRequestTimestamp[email]
        if (timestamp != null) {
            val millisFromLastRequest = SystemClock.elapsedRealtime() - timestamp
            if (millisFromLastRequest <= validityPeriodMs) {
                return millisFromLastRequest
            } else {
                removeOtpRequestTimestamp(email)
            }
        }
        return null
    }

    fun removeOtpRequestTimestamp(email: String) {
        emailToOtpRequestTimestamp.remove(email)
    }
}
