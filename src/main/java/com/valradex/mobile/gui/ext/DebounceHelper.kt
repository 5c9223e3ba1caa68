/*
 * Throttles taps app-wide through one shared timestamp: isAllowed is true only when delayMs has
 * passed since the last allowed call.
 */
package com.valradex.mobile.gui.ext

import android.os.SystemClock

object DebounceHelper {
    private var lastTap = 0L

    @Synchronized
    fun isAllowed(delayMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        return if (now - lastTap < delayMs) {
            false
        } else {
            lastTap = now
            true
        }
    }
}
