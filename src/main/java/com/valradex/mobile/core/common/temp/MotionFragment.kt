/*
 * Data class that adds value equality and copy over a motion timeline fragment's id and time
 * range.
 */
package com.valradex.mobile.core.common.temp

import java.time.LocalDateTime

data class MotionFragment(override var id: String, override var fromTime: LocalDateTime, override var toTime: LocalDateTime) : TimelineFragment(id, fromTime, toTime) {
}
