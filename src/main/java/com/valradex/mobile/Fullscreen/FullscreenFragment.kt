/*
 * Shows one camera full screen and chooses the renderer from the view model's current stream
 * format. H.264 and HEVC go to a native decoder that draws onto the TextureView's Surface, and
 * every other format goes to an MJPEG player that draws into an image view. Almost all state lives
 * in FullscreenViewModel, whose LiveData and flows are observed from onCreateView to drive the
 * archive, PTZ, events panel, sound, microphone and watermark UI. Panel layout changes go through
 * FullscreenLayoutStateManager, and routing for the events and archive panels goes through a
 * lazily built FullscreenMediator. The decoder and player call back into the fragment, as
 * VideoPlayerController, for frame size, decoded frames and end of archive. The surface and the
 * decoder can become ready in either order, so two flags let whichever comes second start
 * decoding.
 */
package com.valradex.mobile.Fullscreen

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valradex.mobile.Archive.ArchiveFragmentsPanel
import com.valradex.mobile.Archive.ArchiveSpeedValues
import com.valradex.mobile.Archive.ExportManager
import com.valradex.mobile.Archive.IArchivePlayerController
import com.valradex.mobile.BuildConfig
import com.valradex.mobile.CustomControls.runWhenMeasured
import com.valradex.mobile.Fullscreen.ViewModel.FullScreenState
import com.valradex.mobile.Fullscreen.ViewModel.FullscreenViewModel
import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.NativeVideo.HevcH264Decoder
import com.valradex.mobile.NativeVideo.HevcH264DecoderFactory
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.Ptz.OnPositionSelectedListener
import com.valradex.mobile.Ptz.PtzPanel
import com.valradex.mobile.Ptz.PtzPositioningMode
import com.valradex.mobile.Ptz.PtzStatus
import com.valradex.mobile.PushNotificationActivity
import com.valradex.mobile.R
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.StreamState
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.UserScenario
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.NetworkStateUpdateManager
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.core.common.utils.PermissionResultListener
import com.valradex.mobile.core.common.utils.WriteExternalStoragePermissionRequester
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.databinding.FullscreenItemLayoutBinding
import com.valradex.mobile.duplex.domain.MicrophoneButtonProvider
import com.valradex.mobile.duplex.domain.MicrophoneButtonState
import com.valradex.mobile.features.events.domain.EventsPanelEducation
import com.valradex.mobile.features.events.domain.EventsPanelEducationManager
import com.valradex.mobile.features.events.domain.EventsPanelState
import com.valradex.mobile.features.events.domain.EventsPanelStateManager
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.fadeOut
import com.valradex.mobile.gui.ext.launchWhenResumed
import com.valradex.mobile.gui.ext.launchWhenStarted
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.ext.setIsEnabled
import com.valradex.mobile.gui.ext.setOnClickListener
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.settings.domain.SettingsRepository
import com.valradex.mobile.watermark.domain.WatermarkOverlayController
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Period of the preview-saving loop in onViewCreated: while the view is started, the current frame
 * is handed to the view model every 5,000 ms.
 */
private const val savingPreviewIntervalMs = 5_000L

private const val educationCircleSizeDp = 40f

/**
 * The fragment implements the surface listener, archive-player, fullscreen and video-player
 * callback interfaces itself. That is why it passes itself as `this` to the decoder and player
 * factories, the archive panel and the mediator factory.
 */
