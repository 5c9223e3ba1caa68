/*
 * Drives the archive timeline's export selection: two draggable boundary buttons, the lines
 * between them, the shaded areas outside them and the start/end labels. The chosen range is kept
 * as UTC times in archiveCurrentStateManager. Pixel positions turn into times through
 * calculateTime, and times turn back into pixels in redrawAfterScaling, so the overlay can follow
 * scrolling, rescaling and restores. Drags, the calendar dialog and the initial activation all end
 * in the same calculate* helpers. Those helpers write the stored times, which startExport later
 * hands to ExportManager once storage permission is granted.
 */
package com.valradex.mobile.Archive

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.valradex.mobile.core.common.R
import com.valradex.mobile.Fullscreen.FullScreenController
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.core.common.utils.PermissionResultListener
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.databinding.ArchivePanelLayoutBinding
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import features.calendar.data.ArchiveDaysProvider
import features.calendar.domain.CalendarDialogProvider
import features.calendar.domain.CalendarTab
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every view position here is a translationX measured from the timeline's left edge. The selection
 * runs from the left button's translationX plus one button width up to the right button's
 * translationX.
 */
class TimelineExportManager @AssistedInject constructor(
    @param:Assisted private val binding: ArchivePanelLayoutBinding,
    @param:Assisted private val timelineController: ITimelineController,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    @param:Assisted private val camera: Camera,
    @param:Assisted private val playerController: IArchivePlayerController,
    @param:Assisted private val guiContext: Context,
    @param:Assisted private val fullScreenController: FullScreenController,
    @param:Assisted private val archiveCurrentStateManager: ArchiveCurrentStateManager,
    private val logger: Logger,
    private val exportManager: ExportManager,
    private val connectionServerManager: ConnectionServerManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val localizationService: LocalizationService
) : View.OnTouchListener {

    /**
     * Field-injected, so it must be set before the period selector is opened.
     */
    @Inject
    lateinit var archiveDaysProviderFactory: ArchiveDaysProvider.Factory

    @Inject
    lateinit var calendarDialogProvider: CalendarDialogProvider

    /**
     * Touch x inside the dragged button, recorded on ACTION_DOWN and used as the reference for
     * every later ACTION_MOVE of that gesture.
     */
    private var prevLeftExportX = 0f
    private var prevRightExportX = 0f

    /**
     * Created on first use, which happens when the calendar dialog opens, because the injected
     * factory is not available at construction time.
     */
    private val archiveDaysProvider by lazy {
        archiveDaysProviderFactory.create(cameraId = camera.id)
    }

    /**
     * Default range is 2 minutes; drags may not widen it past 5 minutes.
     */
    private val initialExportIntervalSec = 2 * 60
    private val maxExportIntervalSec = 5 * 60

    /**
     * Centres the timeline on the midpoint of the picked range and sizes the selection to it.
     * Example: 10:00–10:04 gives a middle of 10:02 and 240 s. At 100 px per 60 s that is 400 px,
     * plus two 40 px buttons, for a width of 480.
     */
    private val onConfirmPeriodSelector: (fromDate: LocalDateTime, toDate: LocalDateTime) -> Unit = { fromDate, toDate ->
        googleAnalyticsReporter.reportEvent("export_select_from_calendar")

        val middleDateTime = fromDate.plus(Duration.between(fromDate, toDate).toMillis() / 2, ChronoUnit.MILLIS)
        val centerExportTimeUtc = dateTimeFormatHelper.convertLocalToUtc(
            middleDateTime,
            camera.timeZoneOffset,
            connectionServerManager.activeServerConfig()
        )
        val centerExportWidth =
            (archiveCurrentStateManager.intervalWidthPx * Duration.between(fromDate, toDate).seconds / archiveCurrentStateManager.intervalSec) + oneExportButtonWidth * 2
        playerController.pause()
        timelineController.setCurrentDateTime(centerExportTimeUtc)
        timelineController.scrollCurrentTimeToMiddle()
        binding.timeline.post {
            // Posted so the boundaries are computed after the scroll to the middle has been laid
            // out and startVisibleTime reflects it.
            calculateExportBoundariesPosition(centerExportWidth)
            timelineController.requestArchive(centerExportTimeUtc)
        }
    }

    /**
     * Read live from the views, so these are zero until layout has measured them.
     */
    private val oneExportButtonWidth: Int
        get() =
            binding.buttonRightExport.width

    private val timelineWidth: Int
        get() =
            binding.timeline.measuredWidth

    /**
     * Pixels that 5 minutes occupy at the current scale, e.g. 100 px per 60 s gives 100 * 300 / 60
     * = 500.
     */
    private val maxExportWidth: Int
        get() =
            archiveCurrentStateManager.intervalWidthPx * maxExportIntervalSec / archiveCurrentStateManager.intervalSec

    init {
        // Starts the lines at the full timeline width as measured at this moment; later drags
        // recompute them.
        setExportLinesWidth(timelineWidth)
        binding.buttonLeftExport.setOnTouchListener(this)
        binding.buttonRightExport.setOnTouchListener(this)

        binding.startExport.setOnClickListener {
            startExport()
        }
        binding.cancelExport.setOnClickListener {
            deactivateExport()
        }
        binding.chooseExportPeriod.setClickToOpenDialogListener {
            openPeriodSelector()
        }

        // Redraw the export boundaries when the timeline width changes
        binding.timeline.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (!archiveCurrentStateManager.isExportActive) return@addOnLayoutChangeListener
            // Only a change in width matters, since pixel positions depend on the
            // seconds-per-pixel scale; a plain shift with the same width is ignored.
            if (oldRight - oldLeft != right - left) {
                binding.timeline.post {
                    redrawAfterScaling()
                }
            }
        }
    }

    /**
     * Any view other than the right button is treated as the left one. Every event is consumed, so
     * the buttons never pass touches to the timeline.
     */
    override fun onTouch(v: View?, event: MotionEvent?) : Boolean {
        if (event == null)
            return true
        if (v == null)
            return true
        if (v == binding.buttonRightExport) {
            if (event.action == MotionEvent.ACTION_DOWN)
                prevRightExportX = event.x
            if (event.action == MotionEvent.ACTION_MOVE) {
                // event.x is in the button's own coordinates, and those move with translationX. So
                // x minus the down point is only the movement not yet applied, which keeps the
                // button under the finger without updating the reference.
                setNewTranslationXForExportBoundary(binding.buttonRightExport, event.x - prevRightExportX)
                calculateExportLinesWidth()
                calculateEndExportText()
                calculateExportBackgroundWidth()
            }
        } else {
            if (event.action == MotionEvent.ACTION_DOWN)
                prevLeftExportX = event.x
            if (event.action == MotionEvent.ACTION_MOVE) {
                setNewTranslationXForExportBoundary(binding.buttonLeftExport, event.x - prevLeftExportX)
                // The lines are anchored to the left button, so only a left drag moves them; a
                // right drag only changes their width.
                binding.exportBottomLine.translationX = binding.buttonLeftExport.translationX
                binding.exportTopLine.translationX = binding.buttonLeftExport.translationX
                calculateExportLinesWidth()
                calculateStartExportText()
                calculateExportBackgroundWidth()
            }
        }
        return true
    }

    /**
     * Shifts the whole overlay opposite to the scroll so it stays on the same times. The stored
     * times are not recomputed, because they do not change. Only the shaded widths are redone,
     * since they are clamped at the edges.
     */
    fun onTimelineScroll(dx: Int) {
        binding.buttonLeftExport.translationX -= dx
        binding.buttonRightExport.translationX -= dx
        binding.exportBottomLine.translationX -= dx
        binding.exportTopLine.translationX -= dx
        calculateExportBackgroundWidth()
    }

    /**
     * Reverse of calculateTime: pixels = intervalWidthPx * seconds / intervalSec. Example: a start
     * 90 s after the visible start at 100 px per 60 s is 150 px. The left button then sits one
     * button width before that. Does nothing while either stored time is missing.
     */
    fun redrawAfterScaling() {
        val exportStartUtc = archiveCurrentStateManager.exportStartTimeUtc
        val exportEndUtc = archiveCurrentStateManager.exportEndTimeUtc
        if (exportStartUtc == null || exportEndUtc == null) return
        val startVisible = timelineController.startVisibleTime

        val startSeconds = ChronoUnit.SECONDS.between(startVisible, exportStartUtc)
        val startX = archiveCurrentStateManager.intervalWidthPx.toFloat() * startSeconds / archiveCurrentStateManager.intervalSec - oneExportButtonWidth
        binding.exportBottomLine.translationX = startX
        binding.exportTopLine.translationX = startX
        binding.buttonLeftExport.translationX = startX

        val endSeconds = ChronoUnit.SECONDS.between(startVisible, exportEndUtc)
        val endX = archiveCurrentStateManager.intervalWidthPx.toFloat() * endSeconds / archiveCurrentStateManager.intervalSec
        binding.buttonRightExport.translationX = endX

        calculateExportLinesWidth()
        calculateExportBackgroundWidth()
    }

    /**
     * Safe to call repeatedly; only the first call while active clears the stored range and
     * notifies the fullscreen controller.
     */
    fun deactivateExport() {
        if (!archiveCurrentStateManager.isExportActive) return
        archiveCurrentStateManager.isExportActive = false
        archiveCurrentStateManager.exportStartTimeUtc = null
        archiveCurrentStateManager.exportEndTimeUtc = null
        fullScreenController.onExportModeChanged(isExportModeActive = false)
    }

    /**
     * Posted so widths and startVisibleTime are valid. The redraw has to come before the label
     * updates, because those read the button positions back into the stored times. If the redraw
     * returns early on missing times, the labels derive fresh times from wherever the buttons
     * already are.
     */
    fun restoreExportActiveState() {
        binding.timeline.post {
            setActiveStateInternal(binding)
            redrawAfterScaling()

            fullScreenController.onExportModeChanged(isExportModeActive = true)

            calculateExportLinesWidth()
            calculateExportBackgroundWidth()
            calculateEndExportText()
            calculateStartExportText()
        }
    }

    /**
     * The scroll to the middle happens before the posted block, so the centred default range lands
     * around the current playback time.
     */
    fun activateExport() {
        if (archiveCurrentStateManager.isExportActive) return

        playerController.pause()
        timelineController.scrollCurrentTimeToMiddle()
        googleAnalyticsReporter.reportEvent("export_open")
        binding.timeline.post {
            setActiveStateInternal(binding)
            // Example: 100 px per 60 s gives 2 * 60 s = 200 px, plus two 40 px buttons, for 280.
            calculateExportBoundariesPosition((archiveCurrentStateManager.intervalWidthPx * initialExportIntervalSec / archiveCurrentStateManager.intervalSec + oneExportButtonWidth * 2).toLong())
            fullScreenController.onExportModeChanged(isExportModeActive = true)
        }
    }

    /**
     * A missing config always ends export mode. A config that disables archive export ends it only
     * if export mode is active; deactivateExport is a no-op otherwise anyway.
     */
    fun onServerConfigUpdated() {
        val config = connectionServerManager.activeServerConfig()
        if (config == null) {
            deactivateExport()
            return
        }

        if (
            archiveCurrentStateManager.isExportActive &&
            !config.isArchiveExportEnabled
        ) {
            deactivateExport()
        }
    }

    private fun setActiveStateInternal(binding: ArchivePanelLayoutBinding) {
        archiveCurrentStateManager.isExportActive = true
    }

    private fun startExport() {
        fullScreenController.requestWriteStoragePermission(
            object : PermissionResultListener {
                // The callback is suspend, so the UI work below is switched to Dispatchers.Main.
                // Missing stored times end the call silently. Export mode is closed only after
                // ExportManager accepted the job. Any exception is logged and reported by a toast,
                // and export mode stays open.
                override suspend fun onPermissionGranted() {
                    try {
                        val startUtc = archiveCurrentStateManager.exportStartTimeUtc ?: return
                        val endUtc = archiveCurrentStateManager.exportEndTimeUtc ?: return
                        exportManager.startExport(camera, startUtc, endUtc)
                        withContext(Dispatchers.Main) {
                            deactivateExport()
                        }
                    } catch (e: Exception) {
                        logger.logError(e, "e0316045-61a0-4416-bc01-a53e2bce92b5", "fail start export")
                        withContext(Dispatchers.Main) {
                            Toast.makeText(guiContext, localizationService.getLocalizedString(R.string.file_saving_error), Toast.LENGTH_LONG).show()
                        }
                    }
                }

                override suspend fun onPermissionDenied() {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(guiContext, localizationService.getLocalizedString(R.string.permission_export_denied), Toast.LENGTH_LONG).show()
                    }
                }
            }
        )
    }

    /**
     * Converts the stored UTC range into the camera's display time for the calendar. Without a
     * stored range nothing opens. A failure while building or showing the dialog is logged and
     * swallowed.
     */
    private fun openPeriodSelector() {
        try {
            val storedStartTimeUtc = archiveCurrentStateManager.exportStartTimeUtc ?: return
            val storedFinishTimeUtc = archiveCurrentStateManager.exportEndTimeUtc ?: return
            val startDateTime = dateTimeFormatHelper.getDateTimeBySettings(
                storedStartTimeUtc,
                camera.timeZoneOffset,
                connectionServerManager.activeServerConfig()
            )
            val finishDateTime = dateTimeFormatHelper.getDateTimeBySettings(
                storedFinishTimeUtc,
                camera.timeZoneOffset,
                connectionServerManager.activeServerConfig()
            )

            calendarDialogProvider.showCalendarDialog(
                guiContext = guiContext,
                lifecycleOwner = binding.root.findViewTreeLifecycleOwner(),
                contentDaysProvider = archiveDaysProvider,
                currentDateTime = startDateTime,
                availableTabs = CalendarTab.entries,
                onConfirmClicked = onConfirmPeriodSelector,
                endDateTime = finishDateTime
            )
        } catch (e : Exception) {
            logger.logError(e, "43ea227e-eca6-4f92-87e9-14854300a5f5", "fail open choose export period dialog")
            return
        }
    }

    /**
     * Centres a selection whose width includes both buttons. Example: timeline 1000, width 280,
     * button 40 gives a margin of 360. The left button goes to 360, the right to 1000 − 360 − 40 =
     * 600, so the selection spans 400–600. It then refreshes the lines, the shading and both
     * stored times.
     */
    private fun calculateExportBoundariesPosition(exportWidth: Long) {
        val exportLeftMargin = (timelineWidth - exportWidth).toFloat() / 2
        binding.buttonRightExport.translationX = (timelineWidth - exportLeftMargin - oneExportButtonWidth)
        binding.exportBottomLine.translationX = exportLeftMargin
        binding.exportTopLine.translationX = exportLeftMargin
        binding.buttonLeftExport.translationX = exportLeftMargin
        calculateExportLinesWidth()
        calculateExportBackgroundWidth()
        calculateEndExportText()
        calculateStartExportText()
    }

    // Keeps the export width between one pixel and maxExportWidth
    private fun setNewTranslationXForExportBoundary(button: ImageButton, movingDistance: Float) {
        // The selection width is worked out from the proposed position against the other button.
        // If it is zero or less, the button snaps to the spot that leaves exactly 1 px. If it is
        // above maxExportWidth, the button snaps to the limit. Example for the left button: right
        // at 600, button 40, proposed 580 gives a width of −20, so it snaps to 559.
        var newTranslationX = button.translationX + movingDistance
        var exportWidth : Float? = null
        var minWidthTranslationX = 0f
        var maxWidthTranslationX = 0f
        if (button == binding.buttonLeftExport) {
            minWidthTranslationX = binding.buttonRightExport.translationX - oneExportButtonWidth - 1
            maxWidthTranslationX = minWidthTranslationX - maxExportWidth
            exportWidth = binding.buttonRightExport.translationX - (newTranslationX + oneExportButtonWidth)
        } else if (button == binding.buttonRightExport) {
            minWidthTranslationX = binding.buttonLeftExport.translationX + oneExportButtonWidth + 1
            maxWidthTranslationX = minWidthTranslationX + maxExportWidth
            exportWidth = newTranslationX - (binding.buttonLeftExport.translationX + oneExportButtonWidth)
        }
        if (exportWidth != null) {
            if (exportWidth <= 0) {
                newTranslationX = minWidthTranslationX
            } else if (exportWidth > maxExportWidth) {
                newTranslationX = maxWidthTranslationX
            }
            button.translationX = newTranslationX
        }
    }

    private fun calculateStartExportText() {
        // The selection starts after the left button, hence the added width. toInt drops the
        // fraction of a pixel.
        val exportStartDate = calculateTime(binding.buttonLeftExport.translationX.toInt() + oneExportButtonWidth)
        archiveCurrentStateManager.exportStartTimeUtc = exportStartDate
        binding.textStart.setString("${localizationService.getLocalizedString(R.string.start)}: ${
            dateTimeFormatHelper.getFormattedTime(
                exportStartDate,
                camera.timeZoneOffset,
                connectionServerManager.activeServerConfig(),
                shouldHideOffsetInfo = true
            )
        }")
    }

    /**
     * Divides in this order: intervalSec * timelineWidth / intervalWidthPx gives the visible
     * seconds, then scales by positionX / timelineWidth. Example: 60 s, 1000 px and 100 px give
     * 600 s; at x = 250 that is 600 * 250 / 1000 = 150 s after startVisibleTime.
     */
    private fun calculateTime(positionX: Int): LocalDateTime {
        return timelineController.startVisibleTime
            .plusSeconds((archiveCurrentStateManager.intervalSec * timelineWidth / archiveCurrentStateManager.intervalWidthPx * positionX / timelineWidth).toLong())
    }

    private fun calculateEndExportText() {
        // The right button's left edge is the end of the selection, so no width is added.
        val exportEndDate = calculateTime(binding.buttonRightExport.translationX.toInt())
        archiveCurrentStateManager.exportEndTimeUtc = exportEndDate
        binding.textEnd.setString("${localizationService.getLocalizedString(R.string.end)}: ${
            dateTimeFormatHelper.getFormattedTime(
                exportEndDate,
                camera.timeZoneOffset,
                connectionServerManager.activeServerConfig(),
                shouldHideOffsetInfo = true
            )
        }")
    }

    private fun calculateExportBackgroundWidth() {
        val leftBackgroundParams = binding.exportLeftBackground.layoutParams
        // The left shading covers the timeline from 0 to the left button. The right shading covers
        // the area after the right button. Both clamp at 0 once a boundary has scrolled past the
        // edge.
        leftBackgroundParams.width = binding.buttonLeftExport.translationX.toInt().coerceAtLeast(0)
        binding.exportLeftBackground.layoutParams = leftBackgroundParams

        val rightBackgroundParams = binding.exportRightBackground.layoutParams
        rightBackgroundParams.width = (timelineWidth - binding.buttonRightExport.translationX.toInt() - oneExportButtonWidth).coerceAtLeast(0)
        binding.exportRightBackground.layoutParams = rightBackgroundParams
    }

    private fun calculateExportLinesWidth() {
        // Gap between the buttons, floored at 1 px so the lines never get a zero or negative
        // width.
        var newExportLinesWidth = binding.buttonRightExport.translationX - binding.buttonLeftExport.translationX - oneExportButtonWidth
        if (newExportLinesWidth <= 0)
            newExportLinesWidth = 1f
        setExportLinesWidth(newExportLinesWidth.toInt())
    }

    private fun setExportLinesWidth(newExportWidth : Int) {
        binding.exportBottomLine.layoutParams = binding.exportBottomLine.layoutParams.apply {
            width = newExportWidth
        }
        binding.exportTopLine.layoutParams = binding.exportTopLine.layoutParams.apply {
            width = newExportWidth
        }
    }
}
