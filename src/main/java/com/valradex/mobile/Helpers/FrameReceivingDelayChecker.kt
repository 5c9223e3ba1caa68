/*
 * Groups three connection timeout constants, counted in seconds, in one object.
 */
package com.valradex.mobile.Helpers

object FrameReceivingDelayChecker  {
    const val WAIT_CONNECTION_TIMEOUT_SEC = 5
    const val LOST_CONNECTION_TIMEOUT_SEC = 15
    const val RESTART_CONNECTION_TIMEOUT_SEC = 30
}