@AndroidEntryPoint(Fragment::class)
class FullscreenFragment :
    Hilt_FullscreenFragment(),
    TextureView.SurfaceTextureListener,
    IArchivePlayerController,
    FullScreenController,
    VideoPlayerController {
    @Inject
    lateinit var camerasTreeFetcher: CamerasTreeFetcher

    @Inject
    lateinit var camerasRepositoryFactory: CamerasRepositoryFactory

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var hevcH264DecoderFactory: HevcH264DecoderFactory

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var eventsPanelStateManager: EventsPanelStateManager

    @Inject
    lateinit var exportManager: ExportManager

    @Inject
    lateinit var dateTimeFormatHelper: DateTimeFormatHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var fullscreenMjpegPlayerFactory: FullscreenMjpegPlayerFactory

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var eventsPanelEducationManager: EventsPanelEducationManager

    @Inject
    lateinit var fullscreenMediatorFactory: FullscreenMediatorFactory

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var microphoneButtonProvider: MicrophoneButtonProvider

    @Inject
    lateinit var watermarkOverlayControllerFactory: WatermarkOverlayControllerFactory

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    /**
     * Non-private so the collectNetworkReconnected extension can read its reconnect flow.
     */
    @Inject
    lateinit var networkStateUpdateManager: NetworkStateUpdateManager

    /**
     * Backing field for binding; assigned when the view is inflated in onCreateView.
     */
    private var _binding: FullscreenItemLayoutBinding? = null

    /**
     * Current MJPEG player. setPlayState stops and replaces it; the Pause state and
     * changeStreamAndUpdateWatermark stop it.
     */
    var mjpegPlayer: FullscreenMjpegPlayer? = null
    /**
     * Current native decoder. setPlayState stops and replaces it. Hiding the page, destroying the
     * surface, the Pause state and a stream change all stop it, and archive speed changes switch
     * its mode.
     */
    var nativeDecoder: HevcH264Decoder? = null
    /**
     * Wraps the TextureView's SurfaceTexture. It is created in onSurfaceTextureAvailable and
     * released in onSurfaceTextureDestroyed. Because it is lateinit, setPlayState reads it only
     * while isSurfaceAvailable is true.
     */
    private lateinit var nativeSurfaceView: Surface

    private var loadingArchiveEventJob: Job? = null
    /**
     * Size of the last known frame, taken from the decoder callback, the cached preview bitmap or
     * a highlighted frame. setVideoLayoutSize does nothing while this is null.
     */
    private var frameSize: Size? = null

    /**
     * Mirrors the last setMenuVisibility argument. It gates resume, fetching of the events panel
     * filters, and setEventsPanelMode.
     */
    var isFragmentVisible = false

    /**
     * Makes initLastFrameObserver apply only the first lastFrame value for this fragment instance;
     * later values are ignored.
     */
    private var isPreviewLoaded = false
    /**
     * Education hint currently shown, if any. onDestroyView passes it to
     * closeEventsPanelEducation, which clears it and records it as shown.
     */
    var currentEventsPanelEducation: EventsPanelEducation? = null
    /**
     * Created in initLayoutStateManager. Every use goes through `?.`, so calls made before it
     * exists do nothing.
     */
    var layoutStateManager: FullscreenLayoutStateManager? = null
    /**
     * Together with wasNativeDecoderStarted, this starts the native decoder once per surface.
     * Whichever of setPlayState and onSurfaceTextureAvailable runs second, with both the decoder
     * and the surface present, calls start. onSurfaceTextureDestroyed resets both flags.
     */
    private var isSurfaceAvailable = false
    private var wasNativeDecoderStarted = false

    /**
     * Created in onCreateView and attached to imageLayout when a camera arrives. It is detached
     * and dropped in onDestroyView.
     */
    private var watermarkOverlayController: WatermarkOverlayController? = null
    /**
     * True while the watermark is force-hidden waiting for the stream to come back. While it is
     * true, frames alone cannot unhide it: onSizeCalculated clears the flag first, and the next
     * decoded frame then shows the watermark.
     */
    private var isWatermarkShowPaused = false

    // Show additional info about the current stream
    private var showAdditionalInfo = false

    /**
     * The view model lives in the parent fragment's ViewModelStore under the PAGE_ID_BUNDLE_KEY
     * argument, so it outlives this page's view. If that argument is absent, a random UUID key
     * yields a separate instance each time this lazy value is created. First access needs
     * arguments and a parent fragment; otherwise requireArguments or requireParentFragment throws.
     */
    internal val viewModel by lazy {
        val key = requireArguments().getString("PAGE_ID_BUNDLE_KEY") ?: UUID.randomUUID().toString()
        ViewModelProvider(
            requireParentFragment().viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras,
        )[
            key,
            FullscreenViewModel::class.java,
        ]
    }

    /**
     * Built on first access and never rebuilt. If the camera is still null at that moment,
     * createFullscreenMediator returns null and lazy caches that null, so the archive and events
     * panel setup that depends on the mediator is skipped for this fragment's lifetime.
     */
    private val fullscreenMediator by lazy {
        createFullscreenMediator()
    }

    private val writeExternalStoragePermissionRequester =
        WriteExternalStoragePermissionRequester(this)

    /**
     * True while any gesture-driven part is in use: timeline, zoom, PTZ panel, events panel or
     * motion layout. It is also true while the blackout is touchable, which only happens in the
     * Expanded events-panel state, and while a layout transition runs.
     */
    fun isUserInteracting(): Boolean =
        binding.archiveFragmentsPanel.isUserInteracting ||
            binding.zoomableView.isZoomActive ||
            binding.ptzPanel.isUserInteracting() ||
            binding.eventsPanel.isUserInteracting() ||
            binding.motionLayout.isUserInteracting ||
            binding.blackout?.touchable == true ||
            layoutStateManager?.isTransitionActive() == true

    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Read once on first use, so a change to the setting is not picked up by this fragment
     * instance.
     */
    private val isDisplayingFpsEnabled by lazy {
        settingsRepository.isDisplayingFpsEnabled
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. Only the RECORD_AUDIO result is passed to the view model.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            viewModel.setRecordAudioPermission(
                hasRecordAudioPerm = permissions[RECORD_AUDIO] == true,
            )
        }

    /**
     * Inflates the binding, then registers every observer and collector before returning the root.
     * The LiveData observers use viewLifecycleOwner, so they deliver only once the view lifecycle
     * reaches STARTED, by which time all of these init calls have run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FullscreenItemLayoutBinding.inflate(inflater, container, false)
        initWatermarkController()
        initStateObserver()
        initUiHiddenStateObserver()
        initLayoutStateManager()
        initEventsPanelStateFlow()
        initEventsPanelEducationFlow()
        initNotificationInfoObserver()
        initEndOfArchiveObserver()
        initCameraObserver()
        initArchiveModeObserver()
        initPtzModeObserver()
        initLastFrameObserver()
        initSound()
        initScenarios()
        initStreamStateObserver()
        initHighlightedFrameObserver()
        binding.zoomableView.setZoomListener(
            object : FullScreenZoomListener {
                override fun onSingleTap() {
                    viewModel.switchUiVisibility()
                }

                // Shows the zoom label only above 1x and caps the text at 10x. For example, 2.345
                // becomes "2.3x" and 12.0 becomes "10x". String.format uses the default locale, so
                // the decimal separator may be a comma.
                override fun setZoom(scale: Float) {
                    binding.zoomText.apply {
                        visibility = if (scale > 1.0f) View.VISIBLE else View.GONE
                        text = if (scale < 10.0f) {
                            "${String.format("%.1f", scale)}x"
                        } else {
                            "10x"
                        }
                    }
                }

                // Stores the zoom in the view model. setVideoLayoutSize later reads it back as
                // scale, pivotX and pivotY to restore the zoom after a resize.
                override fun saveZoom(
                    scale: Float,
                    pivotX: Float,
                    pivotY: Float,
                ) {
                    viewModel.saveZoom(scale, pivotX, pivotY)
                }
            },
        )
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }
        return binding.root
    }

    /**
     * Reads the additional-info preference, wires the static click handlers, starts the periodic
     * preview saving and applies system-bar insets.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        showAdditionalInfo = sharedPrefRepository.getValue<Boolean>(
            "pref_show_additional_fullscreen_info_key",
            false,
        )
        initBindings()

        // Periodically keep the current frame as the preview
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the loop on stop and restarts it on start. Each start
            // therefore saves immediately, and then every savingPreviewIntervalMs. trySavePreview
            // skips the save when there is no usable frame yet.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    trySavePreview()
                    delay(savingPreviewIntervalMs)
                }
            }
        }

        // Применяем отступы для системных окон
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Устанавливаем верхние отступы только для тулбара
            binding.toolbar.setPadding(0, insets.top, 0, 0)

            // Устанавливаем нижний отступ для всей вью, оставляя левый и правый отступ равным 0
            v.setPadding(0, 0, 0, insets.bottom)

            // Returning CONSUMED keeps these insets from being dispatched further down the view
            // tree, so only the two paddings set here apply them.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun requestWriteStoragePermission(listener: PermissionResultListener) {
        writeExternalStoragePermissionRequester.start(listener)
    }

    /**
     * Restarts playback from the current position (play with null) only on the visible page, and
     * not after end of archive, so the end-of-archive message stays. NetworkReconnectCollector
     * also calls this on every reconnect.
     */
    fun resume() {
        if (isFragmentVisible && viewModel.isEndOfArchive.value != true) {
            viewModel.play(null)
        }
    }

    fun prepare(
        camera: Camera,
        notification: InternalPushNotification?,
        archiveDateTime: LocalDateTime?,
    ) = viewModel
        .prepare(camera, notification, archiveDateTime)

    /**
     * Acts as the page-visibility signal. Becoming visible resumes playback and, unless
     * PushNotificationActivity.instance is set, refreshes the server config. Becoming hidden stops
     * the view model and the native decoder, switches back to the MJPEG view and, in archive mode,
     * stops timeline updates. If this runs while there is no view, binding throws, and the catch
     * drops that like any other exception.
     */
    override fun setMenuVisibility(isVisible: Boolean) {
        super.setMenuVisibility(isVisible)
        isFragmentVisible = isVisible
        try {
            if (isVisible) {
                resume()
                if (PushNotificationActivity.instance == null) {
                    onServerConfigUpdated()
                }
            } else {
                viewModel.stop()
                nativeDecoder?.stop()
                binding.mjpegVideoView.visibility = View.VISIBLE
                binding.nativeVideoView.visibility = View.GONE
                if (viewModel.isArchiveModeActiveValue()) {
                    binding.archiveFragmentsPanel.stopUpdatingFragments()
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Closing an open education hint here also records it as shown. The watermark controller is
     * detached from the container that is going away; onCreateView creates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentEventsPanelEducation?.let { closeEventsPanelEducation(it) }
        watermarkOverlayController?.detachFromPlayer()
        watermarkOverlayController = null
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingArchiveEventJob?.cancel()
    }

    /**
     * Called by the decoder and by the highlighted-frame observer. It stores the size, refits the
     * video layout and clears isWatermarkShowPaused, so the next onFrameDecoded can unhide the
     * watermark.
     */
    override fun onSizeCalculated(newSize: Size) {
        frameSize = newSize
        setVideoLayoutSize(binding.imageLayout)
        isWatermarkShowPaused = false
    }

    /**
     * This callback and the next two are forwarded unchanged to the view model.
     */
    override fun onDecoderReady() {
        viewModel.onDecoderReady()
    }

    override fun onErrorDecoding(errorsCount: Int) {
        viewModel.onErrorDecoding(errorsCount)
    }

    override fun onDecodingUnsupported() {
        viewModel.onDecodingUnsupported()
    }

    /**
     * Runs for every decoded frame. It re-enables screenshots (setPlayState disabled them), shows
     * the video view that matches the format, refreshes the info overlay, hides the loading and
     * no-connection labels, and advances the archive timeline in archive mode. Only after the view
     * model is told does it let the watermark show.
     */
    override fun onFrameDecoded(
        frameTimeUtc: LocalDateTime,
        viewIndex: Int,
        fps: Float,
        size: Int,
    ) {
        setScreenshotEnabled(true)
        val isNative = viewModel.currentVideoStreamFormat == VideoStreamFormat.H264 ||
            viewModel.currentVideoStreamFormat == VideoStreamFormat.Hevc
        binding.mjpegVideoView.visibility = if (isNative) View.GONE else View.VISIBLE
        binding.nativeVideoView.visibility = if (isNative) View.VISIBLE else View.GONE

        setFrameAdditionalInfo(frameTimeUtc, fps, size)

        binding.loadingIndicator.visibility = View.GONE
        binding.noConnection.visibility = View.GONE
        if (viewModel.isArchiveModeActiveValue()) {
            binding.archiveFragmentsPanel.onFrameDecoded(frameTimeUtc)
        }
        viewModel.onFrameDecoded(frameTimeUtc)
        disableHidingWatermarkIfNeed(fps)
    }

    override fun onEndOfArchive() {
        viewModel.onEndOfArchive()
    }

    /**
     * The TextureView can deliver its surface before or after setPlayState creates the decoder.
     * Here a Surface is made once; then the decoder is started only if one exists, the format is
     * native, and setPlayState has not already started it. If no decoder exists yet, setPlayState
     * starts it later because it sees isSurfaceAvailable set.
     */
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        logger.logInfo(
            "onSurfaceTextureAvailable isSurfaceAvailable = $isSurfaceAvailable; wasPlayerStarted = $wasNativeDecoderStarted",
        )

        if (isSurfaceAvailable) return

        nativeSurfaceView = Surface(binding.nativeVideoView.surfaceTexture)
        isSurfaceAvailable = true

        if (viewModel.currentVideoStreamFormat == VideoStreamFormat.H264 ||
            viewModel.currentVideoStreamFormat == VideoStreamFormat.Hevc
        ) {
            nativeDecoder?.let {
                if (wasNativeDecoderStarted) return
                wasNativeDecoderStarted = true
                val rotationMode = viewModel.currentChannelStreamInfo?.streamInfo?.rotationMode
                    ?: RotationMode.None
                it.start(nativeSurfaceView, rotationMode, viewModel.currentVideoStreamFormat, getDecoderMode())
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) = Unit

    /**
     * Stops the decoder before releasing the Surface it renders to, and clears both flags so the
     * next surface or setPlayState starts decoding again. The watermark stays hidden until frames
     * flow. Returning true lets TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        enableHidingWatermark()
        isSurfaceAvailable = false
        nativeDecoder?.stop()
        wasNativeDecoderStarted = false
        nativeSurfaceView.release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    /**
     * The archive panel asks for continuous playback from newTime. disableOnlyOneFrame runs first,
     * so getDecoderMode no longer sees a one-frame request.
     */
    override fun requestArchive(newTime: LocalDateTime) {
        viewModel.disableOnlyOneFrame()
        viewModel.play(newTime)
    }

    /**
     * Like requestArchive but passes true as play's second argument and leaves the one-frame flag
     * alone.
     */
    override fun requestOneFrame(newTime: LocalDateTime?) {
        viewModel.play(newTime, true)
    }

    /**
     * The archive panel shows its paused state before the view model is paused.
     */
    override fun pause() {
        binding.archiveFragmentsPanel.setStatePause()
        viewModel.pause()
    }

    override fun stop() {
        viewModel.stop()
    }

    /**
     * Re-reads the record-audio permission on every start, so a change made in system settings
     * while the app was away is seen.
     */
    override fun onStart() {
        setRecordAudioPermission()
        super.onStart()
    }

    override fun onPause() {
        // Leaving the foreground always ends microphone transmission.
        viewModel.stopAudioRecording()
        super.onPause()
    }

    /**
     * The mode label and export icon tint follow the flag. The panel layout switches between the
     * export layout and the plain archive panel.
     */
    override fun onExportModeChanged(isExportModeActive: Boolean) {
        binding.fullscreenModeText.text = getString(
            if (isExportModeActive) {
                com.valradex.mobile.core.common.R.string.archive_export
            } else {
                com.valradex.mobile.core.common.R.string.archive
            },
        )
        setExportIconColor()
        if (isExportModeActive) {
            layoutStateManager?.setArchivePanelExportMode()
        } else {
            layoutStateManager?.showArchivePanel()
        }
    }

    /**
     * Only the native decoder reacts: it switches between Buffered and Straight as getDecoderMode
     * decides. The MJPEG player keeps running as it is.
     */
    override fun onArchiveSpeedChanged(newSpeed: ArchiveSpeedValues) {
        nativeDecoder?.setMode(getDecoderMode())
    }

    /**
     * Системная кнопка перехода назад.
     *
     * Обрабатывать событие системной кнопки возврата следует снизу вверх:
     * Сначала пробуем скрываться из самого внутреннего режима, стартующего сверху
     * (например: свернуть панель режима экспорта),
     * поднимаемся выше (например: свернуть архив)
     * иначе пробросим событие выше (просто выйти из карточки).
     *
     * Возвращает true, если событие было обработано. */
    fun onSystemButtonNavigateBack(): Boolean {
        // Checked in this order: hidden UI, expanded events log, export mode, archive mode, PTZ
        // mode. In PTZ mode the panel first tries to step back itself; only when it cannot is PTZ
        // mode left, and otherwise the positioning overlay is reset.
        return if (viewModel.isUiHidden.value == true) {
            viewModel.switchUiVisibility()
            true
        } else if (tryCollapseEventsLog()) {
            true
        } else if (binding.archiveFragmentsPanel.deactivateExportIfNeed()) {
            true
        } else if (viewModel.isArchiveModeActiveValue()) {
            viewModel.switchRealtimeArchive()
            true
        } else if (viewModel.isPtzModeActiveValue()) {
            if (!binding.ptzPanel.deactivateIfCan()) {
                viewModel.switchPtzMode()
            } else {
                binding.ptzTouchableOverlay.reset()
            }
            true
        } else {
            false
        }
    }

    /**
     * Export is offered only when the active server config has archive export enabled and the page
     * is in archive mode. A missing config counts as disabled.
     */
    private fun setExportButtonVisibility() {
        binding.itemExport.visibility = if (
            connectionServerManager.activeServerConfig()?.isArchiveExportEnabled == true &&
            viewModel.isArchiveModeActiveValue()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Runs in the fragment's lifecycleScope after the camera tree fetch finishes, and closes all
     * open dialogs first. A missing server, server id, camera or repository entry ends the refresh
     * early; the export button is refreshed only after a server id is found. A changed camera is
     * swapped in and replayed. An unchanged one gets its archive panel, PTZ mode, icons and events
     * panel refreshed.
     */
    fun onServerConfigUpdated() {
        lifecycleScope.launch {
            camerasTreeFetcher.await()
            DialogHelper.closeAllDialogs()
            watermarkOverlayController?.updateVisibility()
            val activeServer = connectionServerManager.activeServer()
                ?: return@launch
            val activeServerConfigId = activeServer.uniqueId
                ?: return@launch
            setExportButtonVisibility()
            val camera = viewModel.camera.value
                ?: return@launch
            val updatedCameraFromRepo =
                camerasRepositoryFactory.get(activeServerConfigId).get(camera.id)
                    ?: return@launch
            // Relies on Camera equality. Swapping the camera triggers initCameraObserver again.
            // Archive mode is left if the new camera no longer allows archive; otherwise playback
            // restarts unless the archive has ended.
            if (camera != updatedCameraFromRepo) {
                viewModel.changeCamera(updatedCameraFromRepo)
                if (viewModel.isArchiveModeActiveValue() && !viewModel.isArchiveEnabled()) {
                    viewModel.switchRealtimeArchive()
                } else if (viewModel.isEndOfArchive.value != true) {
                    viewModel.play(null)
                }
            } else {
                if (viewModel.isArchiveModeActiveValue()) {
                    binding.archiveFragmentsPanel.onServerConfigUpdated()
                }
                if (viewModel.isPtzModeActiveValue() && !viewModel.isPtzEnabled()) {
                    viewModel.switchPtzMode()
                }
                setIconsVisibility()
                setEventsPanelMode()
            }
        }
    }

    /**
     * Reports whether the video is currently zoomed in.
     */
    fun isZoomActive() = binding.zoomableView.isZoomActive

    fun setZoomEnabled(isEnabled: Boolean) {
        binding.zoomableView.setZoomEnabled(isEnabled)
    }

    /** Перевести ли вьюшку позиционирования в активное состояние. */
    fun setPositioningModeEnabled(
        isEnabled: Boolean,
        mode: PtzPositioningMode = PtzPositioningMode.Nothing,
        onPositionSelectedListener: OnPositionSelectedListener? = null,
    ) {
        // The mode is applied even when disabling, so callers reset it by relying on the Nothing
        // default. The listener is replaced only when a non-null one is given.
        binding.ptzTouchableOverlay.apply {
            visibility = if (isEnabled) View.VISIBLE else View.GONE
            // TODO: Мы не чистим слушателя, если нажали на кнопку контекстного меню,
            //  в процессе активности вьюшки позиционирования?
            onPositionSelectedListener?.let { setOnPositionSelectedListener(it) }
            setPositioningMode(mode)
        }
    }

    /**
     * Builds the optional diagnostic line. For example, H264 at 1920x1080 with fps 24.5 and queue
     * 3 gives "H264 1920x1080 fps: 24.50 queue size: 3". The resolution is dropped when either
     * side is unknown (−1) or zero. The date and time label needs both a frame time and a camera,
     * so setPlayState's call with null hides it. The container is hidden when both children are
     * hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun setFrameAdditionalInfo(
        frameTimeUtc: LocalDateTime?,
        fps: Float = 0f,
        size: Int = 0,
    ) {
        binding.apply {
            frameAdditionalInfo.apply {
                if (showAdditionalInfo && viewModel.currentVideoStreamFormat != VideoStreamFormat.NotSelected) {
                    var text = viewModel.currentVideoStreamFormat.name

                    val resolution = viewModel.currentChannelStreamInfo?.resolution
                    val streamWidth = resolution?.Width ?: -1
                    val streamHeight = resolution?.Height ?: -1
                    // Either dimension at −1 (no resolution info) or 0 drops the size part
                    // entirely, leaving only the format name.
                    text += if (streamWidth > 0 && streamHeight > 0) " ${streamWidth}x$streamHeight" else ""

                    if (isDisplayingFpsEnabled) {
                        text += " fps: ${String.format("%.2f", fps)} " +
                            "queue size: $size"
                    }
                    visibility = View.VISIBLE
                    this.text = text
                } else {
                    visibility = View.GONE
                }
            }

            val camera = viewModel.camera.value

            if (frameTimeUtc != null && camera != null) {
                frameDateTimeText.apply {
                    visibility = View.VISIBLE
                    setString(
                        dateTimeFormatHelper.run {
                            "${getFormattedDate(
                                frameTimeUtc,
                                camera.timeZoneOffset,
                                connectionServerManager.activeServerConfig(),
                                true,
                            )} ${
                                getFormattedTime(
                                    frameTimeUtc,
                                    camera.timeZoneOffset,
                                    connectionServerManager.activeServerConfig(),
                                )
                            }"
                        },
                    )
                }
            } else {
                frameDateTimeText.visibility = View.GONE
            }

            frameInfoContainer.visibility =
                if (frameDateTimeText.visibility == View.VISIBLE || frameAdditionalInfo.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * The icon shows the view model's sound state, and each click flips that state and redraws the
     * icon. showContextMenu's sound row updates the same icon.
     */
    private fun initSound() {
        binding.iconSound.setImageResource(if (viewModel.isSoundOn()) CoreIcons.sound else R.drawable.icon_sound_off)
        binding.iconSound.setOnClickListener {
            viewModel.switchSound()
            binding.iconSound.setImageResource(if (viewModel.isSoundOn()) CoreIcons.sound else R.drawable.icon_sound_off)
        }
    }

    /**
     * Without a loaded camera or an active server the panel stays uninitialised. Closing the panel
     * leaves PTZ mode, and opening move-to mode resets the video zoom.
     */
    private fun initPtzPanel() {
        val camera = viewModel.camera.value ?: return
        val server = connectionServerManager.activeServer() ?: return
        binding.ptzPanel.init(
            parentFragment = this,
            server = server,
            camera = camera,
            onClosedAction = {
                viewModel.switchPtzMode()
            },
            onOpenMoveToMode = {
                binding.zoomableView.resetZoom()
            },
            onStatusChangedListener = createOnPtzStatusChangedListener(),
        )
    }

    /**
     * Entering archive mode starts timeline updates and stops microphone transmission. Leaving it
     * stops updates, drops export mode and fades out the push info. In both directions it
     * refreshes the mic button, the top icon row (hidden in archive), the archive panel layout
     * (export-aware), the events panel mode, the export button, the sound icon and the watermark
     * playback mode.
     */
    @SuppressLint("SetTextI18n")
    private fun initArchiveModeObserver() {
        viewModel.isArchiveModeActive.observe(
            viewLifecycleOwner,
        ) { isArchiveModeActive ->
            binding.apply {
                if (isArchiveModeActive) {
                    fullscreenModeText.text = getString(com.valradex.mobile.core.common.R.string.archive)
                    archiveFragmentsPanel.startUpdatingFragments()
                    viewModel.stopAudioRecording()
                } else {
                    fullscreenModeText.text = getString(com.valradex.mobile.core.common.R.string.realtime)
                    archiveFragmentsPanel.stopUpdatingFragments()
                    archiveFragmentsPanel.deactivateExportIfNeed()
                    pushInfoContainer.fadeOut()
                }
                hideMicButtonInMode(isArchiveModeActive)
                iconsLayout.visibility = if (isArchiveModeActive) View.GONE else View.VISIBLE
                archiveFragmentsPanel.requestLayout()

                toggleArchivePanel(
                    isArchiveModeActive,
                    viewModel.archiveCurrentStateManager.isExportActive,
                )
                setEventsPanelMode()
                setExportButtonVisibility()

                iconSound.visibility = if (viewModel.isSoundEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (isArchiveModeActive) {
                    watermarkOverlayController?.setPlaybackMode(WatermarkOverlayController.PlaybackMode.Archive)
                } else {
                    watermarkOverlayController?.setPlaybackMode(WatermarkOverlayController.PlaybackMode.Realtime)
                }
            }
        }
    }

    /**
     * Export takes priority over the plain archive panel. Outside archive mode the panel is
     * disabled whatever the export flag says.
     */
    private fun toggleArchivePanel(
        isArchiveMode: Boolean,
        isExportMode: Boolean,
    ) {
        when {
            isArchiveMode && isExportMode -> {
                layoutStateManager?.setArchivePanelExportMode()
            }
            isArchiveMode -> {
                layoutStateManager?.showArchivePanel()
            }
            else -> {
                layoutStateManager?.disableArchivePanel()
            }
        }
    }

    /**
     * A click with no camera or no scenario list does nothing. A single scenario runs directly,
     * after confirmation if it needs one. Otherwise a list dialog is shown, and the picked item is
     * mapped back to its scenario by its index in scenarioItems.
     */
    private fun initScenarios() {
        binding.iconScenario.setOnClickListener {
            val scenarios = viewModel.camera.value
                ?.userScenarios
                ?.toList()
                ?: return@setOnClickListener

            if (scenarios.size == 1) {
                confirmAndRunScenario(scenarios.first())
                return@setOnClickListener
            }
            val scenarioItems = scenarios.map {
                DialogItem(text = it.name)
            }
            dialogHelper.showItemListDialog(
                guiContext = requireContext(),
                title = localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.tasks),
                items = scenarioItems,
            ) {
                confirmAndRunScenario(
                    scenarios[scenarioItems.indexOf(it)],
                )
            }
        }
    }

    /**
     * Runs on the caller's dispatcher (IO from confirmAndRunScenario) and switches to Main only
     * for the toast. On success the toast joins two localized parts around the quoted scenario
     * name; on failure it shows the network error text.
     */
    suspend fun runScenario(scenario: UserScenario) {
        val isSuccess = viewModel.runScenario(scenario)

        val message = if (isSuccess) {
            localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.task_send_to_server_1) +
                " '${scenario.name}' " +
                localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.task_send_to_server_2)
        } else {
            localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.network_error_message)
        }

        withContext(Dispatchers.Main) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the fragment's lifecycleScope on IO, so a request already sent outlives a view
     * recreation.
     */
    private fun confirmAndRunScenario(scenario: UserScenario) {
        if (!scenario.needConfirmation) {
            lifecycleScope.launch(Dispatchers.IO) {
                runScenario(scenario)
            }
            return
        }
        dialogHelper.showConfirmDialog(
            guiContext = requireContext(),
            titleResId = com.valradex.mobile.core.common.R.string.confirm_run_user_scenario,
            message = "${localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.run_scenario_confirm)} '${scenario.name}'?",
            okCallback = {
                lifecycleScope.launch(Dispatchers.IO) {
                    runScenario(scenario)
                }
            },
        )
    }

    /**
     * Entering PTZ mode stops microphone transmission and activates the panel. The panel's layout
     * appears only once its status is Ready. Leaving PTZ mode deactivates the panel if it can and
     * collapses its layout.
     */
    private fun initPtzModeObserver() {
        viewModel
            .isPtzModeActive
            .observe(viewLifecycleOwner) { isPtzModeActive ->
                binding.apply {
                    hideMicButtonInMode(isPtzModeActive)

                    if (isPtzModeActive) {
                        viewModel.stopAudioRecording()
                        binding.ptzPanel.activate()
                    } else {
                        binding.ptzPanel.deactivateIfCan()
                        layoutStateManager?.disablePtzPanel()
                    }
                }
            }
    }

    /**
     * Status updates that arrive after PTZ mode was left are ignored. Ready shows the panel
     * layout. Loading swaps the PTZ switcher (alpha 0) for a spinner. Failed leaves PTZ mode and
     * shows a connection-error toast.
     */
    private fun createOnPtzStatusChangedListener() =
        object : PtzPanel.OnStatusChangedListener {
            override fun onStatusChanged(status: PtzStatus) {
                if (!viewModel.isPtzModeActiveValue()) return

                when (status) {
                    PtzStatus.Ready -> {
                        setIsPtzLoaderActive(isActive = false)
                        layoutStateManager?.showPtzPanel()
                    }
                    PtzStatus.Loading -> setIsPtzLoaderActive(isActive = true)
                    PtzStatus.Failed -> {
                        setIsPtzLoaderActive(isActive = false)
                        viewModel.switchPtzMode()

                        dialogHelper.showToast(
                            text = localizationService.getLocalizedString(CoreStrings.ptzConnectionError),
                            guiContext = requireContext(),
                        )
                    }
                }
            }

            private fun setIsPtzLoaderActive(isActive: Boolean) {
                binding.ptzLoader.visibility = if (isActive) View.VISIBLE else View.GONE
                binding.ptzSwitcher.alpha = if (isActive) 0f else 1f
            }
        }

    /**
     * Only the first lastFrame value per fragment instance is applied. A null value means there is
     * no cached preview, so only the spinner shows. A bitmap is shown in the MJPEG view as a
     * placeholder; it sets frameSize, refits the layout and unhides the watermark. An
     * end-of-archive message stays visible.
     */
    private fun initLastFrameObserver() {
        viewModel.lastFrame.observe(
            viewLifecycleOwner,
        ) { bitmap ->
            if (isPreviewLoaded) return@observe
            isPreviewLoaded = true

            binding.apply {
                if (bitmap == null) {
                    loadingIndicator.visibility = View.VISIBLE
                    noConnection.visibility = View.GONE
                } else {
                    mjpegVideoView.visibility = View.VISIBLE
                    loadingIndicator.visibility = View.GONE
                    if (viewModel.isEndOfArchive.value != true) {
                        noConnection.visibility = View.GONE
                    }
                    mjpegVideoView.setImageBitmap(bitmap)
                    frameSize = Size(bitmap.width, bitmap.height)
                    setVideoLayoutSize(imageLayout)
                    disableHidingWatermark()
                }
            }
        }
    }

    /**
     * Reruns all camera-dependent setup on every camera value, including swaps from
     * onServerConfigUpdated. The archive panel is set up only if archive is allowed and a mediator
     * exists. PTZ mode is dropped when no longer allowed. The PTZ and events panels and the icons
     * are refreshed, and the mic button is set up when sound transmission is allowed. Finally the
     * watermark is attached to imageLayout and hidden until frames arrive.
     */
    private fun initCameraObserver() {
        viewModel.camera.observe(
            viewLifecycleOwner,
        ) { camera ->
            binding.apply {
                toolbarText.text = camera.name

                realtimeArchiveSwitcher.visibility = if (viewModel.isArchiveEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (viewModel.isArchiveEnabled()) {
                    fullscreenMediator?.let {
                        archiveFragmentsPanel.init(
                            camera,
                            this@FullscreenFragment,
                            this@FullscreenFragment,
                            it,
                            viewModel.archiveCurrentStateManager,
                            viewModel.timelineDataFlow,
                            archiveFloatingButtons,
                            CameraSharedButtonsListener(this@FullscreenFragment),
                        )
                    }
                }

                if (viewModel.isPtzModeActiveValue() && !viewModel.isPtzEnabled()) {
                    viewModel.switchPtzMode()
                }

                if (viewModel.isPtzEnabled()) {
                    initPtzPanel()
                }

                initEventsPanel()

                setIconsVisibility()

                if (viewModel.isTransmitSoundEnabled()) {
                    initMicrophoneButton()
                    lifecycleScope.launch {
                        val isHidden = viewModel.isMicHiddenBySettings(camera.id)
                        // The mic button is visible only when it is not hidden for this camera by
                        // settings and the page is in neither archive nor PTZ mode.
                        microphoneButton.setVisibilityWithAnimation(
                            !isHidden && !viewModel.isArchiveModeActiveValue() && !viewModel.isPtzModeActiveValue(),
                        )
                    }
                }

                val mode = if (viewModel.isArchiveModeActiveValue()) {
                    WatermarkOverlayController.PlaybackMode.Archive
                } else {
                    WatermarkOverlayController.PlaybackMode.Realtime
                }

                watermarkOverlayController?.attachToPlayer(
                    container = binding.imageLayout,
                    cameraId = camera.id,
                    playbackMode = mode,
                )
                enableHidingWatermark()
            }
        }
    }

    /**
     * Only true values act. The video area is replaced with the end-of-archive message,
     * screenshots stay available for the last frame, and the archive panel shows paused. The
     * message is hidden again by the next decoded frame or by a state change.
     */
    private fun initEndOfArchiveObserver() {
        viewModel.isEndOfArchive.observe(
            viewLifecycleOwner,
        ) { isEndOfArchive ->
            if (!isEndOfArchive) return@observe
            binding.apply {
                noConnection.visibility = View.VISIBLE
                loadingIndicator.visibility = View.GONE
                noConnection.text = requireContext().getString(
                    com.valradex.mobile.core.common.R.string.end_of_archive,
                )
                setScreenshotEnabled(true)
                archiveFragmentsPanel.setStatePause()
            }
        }
    }

    /**
     * A null value hides the push info. Empty text leaves the container as it was. Otherwise the
     * text is shown, and the hide button fades it out and reports an analytics event.
     */
    private fun initNotificationInfoObserver() {
        viewModel.notificationInfo.observe(viewLifecycleOwner) {
            val notificationInfo = it ?: run {
                binding.pushInfoContainer.visibility = View.GONE
                return@observe
            }
            if (notificationInfo.infoText.isEmpty()) return@observe
            binding.apply {
                pushInfoContainer.visibility = View.VISIBLE
                pushInfo.text = notificationInfo.infoText
                hidePushInfo.setOnClickListener {
                    pushInfoContainer.fadeOut()
                    googleAnalyticsReporter.reportEvent(
                        "push_fullscreen_hide_additional_info",
                    )
                }
            }
        }
    }

    private fun initUiHiddenStateObserver() {
        viewModel.isUiHidden.observe(
            viewLifecycleOwner,
        ) { isUiHidden: Boolean ->
            layoutStateManager?.setUiVisibility(isUiHidden)
        }
    }

    /**
     * Maps the view model's playback state onto the player views and overlays; Unknown changes
     * nothing.
     */
    private fun initStateObserver() {
        viewModel.fullScreenState.observe(
            viewLifecycleOwner,
        ) { state: FullScreenState ->
            when (state) {
                // Every Play builds a fresh decoder or player for the current stream format.
                FullScreenState.Play -> setPlayState()

                FullScreenState.Loading -> setLoadingState()

                FullScreenState.NoConnection -> {
                    binding.noConnection.visibility = View.VISIBLE
                    binding.noConnection.text = requireContext().getString(CoreStrings.noConnection)
                    binding.loadingIndicator.visibility = View.GONE
                    // No frame is available in this state, so screenshots are disabled until
                    // onFrameDecoded enables them again.
                    setScreenshotEnabled(false)
                }

                FullScreenState.Pause -> {
                    if (viewModel.isArchiveModeActiveValue()) {
                        binding.archiveFragmentsPanel.setStatePause()
                    }
                    setScreenshotEnabled(true)
                    binding.noConnection.visibility = View.GONE
                    binding.loadingIndicator.visibility = View.GONE
                    // The stopped players are not reused. setPlayState creates new ones.
                    nativeDecoder?.stop()
                    mjpegPlayer?.stop()
                    disableHidingWatermark()
                }

                FullScreenState.Unknown -> Unit
            }
        }
    }

    /**
     * ptzContainer is nullable in the binding because only some layout variants have it, hence the
     * safe call.
     */
    private fun setIconsVisibility() {
        binding.apply {
            iconScenario.visibility =
                if (viewModel.areScenariosEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            ptzSwitcher.visibility =
                if (viewModel.isPtzEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            ptzContainer?.visibility =
                if (viewModel.isPtzEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            iconSound.visibility = if (viewModel.isSoundEnabled()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * currentState is a local captured by the button listener, so the button opens the stream
     * selector only while the stream is Failed or Unsupported; tapping the text always opens it.
     * Failed and Unsupported each log a "shown" analytics event, and closeStreamHint logs the
     * matching "closed" event.
     */
    private fun initStreamStateObserver() {
        var currentState: StreamState = StreamState.Normal

        viewModel.streamState.observe(viewLifecycleOwner) { streamState ->
            currentState = streamState

            when (streamState) {
                StreamState.Normal -> {
                    binding.forcedToUseMobileStreamInfo.setVisibilityWithAnimation(false)
                }
                StreamState.Failed -> {
                    googleAnalyticsReporter.reportEvent(
                        "decoder_fail",
                        mapOf(
                            "video_screen" to "fullscreen",
                            "action" to "shown",
                        ),
                    )
                    binding.forcedToUseMobileText.text =
                        localizationService.getLocalizedString(CoreStrings.fullscreenStreamError)
                    binding.forcedToUseMobileStreamInfo.setVisibilityWithAnimation(true)
                }
                StreamState.Unsupported -> {
                    googleAnalyticsReporter.reportEvent(
                        "unsupported_stream",
                        mapOf(
                            "video_screen" to "fullscreen",
                            "action" to "shown",
                        ),
                    )
                    binding.forcedToUseMobileText.text =
                        localizationService.getLocalizedString(CoreStrings.fullscreenStreamUnsupported)

                    binding.forcedToUseMobileStreamInfo.setVisibilityWithAnimation(true)
                }
            }
        }

        binding.forcedToUseMobileText.setOnClickListener {
            lifecycleScope.launch { showStreamSelector() }
        }
        binding.forcedToUseMobileButton.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                lifecycleScope.launch {
                    if (currentState != StreamState.Normal) {
                        showStreamSelector()
                    }
                }
            }
        }
    }

    /**
     * A highlighted frame goes through the normal frame path: onFrameDecoded with viewIndex 0,
     * then onSizeCalculated with the bitmap size. The overlays, timeline and layout then match the
     * still image. It is also drawn over the video, marked on the archive panel, and the events
     * log is collapsed. A null value clears and hides it.
     */
    private fun initHighlightedFrameObserver() {
        viewModel.highlightedFrame.observe(viewLifecycleOwner) { frame ->
            if (frame != null) {
                onFrameDecoded(frame.dateTimeUtc, 0)
                onSizeCalculated(Size(frame.bitmap.width, frame.bitmap.height))
                binding.highlightedFrame.setFrame(frame)
                binding.highlightedFrame.visibility = View.VISIBLE
                binding.archiveFragmentsPanel.highlightArchiveFrame(frame.dateTimeUtc)
                tryCollapseEventsLog()
            } else {
                binding.highlightedFrame.clear()
                binding.highlightedFrame.visibility = View.GONE
            }
        }
    }

    private fun initEventsPanelStateFlow() {
        // In autotest builds, when the replay cache already ends with Enabled, the first collected
        // value (that replayed state) is skipped once. The flag is a local, so after a stop and
        // start of repeatOnLifecycle the replay is handled normally.
        var isInitialState = BuildConfig.AUTOTEST && eventsPanelStateManager.flow.replayCache.lastOrNull() == EventsPanelState.Enabled

        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsPanelStateManager.flow.collect { state ->
                    if (isInitialState) {
                        isInitialState = false
                    } else {
                        handleEventsPanelState(state)
                    }
                }
            }
        }
    }

    /**
     * The icon is hidden only for Unavailable. While the icon is visible, filters are fetched once
     * the fragment is resumed, and only on the visible page. Enabled shows the panel layout;
     * Disabled and Unavailable disable it.
     */
    fun handleEventsPanelState(state: EventsPanelState) {
        binding.apply {
            iconEventLog.isVisible = state != EventsPanelState.Unavailable
            if (iconEventLog.isVisible) {
                // Only the visible page requests the events panel data
                launchWhenResumed {
                    if (isFragmentVisible) {
                        lifecycleScope.launch {
                            viewModel.fetchEventsPanelFilters()
                        }
                    }
                }
            }
            when (state) {
                EventsPanelState.Enabled -> layoutStateManager?.showEventsPanel()

                EventsPanelState.Disabled,
                EventsPanelState.Unavailable,
                -> layoutStateManager?.disableEventsPanel()
            }
        }
    }

    private fun initEventsPanelEducationFlow() {
        // Skipped in autotest builds and in layouts without the educationHint view. Otherwise the
        // education flow is collected while resumed.
        if (BuildConfig.AUTOTEST || binding.educationHint == null) {
            return
        }
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventsPanelEducationManager.flow.collect(EventsPanelEducationCollector(this@FullscreenFragment))
            }
        }
    }

    /**
     * Records the hint as shown, so the manager keeps it from this point on.
     */
    fun closeEventsPanelEducation(type: EventsPanelEducation) {
        currentEventsPanelEducation = null
        eventsPanelEducationManager.saveEducationWasShown(type)
    }

    /**
     * Merges the three panel layout-state flows and collects them while resumed. Archive-panel
     * states are debounced by 220 ms, so of states emitted 50 ms apart only the last reaches the
     * collector.
     */
    private fun initLayoutStateManager() {
        val layoutStateManager = FullscreenLayoutStateManager(binding.motionLayout)
        this.layoutStateManager = layoutStateManager

        val transitionStates =
            merge(
                layoutStateManager.eventsPanelStateFlow,
                layoutStateManager.archivePanelStateFlow.debounce(220),
                layoutStateManager.ptzPanelStateFlow,
            )

        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                transitionStates.collect(LayoutStateCollector(this@FullscreenFragment))
            }
        }
    }

    /**
     * Normal and Expanded tint the icon with the accent color. Expanded also makes the blackout
     * touchable, which isUserInteracting counts as interaction. Disabled restores the
     * orientation-dependent tint and tells the mediator. All three report event_log_state with the
     * state and the orientation; other states are ignored.
     */
    fun handleEventsPanelLayoutState(state: EventsPanelLayoutState) {
        binding.apply {
            when (state) {
                EventsPanelLayoutState.Normal -> {
                    blackout?.touchable = false
                    iconEventLog.imageTintList = ContextCompat.getColorStateList(requireContext(), CoreColors.accent)
                    val orientationText = if (isLandscapeMode()) "landscape" else "portrait"
                    googleAnalyticsReporter.reportEvent(
                        "event_log_state",
                        mapOf(
                            "state" to "normal",
                            "orientation" to orientationText,
                        ),
                    )
                }

                EventsPanelLayoutState.Expanded -> {
                    blackout?.touchable = true
                    iconEventLog.imageTintList = ContextCompat.getColorStateList(requireContext(), CoreColors.accent)
                    val orientationText = if (isLandscapeMode()) "landscape" else "portrait"
                    googleAnalyticsReporter.reportEvent(
                        "event_log_state",
                        mapOf(
                            "state" to "expanded",
                            "orientation" to orientationText,
                        ),
                    )
                }

                EventsPanelLayoutState.Disabled -> {
                    blackout?.touchable = false
                    iconEventLog.imageTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            if (!isLandscapeMode()) CoreColors.iconColor else CoreColors.white,
                        )
                    fullscreenMediator?.disableEventsPanel()
                    val orientationText = if (isLandscapeMode()) "landscape" else "portrait"
                    googleAnalyticsReporter.reportEvent(
                        "event_log_state",
                        mapOf(
                            "state" to "closed",
                            "orientation" to orientationText,
                        ),
                    )
                }

                else -> {
                }
            }
        }
    }

    /** Попытаться свернуть панель событий (если она сейчас развёрнута).
     *
     * Возвращает, действительно ли свернули. */
    private fun tryCollapseEventsLog(): Boolean {
        return layoutStateManager?.tryCollapseEventsLog() == true
    }

    /**
     * Does nothing until the view model has a raw frames receiver. For native formats it stops the
     * old decoder and creates one fed from the receiver's video channel; it starts that decoder
     * now only if the surface exists, otherwise onSurfaceTextureAvailable does. Other formats get
     * a new MJPEG player drawing into mjpegVideoView. Screenshots stay off until the first decoded
     * frame.
     */
    private fun setPlayState() {
        val rawFramesReceiver = viewModel.rawFramesReceiver ?: return

        setFrameAdditionalInfo(frameTimeUtc = null)

        val rotationMode = viewModel.currentChannelStreamInfo?.streamInfo?.rotationMode
            ?: RotationMode.None

        // MJPEG frame rate comes from preferences and defaults to 10.
        val framesPerSecond = sharedPrefRepository.getValue<Int>("pref_fullscreen_fps_key", 10)

        setScreenshotEnabled(false)

        if (viewModel.currentVideoStreamFormat == VideoStreamFormat.H264 ||
            viewModel.currentVideoStreamFormat == VideoStreamFormat.Hevc
        ) {
            binding.nativeVideoView.visibility = View.VISIBLE
            nativeDecoder?.stop()
            viewModel.camera.value?.let {
                nativeDecoder =
                    hevcH264DecoderFactory.create(
                        videoPlayerController = this,
                        channelId = it.id,
                        channel = rawFramesReceiver.videoChannel,
                        mode = getDecoderMode(),
                        scope = lifecycleScope,
                    )
            }

            wasNativeDecoderStarted = if (isSurfaceAvailable) {
                nativeDecoder?.start(
                    surface = nativeSurfaceView,
                    rotationMode = rotationMode,
                    videoStreamFormat = viewModel.currentVideoStreamFormat,
                    mode = getDecoderMode(),
                )
                true
            } else {
                false
            }
        } else {
            binding.mjpegVideoView.visibility = View.VISIBLE
            binding.nativeVideoView.visibility = View.GONE
            mjpegPlayer?.stop()
            viewModel.camera.value?.let {
                mjpegPlayer =
                    fullscreenMjpegPlayerFactory.create(
                        videoPlayerController = this,
                        mjpegVideoView = binding.mjpegVideoView,
                        fps = framesPerSecond,
                        rotationMode = rotationMode,
                        scope = lifecycleScope,
                        channel = rawFramesReceiver.videoChannel,
                    )
                mjpegPlayer?.start()
            }
        }
    }

    private fun setLoadingState() {
        binding.frameDateTimeText.visibility = View.GONE
        binding.frameAdditionalInfo.visibility = View.GONE
        setScreenshotEnabled(false)
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.noConnection.visibility = View.GONE
    }

    /**
     * Wires the static view handlers once per view. The close button closes the
     * FullscreenSwipeDialogFragment parent, or else a PushNotificationActivity host; with any
     * other host it only reports analytics.
     */
    private fun initBindings() {
        binding.apply {
            nativeVideoView.surfaceTextureListener = this@FullscreenFragment
            nativeVideoView.isOpaque = false

            toolbar.setNavigationOnClickListener {
                googleAnalyticsReporter.reportEvent("fullscreen_close", mapOf("method" to "button"))
                when (val activity = parentFragment) {
                    is FullscreenSwipeDialogFragment -> activity.close()
                    else -> {
                        when (val pushActivity = requireActivity()) {
                            is PushNotificationActivity -> pushActivity.close()
                        }
                    }
                }
            }

            itemContextMenu.setClickToOpenDialogListener {
                viewModel.stopAudioRecording()
                showContextMenu()
            }

            itemExport.setOnClickListener {
                trySwitchExportMode()
            }

            itemScreenshot.setOnClickListener { makeScreenshot() }

            ptzSwitcher.setOnClickListener {
                viewModel.switchPtzMode()
            }

            realtimeArchiveSwitcher.setOnClickListener {
                DialogHelper.closeAllDialogs()
                viewModel.switchRealtimeArchive()
            }
        }
    }

    /**
     * Posted so it runs after the current layout pass, when playerContainer has measured sizes.
     * Does nothing while frameSize is null. Any exception is logged rather than thrown.
     */
    private fun setVideoLayoutSize(layout: View) {
        layout.post {
            try {
                frameSize?.let {
                    binding.nativeVideoView.setVideoLayoutSize(it)
                    val layoutParams =
                        layout.layoutParams.apply {
                            val dimensions =
                                Size(
                                    binding.playerContainer.measuredWidth,
                                    binding.playerContainer.measuredHeight,
                                )

                            // Fits the frame aspect ratio into the container. In landscape the
                            // height is kept and the width scaled; in portrait the reverse.
                            // Example: a 1920x1080 frame in a 1080-px-wide portrait container
                            // gives height 1080 × 1080 / 1920 = 607.5, truncated to 607.
                            if (isLandscapeMode()) {
                                height = dimensions.height
                                width = (it.width.toDouble() / it.height * height).toInt()
                            } else {
                                width = dimensions.width
                                height = (it.height.toDouble() / it.width * width).toInt()
                            }
                        }
                    layout.layoutParams = layoutParams

                    // Restoring the zoom waits until zoomableView is measured, then uses the new
                    // layout size and the view model's saved scale and pivot.
                    binding.zoomableView.runWhenMeasured {
                        binding.zoomableView.initZoom(
                            zoom = viewModel.scale,
                            videoWidth = layoutParams.width,
                            videoHeight = layoutParams.height,
                            pivotWidthPercent = viewModel.pivotX,
                            pivotHeightPercent = viewModel.pivotY,
                        )
                    }
                }
            } catch (e: Exception) {
                logger.logError(
                    e,
                    "ca45b738-ba7e-4957-8d64-5643f43251c0",
                    "fail set native player size",
                )
            }
        }
    }

    /**
     * Prefers the highlighted still. Otherwise it takes the TextureView bitmap for native formats
     * or the MJPEG drawable for others. A blank bitmap of the same size and config is built on
     * every call for the comparison below.
     */
    private fun getCurrentBitmap(): Bitmap? {
        if (viewModel.highlightedFrame.value != null) {
            return binding.highlightedFrame.getImageBitmap()
        }

        return when (viewModel.currentVideoStreamFormat) {
            VideoStreamFormat.H264,
            VideoStreamFormat.Hevc,
            -> binding.nativeVideoView.bitmap

            else -> binding.mjpegVideoView.drawable?.toBitmap()
        }?.let {
            // A frame identical to a blank bitmap is treated as missing
            val emptyFrame = Bitmap.createBitmap(it.width, it.height, it.config ?: Bitmap.Config.ARGB_8888)

            if (it.sameAs(emptyFrame)) {
                null
            } else {
                it
            }
        }
    }

    /**
     * Switches to Main because it reads views. A missing frame, a missing camera or an export
     * failure ends it, with an error toast except for the missing camera.
     */
    private suspend fun saveScreenshot() =
        withContext(Dispatchers.Main) {
            val videoFrame = getCurrentBitmap()
            if (videoFrame == null) {
                Toast.makeText(
                    context,
                    localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.file_saving_error),
                    Toast.LENGTH_LONG,
                ).show()
                return@withContext
            }
            val screenshotTimeUtc =
                ZonedDateTime
                    .now(ZoneId.of("UTC"))
                    .toLocalDateTime()

            // In archive mode the shot is stamped with the archive playback position; in realtime,
            // with the current UTC time.
            val shotTimeUtc = if (viewModel.isArchiveModeActiveValue()) {
                viewModel.archiveCurrentStateManager.currentTimeUtc
            } else {
                screenshotTimeUtc
            }
            try {
                val camera = viewModel.camera.value ?: return@withContext
                exportManager.saveScreenshot(
                    camera,
                    shotTimeUtc,
                    videoFrame,
                    dateTimeFormatHelper,
                )
            } catch (e: Exception) {
                logger.logError(e, "d70997d7-dfc3-4bdf-a7da-1c05d64d4372", "fail save screenshot")
                Toast.makeText(
                    context,
                    localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.file_saving_error),
                    Toast.LENGTH_LONG,
                ).show()
                return@withContext
            }

            try {
                val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
                // After a successful save, the "ready" toast is shown only when the app's
                // notifications are disabled.
                if (!notificationManagerCompat.areNotificationsEnabled()) {
                    Toast.makeText(
                        context,
                        requireContext().getString(com.valradex.mobile.core.common.R.string.screenshot_ready),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            } catch (e: Exception) {
                logger.logError(e, "d70997d7-dfc3-4bdf-a7da-1c05d64d4372", "fail save screenshot")
                Toast.makeText(
                    context,
                    localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.file_saving_error),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }

    /**
     * Keeps the toolbar screenshot button and the archive panel's own button in step.
     */
    private fun setScreenshotEnabled(isEnabled: Boolean) {
        binding.itemScreenshot.setIsEnabled(isEnabled)
        binding.archiveFragmentsPanel.setScreenshotEnabled(isEnabled)
    }

    private fun trySavePreview() {
        val bitmap = getCurrentBitmap() ?: return
        viewModel.saveLastFrame(bitmap)
    }

    /**
     * Logs whether the selector was opened in archive or realtime mode, then lists the camera's
     * streams with the current one preselected. selectedIndex must index availableStreams. The
     * choice is applied in a new coroutine through changeStreamAndUpdateWatermark.
     */
    suspend fun showStreamSelector() {
        val type = if (viewModel.isArchiveModeActiveValue()) {
            "archive"
        } else {
            "realtime"
        }
        googleAnalyticsReporter.reportEvent("fullscreen_open_stream_selector", mapOf("type" to type))

        val assignedStreamsConfigs = viewModel.getCameraStreams()
        dialogHelper.showSingleChoiceDialog(
            guiContext = requireContext(),
            titleResId = com.valradex.mobile.core.common.R.string.select_stream,
            items = assignedStreamsConfigs.availableStreams,
            defaultValue = assignedStreamsConfigs.availableStreams[assignedStreamsConfigs.selectedIndex],
            onItemSelected = {
                lifecycleScope.launch {
                    changeStreamAndUpdateWatermark(assignedStreamsConfigs, it)
                }
            },
        )
    }

    /**
     * Saving runs only after the storage permission is granted; a denial shows the error toast on
     * Main.
     */
    fun makeScreenshot() {
        writeExternalStoragePermissionRequester.start(
            object : PermissionResultListener {
                override suspend fun onPermissionDenied() {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.file_saving_error),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }

                override suspend fun onPermissionGranted() {
                    saveScreenshot()
                }
            },
        )
    }

    /**
     * Accent color while export is active; otherwise white in landscape and the normal icon color
     * in portrait.
     */
    private fun setExportIconColor() {
        binding.itemExport.imageTintList = ContextCompat.getColorStateList(
            requireContext(),
            when {
                viewModel.archiveCurrentStateManager.isExportActive -> CoreColors.accent
                isLandscapeMode() -> CoreColors.white
                else -> CoreColors.iconColor
            },
        )
    }

    /**
     * Builds a non-draggable bottom sheet for the current camera, or nothing if there is no
     * camera. The sound row appears only in archive mode with sound enabled, and toggling it also
     * updates the toolbar sound icon. The mic-visibility row is set up only when sound
     * transmission is allowed. Each row's action dismisses the sheet.
     */
    private fun showContextMenu() {
        val camera = viewModel.camera.value ?: return

        val customizedBottomDialog = dialogHelper.getCustomizedBottomDialog(requireContext())
        customizedBottomDialog.behavior.isDraggable = false
        val contextView = layoutInflater.inflate(R.layout.fullscreen_dialog_layout, null)

        contextView.findViewById<LinearLayout>(R.id.stream_selector).setOnClickListener {
            customizedBottomDialog.dismiss()
            lifecycleScope.launch {
                showStreamSelector()
            }
        }

        val soundLayout = contextView.findViewById<LinearLayout>(R.id.sound_layout)
        val soundIcon = contextView.findViewById<ImageView>(R.id.sound_icon)

        soundLayout.visibility =
            if (viewModel.isArchiveModeActiveValue() &&
                viewModel.isSoundEnabled()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        soundIcon.setImageResource(if (viewModel.isSoundOn()) CoreIcons.sound else R.drawable.icon_sound_off)
        soundLayout.setOnClickListener {
            customizedBottomDialog.dismiss()
            viewModel.switchSound()
            binding.iconSound.setImageResource(if (viewModel.isSoundOn()) CoreIcons.sound else R.drawable.icon_sound_off)
        }

        contextView.findViewById<TextView>(R.id.camera_name).text = camera.name

        if (viewModel.isTransmitSoundEnabled()) {
            initMicVisibilitySetting(contextView, camera) { customizedBottomDialog.dismiss() }
        }

        customizedBottomDialog.setContentView(contextView)
        customizedBottomDialog.show()
    }

    /**
     * Needs both a camera and the mediator, which also serves as the panel's router. Icon clicks
     * toggle the panel through the mediator.
     */
    private fun initEventsPanel() {
        val camera = viewModel.camera.value ?: return
        val eventsPanelMediator = fullscreenMediator ?: return

        binding.apply {
            eventsPanel.init(
                camera = camera,
                eventsPanelRouter = eventsPanelMediator,
            )

            iconEventLog.setOnClickListener(400) {
                fullscreenMediator?.toggleEventsPanel()
            }
        }
    }

    /**
     * Returns null while there is no camera. Only the lazy fullscreenMediator calls it, so it runs
     * at most once per fragment.
     */
    private fun createFullscreenMediator(): FullscreenMediator? {
        val camera = viewModel.camera.value ?: return null
        return fullscreenMediatorFactory.create(
            requireContext(),
            camera,
            this,
            viewModel,
            binding.eventsPanel,
            viewLifecycleOwner,
        )
    }

    /**
     * Only the visible page, or a page hosted while PushNotificationActivity.instance is set,
     * updates the events panel mode.
     */
    private fun setEventsPanelMode() {
        if (isFragmentVisible || PushNotificationActivity.instance != null) {
            fullscreenMediator?.setEventsPanelMode()
        }
    }

    /**
     * Example: Speed1 with no one-frame request gives Buffered; any other speed, or a single-frame
     * request, gives Straight.
     */
    private fun getDecoderMode() = if (viewModel.archiveCurrentStateManager.currentSpeed ==
        ArchiveSpeedValues.Speed1 && !viewModel.onlyOneFrameRequested
    ) {
        HevcH264Decoder.Mode.Buffered
    } else {
        HevcH264Decoder.Mode.Straight
    }

    /**
     * The Compose content is disposed when the view tree's lifecycle is destroyed, and it
     * recomposes on every microphoneState change. The button starts hidden; callers set its
     * visibility with animation. showMicrophoneButton returns a composable that the trailing ()
     * invokes at once.
     */
    private fun initMicrophoneButton() {
        binding.microphoneButton.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            visibility = View.GONE
            setContent {
                val microphoneState by viewModel.microphoneState.collectAsStateWithLifecycle()
                microphoneButtonProvider.showMicrophoneButton(
                    state = microphoneState,
                ) {
                    onMicrophoneButtonClicked()
                }()
            }
        }
    }

    /**
     * An Active microphone always goes to the view model, as does any tap once the permission is
     * granted. If Android asks for a rationale, a settings snackbar is shown instead. Otherwise
     * the permission dialog is shown, adding BLUETOOTH_CONNECT where
     * shouldRequestBluetoothConnectPermission allows it.
     */
    private fun onMicrophoneButtonClicked() {
        when {
            viewModel.microphoneState.value == MicrophoneButtonState.Active -> viewModel.onMicrophoneButtonClicked()
            hasRecordAudioPermission() -> viewModel.onMicrophoneButtonClicked()
            shouldShowRecordAudioMessage() -> showRecordAudioPermissionMessage()
            shouldRequestBluetoothConnectPermission() -> showRequestPermissionDialogs(true)
            else -> showRequestPermissionDialogs(false)
        }
    }

    private fun setRecordAudioPermission() {
        viewModel.setRecordAudioPermission(
            hasRecordAudioPerm = hasRecordAudioPermission(),
        )
    }

    /**
     * Hidden in archive mode. Otherwise the per-camera hidden flag is read in a coroutine before
     * the row is labelled and given its click handler, so a tap before that read finishes does
     * nothing. A tap flips the flag, shows the mic button if it was hidden (and hides it
     * otherwise), then dismisses the sheet.
     */
    private fun initMicVisibilitySetting(
        sheetView: View,
        camera: Camera,
        dismiss: () -> Unit,
    ) {
        sheetView
            .findViewById<LinearLayout>(R.id.mic_visibility_setting_container)
            .apply {
                visibility = if (viewModel.isArchiveModeActiveValue()) View.GONE else View.VISIBLE
                if (visibility == View.VISIBLE) {
                    lifecycleScope.launch {
                        val isCurrentlyHidden = viewModel.isMicHiddenBySettings(camera.id)
                        updateSheetUI(
                            isHidden = isCurrentlyHidden,
                            icon = sheetView.findViewById<ImageView>(R.id.mic_visibility_icon),
                            text = sheetView.findViewById<TextView>(R.id.mic_visibility_text),
                        )

                        setOnClickListener {
                            viewModel.onMicHiddenChanged(camera.id, !isCurrentlyHidden)

                            binding.microphoneButton.setVisibilityWithAnimation(
                                isVisible = isCurrentlyHidden,
                            )

                            dismiss()
                        }
                    }
                }
            }
    }

    /**
     * Called with the archive or PTZ flag. The mic stays visible only if that mode is off and
     * settings do not hide it for this camera. Returns without change when no camera or camera id
     * is loaded.
     */
    private fun hideMicButtonInMode(isMode: Boolean) {
        val currentCamera = viewModel.camera.value ?: return
        val cameraId = currentCamera.id ?: return

        lifecycleScope.launch {
            val micBtn = binding.microphoneButton
            val isHidden = viewModel.isMicHiddenBySettings(cameraId) || isMode
            micBtn.setVisibilityWithAnimation(isVisible = !isHidden)
        }
    }

    /**
     * The row describes the action, not the state: a hidden mic offers the microphone icon with
     * the "on" text, and a visible one offers the slashed icon with the "off" text.
     */
    private fun updateSheetUI(
        isHidden: Boolean,
        icon: ImageView,
        text: TextView,
    ) {
        if (isHidden) {
            icon.setImageResource(CoreIcons.icon20Microphone)
            text.text = localizationService.getLocalizedString(CoreStrings.micVisibleOn)
        } else {
            icon.setImageResource(CoreIcons.icon20MicrophoneSlash)
            text.text = localizationService.getLocalizedString(CoreStrings.micVisibleOff)
        }
    }

    private fun shouldShowRecordAudioMessage(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), RECORD_AUDIO)
    }

    private fun hasRecordAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            RECORD_AUDIO,
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showRecordAudioPermissionMessage() {
        dialogHelper.showSettingsSnackbar(
            view = requireView(),
            context = requireContext(),
            message =
            localizationService.getLocalizedString(
                id = CoreStrings.duplexPermissionMessage,
            ),
        )
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission from Android 12 (API 31, S), so it is requested
     * only there and only on devices with a Bluetooth adapter.
     */
    private fun shouldRequestBluetoothConnectPermission(): Boolean {
        val bluetoothAdapter =
            requireContext()
                .getSystemService(BluetoothManager::class.java)
                ?.adapter
        return bluetoothAdapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * Explains the request in an info dialog first. Pressing OK launches the system request, via
     * launchWhenStarted.
     */
    private fun showRequestPermissionDialogs(needBluetoothConnectPermission: Boolean) {
        val permissionList =
            if (needBluetoothConnectPermission) {
                arrayOf(RECORD_AUDIO, BLUETOOTH_CONNECT)
            } else {
                arrayOf(RECORD_AUDIO)
            }
        dialogHelper.showInfoDialog(
            requireContext(),
            CoreStrings.empty,
            if (needBluetoothConnectPermission) {
                CoreStrings.duplexPermissionDialogWithBluetooth
            } else {
                CoreStrings.duplexPermissionDialog
            },
            CoreStrings.ok,
        ) {
            launchWhenStarted {
                permissionLauncher.launch(permissionList)
            }
        }
    }

    /**
     * Uses the fragment's lifecycleScope. A new controller is created on every onCreateView.
     */
    private fun initWatermarkController() {
        watermarkOverlayController = watermarkOverlayControllerFactory.create(lifecycleScope)
    }

    /**
     * Does nothing while isWatermarkShowPaused is set. For native streams one frame is not enough:
     * fps must exceed 0.01, so a reported fps of 0 keeps the watermark hidden. MJPEG frames unhide
     * it right away.
     */
    private fun disableHidingWatermarkIfNeed(fps: Float) {
        if (isWatermarkShowPaused) return
        when (viewModel.currentVideoStreamFormat) {
            VideoStreamFormat.H264,
            VideoStreamFormat.Hevc,
            -> {
                if (fps > 0.01) {
                    // После первого фрейма, ватермарка покажется
                    watermarkOverlayController?.setForceHidden(false)
                }
            }
            else -> watermarkOverlayController?.setForceHidden(false)
        }
    }

    /**
     * Non-private so changeStreamAndUpdateWatermark can call it. Setting isWatermarkShowPaused
     * also blocks disableHidingWatermarkIfNeed until onSizeCalculated clears the flag.
     */
    fun enableHidingWatermark() {
        isWatermarkShowPaused = true
        // Ватермарка временно будет скрыта
        // пока не придёт первый фрейм.
        watermarkOverlayController?.setForceHidden(true)
    }

    /**
     * Unhides the watermark at once. Used when a still image is on screen, such as the cached
     * preview or the Pause state.
     */
    private fun disableHidingWatermark() {
        isWatermarkShowPaused = false
        watermarkOverlayController?.setForceHidden(false)
    }

    /**
     * When the view model says the watermark dialog should be shown, export is refused with an
     * info dialog and an analytics event. Otherwise export mode is toggled on the archive panel.
     */
    private fun trySwitchExportMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.shouldShowWatermarkDialog()) {
                googleAnalyticsReporter.reportEvent(
                    "export_unavailable_due_watermark",
                    mapOf(
                        "source" to "fullscreen",
                    ),
                )
                dialogHelper.showInfoDialog(
                    guiContext = requireContext(),
                    messageResId = com.valradex.mobile.core.common.R.string.exporting_archive_with_watermark,
                )
            } else {
                binding.archiveFragmentsPanel.switchExportMode()
            }
        }
    }
}
