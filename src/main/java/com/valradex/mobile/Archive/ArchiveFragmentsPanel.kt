/*
 * Runs the archive playback panel: a horizontal timeline of archive, alarm and motion fragments,
 * with play, pause, fast-scroll, calendar, interval, speed, screenshot and export controls. init
 * stores the collaborators, wires the buttons, starts collecting timeline data and launches a loop
 * that every 700 ms either moves the current-time indicator or re-centres the timeline.
 * startUpdatingFragments then builds the adapter, export manager and scale manager and switches
 * that loop on; stopUpdatingFragments switches it off. The shared ArchiveCurrentStateManager holds
 * current time, player state, speed, scale and visible range, and nearly every method reads or
 * writes it, so init must have succeeded first. Several public methods return early until then.
 * The panel passes itself as the timeline controller to the adapter, the scale manager and the
 * export manager it creates.
 */
package com.valradex.mobile.Archive

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.Archive.ArchiveIntervalValues.Companion.toLocalizedName
import com.valradex.mobile.Archive.ArchiveIntervalValues.Companion.toSeconds
import com.valradex.mobile.Fullscreen.ArchivePanelLayoutState
import com.valradex.mobile.Fullscreen.FullScreenController
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.databinding.ArchivePanelLayoutBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.crossFadeTo
import com.valradex.mobile.gui.ext.fadeIn
import com.valradex.mobile.gui.ext.fadeOut
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.ext.setIsEnabled
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import dagger.hilt.android.AndroidEntryPoint
import features.calendar.data.ArchiveDaysProvider
import features.calendar.domain.CalendarDialogProvider
import features.calendar.domain.CalendarTab
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Compound view whose dependencies are filled by Hilt injection. Its own child layout is inflated
 * in the constructor, but it stays inert until init and startUpdatingFragments supply the camera,
 * player, shared state and data flow.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class ArchiveFragmentsPanel : Hilt_ArchiveFragmentsPanel, ITimelineController {

    /**
     * Actions the panel does not handle itself. The panel's own buttons and the floating buttons
     * route screenshot and exit requests here. The panel-toggle button and each floating-button
     * dialog action end in onToggleFloatingButtonsRequested.
     */
    interface SharedButtonsClickListener {
        fun onExitArchiveRequested()
        fun onMakeScreenshotRequested()
        fun onToggleFloatingButtonsRequested()
    }

    @Inject
    lateinit var calendarDialogProvider: CalendarDialogProvider

    @Inject
    lateinit var archiveDaysProviderFactory: ArchiveDaysProvider.Factory

    /**
     * Built on first use, which is the first calendar opening. It reads camera, so touching it
     * before init has assigned camera throws for an uninitialised lateinit property.
     */
    private val archiveDaysProvider by lazy {
        archiveDaysProviderFactory.create(camera.id)
    }

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var dateTimeFormatHelper: DateTimeFormatHelper

    @Inject
    lateinit var timelinePanelAdapterFactory: TimelinePanelAdapterFactory

    @Inject
    lateinit var timelineExportManagerFactory: TimelineExportManagerFactory

    private lateinit var binding: ArchivePanelLayoutBinding

    private var floatingButtons: ArchiveFloatingButtons? = null

    /**
     * Read in property initialisers, which run after the super constructor, so context is already
     * set. The accent tint marks the active playback button, and the other two tints mark the
     * inactive ones in portrait and landscape.
     */
    private val selectedColor: ColorStateList? =
        ContextCompat.getColorStateList(context, CoreColors.accent)

    private val unSelectedColor: ColorStateList? =
        ContextCompat.getColorStateList(context, CoreColors.iconColor)

    private val unSelectedColorLandscape: ColorStateList? =
        ContextCompat.getColorStateList(context, CoreColors.gray)

    private lateinit var fullScreenController: FullScreenController

    private lateinit var archivePlayerController: IArchivePlayerController

    private lateinit var timelineExportManager: TimelineExportManager

    private lateinit var camera: Camera

    private lateinit var timelineScaleGestureDetector: ScaleGestureDetector

    private lateinit var timelineScaleManager: TimelineScaleManager

    private lateinit var archiveCurrentStateManager: ArchiveCurrentStateManager

    /**
     * Guards scrollCurrentTimeToMiddle so only one posted scroll is pending at a time. It is
     * cleared inside the posted block, or at once if computing the scroll throws.
     */
    private var isScrolling = false

    /**
     * True between ACTION_DOWN and ACTION_UP/ACTION_CANCEL as seen by dispatchTouchEvent. While
     * true, the indicator loop does not re-centre the timeline.
     */
    var isUserInteracting = false

    /**
     * Gate for drawCurrentIndicatorJob. When false, the loop only sleeps.
     */
    private var isUpdating = false

    /**
     * Makes a burst of fast-scroll taps remember the player state only on the first tap. The
     * resume job clears it after 500 ms.
     */
    private var wasStateKeepBeforeFastScroll = false

    private var router: ArchivePanelRouter? = null

    private var sharedButtonsClickListener: SharedButtonsClickListener? = null

    private var lifecycleOwner: LifecycleOwner? = null

    internal lateinit var timelineDataFlow: Flow<TimelineData>

    internal lateinit var adapter: TimelinePanelAdapter

    /**
     * Pending resume after fast scrolling. Each tap cancels the previous job, so only the last tap
     * of a burst resumes playback.
     */
    private var jobFastScroll: Job? = null

    /**
     * Debounce timer for the scale analytics event, restarted on every scale update.
     */
    private var scaleTimer: CountDownTimer? = null

    /**
     * Stays Uninitialized until the first setLayoutState call, so any first real state counts as a
     * change.
     */
    private var state: ArchivePanelLayoutState = ArchivePanelLayoutState.Uninitialized
    private var stateBeforeFastScroll = PlayerState.Paused
    /**
     * Set through setUserScrolledTimeline when the user drags the timeline. While true, the
     * indicator loop stops auto-centring. Choosing a time, playing or finishing a fast scroll
     * clears it.
     */
    private var wasUserScrolledTimeline = false

    constructor(
        context: Context
    ) : super(context) {
        initConstructor()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initConstructor(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) :
            super(context, attrs, defStyle) {
        initConstructor(attrs)
    }

    /**
     * Inflates the layout with the system LayoutInflater and no parent, then adds its root as a
     * child. Both the panel and that root get full width and content height.
     */
    private fun initConstructor(attrs: AttributeSet? = null) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams = params
        binding = ArchivePanelLayoutBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ).apply {
            root.layoutParams = params
        }
        addView(binding.root)
    }

    /**
     * The public path marks the time as newly selected, so the router gets
     * notifyNewArchiveTimeSelected instead of notifyArchiveParamsChanged.
     */
    override fun requestArchive(newTime: LocalDateTime) {
        requestArchiveInternal(newTime, true)
    }

    /**
     * While export is active, times outside the export range are ignored, and a null bound leaves
     * that side open. For example, with an export range of 10:00–10:05, a request for 10:07
     * returns before anything changes. Otherwise it clears the user-scroll flag so the loop
     * follows again, stores the time, and asks the player for one frame when paused or a stream
     * otherwise. It then moves the indicator and notifies the router.
     */
    private fun requestArchiveInternal(newTime: LocalDateTime, newArchiveTimeSelected: Boolean = false) {
        if (archiveCurrentStateManager.isExportActive) {
            if (archiveCurrentStateManager.exportStartTimeUtc != null &&
                archiveCurrentStateManager.exportStartTimeUtc!! > newTime) {
                return
            }
            if (archiveCurrentStateManager.exportEndTimeUtc != null &&
                newTime > archiveCurrentStateManager.exportEndTimeUtc!!) {
                return
            }
        }
        wasUserScrolledTimeline = false
        setCurrentDateTime(newTime)
        if (archiveCurrentStateManager.currentPlayerState == PlayerState.Paused) {
            archivePlayerController.requestOneFrame(newTime)
        } else {
            archivePlayerController.requestArchive(newTime)
        }
        setCurrentIndicator(true, newArchiveTimeSelected)
    }

    /**
     * The scroll offset is pixels from the first visible time to the current time, minus half the
     * timeline width. For example, with 60 s per 300 px interval and the current time 300 s after
     * the start: 300/60*300 = 1500 px, and on a 1080 px timeline 1500-540 = 960 px puts the
     * current time at the centre. Any exception, such as the adapter not being built yet, is
     * swallowed and the guard is reset.
     */
    override fun scrollCurrentTimeToMiddle() {
        try {
            if (isScrolling) {
                return
            }
            isScrolling = true
            val scrollPx = (adapter.startVisibleTime.until(
                archiveCurrentStateManager.currentTimeUtc, ChronoUnit.SECONDS
            ).toDouble() / archiveCurrentStateManager.intervalSec *
                    archiveCurrentStateManager.intervalWidthPx).toInt() - getTimelineWidth() / 2
            // Posted so the scroll runs after pending layout. isScrolling stays true until then,
            // which blocks further scroll requests and scrollAndSetCurrentTime.
            binding.timeline.post {
                binding.timeline.scrollBy(scrollPx)
                isScrolling = false
                setCurrentVisibleInterval()
            }
        } catch (_: Exception) {
            // skip
            isScrolling = false
        }
    }

    /**
     * Only writes the shared state. The indicator moves on the next setCurrentIndicator call or
     * loop tick.
     */
    override fun setCurrentDateTime(dateTimeUtc: LocalDateTime) {
        archiveCurrentStateManager.currentTimeUtc = dateTimeUtc
    }

    override fun setUserScrolledTimeline() {
        wasUserScrolledTimeline = true
    }

    /**
     * Rebuilds the adapter's cells from the new rounded start time and the scale values already
     * written to the shared state. Export markers are redrawn in a posted block after the rebuild,
     * and the indicator moves without a router notification.
     */
    override fun onScaleUpdated(roundedStartTime: LocalDateTime) {
        adapter.updateScale(
            newFirstIndex = -1,
            firstRoundedTime = roundedStartTime,
            newIntervalWidth = archiveCurrentStateManager.intervalWidthPx,
            newIntervalSec = archiveCurrentStateManager.intervalSec
        )
        if (archiveCurrentStateManager.isExportActive) {
            binding.timeline.post {
                timelineExportManager.redrawAfterScaling()
                setCurrentIndicator(false)
            }
        }
        setCurrentVisibleInterval()
        // A continuous pinch calls this many times. Each call cancels the previous 2 s timer, so
        // the analytics event fires once, 2 s after the last update, with the final interval.
        scaleTimer?.cancel()
        scaleTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                googleAnalyticsReporter.reportEvent(
                    eventName = "fullscreen_archive_timeline_scale",
                    params = mapOf(
                        "duration_sec" to archiveCurrentStateManager.intervalSec,
                        "range" to AnalyticsValues.getCommonRange(archiveCurrentStateManager.intervalSec)
                    )
                )
            }
        }
        scaleTimer?.start()
    }

    /**
     * Asks the adapter for the time under the timeline's centre, using the current measured width.
     */
    override val visibleTimeByMiddle: LocalDateTime get() {
        return adapter.getVisibleMiddleTime(getTimelineWidth())
    }

    /**
     * Computes the first visible time that puts middleVisibleTime near the centre, aligned to
     * whole minutes and shifted back half an interval. Example: width 1080, 300 px and 60 s per
     * interval, middle 12:00:30. intervalToMiddle = 1.8, which rounds to 2, so 3.6-2 = 1.6
     * intervals = 96 s before. 11:58:54 truncates to 11:58:00, and minus 30 s gives 11:57:30.
     * Before the timeline is measured, width is 0 and the result is just the truncated time minus
     * half an interval.
     */
    override fun getStartedVisibleTimeByMiddleTime(middleVisibleTime: LocalDateTime): LocalDateTime {
        val intervalToMiddle = getTimelineWidth().toDouble() /
                archiveCurrentStateManager.intervalWidthPx / 2
        val intervalsBeforeMiddle = getTimelineWidth().toDouble() / archiveCurrentStateManager.intervalWidthPx -
                intervalToMiddle.roundToInt()
        return middleVisibleTime
            .minusSeconds((intervalsBeforeMiddle * archiveCurrentStateManager.intervalSec).toLong())
            .truncatedTo(ChronoUnit.MINUTES)
            .minusSeconds((archiveCurrentStateManager.intervalSec / 2.0).toLong())
    }

    override val isViewLandscapeMode: Boolean get() {
        return isLandscapeMode()
    }

    override val startVisibleTime: LocalDateTime get() {
        return adapter.startVisibleTime
    }

    /**
     * Children always receive the event first. The panel then tracks interaction, blocks timeline
     * interception while several pointers are down, and feeds every event to the pinch detector
     * once createAdapter has built it. It returns true whatever the children returned.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        super.dispatchTouchEvent(event)
        // 0 is MotionEvent.ACTION_DOWN. The raw action is compared, so secondary-pointer down
        // events do not match.
        if (event.action == 0) {
            isUserInteracting = true
        }
        if (event.pointerCount > 1) {
            binding.timeline.canIntercept = false
        }
        // 1 and 3 are ACTION_UP and ACTION_CANCEL. Both re-enable interception and end the
        // interaction.
        if (event.action == 1 || event.action == 3) {
            binding.timeline.canIntercept = true
            isUserInteracting = false
        }
        if (::timelineScaleGestureDetector.isInitialized) {
            timelineScaleGestureDetector.onTouchEvent(event)
        }
        return true
    }

    /**
     * During export the scroll delta goes to the export manager first. The indicator is then
     * repositioned without notifying the router.
     */
    override fun onScroll(dx: Int) {
        if (archiveCurrentStateManager.isExportActive) {
            timelineExportManager.onTimelineScroll(dx)
        }
        setCurrentIndicator(false)
    }

    /**
     * After a scroll ends, the visible range in the shared state is recomputed.
     */
    override fun onScrolled() {
        setCurrentVisibleInterval()
    }

    /**
     * If the view has no view-tree lifecycle owner, for example while not yet attached, init
     * returns before assigning anything, and the lateinit fields stay unset. The shared state is
     * stored before initButtons because initButtons reads the current speed.
     */
    fun init(
        camera: Camera,
        archivePlayerController: IArchivePlayerController,
        fullScreenController: FullScreenController,
        router: ArchivePanelRouter,
        storage: ArchiveCurrentStateManager,
        timelineDataFlow: Flow<TimelineData>,
        floatingButtonsView: ArchiveFloatingButtons?,
        sharedButtonsClickListener: SharedButtonsClickListener
    ) {
        this.lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        this.archiveCurrentStateManager = storage
        this.timelineDataFlow = timelineDataFlow
        this.fullScreenController = fullScreenController
        this.archivePlayerController = archivePlayerController
        this.router = router
        this.camera = camera
        this.sharedButtonsClickListener = sharedButtonsClickListener

        initButtons()
        floatingButtonsView?.let { initFloatingButtons(it) }
        consumeTimelineData()
        // The indicator loop lives as long as the lifecycle scope and idles until
        // startUpdatingFragments sets isUpdating.
        lifecycleOwner?.lifecycleScope?.launch {
            drawCurrentIndicatorJob()
        }
    }

    /**
     * The export manager exists only after createAdapter, so earlier calls are dropped.
     */
    fun onServerConfigUpdated() {
        if (this::timelineExportManager.isInitialized)
            timelineExportManager.onServerConfigUpdated()
    }

    /**
     * Tints work even before init, but the pause state is stored only once the shared state
     * exists. The player itself is not touched here.
     */
    fun setStatePause() {
        if (::archiveCurrentStateManager.isInitialized) {
            archiveCurrentStateManager.currentPlayerState = PlayerState.Paused
        }
        val color = if (isLandscapeMode()) unSelectedColorLandscape else unSelectedColor
        binding.buttonPause.imageTintList = selectedColor
        binding.buttonPlayBack.imageTintList = color
        binding.buttonPlayForward.imageTintList = color
    }

    /**
     * Each call resets the interval width to 100 dp (300 px at density 3) and builds a fresh
     * export manager, scale manager, pinch detector and adapter centred on the stored time. Export
     * state is restored on the new export manager, and the stored fragments are pushed after
     * layout. isUpdating is set last, so the loop starts only once the adapter exists.
     */
    fun startUpdatingFragments() {
        if (!::archiveCurrentStateManager.isInitialized) {
            return
        }
        archiveCurrentStateManager.intervalWidthPx =
            (100 * resources.displayMetrics.density).toInt()
        setCurrentDateTime(archiveCurrentStateManager.currentTimeUtc)
        createAdapter(archiveCurrentStateManager.currentTimeUtc)
        setCurrentPlayerState()
        if (archiveCurrentStateManager.isExportActive) {
            timelineExportManager.restoreExportActiveState()
        }
        binding.timeline.post {
            adapter.updateDataForVisibleItems(
                TimelineData(
                    archiveCurrentStateManager.allArchiveFragments,
                    archiveCurrentStateManager.allAlarmFragments,
                    archiveCurrentStateManager.allMotionFragments
                )
            )
        }
        setCurrentVisibleInterval()
        isUpdating = true
    }

    fun stopUpdatingFragments() {
        isUpdating = false
    }

    /**
     * Only the stored time changes. The loop moves the indicator within one 700 ms tick.
     */
    fun onFrameDecoded(dateTimeUtc: LocalDateTime) {
        if (!::archiveCurrentStateManager.isInitialized) {
            return
        }
        setCurrentDateTime(dateTimeUtc)
    }

    /**
     * Returns true only when export was active and has just been deactivated. It returns false
     * before createAdapter or when export is off.
     */
    fun deactivateExportIfNeed(): Boolean {
        if (!::timelineExportManager.isInitialized) {
            return false
        }
        if (!archiveCurrentStateManager.isExportActive) {
            return false
        }
        timelineExportManager.deactivateExport()
        return true
    }

    /**
     * Toggles export. Nothing happens before createAdapter.
     */
    fun switchExportMode() {
        if (!::timelineExportManager.isInitialized) {
            return
        }
        if (archiveCurrentStateManager.isExportActive) {
            timelineExportManager.deactivateExport()
        } else {
            timelineExportManager.activateExport()
        }
    }

    /**
     * Moves the stored time and re-centres the timeline, but requests nothing from the player.
     */
    fun highlightArchiveFrame(frameTime: LocalDateTime) {
        if (!::archiveCurrentStateManager.isInitialized) {
            return
        }
        setCurrentDateTime(frameTime)
        scrollCurrentTimeToMiddle()
    }

    /**
     * Repeating the current state does nothing. Leaving Export first hides the export controls,
     * then the orientation-specific handling runs, and the floating-button toggle tint is
     * refreshed on every change.
     */
    fun setLayoutState(state: ArchivePanelLayoutState) {
        if(this.state == state) {
            return
        }
        if(this.state == ArchivePanelLayoutState.Export && state != ArchivePanelLayoutState.Export) {
            disableExportLayoutState()
        }
        this.state = state
        if(isLandscapeMode()) {
            setLandscapeLayoutState()
        } else {
            setPortraitLayoutState()
        }
        setFloatingButtonsIconColor()
    }

    /**
     * Normal crossfades from the floating-buttons toggle to the fast-back button, and from the
     * hidden switcher to the fast-forward button. Short does the reverse. Other states leave the
     * views as they are, and optional views missing from this layout are skipped.
     */
    private fun setPortraitLayoutState() {
        when(state) {
            ArchivePanelLayoutState.Normal -> {
                binding.buttonFastPlayBack?.let {
                    binding.buttonShowFloatingButtons.crossFadeTo(it)
                }
                binding.buttonFastPlayForward?.let { fadeInView ->
                    binding.realtimeArchiveSwitcherHidden?.let { fadeOutView ->
                        fadeOutView.crossFadeTo(fadeInView)
                    }
                }
            }
            ArchivePanelLayoutState.Short -> {
                binding.buttonFastPlayBack?.let { fadeOutView ->
                    fadeOutView.crossFadeTo(binding.buttonShowFloatingButtons)
                }
                binding.realtimeArchiveSwitcherHidden?.let { fadeInView ->
                    binding.buttonFastPlayForward?.let { fadeOutView ->
                        fadeOutView.crossFadeTo(fadeInView)
                    }
                }
            }
            ArchivePanelLayoutState.Export -> setExportLayoutState()
            else -> { }
        }
    }

    /**
     * In landscape only Export changes views here.
     */
    private fun setLandscapeLayoutState() {
        if(state == ArchivePanelLayoutState.Export) {
            setExportLayoutState()
        }
    }

    /**
     * Accent marks the toggle while floating buttons are shown. Otherwise it uses the same
     * inactive tint as the playback buttons for the current orientation.
     */
    private fun setFloatingButtonsIconColor() {
        val iconColorId = if(state == ArchivePanelLayoutState.ShortWithFloatingButtons ||
            state == ArchivePanelLayoutState.NormalWithFloatingButtons) {
            CoreColors.accent
        } else {
            if(!isLandscapeMode()) CoreColors.iconColor
            else CoreColors.gray
        }
        binding.buttonShowFloatingButtons?.imageTintList =
            ContextCompat.getColorStateList(context, iconColorId)
    }

    /**
     * Screenshot availability is mirrored on the panel item and the floating buttons.
     */
    fun setScreenshotEnabled(isEnabled: Boolean) {
        binding.itemScreenshot?.setIsEnabled(isEnabled)
        floatingButtons?.setScreenshotEnabled(isEnabled)
    }
    /**
     * All wiring is skipped if there is no lifecycle scope. The captured scope runs the
     * fast-scroll resume jobs. Only the panel's own toggle button reports the toggle to analytics;
     * the floating buttons toggle without reporting.
     */
    private fun initButtons() {
        lifecycleOwner?.lifecycleScope?.let { scope ->
            binding.buttonChooseSpeed?.text = archiveCurrentStateManager.currentSpeed.displayValue
            floatingButtons?.setSpeedButtonText(archiveCurrentStateManager.currentSpeed.displayValue)
            binding.iconCalendar?.setClickToOpenDialogListener {
                openDateTimeSelector()
            }
            binding.buttonChooseInterval?.setClickToOpenDialogListener { openIntervalSelector() }
            binding.buttonChooseSpeed?.setClickToOpenDialogListener {  openSpeedSelector() }
            binding.buttonPause.setOnClickListener { pauseByUser() }

            binding.buttonPlayForward.setOnClickListener { play(true) }
            binding.buttonPlayBack.setOnClickListener { play(false) }

            binding.buttonFastPlayBack?.setOnClickListener {
                onFastScroll(false, scope)
            }
            binding.buttonFastPlayForward?.setOnClickListener {
                onFastScroll(true, scope)
            }

            binding.itemScreenshot?.setOnClickListener {
                sharedButtonsClickListener?.onMakeScreenshotRequested()
            }
            binding.realtimeArchiveSwitcher.setOnClickListener {
                sharedButtonsClickListener?.onExitArchiveRequested()
            }
            binding.realtimeArchiveSwitcherHidden?.setOnClickListener {
                sharedButtonsClickListener?.onExitArchiveRequested()
            }
            binding.buttonShowFloatingButtons?.setOnClickListener {
                toggleFloatingButtons(true)
            }
        }
    }

    /**
     * Each dialog action and the screenshot action also toggle the floating buttons after running.
     * Fast scroll does not, so repeated taps stay possible.
     */
    private fun initFloatingButtons(floatingButtonsView: ArchiveFloatingButtons) {
        floatingButtons = floatingButtonsView
        floatingButtonsView.setOnButtonClickListener(object :
            ArchiveFloatingButtons.OnButtonClickListener {
            override fun onOpenCalendarClick() {
                openDateTimeSelector()
                toggleFloatingButtons()
            }

            override fun onFastScrollBackClick() {
                lifecycleOwner?.lifecycleScope?.let { scope ->
                    onFastScroll(false, scope)
                }
            }

            override fun onFastScrollForwardClick() {
                lifecycleOwner?.lifecycleScope?.let { scope ->
                    onFastScroll(true, scope)
                }
            }

            override fun onChooseIntervalClick() {
                openIntervalSelector()
                toggleFloatingButtons()
            }

            override fun onChooseSpeedClick() {
                openSpeedSelector()
                toggleFloatingButtons()
            }

            override fun onMakeScreenshotClick() {
                sharedButtonsClickListener?.onMakeScreenshotRequested()
                toggleFloatingButtons()
            }
        })
    }

    private fun toggleFloatingButtons(needReport: Boolean = false) {
        if(needReport) googleAnalyticsReporter.reportEvent(
            eventName = "fullscreen_archive_toggle_floating_btns"
        )
        sharedButtonsClickListener?.onToggleFloatingButtonsRequested()
    }

    /**
     * Shows the export controls and hides the regular playback controls.
     */
    private fun setExportLayoutState() {
        // Each also block runs right after its receiver call returns, so the views are changed in
        // this order within one call. The chain does not wait on anything itself.
        binding.exportTopLine.fadeIn().also {
            binding.exportBottomLine.fadeIn().also {
                binding.exportLeftBackground.fadeIn().also {
                    binding.exportRightBackground.fadeIn().also {
                        binding.buttonLeftExport.fadeIn().also {
                            binding.buttonRightExport.fadeIn().also {
                                binding.realtimeArchiveSwitcher.fadeOut().also {
                                    binding.realtimeArchiveSwitcherHidden?.let {
                                        it.fadeOut()
                                    }
                                    binding.buttonShowFloatingButtons.fadeOut().also {
                                        binding.exportContainer?.let { fadeInView ->
                                            binding.bottomIconsContainer?.let { fadeOutView ->
                                                fadeOutView.crossFadeTo(fadeInView)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Landscape adds the start, cancel and period buttons on top of the shared export views.
        if(isLandscapeMode()) {
            binding.startExport.fadeIn().also {
                binding.cancelExport.fadeIn().also {
                    binding.chooseExportPeriod.fadeIn()
                }
            }
        }
    }


    /**
     * Mirror of setExportLayoutState. It runs only from setLayoutState when leaving Export, before
     * the new state's own layout handling.
     */
    private fun disableExportLayoutState() {
        binding.exportTopLine.fadeOut().also {
            binding.exportBottomLine.fadeOut().also {
                binding.exportLeftBackground.fadeOut().also {
                    binding.exportRightBackground.fadeOut().also {
                        binding.buttonLeftExport.fadeOut().also {
                            binding.buttonRightExport.fadeOut().also {
                                binding.realtimeArchiveSwitcher.fadeIn().also {
                                    binding.realtimeArchiveSwitcherHidden?.let{
                                        it.fadeIn()
                                    }
                                    binding.buttonShowFloatingButtons.fadeIn().also {
                                        binding.bottomIconsContainer?.let { fadeInView ->
                                            binding.exportContainer?.let { fadeOutView ->
                                                fadeOutView.crossFadeTo(fadeInView)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if(isLandscapeMode()) {
            binding.startExport.fadeOut().also {
                binding.cancelExport.fadeOut().also {
                    binding.chooseExportPeriod.fadeOut()
                }
            }
        }
    }

    /**
     * The stored UTC time is converted to the display time for the camera's offset and the active
     * server config. The calendar offers date and time tabs with no end limit. If the stored time
     * is null, no dialog opens, and failures are logged rather than thrown.
     */
    private fun openDateTimeSelector() {
        try {
            archiveCurrentStateManager.currentTimeUtc?.let {
                val currentTime = dateTimeFormatHelper.getDateTimeBySettings(
                    dateTime = it,
                    channelZoneOffset = camera.timeZoneOffset,
                    serverConfig = connectionServerManager.activeServerConfig()
                )
                calendarDialogProvider.showCalendarDialog(
                    guiContext = context,
                    lifecycleOwner = lifecycleOwner,
                    contentDaysProvider = archiveDaysProvider,
                    currentDateTime = currentTime,
                    availableTabs = listOf(CalendarTab.DATE, CalendarTab.TIME),
                    onConfirmClicked = onConfirmDateTimeSelector,
                    endDateTime = null
                )
            }
        } catch (ex: Exception) {
            logger.logError(ex, "f737268e-129c-4a27-a416-86413ab4d48c", "fail open choose datetime dialog")
        }
    }

    /**
     * The second selected value is ignored. The choice is converted back to UTC and stored, and
     * the timeline is re-centred before the player is asked for it. It is not flagged as a new
     * time selection, so the router gets notifyArchiveParamsChanged.
     */
    private val onConfirmDateTimeSelector: (LocalDateTime, LocalDateTime) -> Unit = { selectedDateTime, _ ->
        val selectedDateUtc = dateTimeFormatHelper.convertLocalToUtc(
            dateTime = selectedDateTime,
            channelZoneOffset = camera.timeZoneOffset,
            serverConfig = connectionServerManager.activeServerConfig()
        )
        wasUserScrolledTimeline = false
        setCurrentDateTime(selectedDateUtc)
        googleAnalyticsReporter.reportEvent("fullscreen_archive_datetime_selected")
        scrollCurrentTimeToMiddle()
        requestArchiveInternal(selectedDateUtc)
    }

    /**
     * Labels come from every speed's displayValue, and the chosen label is mapped back with first.
     * Duplicate labels resolve to the earliest entry, and a label with no match would throw.
     * Afterwards the archive is requested again at the current time.
     */
    private fun openSpeedSelector() {
        val speeds = mutableListOf<String>()
        for (speed in ArchiveSpeedValues.entries) {
            speeds.add(speed.displayValue)
        }
        dialogHelper.showSingleChoiceDialog(
            guiContext = context,
            titleResId = com.valradex.mobile.core.common.R.string.choose_speed,
            items = speeds,
            defaultValue = archiveCurrentStateManager.currentSpeed.displayValue,
            onItemSelected = { selectedSpeed ->
                val speed = ArchiveSpeedValues.entries.first { selectedSpeed == it.displayValue }
                archiveCurrentStateManager.currentSpeed = speed
                googleAnalyticsReporter.reportEvent(
                    eventName = "fullscreen_archive_speed",
                    params = mapOf("speed" to archiveCurrentStateManager.currentSpeed.dtoValue)
                )
                binding.buttonChooseSpeed?.text = archiveCurrentStateManager.currentSpeed.displayValue
                floatingButtons?.setSpeedButtonText(archiveCurrentStateManager.currentSpeed.displayValue)
                requestArchiveInternal(archiveCurrentStateManager.currentTimeUtc)
            }
        )
    }

    /**
     * The preselected label is the interval whose seconds equal the current scale. A scale set by
     * pinching may match none, so it falls back to an empty default. The choice goes to the scale
     * manager, which exists only after startUpdatingFragments.
     */
    private fun openIntervalSelector() {
        val rawLabels = ArchiveIntervalValues.entries.map { it.toLocalizedName(context) }
        val currentValue = ArchiveIntervalValues.entries.find {
            it.toSeconds() == archiveCurrentStateManager.intervalSec
        }?.toLocalizedName(context) ?: ""
        dialogHelper.showSingleChoiceDialog(
            guiContext = context,
            titleResId = com.valradex.mobile.core.common.R.string.choose_interval,
            items = rawLabels,
            defaultValue = currentValue,
            onItemSelected = { selectedLabel ->
                val interval = ArchiveIntervalValues.entries.first {
                    it.toLocalizedName(context) == selectedLabel
                }
                timelineScaleManager.chooseInterval(interval.toSeconds())
            }
        )
    }

    /**
     * Each tap moves the stored time 15 s, pauses and stops the player, and restarts a 500 ms
     * resume job. Example: playing forward at 10:00:00, three quick forward taps leave 10:00:45
     * and PlayingForward remembered from the first tap. 500 ms after the last tap, that state is
     * restored and the archive is requested at 10:00:45. If the remembered state was Paused, one
     * frame is requested instead.
     */
    private fun onFastScroll(isForward: Boolean, scope: CoroutineScope) {
        val directionName = if (isForward) "forward" else "backward"
        googleAnalyticsReporter.reportEvent(
            eventName = "fullscreen_archive_fast_scroll",
            params = mapOf("direction" to directionName)
        )
        val fastScrollInterval = 15L
        if (!wasStateKeepBeforeFastScroll) {
            stateBeforeFastScroll = archiveCurrentStateManager.currentPlayerState
            wasStateKeepBeforeFastScroll = true
        }

        val newTime: LocalDateTime = if (isForward) {
            archiveCurrentStateManager.currentTimeUtc.plusSeconds(fastScrollInterval)
        } else {
            archiveCurrentStateManager.currentTimeUtc.minusSeconds(fastScrollInterval)
        }
        setCurrentDateTime(newTime)
        archiveCurrentStateManager.currentPlayerState = PlayerState.Paused
        archivePlayerController.stop()
        jobFastScroll?.cancel()
        jobFastScroll = scope.launch(Dispatchers.Main) {
            delay(500)
            archiveCurrentStateManager.currentPlayerState = stateBeforeFastScroll
            setCurrentPlayerState()
            wasStateKeepBeforeFastScroll = false
            requestArchiveInternal(newTime)
        }
    }

    /**
     * Posted so it reads the adapter and width after layout. The end is the start plus width ×
     * intervalSec / intervalWidthPx. For example, 1080 px at 60 s per 300 px gives start + 216 s.
     * The router is notified each time.
     */
    private fun setCurrentVisibleInterval() {
        if (!::archiveCurrentStateManager.isInitialized) {
            return
        }
        binding.timeline.post {
            archiveCurrentStateManager.startVisibleTime = adapter.startVisibleTime
            archiveCurrentStateManager.endVisibleTime = archiveCurrentStateManager.startVisibleTime
                .plusSeconds(
                    ((getTimelineWidth() * archiveCurrentStateManager.intervalSec) /
                            archiveCurrentStateManager.intervalWidthPx)
                        .toLong()
                )
            router?.notifyArchiveParamsChanged()
        }
    }

    /**
     * A repeated tap in the current direction is ignored, while the opposite direction switches
     * over. Playback restarts from the stored time and the user-scroll flag is cleared, so the
     * timeline follows again.
     */
    private fun play(isForward: Boolean) {
        if (archiveCurrentStateManager.currentPlayerState == PlayerState.PlayingForward &&
            isForward) {
            return
        }
        if (archiveCurrentStateManager.currentPlayerState == PlayerState.PlayingBackward &&
            !isForward) {
            return
        }
        archiveCurrentStateManager.currentPlayerState =
            if (isForward) PlayerState.PlayingForward else PlayerState.PlayingBackward
        archivePlayerController.requestArchive(archiveCurrentStateManager.currentTimeUtc)
        wasUserScrolledTimeline = false
        setCurrentPlayerState()
        val action = if (isForward) "play" else "play_back"
        googleAnalyticsReporter.reportEvent("fullscreen_archive_playback", mapOf("action" to action))
    }

    /**
     * Has no effect when already paused. Otherwise it pauses the player and retints through
     * setStatePause.
     */
    private fun pauseByUser() {
        if (archiveCurrentStateManager.currentPlayerState == PlayerState.Paused) {
            return
        }
        archivePlayerController.pause()
        setStatePause()
        googleAnalyticsReporter.reportEvent(
            eventName = "fullscreen_archive_playback",
            params = mapOf("action" to "pause")
        )
    }

    /**
     * The indicator offset is seconds from the first visible time × px per second, minus 1 dp. For
     * example, 90 s at 300 px per 60 s is 450 px, and 447 px at density 3. The router is skipped
     * when notify is false; otherwise it gets the new-time event when flagged, or a params change.
     */
    private fun setCurrentIndicator(notifyArchiveStateChanged: Boolean,
                                    newArchiveTimeSelected: Boolean = false) {
        val secDiff = adapter.startVisibleTime.until(
            archiveCurrentStateManager.currentTimeUtc, ChronoUnit.SECONDS
        )
        binding.currentIndicator.translationX = (secDiff.toFloat() * archiveCurrentStateManager.intervalWidthPx /
                archiveCurrentStateManager.intervalSec) - (1 * resources.displayMetrics.density)
        if (!notifyArchiveStateChanged) {
            return
        }
        if(newArchiveTimeSelected) {
            router?.notifyNewArchiveTimeSelected()
        } else {
            router?.notifyArchiveParamsChanged()
        }
    }

    /**
     * If the stored time lies in the visible window, only the indicator moves, and the router is
     * notified only while playing. Otherwise the timeline re-centres. Example: a window of
     * 10:00:00–10:03:36 re-centres once playback passes 10:03:36. Nothing happens while a scroll
     * is pending.
     */
    private fun scrollAndSetCurrentTime() {
        if (isScrolling) {
            return
        }
        val startVisibleTime = adapter.startVisibleTime
        val endVisibleTime = startVisibleTime.plusSeconds(
            ((getTimelineWidth() * archiveCurrentStateManager.intervalSec) /
                    archiveCurrentStateManager.intervalWidthPx)
                .toLong()
        )
        if (archiveCurrentStateManager.currentTimeUtc >= startVisibleTime &&
            archiveCurrentStateManager.currentTimeUtc <= endVisibleTime
        ) {
            setCurrentIndicator(
                archiveCurrentStateManager.currentPlayerState != PlayerState.Paused,
                false
            )
        } else {
            scrollCurrentTimeToMiddle()
        }
    }

    /**
     * Exactly one of the three playback buttons gets the selected tint, matching the stored player
     * state.
     */
    private fun setCurrentPlayerState() {
        val color = if (isLandscapeMode()) unSelectedColorLandscape else unSelectedColor
        when (archiveCurrentStateManager.currentPlayerState) {
            PlayerState.Paused -> {
                binding.buttonPause.imageTintList = selectedColor
                binding.buttonPlayBack.imageTintList = color
                binding.buttonPlayForward.imageTintList = color
            }
            PlayerState.PlayingBackward -> {
                binding.buttonPlayBack.imageTintList = selectedColor
                binding.buttonPause.imageTintList = color
                binding.buttonPlayForward.imageTintList = color
            }
            PlayerState.PlayingForward -> {
                binding.buttonPlayForward.imageTintList = selectedColor
                binding.buttonPause.imageTintList = color
                binding.buttonPlayBack.imageTintList = color
            }
        }
    }

    /**
     * Returns without changes if there is no lifecycle owner. Each call replaces the export
     * manager, scale manager, pinch detector and adapter. The scale manager is created before the
     * adapter, which receives it, and the timeline gets the adapter before the adapter receives
     * the timeline's layout manager. The first visible time is derived so the given time sits near
     * the centre.
     */
    private fun createAdapter(middlePositionTime: LocalDateTime) {
        val owner = lifecycleOwner ?: return
        val scope = owner.lifecycleScope
        val startVisibleTime =
            getStartedVisibleTimeByMiddleTime(middlePositionTime)
        timelineExportManager = timelineExportManagerFactory.create(
            binding = binding,
            timelineController = this,
            camera = camera,
            playerController = archivePlayerController,
            fullScreenController = fullScreenController,
            archiveCurrentStateManager = archiveCurrentStateManager,
            guiContext = context
        )
        timelineScaleManager = TimelineScaleManager(
            context = context,
            timelineController = this,
            archiveCurrentStateManager = archiveCurrentStateManager,
            googleAnalyticsReporter = googleAnalyticsReporter
        )
        timelineScaleGestureDetector = ScaleGestureDetector(context, timelineScaleManager)
        adapter = timelinePanelAdapterFactory.create(
            intervalWidth = archiveCurrentStateManager.intervalWidthPx,
            intervalSec = archiveCurrentStateManager.intervalSec,
            timeController = this,
            camera = camera,
            firstRoundedTime = startVisibleTime,
            timelineScaleManager = timelineScaleManager,
            isLandscapeMode = isLandscapeMode(),
            scope = scope
        )
        binding.timeline.init(adapter, this)
        adapter.init(binding.timeline.layoutManager)
    }

    // Periodically keeps the current-time indicator in sync while fragments are updating
    private suspend fun drawCurrentIndicatorJob() {
        // The loop never exits by itself. Cancellation of the lifecycle scope arrives at the delay
        // calls, which sit outside the catch, so it ends the loop.
        while (true) {
            if (!isUpdating) {
                delay(700)
                continue
            }
            try {
                // While the user has neither scrolled the timeline nor is touching it, the
                // timeline follows the current time. Otherwise only the indicator moves, and the
                // chosen position is kept.
                if (!wasUserScrolledTimeline && !isUserInteracting) {
                    scrollAndSetCurrentTime()
                } else {
                    setCurrentIndicator(
                        archiveCurrentStateManager.currentPlayerState != PlayerState.Paused,
                        false
                    )
                }
            } catch (ex: Exception) {
                // A failure in one tick is logged, and the loop keeps going after the usual delay.
                logger.logError(ex, "d33005e2-dc6b-40b1-bb3d-f8b3e23a0575", "fail set current indicator", 60)
            } finally {
                delay(700)
            }
        }
    }

    /**
     * Collection starts after a posted layout pass and runs in the lifecycle scope. The block has
     * no suspension points, so each emission is handled fully before the next.
     */
    private fun consumeTimelineData() {
        binding.timeline.post {
            lifecycleOwner?.lifecycleScope?.launch {
                timelineDataFlow
                    .collectLatest { timelineData ->
                        // Before startUpdatingFragments builds the adapter (live mode) there is
                        // nothing to refresh; it then feeds the stored fragments itself.
                        if (!::adapter.isInitialized) return@collectLatest
                        // Only the first fragment missing from the stored list is passed to
                        // updateMark, then the scan stops. For example, stored [A, B] and incoming
                        // [A, B, C, D] marks C only. The stored list is then replaced by the
                        // incoming one as a whole.
                        for (archiveFragment in timelineData.archiveFragments) {
                            if (!archiveCurrentStateManager.allArchiveFragments.contains(
                                    archiveFragment
                                )
                            ) {
                                adapter.updateMark(
                                    currentTime = archiveCurrentStateManager.currentTimeUtc,
                                    newArchiveFragment = archiveFragment
                                )
                                break
                            }
                        }
                        archiveCurrentStateManager.allArchiveFragments = timelineData.archiveFragments
                        adapter.updateDataForVisibleItems(timelineData)
                    }
            }
        }
    }

    /**
     * Measured width of the timeline in pixels. It is 0 until the timeline has been measured.
     */
    private fun getTimelineWidth() = binding.timeline.measuredWidth
}
