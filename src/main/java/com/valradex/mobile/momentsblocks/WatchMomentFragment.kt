/*
 * Plays the video of one moment (an event) and drives the controls around it. The view model's
 * LiveData drives the screen: camera, event, player state, stream state and sound availability.
 * When the player state becomes Initialized, the fragment starts either a native H.264/HEVC
 * decoder drawing into a TextureView or an MJPEG player. Both take frames from the view model's
 * raw frame receiver. Four flags shared with the TextureView callbacks decide when the player may
 * start and whether a decoder is restarted on a new surface. Export, stream selection, full-screen
 * archive and swipe navigation are wired to buttons and touch panels.
 */
package com.valradex.mobile.momentsblocks

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.CamerasStreamsInfo.CameraStreams
import com.valradex.mobile.Fullscreen.FullscreenMjpegPlayer
import com.valradex.mobile.Fullscreen.FullscreenMjpegPlayerFactory
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.NativeVideo.HevcH264Decoder
import com.valradex.mobile.NativeVideo.HevcH264DecoderFactory
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.StreamState
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.ext.tryGet
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.core.common.utils.PermissionResultListener
import com.valradex.mobile.core.common.utils.WriteExternalStoragePermissionRequester
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.moments.ui.databinding.ArchiveMomentFragmentBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.watermark.domain.WatermarkOverlayController
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class WatchMomentFragment :
    Hilt_WatchMomentFragment(),
    TextureView.SurfaceTextureListener,
    MomentsNavigation {
    /**
     * Non-null only from onCreateView until onDestroyView, so binding throws outside that window.
     */
    private var _binding: ArchiveMomentFragmentBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var fullscreenMjpegPlayerFactory: FullscreenMjpegPlayerFactory

    @Inject
    lateinit var hevcH264DecoderFactory: HevcH264DecoderFactory

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var watermarkOverlayControllerFactory: WatermarkOverlayControllerFactory
    /**
     * Created in onCreateView, attached to the player layout once a camera arrives, and detached
     * and cleared in onDestroyView.
     */
    internal var watermarkOverlayController: WatermarkOverlayController? = null

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var eventsProvider: EventsProvider

    @Inject
    lateinit var dateTimeFormatHelper: DateTimeFormatHelper

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    internal val viewModel: WatchMomentViewModel by viewModels()

    private val writeExternalStoragePermissionRequester = WriteExternalStoragePermissionRequester(this)

    /**
     * Set when initPlayer runs before a surface exists; onSurfaceTextureAvailable clears it and
     * runs initPlayer then.
     */
    private var pendingPlayerInit = false
    private var mjpegPlayer: FullscreenMjpegPlayer? = null
    private var nativeDecoder: HevcH264Decoder? = null
    /**
     * Wraps the current SurfaceTexture; the old one is released whenever a new texture arrives and
     * in onDestroyView.
     */
    private var nativeSurfaceView: Surface? = null
    /**
     * True only while the native decoder renders into the current surface.
     */
    private var wasNativeDecoderStarted = false
    /**
     * True after a texture was destroyed under a running decoder, so the next texture restarts
     * that same decoder instead of creating one.
     */
    private var wasNativeDecoderStopped = false

    /**
     * Looked up on each access; if the parent does not implement the interface, the navigation
     * calls do nothing.
     */
    private val listener: MomentsNavigationListener?
        get() = parentFragment as? MomentsNavigationListener

    private var isSurfaceAvailable = false

    /**
     * One lazy controller is shared by every decoder and player created here, so callbacks from
     * any of them reach the same handlers.
     */
    private val playerController: VideoPlayerController by lazy {
        object : VideoPlayerController {
            /**
             * Only the frame time is used; viewIndex, fps and size are dropped.
             */
            override fun onFrameDecoded(
                frameTimeUtc: LocalDateTime,
                viewIndex: Int,
                fps: Float,
                size: Int
            ) { this@WatchMomentFragment.onFrameDecoded(frameTimeUtc) }

            override fun onSizeCalculated(size: Size) { this@WatchMomentFragment.onSizeCalculated(size) }

            override fun onDecoderReady() { viewModel.onDecoderReady() }
            override fun onErrorDecoding(errorsCount: Int) { viewModel.onErrorDecoding(errorsCount) }
            override fun onDecodingUnsupported() { viewModel.onDecodingUnsupported() }
            /**
             * End of archive needs no handling on this screen.
             */
            override fun onEndOfArchive() {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // Inflated first because every later setup step reads binding.
        _binding = ArchiveMomentFragmentBinding.inflate(inflater, container, false)

        // Must run before initCameraObserver, whose callback attaches this controller.
        initWatermarkController()

        addEventObserver()
        initCameraObserver()
        addStateObserver()
        initStreamStateObserver()

        initSoundButton()
        initArchiveButton()
        initExportButton()
        initGesturePanels()
        // Controls start disabled; the camera observer enables three of them, and the export icon
        // follows the player state.
        setExportIconState(WatchMomentState.Loading)
        setIconIsEnabled(binding.iconArchive, false)
        setIconIsEnabled(binding.iconSelector, false)
        setIconIsEnabled(binding.iconSound, false)
        // The view model gets this fragment for navigateNext.
        viewModel.setNavigation(this)

        binding.nativeVideoView.surfaceTextureListener = this
        // A non-opaque texture lets views behind it show through until frames are drawn.
        binding.nativeVideoView.setOpaque(false)

        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        // Runs after onCreateView, so every observer is registered before the event starts
        // loading.
        viewModel.initEvent(arguments)
    }

    override fun onResume() {
        super.onResume()
        // showFullscreen also calls this directly when the full-screen dialog is dismissed.
        viewModel.play()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Players are stopped before their Surface is released, and binding is cleared last
        // because earlier steps may still use it.
        nativeDecoder?.stop(); nativeDecoder = null
        mjpegPlayer?.stop(); mjpegPlayer = null
        nativeSurfaceView?.release(); nativeSurfaceView = null
        pendingPlayerInit = false
        watermarkOverlayController?.detachFromPlayer()
        watermarkOverlayController = null
        _binding = null
    }

    /**
     * Example: a texture is destroyed while the decoder runs, setting wasNativeDecoderStopped. The
     * next texture then restarts that decoder with its own rotation and format. If no decoder was
     * running and initPlayer had deferred, the player is built now instead.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        nativeSurfaceView?.release()
        nativeSurfaceView = Surface(surface)
        isSurfaceAvailable = true
        if (wasNativeDecoderStarted) return   // decoder already running — don't restart
        if (pendingPlayerInit) {
            pendingPlayerInit = false
            initPlayer()
        } else if (wasNativeDecoderStopped) {
            // The decoder stopped with the old texture starts again on the new Surface; a new one
            // would share its frame channel with the stopped one.
            nativeDecoder?.let { it.start(nativeSurfaceView!!, it.rotationMode, it.videoStreamFormat); wasNativeDecoderStarted = true }
        }
        // A restart is only attempted on the first texture after a stop.
        wasNativeDecoderStopped = false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        isSurfaceAvailable = false
        // A running decoder is stopped before its Surface goes away and is started again on the
        // next available texture.
        if (wasNativeDecoderStarted) nativeDecoder?.stop()
        // Copied before wasNativeDecoderStarted is cleared, so it records whether the decoder was
        // running.
        wasNativeDecoderStopped = wasNativeDecoderStarted
        wasNativeDecoderStarted = false
        // Stays hidden until onFrameDecoded shows it again on the next frame.
        watermarkOverlayController?.setForceHidden(true)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Pauses both player kinds along with the view model; the stream selector pauses playback
     * while its dialog is open.
     */
    fun pauseByUser() {
        nativeDecoder?.pause()
        mjpegPlayer?.pause()
        viewModel.pauseByUser()
    }

    fun resumeByUser() {
        nativeDecoder?.play()
        mjpegPlayer?.play()
        viewModel.resumeByUser()
    }

    /**
     * The native decoder is stopped before the parent moves to the next moment.
     */
    override fun navigateNext() {
        nativeDecoder?.stop()
        listener?.navigateNext()
    }

    private fun initGesturePanels() {
        // Handles every touch event, not only taps: each one stops the decoder and passes the
        // event and direction to the parent. Returning true consumes the gesture.
        class OnTouchListener(val isForward: Boolean) : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                view.performClick()
                nativeDecoder?.stop()
                listener?.navigate(event, isForward)
                return true
            }
        }
        // The end panel navigates forward and the start panel backward.
        binding.endGesturePanel.setOnTouchListener(OnTouchListener(true))
        binding.startGesturePanel.setOnTouchListener(OnTouchListener(false))
    }

    private fun initArchiveButton() {
        binding.iconArchive.setOnClickListener {
            googleAnalyticsReporter.reportEvent("moments_go_to_archive")
            showFullscreen()
        }
    }

    private fun showFullscreen() {
        val fragmentManager = requireActivity().supportFragmentManager
        // If tryCreate returns null, nothing is shown and playback continues.
        val dialog = FullscreenSwipeDialogFragment.tryCreate(
            fragmentManager = fragmentManager
        )

        if (dialog != null) {
            val bundle = Bundle()
            // Null if the event or camera has not loaded yet.
            bundle.putString("ARCHIVE_TIME_BUNDLE", viewModel.event.value?.timestamp)
            bundle.putString("CAMERA_ID_BUNDLE", viewModel.camera.value?.id)
            dialog.setArguments(bundle)

            // Dismissal resumes playback by calling onResume directly.
            dialog.setOnDismissFunction {
                onResume()
            }

            dialog.show(fragmentManager, "FULLSCREEN_DIALOG_TAG")
            // Playback is stopped once the dialog is shown.
            onPause()
        }
    }

    private fun initExportButton() {
        binding.iconExport.setOnClickListener {
            // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.shouldShowWatermarkDialog()) {
                    googleAnalyticsReporter.reportEvent(
                        "export_unavailable_due_watermark",
                        mapOf(
                            "source" to "moments"
                        )
                    )
                    dialogHelper.showInfoDialog(requireContext(), messageResId = CoreStrings.exportingArchiveWithWatermark)
                } else {
                    googleAnalyticsReporter.reportEvent("moments_export")
                    startExport()
                }
            }
        }
    }

    private fun initSoundButton() {
        binding.iconSound.setOnClickListener {
            // Toggled first so that the report and the icon reflect the new state.
            viewModel.switchSound()
            googleAnalyticsReporter.reportEvent(
                "moments_sound_active",
                mapOf(
                    "enabled" to viewModel.isSoundOn()
                )
            )
            binding.iconSoundImage.setImageResource(
                if (viewModel.isSoundOn()) {
                    CoreIcons.sound
                } else {
                    com.valradex.mobile.R.drawable.icon_sound_off
                }
            )
        }
        // Hides the button when sound is unavailable and keeps its icon in step with the current
        // sound setting.
        viewModel.isSoundEnabled.observe(viewLifecycleOwner) { shouldBeVisible ->
            binding.iconSound.visibility = if (shouldBeVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.iconSoundImage.setImageResource(
                if (viewModel.isSoundOn()) {
                    CoreIcons.sound
                } else {
                    com.valradex.mobile.R.drawable.icon_sound_off
                }
            )
        }
    }

    internal fun startExport() {
        // The view model export runs only after the storage permission is granted. Both outcomes
        // report to the user through a long toast.
        writeExternalStoragePermissionRequester.start(
            object : PermissionResultListener {
                override suspend fun onPermissionGranted() {
                    try {
                        viewModel.startExport()
                    } catch (e: Exception) {
                        // Any exception from starting the export is logged under a fixed
                        // identifier and shown as a file-saving error instead of being thrown on.
                        logger.logError(e, "ab26f066-f2d6-43f4-9e5f-57437b484944", "fail start export")
                        // Toasts are shown on the main thread whichever thread the callback runs
                        // on.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                requireContext(),
                                localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.file_saving_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override suspend fun onPermissionDenied() {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            requireContext(),
                            localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.permission_export_denied),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        )
    }

    private fun initStreamStateObserver() {
        // Captured by the close-button handler so it reports which hint was closed.
        var state = StreamState.Normal
        viewModel.streamState.observe(viewLifecycleOwner) { streamState ->
            state = streamState
            when (streamState) {
                StreamState.Normal -> {
                    binding.forcedToUseMobileStreamInfo.setVisibilityWithAnimation(false)
                }
                StreamState.Failed -> {
                    googleAnalyticsReporter.reportEvent(
                        "decoder_fail",
                        mapOf(
                            "video_screen" to "moments",
                            "action" to "shown"
                        )
                    )
                    binding.forcedToUseMobileText.text = localizationService.getLocalizedString(CoreStrings.momentsStreamError)
                    binding.forcedToUseMobileStreamInfo.setVisibilityWithAnimation(true)
                }
                StreamState.Unsupported -> {
                    googleAnalyticsReporter.reportEvent(
                        "unsupported_stream",
                        mapOf(
                            "video_screen" to "moments",
                            "action" to "shown"
                        )
                    )
                    binding.forcedToUseMobileText.text = localizationService.getLocalizedString(CoreStrings.momentsStreamUnsupported)
                    binding.forcedToUseMobileStreamInfo.setVisibilityWithAnimation(true)
                }
            }
        }

        binding.forcedToUseMobileText.setOnClickListener {
            openStreamSelector()
        }
        binding.iconSelector.setOnClickListener {
            googleAnalyticsReporter.reportEvent("moments_open_stream_selector")
            openStreamSelector()
        }
        binding.forcedToUseMobileButton.setOnClickListener {
            lifecycleScope.launch {
                val event = when (state) {
                    StreamState.Failed -> "decoder_fail"
                    StreamState.Unsupported -> "unsupported_stream"
                    // With no hint showing, there is nothing to report or close.
                    StreamState.Normal -> return@launch
                }
                googleAnalyticsReporter.reportEvent(
                    event,
                    mapOf(
                        "video_screen" to "moments",
                        "action" to "closed"
                    )
                )
                viewModel.onStreamHintClosed()
            }
        }
    }

    private fun openStreamSelector() {
        lifecycleScope.launch {
            // Streams are fetched before pausing, so playback continues if this call fails.
            val streams = viewModel.getCameraStreams()

            pauseByUser()
            dialogHelper.showSingleChoiceDialog(
                requireContext(),
                com.valradex.mobile.core.common.R.string.select_stream,
                streams.availableStreams,
                streams.availableStreams[streams.selectedIndex],
                { resolution -> onDialogItemSelected(resolution, streams) },
                { resumeByUser() }
            )
        }
    }

    private fun onDialogItemSelected(resolution: String, cameraStreams: CameraStreams) {
        lifecycleScope.launch {
            // Assumes availableStreams and streams share order; indexOf gives -1 for an unknown
            // label.
            val index = cameraStreams.availableStreams.indexOf(resolution)

            // If tryGet yields null, the stream stays unchanged.
            val selectedCameraStream = cameraStreams.streams.tryGet(index) ?: return@launch
            viewModel.changeStream(selectedCameraStream)
            googleAnalyticsReporter.reportEvent(
                "moments_select_stream",
                mapOf("stream_type" to selectedCameraStream.streamInfo.streamType.name)
            )
            // Hidden until the new stream decodes a frame.
            watermarkOverlayController?.setForceHidden(true)
        }
    }

    private fun addStateObserver() {
        viewModel.playerState.observe(viewLifecycleOwner) { state ->
            setExportIconState(state)
            when (state) {
                WatchMomentState.Loading -> {
                    binding.loadingIndicator.visibility = View.VISIBLE
                    binding.noFramesText.visibility = View.GONE
                }
                WatchMomentState.Playing -> {
                    binding.loadingIndicator.visibility = View.GONE
                    binding.noFramesText.visibility = View.GONE
                }
                WatchMomentState.NoFrames -> {
                    binding.loadingIndicator.visibility = View.GONE
                    googleAnalyticsReporter.reportEvent("moments_no_frames")
                    binding.noFramesText.visibility = View.VISIBLE
                    binding.noFramesText.text =
                        localizationService.getLocalizedString(CoreStrings.noFramesForMoment)
                    watermarkOverlayController?.setForceHidden(true)
                }
                WatchMomentState.Initialized -> {
                    // Defers itself if no surface exists yet; the loading indicator stays visible
                    // until Playing hides it.
                    initPlayer()
                    binding.noFramesText.visibility = View.GONE
                }
                WatchMomentState.LoadingFailed -> {
                    binding.loadingIndicator.visibility = View.GONE
                    binding.noFramesText.visibility = View.VISIBLE
                    binding.noFramesText.text =
                        localizationService.getLocalizedString(CoreStrings.noConnection)
                    googleAnalyticsReporter.reportEvent("moments_no_connection")
                    watermarkOverlayController?.setForceHidden(true)
                }
            }
        }
    }

    private fun setExportIconState(state: WatchMomentState) {
        // A null isExportEnabled counts as disabled.
        val isEnabled =
            (state == WatchMomentState.Playing) && viewModel.isExportEnabled.value == true
        setIconIsEnabled(binding.iconExport, isEnabled)
    }

    private fun setIconIsEnabled(iconView: ConstraintLayout, isEnabled: Boolean) {
        iconView.isEnabled = isEnabled
        // Disabled icons are dimmed to 30% opacity rather than hidden.
        iconView.alpha = if (isEnabled) 1f else 0.3f
    }

    /**
     * Example: H264 with a surface builds a Buffered native decoder fed by the receiver's video
     * channel and starts it. Without a surface, it only sets pendingPlayerInit. A missing
     * receiver, or a missing camera in the native branch, returns without any change.
     */
    private fun initPlayer() {
        if (!isSurfaceAvailable) { pendingPlayerInit = true; return }
        val rawFramesReceiver = viewModel.rawFramesReceiver ?: return
        // Streams without rotation info play unrotated.
        val rotationMode = viewModel.currentChannelStreamInfo?.streamInfo?.rotationMode ?: RotationMode.None
        if (viewModel.currentVideoStreamFormat == VideoStreamFormat.H264 || viewModel.currentVideoStreamFormat == VideoStreamFormat.Hevc) {
            val cameraId = viewModel.camera.value?.id ?: return
            binding.mjpegVideoView.visibility = View.GONE
            binding.nativeVideoView.visibility = View.VISIBLE
            // The previous decoder is stopped before a new one is created on the same frame
            // source.
            nativeDecoder?.stop()
            nativeDecoder = hevcH264DecoderFactory.create(
                playerController,
                cameraId,
                rawFramesReceiver.videoChannel,
                mode = HevcH264Decoder.Mode.Buffered,
                scope = lifecycleScope
            )
            // Reset first, so the flag is true only if start is actually called below.
            wasNativeDecoderStarted = false
            nativeSurfaceView?.let { surface ->
                nativeDecoder?.start(surface, rotationMode, viewModel.currentVideoStreamFormat)
                wasNativeDecoderStarted = true
            }
        } else {
            binding.mjpegVideoView.visibility = View.VISIBLE
            binding.nativeVideoView.visibility = View.GONE
            mjpegPlayer?.stop()
            // Every other format goes to the MJPEG view at a fixed 30 fps.
            mjpegPlayer = fullscreenMjpegPlayerFactory.create(
                videoPlayerController = playerController,
                mjpegVideoView = binding.mjpegVideoView,
                fps = 30,
                rotationMode = rotationMode,
                scope = lifecycleScope,
                channel = rawFramesReceiver.videoChannel
            )
            mjpegPlayer?.start()
        }
    }

    private fun addEventObserver() {
        // Text fields are filled only when the camera has already loaded. The timestamp must be
        // ISO date-time text, otherwise parse throws.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            viewModel.camera.value?.let { camera ->
                val timestamp = LocalDateTime.parse(event.timestamp, DateTimeFormatter.ISO_DATE_TIME)
                val formattedTimestamp = dateTimeFormatHelper.getFormattedDateTime(
                    timestamp,
                    camera.timeZoneOffset,
                    connectionServerManager.activeServerConfig()
                )
                binding.dateTimeForPlay.text = formattedTimestamp
                binding.cameraName.text = camera.name
                binding.text.text = eventsProvider.getEventComment(event)
            }
            // Shown when the event's category number equals the ordinal of EventCategory.Alarm.
            binding.alarmInfo.visibility = if (event.category == EventCategory.Alarm.ordinal) View.VISIBLE else View.GONE
        }
    }

    private fun initCameraObserver() {
        // A loaded camera enables the three camera-dependent icons.
        viewModel.camera.observe(viewLifecycleOwner) { camera ->
            setIconIsEnabled(binding.iconArchive, true)
            setIconIsEnabled(binding.iconSelector, true)
            setIconIsEnabled(binding.iconSound, true)
            // The watermark is attached in archive mode but kept hidden until the first frame is
            // decoded.
            watermarkOverlayController?.attachToPlayer(binding.imageLayout, camera.id, WatermarkOverlayController.PlaybackMode.Archive)
            watermarkOverlayController?.setForceHidden(true)
        }
    }

    internal fun onFrameDecoded(frameTimeUtc: LocalDateTime) {
        // Each decoded frame reveals the watermark that stream changes and surface loss hid.
        watermarkOverlayController?.setForceHidden(false)
        viewModel.onFrameDecoded(frameTimeUtc)
    }

    internal fun onSizeCalculated(newSize: Size) {
        // Posted so it runs on the UI thread after layout. If the view is destroyed first, the
        // null binding throws and the catch logs it.
        binding.imageLayout.post {
            try {
                val params = binding.imageLayout.getLayoutParams()
                val parentWidth = binding.imageLayout.getWidth()
                val parentHeight = binding.imageLayout.getHeight()
                val aspectRatio = newSize.width.toDouble() / newSize.height.toDouble()
                // Both sizes are read from imageLayout itself, so a later call starts from the
                // size set by the previous one.
                val parentRatio = parentWidth.toDouble() / parentHeight
                // fit the frame's aspect ratio into the layout's current size
                if (aspectRatio > parentRatio) {
                    params.width = parentWidth
                    params.height = (parentWidth / aspectRatio).toInt()
                } else {
                    params.height = parentHeight
                    params.width = (parentHeight * aspectRatio).toInt()
                }

                binding.imageLayout.setLayoutParams(params)
            } catch (e: Exception) {
                logger.logError(e, "6879b6b2-4168-4a36-84cd-d38195440b1d", "fail size calculation")
            }
        }
    }

    private fun initWatermarkController() {
        // Uses the fragment's lifecycleScope, not the view's.
        watermarkOverlayController = watermarkOverlayControllerFactory.create(lifecycleScope)
    }

    companion object {
        /**
         * Each key's value equals its name.
         */
        const val BLOCK_ID = "BLOCK_ID"
        const val TIMESTAMP = "TIMESTAMP"
        const val CHANNEL_ID = "CHANNEL_ID"
        const val EVENT_ID = "EVENT_ID"
    }
}
