/*
 * Abstract base holding an id and a from–to time range, all overridable.
 */
package com.valradex.mobile.core.common.temp

import java.time.LocalDateTime

abstract class TimelineFragment
    (open var id:String, open var fromTime: LocalDateTime, open var toTime: LocalDateTime)
