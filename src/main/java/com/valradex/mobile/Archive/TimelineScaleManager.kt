/*
 * Turns pinch gestures, double taps and direct picks into changes of the archive timeline's
 * interval length (seconds per interval) and pixel width, both kept in the shared
 * ArchiveCurrentStateManager. After each change it asks the timeline controller for the start time
 * that keeps an anchor time in the middle, then passes that start time to onScaleUpdated. The
 * anchor, scaledMiddleTime, is set by init or a double tap and cleared by reset. While it is
 * cleared, the middle time visible at that moment is used.
 */
package com.valradex.mobile.Archive

import android.content.Context
import android.view.ScaleGestureDetector
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import java.time.LocalDateTime
import kotlin.math.roundToInt

class TimelineScaleManager(
                           private val context: Context,
                           private val timelineController: ITimelineController,
                           private val archiveCurrentStateManager: ArchiveCurrentStateManager,
                           private val googleAnalyticsReporter: GoogleAnalyticsReporter
                           ): ScaleGestureDetector.SimpleOnScaleGestureListener(), ITimelineScaleManager {
    /**
     * LocalDateTime.MIN means there is no anchor yet, and updateAdapterAfterIntervalChanged checks
     * for it.
     */
    private var scaledMiddleTime: LocalDateTime = LocalDateTime.MIN
    /**
     * Adds up how far successive scale factors stray from 1; one interval step fires when the
     * total passes plus or minus timelineScaleFactor.
     */
    private var timelineScale = 0f
    /**
     * Pixels added or removed per 60-second step: the screen density rounded, so a density of
     * 2.625 gives 3 px.
     */
    private var stepPx = -1
    private val stepSec = 60
    private val timelineScaleFactor = 1.5f
    private val minIntervalSeconds = 60
    private val maxIntervalSeconds = 3600

    init {
        stepPx = context.resources.displayMetrics.density.roundToInt()
    }

    override fun reset() {
        scaledMiddleTime = LocalDateTime.MIN
    }

    override fun init(){
        scaledMiddleTime = timelineController.visibleTimeByMiddle
    }

    override fun onDoubleTap(newTime: LocalDateTime) {
        // A double tap only zooms in. Once the interval is at the 60-second floor, the anchor and
        // the width stay unchanged.
        if (archiveCurrentStateManager.intervalSec == minIntervalSeconds) {
            return // Can't scale more //
        }
        scaledMiddleTime = newTime
        // Moves one coarse level down: above 1200 goes to 1200, 301 to 1200 goes to 300, and 300
        // or less goes to 60. For example, 900 becomes 300 and 300 becomes 60.
        if (archiveCurrentStateManager.intervalSec > 1200) {
            archiveCurrentStateManager.intervalSec = 1200
        } else if (archiveCurrentStateManager.intervalSec > 300) {
            archiveCurrentStateManager.intervalSec = 300
        } else {
            archiveCurrentStateManager.intervalSec = minIntervalSeconds
        }
        // Width is measured from the 300 s / 100 dp base. At 60 s there are (300-60)/60 = 4 steps,
        // so with density 3 the width is 300 + 4*3 = 312 px. At 1200 s there are -15 steps, giving
        // 300 - 45 = 255 px.
        val stepsCount = (initIntervalSeconds - archiveCurrentStateManager.intervalSec) / stepSec
        val initIntervalWidthPx = context.resources.displayMetrics.density * initIntervalWidthDp
        archiveCurrentStateManager.intervalWidthPx = initIntervalWidthPx.toInt() + (stepsCount * stepPx)
        updateAdapterAfterIntervalChanged()
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val factorPart = detector.scaleFactor
        // A factor of exactly 1 clears whatever was accumulated before adding to it.
        if (detector.scaleFactor == 1F) {
            timelineScale = 0F
        }
        // Pinching in subtracts the shortfall from one, so 0.9 needs sixteen events. Spreading
        // adds only the excess, so 1.1 needs sixteen events.
        if (detector.scaleFactor < 1F) {
            timelineScale -= 1 - factorPart
        } else {
            timelineScale += factorPart - 1
        }

        // Spreading fingers shortens the interval, which zooms in. The total is reset so the next
        // step needs a full new accumulation.
        if (timelineScale > timelineScaleFactor) {
            plusInterval()
            timelineScale = 0F
        }
        if (timelineScale < -timelineScaleFactor) {
            minusInterval()
            timelineScale = 0F
        }

        return false // dont consume event, let it move
    }

    /**
     * Takes any value without clamping to 60..3600 and without touching the anchor. The width uses
     * the same base formula as a double tap.
     */
    fun chooseInterval(intervalInSeconds: Int) {
        archiveCurrentStateManager.intervalSec = intervalInSeconds
        val stepsCount = (initIntervalSeconds - archiveCurrentStateManager.intervalSec) / stepSec
        val initIntervalWidthPx = context.resources.displayMetrics.density * initIntervalWidthDp
        archiveCurrentStateManager.intervalWidthPx = initIntervalWidthPx.toInt() + (stepsCount * stepPx)

        // Logs the new duration together with the range bucket that AnalyticsValues gives for it.
        googleAnalyticsReporter.reportEvent(
            "fullscreen_archive_interval",
            mapOf(
                "duration_sec" to archiveCurrentStateManager.intervalSec,
                "range" to AnalyticsValues.getCommonRange(
                    archiveCurrentStateManager.intervalSec
                ),
            )
        )
        updateAdapterAfterIntervalChanged()
    }

    private fun updateAdapterAfterIntervalChanged() {
        if (scaledMiddleTime == LocalDateTime.MIN) {
            scaledMiddleTime = timelineController.visibleTimeByMiddle
        }
        // The controller turns the anchor into the start time that centres it at the new scale.
        val startTime = timelineController.getStartedVisibleTimeByMiddleTime(scaledMiddleTime)
        timelineController.onScaleUpdated(startTime)
    }

    private fun plusInterval() {
        // Stops at 60 s, the finest interval.
        if (archiveCurrentStateManager.intervalSec == minIntervalSeconds) {
            return
        }
        // Width and duration move in opposite directions, so 300 s at width w becomes 240 s at w +
        // stepPx.
        archiveCurrentStateManager.intervalWidthPx = archiveCurrentStateManager.intervalWidthPx + stepPx
        archiveCurrentStateManager.intervalSec = archiveCurrentStateManager.intervalSec - stepSec
        updateAdapterAfterIntervalChanged()
    }

    private fun minusInterval() {
        // Stops at 3600 s, the coarsest interval.
        if (archiveCurrentStateManager.intervalSec == maxIntervalSeconds) {
            return
        }
        archiveCurrentStateManager.intervalWidthPx = archiveCurrentStateManager.intervalWidthPx - stepPx
        archiveCurrentStateManager.intervalSec = archiveCurrentStateManager.intervalSec + stepSec
        updateAdapterAfterIntervalChanged()
    }

    companion object {
        const val initIntervalSeconds = 300
        const val initIntervalWidthDp = 100
    }
}
