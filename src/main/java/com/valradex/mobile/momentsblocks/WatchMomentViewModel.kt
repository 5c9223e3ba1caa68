/*
 * Plays a short archive clip around one event from a moments block and moves to the next moment
 * when the clip ends or fails. initEvent resolves the block, event and camera from the bundle,
 * sets a window of ±5 s around the event time, and releases playSemaphore so a waiting play() can
 * proceed. play requests archive frames from the window start and starts a 10 s wait timer.
 * onFrameDecoded then keeps playing or stops once frames pass the window end. Decoder failures
 * switch the camera to the Mobile stream and restart playback, and the no-frames countdown waits
 * 10 s before calling navigateNext.
 */
package com.valradex.mobile.momentsblocks

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.Archive.ArchiveSpeedValues
import com.valradex.mobile.Archive.ExportManager
import com.valradex.mobile.CamerasStreamsInfo.CameraStreams
import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager
import com.valradex.mobile.Network.ArchiveReceivingParams
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.Network.RawFramesReceiver
import com.valradex.mobile.Sound.SoundPlayer
import com.valradex.mobile.Storage.ChannelStreamInfo
import com.valradex.mobile.core.common.enums.StreamState
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.events.domain.Extensions.getEventDateTime
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * Length of the no-frames countdown before moving on to the next moment.
 */
private const val MOMENTS_DURATION_MILLIS = 10_000L
/**
 * onErrorDecoding ignores error counts 1 and 2 and switches to the Mobile stream at 3 or more.
 */
private const val NATIVE_DECODER_ERRORS_COUNT_TO_USE_MOBILE_STREAM = 3

