/*
 * Drives the fullscreen camera player: it holds the camera, the archive and PTZ flags, zoom,
 * timeline data and microphone state, and exposes them as LiveData and flows. play stops the
 * previous request, then launches the realtime or the archive start path; each path creates a
 * request id, reads stream info, gets a RawFramesReceiver and hands it to the sound player.
 * Decoded frames come back through onFrameDecoded, which refreshes the frame timer and may pause;
 * decoder errors can force the Mobile stream. Two loops started in init refresh timeline fragments
 * and restart playback when frames stop arriving. Most methods return early or return a default
 * until prepare or changeCamera sets a camera.
 */
package com.valradex.mobile.Fullscreen.ViewModel

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.Archive.ArchiveCurrentStateManager
import com.valradex.mobile.Archive.PlayerState
import com.valradex.mobile.Archive.TimelineData
import com.valradex.mobile.CamerasStreamsInfo.CameraStreams
import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager
import com.valradex.mobile.Fullscreen.events.EventsToTimelineFragmentConverter
import com.valradex.mobile.Fullscreen.events.HighlightedFrame
import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.Network.ArchiveReceivingParams
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.Network.RawFramesReceiver
import com.valradex.mobile.Network.RealTimeReceivingParams
import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl
import com.valradex.mobile.PushNotifications.minVersionSupportsAdditionEventInfo
import com.valradex.mobile.Sound.SoundPlayer
import com.valradex.mobile.Storage.ChannelStreamInfo
import com.valradex.mobile.core.common.enums.StreamState
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.models.UserScenario
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.push.PushNotificationAdditionalInfo
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.BitmapUtils
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.core.common.utils.VersionUtils
import com.valradex.mobile.duplex.domain.DuplexPreferencesRepository
import com.valradex.mobile.duplex.domain.MicrophoneButtonState
import com.valradex.mobile.duplex.domain.MicrophoneHandler
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventsCacheManager
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.network.domain.OneFrameLoader
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onErrorDecoding compares against this value: 2 errors keep the current stream, while 3 or more
 * force the Mobile stream with state Failed.
 */
private const val NATIVE_DECODER_ERRORS_COUNT_TO_USE_MOBILE_STREAM = 3

