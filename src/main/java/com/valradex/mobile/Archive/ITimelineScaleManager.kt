/*
 * Timeline scale contract: init, reset, and double-tap handling at a time.
 */
package com.valradex.mobile.Archive

import java.time.LocalDateTime

interface ITimelineScaleManager {
    fun init()

    fun reset()

    fun onDoubleTap(newTime: LocalDateTime)
}
