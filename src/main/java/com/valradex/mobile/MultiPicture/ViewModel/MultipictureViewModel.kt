/*
 * Drives one multipicture grid. It holds the grid definition and its cameras in grid order,
 * publishes a MultipictureState, feeds frames to the cells and runs the edit flow. init or
 * prepareForPositioning fill in the definition and cameras and then set Ready. A cell either gets
 * a live MJPEG channel from createReceivingVideoChannel or gets periodic snapshots through
 * startUpdatingFrames, whose worker coroutines share a map of last-update times guarded by
 * lockObj. An edit goes from camera selection to positioning and keeps a pending copy in
 * tempMultipicture; onMultipictureEdited commits it, reloads the cameras and notifies the
 * mediator.
 */
package com.valradex.mobile.MultiPicture.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.MultiPicture.itemHeightFactor
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.Network.RealTimeReceivingParams
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.multipicture.domain.Multipicture
import com.valradex.mobile.multipicture.domain.MultipictureDirection
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import com.valradex.mobile.network.domain.OneFrameLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * This is the number of polling loops that startUpdatingFrames launches. Each loop starts one
 * frame load every 200 ms, so 10 loops start about 50 loads per second across the grid.
 */
private const val maxRunningThreads = 10

@HiltViewModel
class MultipictureViewModel @Inject constructor(
    private val connectionServerManager: ConnectionServerManager,
    private val oneFrameLoader: OneFrameLoader,
    private val sharedPrefRepository: SharedPrefRepository,
    private val logger: Logger,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val multipictureMediator: MultipictureMediator,
    private val navigation: NavigationApi<MultipictureDirection>,
) : ViewModel() {

    private val _state = MutableLiveData<MultipictureState>()
    val state: LiveData<MultipictureState>
        get() = _state

    /**
     * When this is null, createReceivingVideoChannel and every frame load throw.
     */
    var multipicture: Multipicture? = null
        private set

    /**
     * Holds the pending edit with the newly selected camera ids between selection and positioning.
     * It is null when the edit did not start with selection or when no edit is in progress.
     */
    private var tempMultipicture: Multipicture? = null
    /**
     * Cell indexes given to the frame methods are positions in this list.
     */
    var cameras: List<Camera> = emptyList()
        private set

    /**
     * Guards framesUpdatingTasks and indexToLastUpdatedTimeMap, which the IO polling loops and the
     * start and stop calls both change.
     */
    private val lockObj = Object()

    /**
     * Holds the last time each requested cell was scheduled for a frame; the loops pick the oldest
     * entry.
     */
    private val indexToLastUpdatedTimeMap = mutableMapOf<Int, LocalDateTime>()
    private val framesUpdatingTasks = mutableListOf<Job>()

    init {
        _state.value = MultipictureState.Unknown
    }

    // init
    fun init(multipicture: Multipicture, cameras: List<Camera>) {
        // Once the state is Ready, new data is ignored until invalidate or onServerConfigChanged
        // changes the state.
        if (_state.value == MultipictureState.Ready) return

        viewModelScope.launch {
            this@MultipictureViewModel.multipicture = multipicture
            this@MultipictureViewModel.cameras = cameras
            _state.value = MultipictureState.Ready
        }
    }

    fun onServerConfigChanged() {
        // Only the state changes; no data is reloaded. It also lets a later init call get past its
        // Ready guard.
        _state.value = MultipictureState.Updated
    }

    /**
     * Builds an unsaved grid with an empty id for the positioning screen. Cameras keep the
     * requested order, and ids the server does not know are dropped. It fails when there is no
     * active server, no matching camera or a column count that is not positive.
     */
    fun prepareForPositioning(cameraIds: List<String>, columnsCount: Int) {
        viewModelScope.launch {
            val activeServer = connectionServerManager.activeServer()
            if (activeServer == null) {
                setFailedState("server is null")
                return@launch
            }

            val getResult = camerasRepositoryFactory
                .get(activeServer.uniqueId)
                .get(cameraIds)

            val idToCameraMap = getResult.associateBy { it.id }
            val cameras = cameraIds.mapNotNull { idToCameraMap[it] }
            if (cameras.isEmpty()) {
                setFailedState("cameras is empty")
                return@launch
            }

            if (columnsCount <= 0) {
                setFailedState("columnsCount is negative")
                return@launch
            }

            this@MultipictureViewModel.cameras = cameras
            val info = Multipicture.Info("", cameraIds, columnsCount, true)
            multipicture = Multipicture("", info)
            _state.value = MultipictureState.Ready
        }
    }

    /**
     * Frame loops started by startUpdatingFrames keep running; only stopUpdatingFrames cancels
     * them.
     */
    fun invalidate() {
        _state.value = MultipictureState.Unknown
        multipicture = null
        cameras = emptyList()
    }

    /**
     * Opens a live stream for one cell with a fresh session id and the stored frame-rate
     * preference, which defaults to 4. The height is the width times itemHeightFactor, truncated
     * by toInt. An index outside cameras throws.
     */
    suspend fun createReceivingVideoChannel(
        index: Int,
        oneItemWidth: Int,
    ): Channel<RawFrame> {
        val sessionId = UUID.randomUUID().toString()
        if (multipicture == null) throw Exception("multipicture is null")
        val camera = cameras[index]

        val targetFramesPerSecond = sharedPrefRepository.getValue("pref_multipicture_fps_key", 4)
        val oneItemHeight = (oneItemWidth * itemHeightFactor).toInt()
        val params = RealTimeReceivingParams(
            sessionId,
            camera.id,
            targetFramesPerSecond,
            StreamType.Mobile,
            VideoStreamFormat.MJPEG,
            false,
            oneItemWidth,
            oneItemHeight,
            true
        )
        return connectionServerManager.startVideoReceiving(params).videoChannel
    }

    /**
     * Restarts snapshot polling for the given cells. It cancels the earlier loops, stamps every
     * index with the current time and makes one channel per index. Then it starts
     * maxRunningThreads loops that share those channels. The channels are unbuffered, so each send
     * waits until the caller receives from that cell's channel.
     */
    fun startUpdatingFrames(indexes: IntRange, oneItemWidth: Int): Map<Int, Channel<RawFrame>> {
        val result = mutableMapOf<Int, Channel<RawFrame>>()
        synchronized(lockObj) {
            // Channels from the previous call are not closed here; only their loops are cancelled.
            framesUpdatingTasks.forEach { it.cancel() }
            framesUpdatingTasks.clear()
            indexToLastUpdatedTimeMap.clear()
            indexes.forEach {
                indexToLastUpdatedTimeMap[it] = LocalDateTime.now()
                result[it] = Channel<RawFrame>()
            }
            repeat(maxRunningThreads) {
                val task = viewModelScope.launch(Dispatchers.IO) {
                    updatingFramesLoop(this, result, oneItemWidth)
                }
                framesUpdatingTasks.add(task)
            }
        }
        return result
    }

    /**
     * Cancelling a loop also cancels the frame loads it launched, because they are its children.
     * The channels stay open, and the timestamps are kept.
     */
    fun stopUpdatingFrames() {
        synchronized(lockObj) {
            framesUpdatingTasks.forEach { it.cancel() }
            framesUpdatingTasks.clear()
        }
    }

    fun saveMultipicture(multipicture: Multipicture) {
        // Replaces the definition and passes it to the mediator; the cameras are not reloaded
        // here.
        this.multipicture = multipicture
        multipictureMediator.onMultipictureChanged(multipicture)
    }

    // edit
    fun goToCameraSelecting() {
        // The pending edit comes first, so going back from positioning reopens selection with the
        // ids already chosen. The state becomes Unknown until a result or cancel callback sets it
        // again.
        val multipicture = tempMultipicture ?: multipicture ?: return
        _state.value = MultipictureState.Unknown
        navigation.navigate(
            MultipictureDirection.ToCameraSelecting(
                multipicture.info.cameraIds,
                CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY,
                CANCEL_SELECTING_CAMERAS_CALLBACK_KEY,
                CoreStrings.editingView,
            )
        )
    }

    fun goToCameraPositioning() {
        // The pending edit is preferred here so that positioning shows the ids just selected
        // rather than the saved ones.
        val multipicture = tempMultipicture ?: multipicture ?: return
        _state.value = MultipictureState.Unknown
        navigation.navigate(
            MultipictureDirection.ToCameraPositioning(
                multipicture.info.cameraIds,
                multipicture.info.columnsCount,
                CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY,
                CANCEL_CAMERA_POSITIONING_CALLBACK_KEY,
                CoreStrings.editingView,
            )
        )
    }

    fun onMultipictureEditingCanceled() {
        // Drops the pending edit and goes back to Ready with the saved data unchanged.
        tempMultipicture = null
        _state.value = MultipictureState.Ready
    }

    fun onCameraPositioningCanceled() {
        // Cancelling positioning goes back to selection when the edit started there; otherwise it
        // ends the edit.
        if (tempMultipicture != null) {
            goToCameraSelecting()
        } else {
            onMultipictureEditingCanceled()
        }
    }

    fun onCamerasSelected(cameraIds: List<String>) {
        // The new ids go into a copy, not into multipicture, until onMultipictureEdited commits
        // them. Nothing happens when there is no grid.
        multipicture?.let {
            tempMultipicture = it.copy(info = it.info.copy(cameraIds = cameraIds))
            goToCameraPositioning()
        }
    }

    /**
     * A null columnsCount keeps the old column count. The call returns silently when there is no
     * active server. invalidate runs before the new definition is stored, so observers see Unknown
     * and then Ready. The mediator is told only after the cameras are reloaded.
     */
    fun onMultipictureEdited(cameraIds: List<String>, columnsCount: Int? = null) {
        val activeServer = connectionServerManager.activeServer()
        if (activeServer == null) return
        val cameraRepository = camerasRepositoryFactory.get(activeServer.uniqueId)

        viewModelScope.launch {
            val multipicture = multipicture ?: return@launch
            val newInfo = if (columnsCount != null) {
                multipicture.info.copy(cameraIds = cameraIds, columnsCount = columnsCount)
            } else {
                multipicture.info.copy(cameraIds = cameraIds)
            }

            val newMultipicture = multipicture.copy(info = newInfo)
            invalidate()
            this@MultipictureViewModel.multipicture = newMultipicture
            tempMultipicture = null

            val getResult = cameraRepository.get(cameraIds)
            val idToCameraMap = getResult.associateBy { it.id }
            // Cameras follow the order of cameraIds; ids that the repository did not return are
            // dropped.
            cameras = cameraIds.mapNotNull { idToCameraMap[it] }
            _state.value = MultipictureState.Ready
            multipictureMediator.onMultipictureChanged(newMultipicture)
        }
    }

    // fullscreen
    fun showFullscreen(viewIndex: Int) {
        // Sends every camera id in grid order together with the tapped index.
        val cameraIds = cameras.map { it.id }
        navigation.navigate(
            MultipictureDirection.ToFullscreen(cameraIds, viewIndex, FULLSCREEN_DIALOG_TAG)
        )
    }

    // private
    private fun setFailedState(logMessage: String) {
        logger.logError("multipicture failed state received", logMessage)
        _state.value = MultipictureState.Failed
    }

    // Every 200 ms picks the least recently updated cell and loads a fresh frame for it
    private suspend fun updatingFramesLoop(
        task: CoroutineScope,
        channels: Map<Int, Channel<RawFrame>>,
        oneItemWidth: Int,
    ) {
        // Cancellation ends the loop without logging.
        try {
            while (true) {
                task.ensureActive()
                // Stays 0 when no entry is older than the current time, and when the map is empty
                // this schedules index 0.
                var index = 0
                synchronized(lockObj) {
                    var minTime = LocalDateTime.now()
                    // Entries are visited in index order and compared with a strict less-than, so
                    // on equal times the lowest index wins. For example, with {0: 10:00:00.4, 1:
                    // 10:00:00.2, 2: 10:00:00.2} index 1 is picked.
                    indexToLastUpdatedTimeMap
                        .toSortedMap()
                        .forEach {
                            if (it.value < minTime) {
                                index = it.key
                                minTime = it.value
                            }
                        }
                    // The chosen cell is stamped inside the lock, so the other loops pick a
                    // different, older cell next.
                    indexToLastUpdatedTimeMap[index] = LocalDateTime.now()
                }

                // Each load runs as a child of this loop, so a slow load does not hold up the 200
                // ms pacing.
                task.launch {
                    try {
                        if (multipicture == null) throw Exception("multipicture is null")
                        val camera = cameras[index]
                        val oneItemHeight = (oneItemWidth * itemHeightFactor).toInt()
                        // Tries once more when the first load returns null; if the second load is
                        // also null, this round is skipped.
                        val frame = oneFrameLoader.loadRaw(
                            camera.id,
                            null,
                            oneItemWidth,
                            oneItemHeight
                        ) ?: oneFrameLoader.loadRaw(camera.id, null, oneItemWidth, oneItemHeight)

                        // Waits until the cell's receiver takes the frame; an index with no
                        // channel drops the frame.
                        frame?.let { channels[index]?.send(it) }
                    } catch (e: CancellationException) {
                    } catch (e: Exception) {
                        // Other failures, such as an index beyond the end of cameras, are logged,
                        // and the loop goes on.
                        logger.logError(e, "53f1350e-c152-4295-809b-b5f161d572a8", "fail update frame for cell")
                    }
                }
                delay(200)
            }
        } catch (e: CancellationException) {
        }
    }

    companion object {
        /**
         * Result keys passed to the selection and positioning screens, and the tag used for the
         * fullscreen dialog.
         */
        const val CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY = "MP_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY"
        const val CANCEL_SELECTING_CAMERAS_CALLBACK_KEY = "MP_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY"

        const val CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY = "MP_CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY"
        const val CANCEL_CAMERA_POSITIONING_CALLBACK_KEY = "MP_CANCEL_CAMERA_POSITIONING_CALLBACK_KEY"

        const val FULLSCREEN_DIALOG_TAG = "MULTIPICTURE_FULLSCREEN_DIALOG_TAG"
    }
}
