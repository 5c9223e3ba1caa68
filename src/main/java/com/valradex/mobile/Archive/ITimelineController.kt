package com.valradex.mobile.Archive

import java.time.LocalDateTime

/**
 * getStartedVisibleTimeByMiddleTime maps a time shown at the middle to the visible start time.
 */
interface ITimelineController {
    val isViewLandscapeMode: Boolean
    val startVisibleTime: LocalDateTime
    val visibleTimeByMiddle: LocalDateTime

    fun requestArchive(newTime: LocalDateTime)
    fun onScaleUpdated(roundedStartTime: LocalDateTime)
    fun setCurrentDateTime(dateTimeUtc: LocalDateTime)
    fun scrollCurrentTimeToMiddle()
    fun onScroll(dx: Int)
    fun setUserScrolledTimeline()
    fun onScrolled()
    fun getStartedVisibleTimeByMiddleTime(middleVisibleTime: LocalDateTime): LocalDateTime
}