@HiltViewModel
class WatchMomentViewModel @Inject constructor(private val camerasStatisticManager: CamerasStatisticManager,
                                               private val connectionServerManager: ConnectionServerManager,
                                               private val momentsBlocksWatchManager: MomentsBlocksWatchManager,
                                               private val eventsProvider: EventsProvider,
                                               private val exportManager: ExportManager,
                                               private val soundPlayer: SoundPlayer,
                                               private val logger: Logger,
                                               private val watermarkSettingsRepository: WatermarkSettingsRepository) : ViewModel() {

    private val _playerState = MutableLiveData<WatchMomentState>()
    val playerState: LiveData<WatchMomentState>
        get() = _playerState

    private val _event = MutableLiveData<ArchiveEvent>()
    val event: LiveData<ArchiveEvent>
        get() = _event
    private val _camera = MutableLiveData<Camera>()
    val camera: LiveData<Camera>
        get() = _camera
    private val _isExportEnabled = MutableLiveData<Boolean>()
    val isExportEnabled: LiveData<Boolean>
        get() = _isExportEnabled

    /**
     * Each read builds a new LiveData through getStreamStateData, so an observer should read this
     * property once and keep the result.
     */
    val streamState: LiveData<StreamState>
        get() = getStreamStateData()

    private val _isSoundEnabled = MutableLiveData<Boolean>()
    val isSoundEnabled: LiveData<Boolean> get() = _isSoundEnabled
    fun isSoundOn() = soundPlayer.isSoundOn()

    /**
     * Set by each play() from the stream statistics; it stays null until a play() gets that far.
     */
    var currentChannelStreamInfo: ChannelStreamInfo? = null
        private set

    /**
     * Replaced on every play(); stop() and onCleared stop the current receiver.
     */
    var rawFramesReceiver: RawFramesReceiver? = null
        private set
    private var jobRequestVideo: Job? = null

    private var block: MomentsBlock? = null

    /**
     * Used only in initEvent to pick the event with this timestamp from the block.
     */
    private var timeStamp = ""
    /**
     * Both bounds stay LocalDateTime.MIN until initEvent succeeds; with MIN as the upper bound,
     * every decoded frame counts as past the window.
     */
    private var maxDateTimeUtc = LocalDateTime.MIN
    private var minDateTimeUtc = LocalDateTime.MIN

    private var momentsNavigation: MomentsNavigation? = null

    /**
     * Ticks every 1 ms to record the remaining time, so that resumeByUser can restart the
     * countdown from where it was paused.
     */
    private var noFramesTimer: CountDownTimer = object : CountDownTimer(MOMENTS_DURATION_MILLIS, 1) {
        override fun onFinish() {
            momentsNavigation?.navigateNext()
            isNoFramesTimerRunning = false
        }

        override fun onTick(millisUntilFinished: Long) {
            millisUntilNoFramesTimerFinished = millisUntilFinished
        }
    }
    private var millisUntilNoFramesTimerFinished = 0L
    private var isNoFramesTimerRunning = false
    /**
     * Started by play() and cancelled by onFrameDecoded. If no frame arrives within 10 s, the
     * state becomes LoadingFailed and the no-frames countdown begins.
     */
    private val waitFramesTimer: CountDownTimer = object : CountDownTimer(10000L, 10000L) {
        override fun onFinish() {
            _playerState.value = WatchMomentState.LoadingFailed
            startNoFramesTimer()
        }
        override fun onTick(millisUntilFinished: Long) {}
    }
    /**
     * Set by the first frame inside the window. It decides whether reaching the window end moves
     * on at once or shows NoFrames first.
     */
    private var wasVideoPlayed = false
    var currentVideoStreamFormat = VideoStreamFormat.NotSelected
        private set

    /**
     * Created with its only permit already taken, so play() blocks at acquire until initEvent
     * releases it. After that, play() returns the permit in finally.
     */
    private val playSemaphore = Semaphore(1, 1)
    /**
     * Stream type in use when decoding failed. onCleared saves it through savePreferredStreamType,
     * and changeStream clears it.
     */
    private var failedStream: StreamType? = null

    override fun onCleared() {
        super.onCleared()
        rawFramesReceiver?.stop()

        val camera = camera.value
        // Copying the values to local vals keeps the non-null smart cast valid inside the
        // coroutine. The save runs in its own IO scope, so it is not tied to this ViewModel's
        // scope.
        val failedStream = failedStream
        if (camera != null && failedStream != null) {
            CoroutineScope(Dispatchers.IO).launch {
                camerasStatisticManager.savePreferredStreamType(cameraId = camera.id, isArchiveMode = true, streamType = failedStream)
            }
        }
    }

    /**
     * Any missing piece (bundle, active server or config, block, timestamp, event or camera) ends
     * setup without releasing the semaphore, so play() keeps waiting.
     */
    fun initEvent(bundle: Bundle?) {
        bundle ?: return

        viewModelScope.launch {
            val activeServer = connectionServerManager.activeServer() ?: return@launch
            val activeServerConfig = connectionServerManager.activeServerConfig() ?: return@launch

            val currentBlockId = bundle.getString("BLOCK_ID")
            // The block is matched by uniqueId, and the event must match both eventId and
            // timestamp.
            val currentBlock = momentsBlocksWatchManager.getSortedMomentBlocks().firstOrNull { it.uniqueId == currentBlockId }
                ?: return@launch
            block = currentBlock

            timeStamp = bundle.getString("TIMESTAMP") ?: return@launch
            val eventId = bundle.getString("EVENT_ID")
            val archiveEvent = momentsBlocksWatchManager.getArchiveEvents(currentBlock.uniqueId)
                ?.firstOrNull { it.eventId == eventId && it.timestamp == timeStamp }
                ?: return@launch

            // Loads the full event from the server, using the id and time taken from the block's
            // entry.
            val event = eventsProvider.loadSpecificEvent(
                server = activeServer,
                eventId = archiveEvent.eventId,
                eventTimeUtc = archiveEvent.getEventDateTime(),
            ) ?: return@launch

            val camera = activeServerConfig.channels.firstOrNull { it.id == event.cameraId }
                ?: return@launch

            val eventDateTime = event.getEventDateTime()


            // Half of a 10 s clip: an event at 12:00:00 gives a window from 11:59:55 to 12:00:05.
            val timeDelta = 10L / 2
            this@WatchMomentViewModel.maxDateTimeUtc = eventDateTime.plusSeconds(timeDelta)
            this@WatchMomentViewModel.minDateTimeUtc = eventDateTime.minusSeconds(timeDelta)

            // setValue is allowed here because viewModelScope runs on the main thread.
            _camera.value = camera
            // Sound needs the server flag, the camera's archive-sound flag and the camera's sound
            // flag all to be true.
            _isSoundEnabled.value = activeServerConfig.isSoundEnabled && camera.isArchiveSoundEnabled && camera.isSoundEnabled
            _isExportEnabled.value = activeServerConfig.isArchiveExportEnabled
            _event.value = event

            // Semaphore.release throws IllegalStateException when the single permit is already
            // free, for example on a second initEvent call.
            try {
                playSemaphore.release()
            } catch (e: Exception) {
                // семафор уже был освобождён
            }
        }
    }

    /**
     * Returns true only when the server has watermarks enabled and the repository holds settings
     * for this server and camera; it returns false while no camera is set.
     */
    suspend fun shouldShowWatermarkDialog(): Boolean {
        val config = connectionServerManager.activeServerConfig()

        if (config?.isWatermarkEnabled != true) {
            return false
        }

        val serverId = connectionServerManager.activeServer()?.uniqueId ?: return false

        val camera = _camera.value

        val settings = camera?.let {
            watermarkSettingsRepository.get(serverId, camera.id)
        }

        return settings != null
    }

    /**
     * Exports exactly the window computed in initEvent and does nothing before a camera is set.
     */
    suspend fun startExport() {
        val camera = _camera.value ?: return
        exportManager.startExport(camera = camera, fromTimeUtc = minDateTimeUtc, toTimeUtc = maxDateTimeUtc)
    }

    fun switchSound() {
        soundPlayer.switchSound()
    }

    fun setNavigation(momentsNavigation: MomentsNavigation) {
        this.momentsNavigation = momentsNavigation
    }

    /**
     * Marks the current camera's archive stream as Normal once the decoder is ready.
     */
    fun onDecoderReady() {
        viewModelScope.launch(Dispatchers.Main) {
            val camera = _camera.value ?: return@launch
            camerasStatisticManager.saveCameraStreamState(camera.id, isArchiveMode = true, state = StreamState.Normal)
        }
    }

    fun onErrorDecoding(errorsCount: Int) {
        if (errorsCount >= NATIVE_DECODER_ERRORS_COUNT_TO_USE_MOBILE_STREAM) {
            forceUseMobileStream(StreamState.Failed)
        }
    }

    /**
     * An unsupported format switches to the Mobile stream at once, without waiting for repeated
     * errors.
     */
    fun onDecodingUnsupported() {
        forceUseMobileStream(StreamState.Unsupported)
    }

    /**
     * A cancelled CountDownTimer cannot resume, so a new timer is built from the remaining time.
     * For example, a pause with 4200 ms left restarts as a 4200 ms countdown. Nothing happens
     * unless the countdown was running.
     */
    fun resumeByUser() {
        if (isNoFramesTimerRunning) {
            noFramesTimer = object : CountDownTimer(millisUntilNoFramesTimerFinished, 1) {
                override fun onFinish() {
                    momentsNavigation?.navigateNext()
                    isNoFramesTimerRunning = false
                }

                override fun onTick(millisUntilFinished: Long) {
                    millisUntilNoFramesTimerFinished = millisUntilFinished
                }
            }
            noFramesTimer.start()
        }
    }

    fun pauseByUser() {
        if (isNoFramesTimerRunning) {
            // The running flag stays true on pause, which is what resumeByUser checks.
            noFramesTimer.cancel()
        }
    }

    /**
     * Clearing the flag after cancelling lets a later startNoFramesTimer begin a fresh full
     * countdown.
     */
    fun stop() {
        jobRequestVideo?.cancel()
        soundPlayer.stop()
        rawFramesReceiver?.stop()
        noFramesTimer.cancel()
        isNoFramesTimerRunning = false
        waitFramesTimer.cancel()
    }

    /**
     * Any decoded frame cancels the wait timer. A frame after maxDateTimeUtc, such as 12:00:05.040
     * for a window ending at 12:00:05, stops playback. If video had played, it moves on at once;
     * otherwise it shows NoFrames and waits out the countdown.
     */
    fun onFrameDecoded(frameTimeUtc: LocalDateTime) {
        waitFramesTimer.cancel()
        if (isDateTimeNotRelevant(frameTimeUtc)) {
            stop()
            if (wasVideoPlayed) {
                momentsNavigation?.navigateNext()
            }
            else {
                _playerState.value = WatchMomentState.NoFrames
                startNoFramesTimer()
            }
        } else {
            _playerState.value = WatchMomentState.Playing
            wasVideoPlayed = true
            // Sound is started for each frame inside the window, but only when a camera and a
            // receiver exist.
            val camera = camera.value ?: return
            rawFramesReceiver ?: return
            soundPlayer.play(frameTimeUtc, camera, isArchiveModeActiveValue = true, viewModelScope, speed = 1f)
        }
    }

    suspend fun onStreamHintClosed() {
        val camera = camera.value ?: return
        camerasStatisticManager.saveCameraStreamState(camera.id, isArchiveMode = true, StreamState.Normal)
    }

    /**
     * Cancels any earlier request, then waits for the permit that initEvent releases. The stream
     * type and format are read again on each call, so a preference saved by changeStream or
     * forceUseMobileStream is picked up here.
     */
    fun play() {
        jobRequestVideo?.cancel()

        jobRequestVideo = viewModelScope.launch {
            playSemaphore.acquire()
            try {
                val camera = _camera.value ?: return@launch
                _playerState.value = WatchMomentState.Loading

                // Each request gets a fresh random id.
                val requestId = UUID.randomUUID().toString()
                val channelStreamInfo = camerasStatisticManager.getCameraStreamInfo(camera, isArchiveMode = true)
                currentChannelStreamInfo = channelStreamInfo
                currentVideoStreamFormat = channelStreamInfo.streamInfo.videoStreamFormat

                // Requests archive video forward at normal speed, starting at the window start.
                val channelRequestParams = ArchiveReceivingParams(
                    requestId = requestId,
                    cameraId = camera.id,
                    fps = 30,
                    streamType = channelStreamInfo.streamInfo.streamType,
                    videoStreamFormat = channelStreamInfo.streamInfo.videoStreamFormat,
                    archiveTimeUtc = minDateTimeUtc,
                    isForward = true,
                    archiveSpeed = ArchiveSpeedValues.Speed1,
                    width = 1920,
                    height = 1080
                )
                // Kept in the property so that stop(), onFrameDecoded and onCleared can reach it.
                rawFramesReceiver = connectionServerManager.startArchiveVideoReceiving(channelRequestParams)
                // Sound is bound to the receiver that has just been created.
                soundPlayer.init(viewModelScope, rawFramesReceiver!!)
                _playerState.value = WatchMomentState.Initialized
                // Started only after the receiver exists; the first decoded frame cancels it.
                waitFramesTimer.start()
            } catch (e: Exception) {
                // Rethrowing cancellation lets a later play() or stop() cancel this job without it
                // being logged and shown as a load failure.
                if (e is CancellationException) throw e
                logger.logError(e, "1720425d-67cf-4378-a163-9e9ea48e29a4", "fail play moment video fragment")
                _playerState.value = WatchMomentState.LoadingFailed
                startNoFramesTimer()
            } finally {
                // Returns the permit on success, failure, cancellation and the early return for a
                // missing camera. A job cancelled while still waiting at acquire never reaches
                // try, so it releases nothing.
                playSemaphore.release()
            }
        }
    }

    suspend fun getCameraStreams(): CameraStreams {
        // With no camera set, returns empty stream lists and 0.
        val camera = _camera.value ?: return CameraStreams(listOf(), 0, listOf())
        return camerasStatisticManager.getCameraStreamsInfo(camera, isArchiveMode = true)
    }

    /**
     * Clears failedStream so that onCleared no longer saves it. Then it saves the chosen type and
     * restarts playback, which reads the stream info again.
     */
    suspend fun changeStream(channelStreamInfo: ChannelStreamInfo) {
        val camera = _camera.value ?: return
        failedStream = null
        camerasStatisticManager.savePreferredStreamType(camera.id, true, channelStreamInfo.streamInfo.streamType)
        stop()
        play()

    }

    /**
     * Maps each statistics emission to the current camera's archive stream state. It falls back to
     * Normal when the camera has no entry or its stored index has no matching StreamState entry.
     */
    private fun getStreamStateData(): LiveData<StreamState> {
        return camerasStatisticManager.getCamerasStreamsInfoListFlow().asLiveData().map {
            val cameraStreamInfo = it.objectsList.firstOrNull { cameraStreamInfo -> cameraStreamInfo.channelId == _camera.value?.id } ?: return@map StreamState.Normal
            val streamState = StreamState.entries.getOrNull(cameraStreamInfo.archiveStreamState)
            streamState ?: StreamState.Normal
        }
    }

    /**
     * The flag stops repeated failures from restarting a countdown already in progress. A new
     * timer always runs the full 10 s.
     */
    private fun startNoFramesTimer() {
        if (!isNoFramesTimerRunning) {
            isNoFramesTimerRunning = true
            noFramesTimer = object : CountDownTimer(MOMENTS_DURATION_MILLIS, 1) {
                override fun onFinish() {
                    momentsNavigation?.navigateNext()
                    isNoFramesTimerRunning = false
                }

                override fun onTick(millisUntilFinished: Long) {
                    millisUntilNoFramesTimerFinished = millisUntilFinished
                }
            }
            noFramesTimer.start()
        }
    }

    /**
     * Only the upper bound is checked, so frames before minDateTimeUtc still count as relevant.
     */
    private fun isDateTimeNotRelevant(dateTimeUtc: LocalDateTime): Boolean {
        return dateTimeUtc > maxDateTimeUtc
    }

    /**
     * Does nothing without a camera. For Failed, it first records the stream type in use. It then
     * saves Mobile as the preferred type with the given state and restarts playback.
     */
    private fun forceUseMobileStream(streamState: StreamState) {
        val camera = _camera.value ?: return

        viewModelScope.launch(Dispatchers.Main) {

            if (streamState == StreamState.Failed) {
                val cameraStreamInfo = camerasStatisticManager.getCameraStreamInfo(camera, isArchiveMode = true)
                this@WatchMomentViewModel.failedStream = cameraStreamInfo.streamInfo.streamType
            }

            camerasStatisticManager.savePreferredStreamType(
                cameraId = camera.id,
                isArchiveMode = true,
                streamType = StreamType.Mobile,
                streamState = streamState
            )

            stop()
            play()
        }
    }
}