/**viewModel для управления состоянием работы полноэкранного режима**/
@HiltViewModel
class FullscreenViewModel @Inject constructor(
    private val eventsProvider: EventsProvider,
    private val oneFrameLoader: OneFrameLoader,
    private val previewManager: PreviewManager,
    private val logger: Logger,
    private val sharedPrefRepository: SharedPrefRepository,
    internal val camerasStatisticManager: CamerasStatisticManager,
    private val pushNotificationRepository: PushNotificationRepositoryImpl,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    internal val connectionServerManager: ConnectionServerManager,
    private val soundPlayer: SoundPlayer,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val eventsCacheManager: EventsCacheManager,
    private val serversRepository: ServersRepository,
    private val microphoneHandler: MicrophoneHandler,
    private val duplexPreferencesRepository: DuplexPreferencesRepository,
    private val watermarkSettingsRepository: WatermarkSettingsRepository,
    private val eventsPanelFiltersRepositoryFactory: EventsPanelFiltersRepositoryFactory
) : ViewModel() {
    /**масштабирование и позиция картинки**/
    var scale = 1f
    var pivotX = 0.5f
    var pivotY = 0.5f

    /**флаг режима архива (false- онлайн)**/
    private var _isArchiveModeActive = MutableLiveData<Boolean>()

    val isArchiveModeActive: LiveData<Boolean>
        get() = _isArchiveModeActive

    /**
     * A value that was never set, or is null, counts as online mode.
     */
    fun isArchiveModeActiveValue(): Boolean {
        return _isArchiveModeActive.value == true
    }
    /**флаг режима PTZ**/
    private var _isPtzModeActive = MutableLiveData<Boolean>()
    /**
     * A value that was never set counts as PTZ off.
     */
    fun isPtzModeActiveValue(): Boolean {
        return _isPtzModeActive.value == true
    }

    val isPtzModeActive: LiveData<Boolean>
        get() = _isPtzModeActive

    /**флаг для определения окончания архивного промежутка**/
    private var _isEndOfArchive = MutableLiveData<Boolean>()

    val isEndOfArchive: LiveData<Boolean>
        get() = _isEndOfArchive

    /**канал (камера)**/
    private var _camera = MutableLiveData<Camera>()
    /**
     * Set by prepare or changeCamera.
     */
    val camera: LiveData<Camera>
        get() = _camera

    /**
    * Настройки камеры определяют доступен ли архив:
    * archiveRecOn — Архив записывается
    * archive — Просмотр архива
    * Из config возвращаемого при авторизации:
    * archiveEnabled - Общий параметр возможности просмотра архива.
    **/
    fun isArchiveEnabled(): Boolean {
        // Archive is available only when the camera records it, the camera allows viewing it and
        // the active server enables it. A missing camera or server config gives false.
        val camera = _camera.value ?: return false
        val config = connectionServerManager.activeServerConfig() ?: return false

        return camera.isArchiveRecOn && camera.isArchiveEnabled && config.isArchiveEnabled
    }

    /**
     * Both the camera and the active server config must allow PTZ.
     */
    fun isPtzEnabled(): Boolean {
        val camera = _camera.value ?: return false
        val config = connectionServerManager.activeServerConfig() ?: return false

        return camera.isPtzEnabled && config.isPtzEnabled
    }

    /**
     * Each read builds a new mapped LiveData through getStreamStateData, so an observer must keep
     * the instance it received.
     */
    val streamState: LiveData<StreamState> get() = getStreamStateData()

    /**
     * The server sound switch is checked first. In archive mode the camera needs both archive
     * sound and sound on; in online mode only sound. Example: archive mode with isSoundEnabled
     * true and isArchiveSoundEnabled false gives false.
     */
    fun isSoundEnabled(): Boolean {
        val config = connectionServerManager.activeServerConfig() ?: return false
        if (!config.isSoundEnabled) return false

        val camera = _camera.value ?: return false
        return if (isArchiveModeActiveValue()) camera.isArchiveSoundEnabled && camera.isSoundEnabled
        else camera.isSoundEnabled
    }

    /**
     * True only when the camera has at least one user scenario and the server enables scenarios.
     */
    val areScenariosEnabled: Boolean
        get() {
            val camera = _camera.value ?: return false
            val config = connectionServerManager.activeServerConfig() ?: return false

            return camera.userScenarios.isNotEmpty() && config.areUserScenariosEnabled
        }

    fun isSoundOn(): Boolean {
        return soundPlayer.isSoundOn()
    }

    /**
     * Both the camera and the server config must allow transmitting sound.
     */
    fun isTransmitSoundEnabled(): Boolean {
        val camera = _camera.value ?: return false
        val config = connectionServerManager.activeServerConfig() ?: return false
        return camera.isTransmitSoundOn && config.isTransmitSoundEnabled
    }

    /**состояние fullscreen фрагмента**/
    internal val _fullScreenState = MutableLiveData<FullScreenState>()
    val fullScreenState: LiveData<FullScreenState>
        get() = _fullScreenState

    /** информация нотификации **/
    private var _notificationInfo = MutableLiveData<PushNotificationAdditionalInfo?>()
    val notificationInfo: LiveData<PushNotificationAdditionalInfo?>
        get() = _notificationInfo

    /**состояние скрыт ли интерфейс**/
    private val _isUiHidden = MutableLiveData<Boolean>()
    val isUiHidden: LiveData<Boolean>
        get() = _isUiHidden

    /**переключение тролбара**/
    fun switchUiVisibility() {
        // A value that was never set counts as visible, so the first call hides the UI. The
        // reported flag is true when the UI is visible after the toggle.
        _isUiHidden.value = _isUiHidden.value != true

        googleAnalyticsReporter.reportEvent(
            "fullscreen_ui_is_visible", mapOf("enabled" to (_isUiHidden.value == false))
        )
    }

    /**последний кадр**/
    private var _lastFrame = MutableLiveData<Bitmap?>()
    val lastFrame: LiveData<Bitmap?>
        get() = _lastFrame

    /**установить камеру**/
    fun changeCamera(newCamera: Camera) {
        // Unlike prepare, this replaces the camera without touching the mode, the archive time or
        // the preview, and it does not restart playback.
        this._camera.value = newCamera
    }

    /**bounding box(для экрана захвата)**/
    private var _highlightedFrame = MutableLiveData<HighlightedFrame?>()
    val highlightedFrame: LiveData<HighlightedFrame?>
        get() = _highlightedFrame

    /**
     * Tears down the current playback. It cancels the request job, stops the frame receiver and
     * the sound, asks the server to stop the request with lastRequestId, and ends the frame
     * watchdog loop. play, pause and the Mobile stream switch all call it first.
     */
    fun stop() {
        jobRequestVideo?.cancel()
        _rawFramesReceiver?.stop()
        soundPlayer.stop()
        connectionServerManager.stopVideoReceiving(lastRequestId)
        stopFrameReceivingStateUpdating()
    }

    fun pause() {
        stop()
        viewModelScope.launch {
            // The state is written only when it differs, because LiveData notifies observers on
            // every assignment.
            if (_fullScreenState.value != FullScreenState.Pause) {
                _fullScreenState.value = FullScreenState.Pause
            }
        }
    }

    /**
     * Records StreamState.Normal for the camera in the current mode once the decoder is ready.
     * Without a camera it does nothing.
     */
    fun onDecoderReady() {
        viewModelScope.launch(Dispatchers.Main) {
            val camera = _camera.value ?: return@launch

            camerasStatisticManager.saveCameraStreamState(
                camera.id, isArchiveModeActiveValue(), StreamState.Normal
            )
        }
    }

    fun onErrorDecoding(errorsCount: Int) {
        if (errorsCount >= NATIVE_DECODER_ERRORS_COUNT_TO_USE_MOBILE_STREAM) {
            forceUseMobileStream(StreamState.Failed)
        }
    }

    /**
     * An unsupported format switches to the Mobile stream at once, with no error threshold.
     */
    fun onDecodingUnsupported() {
        forceUseMobileStream(StreamState.Unsupported)
    }

    /**id последнего запроса на получение видео**/
    private var _lastRequestId = ""
    /**
     * Each start path stores a new random UUID here, so stop always targets the most recent
     * request.
     */
    val lastRequestId: String
        get() = _lastRequestId

    /**
     * Taken from the stream info whenever a start path runs; it stays NotSelected until then.
     */
    private var _currentVideoStreamFormat: VideoStreamFormat = VideoStreamFormat.NotSelected
    val currentVideoStreamFormat: VideoStreamFormat
        get() = _currentVideoStreamFormat

    private var hasRecordAudioPermission: Boolean = false

    /**
     * Assigned at each start from camerasStatisticManager; the start paths read it right after
     * assigning it.
     */
    private var _currentChannelStreamInfo: ChannelStreamInfo? = null
    val currentChannelStreamInfo: ChannelStreamInfo?
        get() = _currentChannelStreamInfo

    /**переменные архива**/
    private val _archiveCurrentStateManager = ArchiveCurrentStateManager()
    /**
     * Holds the playback time, direction, speed, visible window and export range that the start
     * paths, onFrameDecoded and the timeline loop read and write.
     */
    val archiveCurrentStateManager: ArchiveCurrentStateManager get() = _archiveCurrentStateManager

    /**
     * Starts as Disabled. setRecordAudioPermission and the click handler move it between Disabled,
     * Ready and Active.
     */
    private val _microphoneState = MutableStateFlow<MicrophoneButtonState>(MicrophoneButtonState.Disabled)
    val microphoneState = _microphoneState.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes late still receive the last timeline snapshot.
     */
    private val _timelineDataFlow = MutableSharedFlow<TimelineData>(replay = 1)
    val timelineDataFlow: SharedFlow<TimelineData> = _timelineDataFlow.asSharedFlow()

    /**
     * Read once, on first use; a later change of the active server is not reflected here.
     */
    private val serverStorageId: String by lazy {
        connectionServerManager.activeServer()?.uniqueId ?: ""
    }

    private var startUpdatingTimelineFragmentsJob: Job? = null

    /**
     * Задание Job задачи запроса видео (архив или онлайн)
     * */
    private var jobRequestVideo: Job? = null

    /**
     * Set by play. The first frame decoded afterwards clears it and removes any highlighted frame;
     * the highlight paths clear it themselves so that their frame stays on screen.
     */
    internal var isWaitingForFrame = false
    /**
     * Stream type that failed before Mobile was forced. changeStream clears it, and onCleared
     * saves it back as the preferred type.
     */
    internal var failedStream: StreamType? = null

    /**
     * Если true, следует получить один кадр и перейти в
     * состояние Pause в fullscreen фрагменте
     **/
    private var _onlyOneFrameRequested = false
    /**
     * The flag is sticky: play only ever sets it to true. switchRealtimeArchive, changeStream and
     * disableOnlyOneFrame reset it to false.
     */
    val onlyOneFrameRequested: Boolean
        get() = _onlyOneFrameRequested

    /**
     * Объект принимает видеопоток и управляет декодированием
     * */
    private var _rawFramesReceiver: RawFramesReceiver? = null
    val rawFramesReceiver: RawFramesReceiver?
        get() = _rawFramesReceiver

    /**
     * Job of the watchdog loop; stop cancels it and play starts a new one.
     */
    private var updateFrameReceivingStateJob: Job? = null

    /**
     * Local time of the last frame or restart. It holds MIN until the first reset, which play,
     * onFrameDecoded and highlightArchiveFrame perform.
     */
    private var lastReceivedFrameTimeLocal: LocalDateTime = LocalDateTime.MIN
    /**
     * Запускает обновление фрагментов таймлайна и проверку получения кадров
     * */
    init {
        _fullScreenState.value = FullScreenState.Unknown
        _isUiHidden.value = false

        // This loop lives as long as the view model does and only does work in archive mode.
        startUpdatingTimelineFragmentsJob = viewModelScope.launch(Dispatchers.IO) {
            startUpdatingTimelineFragments()
        }

        // The watchdog skips its checks while the state is Unknown or Pause, so starting it here
        // has no effect until playback begins.
        updateFrameReceivingStateJob = viewModelScope.launch(Dispatchers.IO) {
            updateFrameReceivingState()
        }
    }

    /**
     * Очистка ресурсов
     **/
    override fun onCleared() {
        super.onCleared()

        _rawFramesReceiver?.stop()
        stopFrameReceivingStateUpdating()
        startUpdatingTimelineFragmentsJob?.cancel()
        startUpdatingTimelineFragmentsJob = null

        _camera.value?.let { camera ->
            failedStream?.let {
                // viewModelScope is already cancelled when onCleared runs, so the remembered
                // failed stream is saved from a separate IO scope; this happens only when both a
                // camera and a failed stream exist.
                CoroutineScope(Dispatchers.IO).launch {
                    camerasStatisticManager.savePreferredStreamType(
                        camera.id, isArchiveModeActiveValue(), it
                    )
                }
            }
        }
    }

    /**
     * Сохраняет последний кадр и превью камеры
     */
    fun saveLastFrame(bitmap: Bitmap) {
        // If scaling returns null, the method returns and neither the last frame nor the preview
        // is saved. The UI gets the scaled bitmap and the preview gets the original one.
        val scaledBitmap = BitmapUtils.getScaledBitmap(bitmap, logger) ?: return
        _lastFrame.value = scaledBitmap
        _camera.value?.let {
            viewModelScope.launch {
                previewManager.savePreview(it.id, bitmap)
            }
        }
    }

    /** переключение режима архива/онлайн**/
    fun switchRealtimeArchive() {
        // A value that was never set counts as online, so the first call enters archive mode.
        _isArchiveModeActive.value = _isArchiveModeActive.value != true

        googleAnalyticsReporter.reportEvent(
            if (_isArchiveModeActive.value == true) "fullscreen_go_to_archive"
            else "fullscreen_go_to_realtime"
        )

        // Leaving one-frame mode and end-of-archive lets play start a full stream. In archive mode
        // play resumes from currentTimeUtc, unless the player is paused.
        _onlyOneFrameRequested = false
        _isEndOfArchive.value = false
        play(null)
    }

    fun switchPtzMode() {
        // A value that was never set counts as off, so the first call turns PTZ on.
        _isPtzModeActive.value = _isPtzModeActive.value != true

        googleAnalyticsReporter.reportEvent(
            "fullscreen_ptz_active",
            mapOf("enabled" to (_isPtzModeActive.value == true))
        )
    }

    fun onEndOfArchive() {
        _isEndOfArchive.value = true
        pause()
    }

    /**
     * Обработка декодированного кадра: воспроизведение звука и переход в паузу,
     * если запрошен один кадр или время кадра вышло за границы экспорта
     */
    fun onFrameDecoded(dateTimeUtc: LocalDateTime) {
        // Only the first frame decoded after play removes the highlight.
        if (_highlightedFrame.value != null && isWaitingForFrame) {
            isWaitingForFrame = false
            _highlightedFrame.value = null
        }

        val camera = _camera.value
        // Sound follows the video time. Archive playback passes the current speed; online playback
        // always passes 1.
        if (camera != null && _rawFramesReceiver != null) {
            val speed =
                if (isArchiveModeActiveValue()) archiveCurrentStateManager.currentSpeed.value else 1f
            soundPlayer.play(dateTimeUtc, camera, isArchiveModeActiveValue(), viewModelScope, speed)
        }

        // A requested single frame always pauses. In archive mode with an export range, a frame
        // outside the range also pauses forward or backward playback. Example: with an export
        // range of 10:00 to 10:05 and forward playback, a frame at 10:05:01 pauses. A Paused
        // player state adds no bound check.
        var shouldPause = _onlyOneFrameRequested
        val exportStartTimeUtc = archiveCurrentStateManager.exportStartTimeUtc
        val exportEndTimeUtc = archiveCurrentStateManager.exportEndTimeUtc
        if (exportStartTimeUtc != null && exportEndTimeUtc != null && isArchiveModeActiveValue()) {
            if (archiveCurrentStateManager.currentPlayerState == PlayerState.PlayingForward
                && (dateTimeUtc > exportEndTimeUtc || dateTimeUtc < exportStartTimeUtc)
            ) shouldPause = true

            if (archiveCurrentStateManager.currentPlayerState == PlayerState.PlayingBackward) {
                if (dateTimeUtc < exportStartTimeUtc) shouldPause = true
                if (dateTimeUtc > exportEndTimeUtc) shouldPause = true
            }
        }

        if (shouldPause) {
            viewModelScope.launch {
                // stop finishes before the Paused player state and the Pause screen state are set.
                async { stop() }.await()
                archiveCurrentStateManager.currentPlayerState = PlayerState.Paused
                _fullScreenState.value = FullScreenState.Pause
            }
        }

        // Every decoded frame refreshes the watchdog timer, which keeps it below the 5-second
        // Loading threshold while frames keep arriving.
        resetLastReceivedFrameTime()
    }

    /**
     * Запускает получение видео (архив или онлайн), в архиве - с указанного времени.
     * На паузе в архиве получение запускается только при запросе одного кадра
     */
    fun play(newTime: LocalDateTime?, onlyOneFrameRequested: Boolean = false) {
        // stop ends any earlier request before a new one is prepared.
        stop()
        isWaitingForFrame = true

        if (onlyOneFrameRequested)
            _onlyOneFrameRequested = true

        // Example: in archive mode with the player Paused and no single frame requested, play
        // returns right after stop, with no new request and no watchdog. A call to play(t, true)
        // passes this check and fetches one frame.
        if (!_onlyOneFrameRequested && (archiveCurrentStateManager.currentPlayerState == PlayerState.Paused)
            && _isArchiveModeActive.value == true
        ) return

        // The job is stored so that the next stop can cancel this start.
        jobRequestVideo = viewModelScope.launch {
            // Проверяем используется ли у нас режим архива или онлайн-трансляции
            if (!isArchiveModeActiveValue()) {
                setIsArchiveMode(false)
                startRealtimeVideoReceiving()
            } else {
                setIsArchiveMode(true)
                startArchiveVideoReceiving(newTime)
            }
        }

        resetLastReceivedFrameTime()
        // stop() above ended the watchdog; it runs again while this request plays.
        updateFrameReceivingStateJob = viewModelScope.launch(Dispatchers.IO) { updateFrameReceivingState() }
    }

    /**
     * Pauses, switches to archive in one-frame mode, then loads a single frame at frameTime on IO.
     * If loading returns null, play(frameTime, true) streams one frame from that time instead; the
     * one-frame flag lets that call pass play's paused-archive check.
     */
    fun highlightArchiveFrame(frameTime: LocalDateTime, highlightedArea: RectF?) {
        pause()

        setIsArchiveMode(true)
        _onlyOneFrameRequested = true

        viewModelScope.launch(Dispatchers.IO) {
            val camera = _camera.value ?: return@launch

            val frameBitmap =
                oneFrameLoader.load(camera.id, frameTime, 1920, 1080, false)

            if (frameBitmap == null) {
                play(frameTime, true)
                return@launch
            }

            withContext(Dispatchers.Main) {
                // The frame is shown as decoded: the next decoded frame must not clear it at once.
                isWaitingForFrame = false
                _highlightedFrame.value =
                    HighlightedFrame(frameBitmap, frameTime, highlightedArea)
            }
        }

        resetLastReceivedFrameTime()
    }

    fun disableOnlyOneFrame() {
        _onlyOneFrameRequested = false
    }

    /**
     * Stores Normal as the stream state for the camera in the current mode. Without a camera
     * nothing is written.
     */
    suspend fun onStreamHintClosed() {
        _camera.value?.let { camera ->
            camerasStatisticManager.saveCameraStreamState(
                camera.id,
                isArchiveModeActiveValue(),
                StreamState.Normal
            )
        }
    }

    fun saveZoom(scale: Float, pivotX: Float, pivotY: Float) {
        this.scale = scale
        this.pivotX = pivotX
        this.pivotY = pivotY
    }
    /**
     * Настраивает соответствующие поля для получения уведомления
     * Устанавливает нужную камеру и время
     * Переключает в нужный режим
     * */
    private fun initForNotification(
        camera: Camera, notification: InternalPushNotification,
        serverConfig: ServerConfig
    ) {
        // The camera is set, the time is taken from the notification's binary timestamp, archive
        // mode is turned on and the screen is paused with one frame requested. As a result, the
        // next play shows the frame at the event time and then pauses.
        _camera.value = camera

        val timestampDateTime =
            dateTimeFormatHelper.fromBinary(notification.binaryTimestamp.toLong())

        val isFetchingAdditionalInfoSupported =
            VersionUtils.isServerVersionBiggerOrEquals(serverConfig.serverVersion, minVersionSupportsAdditionEventInfo)

        googleAnalyticsReporter.reportEvent(
            "push_fullscreen_additional_info", mapOf("enabled" to isFetchingAdditionalInfoSupported)
        )

        // Extra event info is requested only when the server version is at least
        // minVersionSupportsAdditionEventInfo; the result of the check is reported in both cases.
        if (isFetchingAdditionalInfoSupported) {
            setNotificationAdditionalInfo(notification)
        }

        _archiveCurrentStateManager.currentTimeUtc = timestampDateTime
        setIsArchiveMode(true)

        _fullScreenState.value = FullScreenState.Pause

        _onlyOneFrameRequested = true
    }
    /**
     * Определяет камеру и время: по уведомлению или по заданному времени архива
     * */
    fun prepare(
        camera: Camera,
        notification: InternalPushNotification?,
        archiveDateTime: LocalDateTime?
    ) {
        // Only the first call takes effect, because once the camera has a value later calls
        // return. If the notification's server config is missing, the method returns before a
        // camera is set, so a later call can still initialise it.
        if (_camera.isInitialized) return

        if (notification != null) {
            val serverConfig =
                serversRepository.tryGetServerConfig(notification.serverStorageId) ?: return
            initForNotification(camera, notification, serverConfig)
        } else {
            initCamera(camera, archiveDateTime)
        }

        _camera.value?.let {
            googleAnalyticsReporter.reportEvent(
                "fullscreen_ptz_enabled",
                mapOf("enabled" to it.isPtzEnabled)
            )
        }
    }

    /**
     * Runs a user scenario on the active server and reports whether the HTTP response was
     * successful. With no active server it returns false before sending anything. An exception is
     * logged and gives false, while cancellation is rethrown so that it still propagates.
     */
    suspend fun runScenario(scenario: UserScenario): Boolean {
        val server = connectionServerManager.activeServer() ?: return false
        googleAnalyticsReporter.reportEvent("fullscreen_run_user_scenario")

        var success = false

        // The request runs on IO and is awaited, so success is set before it is returned.
        viewModelScope.async(Dispatchers.IO) {
            val channelId = _camera.value?.id
            val scenarioId = scenario.id
            val path = "/activateuserscenario?channelid=$channelId&scenarioId=$scenarioId"
            try {
                HttpRequestsUtils.buildHttpClient(server, path).execute().use {
                    success = it.isSuccessful
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e

                logger.logError(
                    e, "ed45014c-9a93-447a-b7f6-7a20f509dc80", "fail activate user scenario"
                )
                success = false
            }
        }.await()

        return success
    }

    /**
     * Without a camera an empty CameraStreams is returned.
     */
    suspend fun getCameraStreams(): CameraStreams {
        val camera = _camera.value ?: return CameraStreams(listOf(), 0, listOf())
        return camerasStatisticManager.getCameraStreamsInfo(camera, isArchiveModeActiveValue())
    }

    suspend fun changeStream(channelStreamInfo: ChannelStreamInfo) {
        val camera = _camera.value ?: return
        // Clearing failedStream keeps onCleared from overwriting the stream chosen here.
        failedStream = null

        camerasStatisticManager.savePreferredStreamType(
            camera.id, _isArchiveModeActive.value == true, channelStreamInfo.streamInfo.streamType
        )

        // Only a stream with a chosen format is reported.
        if (channelStreamInfo.streamInfo.videoStreamFormat != VideoStreamFormat.NotSelected) {
            val type = if (_isArchiveModeActive.value == true) "archive" else "realtime"
            googleAnalyticsReporter.reportEvent("fullscreen_switch_stream", mapOf("type" to type))
        }

        // One-frame mode is dropped so that the restart plays continuously.
        _onlyOneFrameRequested = false
        play(null)
    }

    fun switchSound() {
        soundPlayer.switchSound()
    }

    /**
     * Asks the events filters repository of the active server for this camera's filters; the
     * events panel receives them through the repository flow.
     */
    suspend fun fetchEventsPanelFilters() {
        val camera = _camera.value ?: return
        eventsPanelFiltersRepositoryFactory.get(serverStorageId).requestFilters(camera.id)
    }

    fun onEventsFilterChanged() {
        // Clears the event fragments and republishes the timeline; the timeline loop sets the
        // alarm and motion fragments again on its next pass.
        _archiveCurrentStateManager.clearEventFragments()
        sendTimelineData()
    }

    fun stopAudioRecording() {
        // Only Active drops back to Ready, so Disabled stays Disabled; the handler is stopped in
        // every case.
        if (microphoneState.value == MicrophoneButtonState.Active) {
            _microphoneState.update { MicrophoneButtonState.Ready }
        }
        microphoneHandler.stop()
    }

    fun onMicrophoneButtonClicked() {
        // Click cycle: Disabled moves to Ready without recording, Ready starts recording and
        // Active stops it.
        when (microphoneState.value) {
            MicrophoneButtonState.Disabled -> _microphoneState.update { MicrophoneButtonState.Ready }
            MicrophoneButtonState.Ready -> startAudioRecording()
            MicrophoneButtonState.Active -> stopAudioRecording()
        }
    }

    fun setRecordAudioPermission(hasRecordAudioPerm: Boolean) {
        hasRecordAudioPermission = hasRecordAudioPerm
        // The permission alone decides between Ready and Disabled, and this overrides an Active
        // state as well.
        _microphoneState.update {
            if (hasRecordAudioPermission) MicrophoneButtonState.Ready
            else MicrophoneButtonState.Disabled
        }
    }
    /**
     * Читает настройку для отображения иконки микрофона (показывать или скрыть)
     * */
    suspend fun isMicHiddenBySettings(cameraId: String): Boolean {
        // The preference is read on IO and keyed by the camera id and the server storage id.
        return withContext(Dispatchers.IO) {
            duplexPreferencesRepository.isMicHidden(cameraId, serverStorageId)
        }
    }
    /**
     * Проверка скрытия иконки микрофона по тапу
     * */
    fun isMicHiddenByTap(): StateFlow<Boolean> {
        // Each call builds a new StateFlow. It starts as true, then is true while the UI is hidden
        // and the microphone is not Active. It keeps its upstream for 1 second after the last
        // collector leaves.
        return isUiHidden.asFlow().combine(microphoneState) { isUiHidden, micState ->
            isUiHidden && micState != MicrophoneButtonState.Active
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000), true)
    }

    fun onMicHiddenChanged(cameraId: String, isMicHidden: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            duplexPreferencesRepository.saveMicHidden(cameraId, serverStorageId, isMicHidden)
        }
    }

    suspend fun shouldShowWatermarkDialog() : Boolean {
        // The dialog is skipped during export, when the server config is missing or has watermarks
        // off, when there is no camera, or when no watermark settings are stored.
        if (archiveCurrentStateManager.isExportActive) {
            return false
        }

        val config = connectionServerManager.activeServerConfig()
        if (config == null || !config.isWatermarkEnabled) {
            return false
        }

        val camera = _camera.value ?: return false
        val watermarkSettings = watermarkSettingsRepository.get(serverStorageId, camera.id)
        return watermarkSettings != null
    }

    private fun stopFrameReceivingStateUpdating() {
        updateFrameReceivingStateJob?.cancel()
        updateFrameReceivingStateJob = null
    }

    private fun getStreamStateData(): LiveData<StreamState> {
        // Finds this camera's entry in the statistics flow and picks the archive or the realtime
        // state by the current mode. The stored value is an index into StreamState.entries; a
        // missing entry or an out-of-range index such as -1 gives Normal.
        return camerasStatisticManager.getCamerasStreamsInfoListFlow().asLiveData()
            .map { cameraStreamsInfoList ->
                val streamsInfo = cameraStreamsInfoList.objectsList.firstOrNull {
                    it.channelId == _camera.value?.id
                } ?: return@map StreamState.Normal

                val isArchive = isArchiveModeActiveValue()
                val value = if (isArchive) streamsInfo.archiveStreamState
                else streamsInfo.realTimeStreamState

                StreamState.entries.getOrNull(value) ?: StreamState.Normal
            }
    }

    private fun initCamera(camera: Camera, archiveDateTime: LocalDateTime?) {
        _camera.value = camera

        // An archive time puts the screen into paused archive mode with one frame requested;
        // without one, the current mode stays as it is.
        if (archiveDateTime != null) {
            _archiveCurrentStateManager.currentTimeUtc = archiveDateTime
            setIsArchiveMode(true)

            _fullScreenState.value = FullScreenState.Pause

            _onlyOneFrameRequested = true
        }

        // The stored preview fills the last frame only when no frame has been set yet.
        if (!_lastFrame.isInitialized) {
            viewModelScope.launch {
                _lastFrame.value = previewManager.getPreview(camera.id, true)?.bitmap
            }
        }
    }

    private fun resetLastReceivedFrameTime() {
        lastReceivedFrameTimeLocal = LocalDateTime.now()
    }

    private fun setNotificationAdditionalInfo(notification: InternalPushNotification) {
        val config = connectionServerManager.activeServerConfig()
        // Runs only when the server config enables the unified log. Stored info with the same
        // messageId is shown at once; otherwise loading starts on IO.
        if (config != null && config.isUnifiedLogEnabled) {
            val info = pushNotificationRepository.getNotificationsInfo(notification.serverStorageId)
                .find { it.messageId == notification.messageId }

            if (info != null) {
                _notificationInfo.value = info
            } else {
                viewModelScope.launch(Dispatchers.IO) {
                    startLoadingNotificationAdditionalInfo(notification)
                }
            }
        }
    }

    private fun setIsArchiveMode(isArchiveMode: Boolean) {
        // The value is written only on change, which avoids extra LiveData notifications.
        if (_isArchiveModeActive.value != isArchiveMode) {
            _isArchiveModeActive.value = isArchiveMode
        }
    }
    /**
     * Запрос дополнительной информации по событию уведомления
     **/
    private suspend fun startLoadingNotificationAdditionalInfo(notification: InternalPushNotification) {
        try {
            // имеет смысл продолжать только когда это событие поддерживает
            val eventId = notification.eventId ?: return
            val server = connectionServerManager.activeServer() ?: return

            val timestampDateTime =
                dateTimeFormatHelper.fromBinary(notification.binaryTimestamp.toLong())

            var archiveEvent: ArchiveEvent? = null

            // Retries every 500 ms until the event is found. The loop ends only with a result,
            // cancellation or an exception.
            while (archiveEvent == null) {
                archiveEvent = eventsProvider.loadSpecificEvent(
                    server,
                    notification.channelId,
                    eventId,
                    timestampDateTime
                )
                delay(500)
            }

            val notificationInfo = PushNotificationAdditionalInfo(
                notification.messageId,
                eventsProvider.getEventComment(archiveEvent)
            )
            // The repository caches the info, and postValue is used because this runs on an IO
            // thread.
            pushNotificationRepository.saveNotificationInfo(notification, notificationInfo)
            _notificationInfo.postValue(notificationInfo)

        } catch (e: CancellationException) {
            // загрузка отменена, ошибку не логируем
        } catch (e: Exception) {
            logger.logError(
                e,
                "44d18652-0b2f-4b83-957e-622be0bc2710",
                "fail load archive event for notification in fullscreen"
            )
        }
    }

    /**
     * coroutineScope waits for the inner launch, so the caller resumes only after the receiver
     * exists and the sound is initialised. The screen shows Loading until the receiver is
     * obtained, then Play.
     */
    private suspend fun startArchiveVideoReceiving(newTime: LocalDateTime?): Job = coroutineScope { launch {
        val camera = _camera.value ?: return@launch

        _fullScreenState.value = FullScreenState.Loading
        _isEndOfArchive.value = false
        _lastRequestId = UUID.randomUUID().toString()

        _currentChannelStreamInfo =
            camerasStatisticManager.getCameraStreamInfo(camera, isArchiveMode = true)
        _currentVideoStreamFormat = _currentChannelStreamInfo!!.streamInfo.videoStreamFormat

        // Frame rate comes from preferences, with 10 when unset.
        val targetFps = sharedPrefRepository.getValue("pref_fullscreen_fps_key", 10)

        if (_archiveCurrentStateManager.isExportActive) {
            _archiveCurrentStateManager.exportStartTimeUtc =
                _archiveCurrentStateManager.exportStartTimeUtc
            _archiveCurrentStateManager.exportEndTimeUtc =
                _archiveCurrentStateManager.exportEndTimeUtc
        }

        // An explicit time takes priority over the stored current time. The direction flag is true
        // only for PlayingForward.
        val timeUtc = newTime ?: _archiveCurrentStateManager.currentTimeUtc
        val archiveReceivingParams = ArchiveReceivingParams(
            lastRequestId,
            camera.id,
            targetFps,
            _currentChannelStreamInfo!!.streamInfo.streamType,
            _currentChannelStreamInfo!!.streamInfo.videoStreamFormat,
            timeUtc,
            _archiveCurrentStateManager.currentPlayerState == PlayerState.PlayingForward,
            _archiveCurrentStateManager.currentSpeed,
            1920,
            1080
        )
        // This one-argument call resolves to the extension in StartArchiveVideoReceiving.kt,
        // because this member takes a LocalDateTime? instead.
        _rawFramesReceiver = async {
            startArchiveVideoReceiving(archiveReceivingParams)
        }.await()

        _fullScreenState.value = FullScreenState.Play
        googleAnalyticsReporter.reportEvent(
            "fullscreen_start", mapOf("format" to currentVideoStreamFormat.name, "type" to "archive")
        )
        googleAnalyticsReporter.reportEvent(
            "fullscreen_sound_active",
            mapOf("enabled" to camera.isArchiveSoundEnabled, "type" to "archive")
        )

        // Sound needs the receiver, so it is initialised last.
        soundPlayer.init(viewModelScope, _rawFramesReceiver!!)
    } }

    /**
     * Follows the same steps as the archive path, with realtime stream info and
     * RealTimeReceivingParams; here the server manager is called directly.
     */
    private suspend fun startRealtimeVideoReceiving(): Job = coroutineScope { launch {
        val camera = _camera.value ?: return@launch

        _fullScreenState.value = FullScreenState.Loading
        _isEndOfArchive.value = false
        _lastRequestId = UUID.randomUUID().toString()

        // формат потока берем с канала
        _currentChannelStreamInfo =
            camerasStatisticManager.getCameraStreamInfo(camera, isArchiveMode = false)
        _currentVideoStreamFormat = _currentChannelStreamInfo!!.streamInfo.videoStreamFormat

        val targetFps = sharedPrefRepository.getValue("pref_fullscreen_fps_key", 10)

        val onlineParams = RealTimeReceivingParams(
            lastRequestId,
            camera.id,
            targetFps,
            _currentChannelStreamInfo!!.streamInfo.streamType,
            currentVideoStreamFormat,
            true,
            1920,
            1080
        )
        _rawFramesReceiver = async {
            connectionServerManager.startVideoReceiving(onlineParams)
        }.await()

        _fullScreenState.value = FullScreenState.Play
        googleAnalyticsReporter.reportEvent(
            "fullscreen_start",
            mapOf("format" to currentVideoStreamFormat.name, "type" to "realtime")
        )
        googleAnalyticsReporter.reportEvent(
            "fullscreen_sound_active",
            mapOf("enabled" to camera.isSoundEnabled, "type" to "realtime")
        )

        soundPlayer.init(viewModelScope, _rawFramesReceiver!!)
    } }
    /**
     * Обновляет фрагменты архива для UI
     */
    private suspend fun startUpdatingTimelineFragments() {
        // Every 2 seconds in archive mode, loads archive fragments for the visible window and
        // turns the cached camera events into alarm and motion fragments, then publishes the
        // timeline. Errors are logged and the loop continues.
        while (true) {
            if (_isArchiveModeActive.value != true) {
                delay(2000)
                continue
            }

            val startVisibleTime = _archiveCurrentStateManager.startVisibleTime
            val endVisibleTime = _archiveCurrentStateManager.endVisibleTime

            _camera.value?.let {
                try {
                    val archiveFragments = connectionServerManager.requestArchiveFragments(
                        it.id,
                        startVisibleTime,
                        endVisibleTime
                    )

                    _archiveCurrentStateManager.setArchiveFragments(archiveFragments.filterNotNull())

                    val allEventsOfCamera = eventsCacheManager.getTimelineEvents(it.id)

                    // Example: an interval width of 1000 px over 500 seconds gives the converter 2
                    // px per second.
                    val pxPerSec =
                        _archiveCurrentStateManager.intervalWidthPx.toFloat() / _archiveCurrentStateManager.intervalSec

                    val eventsConverter = EventsToTimelineFragmentConverter(
                        pxPerSec
                    )

                    _archiveCurrentStateManager.setAlarmFragments(
                        eventsConverter.convertToAlarmFragments(allEventsOfCamera)
                    )

                    _archiveCurrentStateManager.setMotionFragments(
                        eventsConverter.convertToMotionFragments(allEventsOfCamera)
                    )

                    sendTimelineData()
                } catch (e: Exception) {
                    logger.logError(
                        e,
                        "95626fc2-0580-4739-bd33-19f971be15ea",
                        "fail load archive fragments from time $startVisibleTime to time $endVisibleTime UTC"
                    )
                }
            }

            delay(2000)
        }
    }

    /**
     * Следит за временем с последнего полученного кадра;
     * после 30 секунд без кадров перезапускает воспроизведение
     */
    private suspend fun updateFrameReceivingState() {
        // Checks once per second. More than 5 seconds without a frame shows Loading, and more than
        // 30 restarts playback. Example: 7 s or 20 s give Loading; 31 s resets the timer and calls
        // play(null). The Pause and Unknown states skip the check.
        while (true) {
            if (_fullScreenState.value != FullScreenState.Pause &&
                _fullScreenState.value != FullScreenState.Unknown) {
                val diffSec = ChronoUnit.SECONDS.between(
                    lastReceivedFrameTimeLocal, LocalDateTime.now()
                )

                when {
                    diffSec > 30 -> {
                        resetLastReceivedFrameTime()
                        // play calls stop, which cancels this loop's own job and starts a new
                        // watchdog, so this loop ends at its next delay.
                        play(null)
                    }
                    // The state write is launched on viewModelScope, which uses the main
                    // dispatcher, because this loop runs on IO.
                    diffSec > 15 -> viewModelScope.launch {
                        _fullScreenState.value = FullScreenState.Loading
                    }
                    diffSec > 5 -> viewModelScope.launch {
                        _fullScreenState.value = FullScreenState.Loading
                    }
                }
            }

            delay(1000)
        }
    }

    private fun sendTimelineData() {
        viewModelScope.launch {
            // Emits a snapshot of the archive, alarm and motion fragments.
            _timelineDataFlow.emit(
                TimelineData(
                    _archiveCurrentStateManager.allArchiveFragments,
                    _archiveCurrentStateManager.allAlarmFragments,
                    _archiveCurrentStateManager.allMotionFragments
                )
            )
        }
    }

    private fun forceUseMobileStream(streamState: StreamState) {
        // Requires a camera; the switch runs on the main dispatcher.
        val camera = _camera.value ?: return

        viewModelScope.launch(Dispatchers.Main) {
            // Switches to the Mobile stream; a failed stream is remembered so onCleared restores
            // it as the preferred one.
            forceUseMobileStream(streamState, camera)
        }
    }

    private fun startAudioRecording() {
        val camera = _camera.value ?: return

        googleAnalyticsReporter.reportEvent("fullscreen_send_sound_to_camera")
        _microphoneState.update { MicrophoneButtonState.Active }
        // The callback given to the handler runs stopAudioRecording, which returns the button to
        // Ready.
        microphoneHandler.start(camera.id) {
            stopAudioRecording()
        }
    }
}
