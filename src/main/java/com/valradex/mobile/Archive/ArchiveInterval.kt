/*
 * Draws one fixed-width slice of the archive timeline and turns taps on it into times. A caller
 * first binds the view with initComponents, which fixes its start time, its scale and the middle
 * label. It then hands over fragment lists through setData. Both calls invalidate, so onDraw
 * repaints with the current state. Drawing and touch share one linear mapping between pixels and
 * milliseconds, anchored at fromTime. Until initComponents has run, fromTime stays at
 * LocalDateTime.MIN and onDraw draws nothing.
 */
package com.valradex.mobile.Archive

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.TimelineFragment
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.gui.resources.CoreColors
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * These are vertical positions in dp, scaled by density at draw time. From the top they stack as
 * the tick (0–8), the label baseline (24), the events band (30–34) and the archive band (37–45).
 */
private const val tickHeightDp = 8f
private const val tickWidthDp = 1f
private const val labelTextSizeSp = 12f
private const val labelBaselineDp = 24f
private const val eventsBandTopDp = 30f
private const val eventsBandBottomDp = 34f
private const val archiveBandTopDp = 37f
private const val archiveBandBottomDp = 45f

/**
 * One cell of the timeline: intervalSec seconds of archive drawn over intervalWidth pixels, from
 * fromTime at the left edge. The middle of the cell is a rounded time, marked with a tick and its
 * label in camera time; below it alarm and motion marks, then the recorded archive. A tap requests
 * the archive at the tapped time, a double tap zooms in there.
 */
@AndroidEntryPoint(View::class)
class ArchiveInterval : Hilt_ArchiveInterval {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var dateTimeFormatHelper: DateTimeFormatHelper

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Time at the left edge of this cell, UTC.
     */
    var fromTime: LocalDateTime = LocalDateTime.MIN
        private set

    /**
     * Pixel width and seconds covered by this cell; their ratio is the scale shared by getXByTime
     * and getTimeByX.
     */
    private var intervalWidth = 1
    private var intervalSec = 1
    private var camera: Camera? = null
    private var timeController: ITimelineController? = null
    private var timelineScaleManager: ITimelineScaleManager? = null
    /**
     * Stays null until setData; while it is null, onDraw draws only the tick and the label.
     */
    private var data: TimelineData? = null
    private var label = ""

    /**
     * Read once at construction; every dp constant is multiplied by it when drawing.
     */
    private val density = resources.displayMetrics.density

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // Uses scaledDensity rather than density, so the label follows the user's font scale.
        textSize = labelTextSizeSp * resources.displayMetrics.scaledDensity
    }
    private val archivePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.archive_fragments_color)
    }
    private val alarmPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.alarm_fragments_color)
    }
    private val motionPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.motion_fragments_color)
    }

    /**
     * onDown returns true so the detector keeps receiving the rest of the gesture; without it no
     * tap callback would fire. onSingleTapConfirmed waits until a double tap is ruled out, so a
     * double tap zooms without also requesting the archive.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            timeController?.requestArchive(getTimeByX(e.x))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            timelineScaleManager?.onDoubleTap(getTimeByX(e.x))
            return true
        }
    })

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Binds the cell to interval number index counted from firstRoundedTime; negative indices lie
     * before it.
     */
    fun initComponents(
        index: Int,
        intervalWidth: Int,
        intervalSec: Int,
        firstRoundedTime: LocalDateTime,
        timelineScaleManager: ITimelineScaleManager,
        camera: Camera,
        timeController: ITimelineController,
        isLandscapeMode: Boolean,
        scope: CoroutineScope,
    ) {
        this.intervalWidth = intervalWidth
        this.intervalSec = intervalSec
        this.timelineScaleManager = timelineScaleManager
        this.camera = camera
        this.timeController = timeController
        // The index is widened to Long before multiplying. Example: firstRoundedTime 12:00:00,
        // intervalSec 600 and index -2 give 11:40:00.
        fromTime = firstRoundedTime.plusSeconds(index.toLong() * intervalSec)

        val textColor = ContextCompat.getColor(
            context,
            if (isLandscapeMode) CoreColors.white else CoreColors.mainTextColor
        )
        tickPaint.color = textColor
        labelPaint.color = textColor

        // Integer half of the interval: with intervalSec 600, a cell starting at 11:40 is labelled
        // for 11:45. An odd length truncates, so 1 gives the start time itself.
        val middleTimeUtc = fromTime.plusSeconds(intervalSec / 2L)
        // Only the label passes through getDateTimeBySettings, with the camera's offset and the
        // active server config. fromTime and all fragment arithmetic stay in UTC.
        val middleTime = dateTimeFormatHelper.getDateTimeBySettings(
            middleTimeUtc,
            camera.timeZoneOffset,
            connectionServerManager.activeServerConfig()
        )
        label = middleTime.format(
            DateTimeFormatter.ofPattern(rebranding.shortTimeFormat, localizationService.getCurrentLocale())
        )
        invalidate()
    }

    fun setData(data: TimelineData) {
        this.data = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // MIN is the unbound marker: no start time means no position for anything.
        if (fromTime == LocalDateTime.MIN) {
            return
        }
        // The tick is centred on middleX with a total width of tickWidthDp. At density 2.0 it runs
        // from middleX - 1 to middleX + 1 pixels.
        val middleX = intervalWidth / 2f
        canvas.drawRect(
            middleX - tickWidthDp * density / 2,
            0f,
            middleX + tickWidthDp * density / 2,
            tickHeightDp * density,
            tickPaint
        )
        canvas.drawText(label, middleX, labelBaselineDp * density, labelPaint)

        // A local copy is taken so all three bands draw from the same snapshot.
        val data = data ?: return
        // Motion and alarm share one band, and alarm is drawn second, so alarm covers motion where
        // they overlap. Archive has its own band below.
        drawFragments(canvas, data.motionFragments, motionPaint, eventsBandTopDp, eventsBandBottomDp)
        drawFragments(canvas, data.alarmFragments, alarmPaint, eventsBandTopDp, eventsBandBottomDp)
        drawFragments(canvas, data.archiveFragments, archivePaint, archiveBandTopDp, archiveBandBottomDp)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the detector, and its result is returned directly; performClick is
        // never called, hence the lint suppression.
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Draws the part of each fragment that falls inside this cell.
     */
    private fun drawFragments(
        canvas: Canvas,
        fragments: List<TimelineFragment>,
        paint: Paint,
        topDp: Float,
        bottomDp: Float,
    ) {
        // Fragments are clipped to the half-open cell [fromTime, toTime). One that ends exactly at
        // fromTime, or starts exactly at toTime, is skipped. Example: cell 11:40–11:50 with width
        // 300; a fragment from 11:35 to 11:42 is drawn from 11:40 to 11:42, that is from x 0 to x
        // 60.
        val toTime = fromTime.plusSeconds(intervalSec.toLong())
        for (fragment in fragments) {
            if (fragment.toTime <= fromTime || fragment.fromTime >= toTime) {
                continue
            }
            val start = if (fragment.fromTime > fromTime) fragment.fromTime else fromTime
            val end = if (fragment.toTime < toTime) fragment.toTime else toTime
            canvas.drawRect(getXByTime(start), topDp * density, getXByTime(end), bottomDp * density, paint)
        }
    }

    /**
     * Example: width 300 and intervalSec 600 put 11:45 in a cell starting at 11:40 at 300000 × 300
     * / 600000 = 150 px. Times outside the cell give x below 0 or above the width.
     */
    private fun getXByTime(time: LocalDateTime): Float =
        ChronoUnit.MILLIS.between(fromTime, time).toFloat() * intervalWidth / (intervalSec * 1000L)

    /**
     * The inverse of getXByTime, truncated to whole milliseconds. With width 300 and intervalSec
     * 600, x = 150 gives 150 × 600 × 1000 / 300 = 300000 ms, which is 11:45 in a cell starting at
     * 11:40.
     */
    private fun getTimeByX(x: Float): LocalDateTime =
        fromTime.plus((x * intervalSec * 1000L / intervalWidth).toLong(), ChronoUnit.MILLIS)
}
