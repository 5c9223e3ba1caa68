/*
 * Controls pan, tilt, zoom and focus of one camera for the UI. init builds a requester and loads
 * capabilities and presets in the background. activate waits for that load, then either re-emits
 * the cached values or loads again, reporting Loading, Ready or Failed through status. Move, zoom
 * and focus each run a coroutine that resends its command at a fixed interval until its stop
 * method cancels it. The shared stop command goes out only when none of the three jobs is still
 * active.
 */
package com.valradex.mobile.Ptz.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.CustomControls.notify
import com.valradex.mobile.Ptz.PanTiltDirection
import com.valradex.mobile.Ptz.PtzCapabilities
import com.valradex.mobile.Ptz.PtzMode
import com.valradex.mobile.Ptz.PtzRequester
import com.valradex.mobile.Ptz.PtzRequesterFactory
import com.valradex.mobile.Ptz.PtzStatus
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.Server
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PtzViewModel @Inject constructor(private val ptzRequesterFactory: PtzRequesterFactory) :
    ViewModel() {

    /**
     * Null until init; every call through it uses ?., so commands issued before init do nothing.
     */
    private var ptzRequester: PtzRequester? = null

    private val _capabilities = MutableLiveData<PtzCapabilities>()
    val capabilities: LiveData<PtzCapabilities> get() = _capabilities

    private val _presets = MutableLiveData<List<String>>()
    val presets: LiveData<List<String>> get() = _presets

    private val _mode = MutableLiveData<PtzMode>()
    val mode: LiveData<PtzMode> get() = _mode

    private val _status = MutableLiveData<PtzStatus>()
    val status: LiveData<PtzStatus> get() = _status

    /**
     * The initial load started by init; activate attaches its result handling to this job's
     * completion.
     */
    private var loadingJob: Job? = null

    /**
     * The repeating loops read these on each pass, so setMoveSpeed and setZoomSpeed change a
     * running command without restarting its job.
     */
    private var currentPan = 0
    private var currentTilt = 0
    private var currentZoomSpeed = 0

    private var movingJob: Job? = null
    private var focusJob: Job? = null
    private var zoomingJob: Job? = null

    /**
     * -1 means the resolution is unknown, and moveTo and areaZoom then do nothing. trySetupPtz
     * sets these from the loaded capabilities.
     */
    private var width = -1
    private var height = -1

    /**
     * Cancels any earlier load before starting a new one. This first attempt stays silent on
     * failure, so status is not set to Failed.
     */
    fun init(server: Server, camera: Camera) {
        ptzRequester = ptzRequesterFactory.create(server, camera.id, viewModelScope)

        loadingJob?.cancel()
        loadingJob = viewModelScope.launch {
            trySetupPtz(needNotifyAboutFailure = false)
        }
    }

    /**
     * If init was never called, loadingJob is null and status stays Loading. If the load has
     * already finished, the handler runs at once.
     */
    fun activate() {
        _status.value = PtzStatus.Loading
        loadingJob?.invokeOnCompletion {
            if (tryActivate())
                _status.value = PtzStatus.Ready
            else viewModelScope.launch {
                trySetupPtz(needNotifyAboutFailure = true)
            }
        }
    }

    fun setPtzMode(mode: PtzMode) {
        _mode.value = mode
    }

    fun goToPreset(presetIndex: Int) {
        // Sends the command only when presets have loaded and the list is not empty. The index is
        // passed through unchecked.
        _presets.value?.takeIf { it.isNotEmpty() }?.let { ptzRequester?.goToPreset(presetIndex) }
    }

    fun goHome() {
        _capabilities.value?.let {
            ptzRequester?.goHome()
        }
    }

    fun setAutoFocus() {
        _capabilities.value?.let {
            ptzRequester?.setAutoFocus()
        }
    }

    fun startChangingFocus(reversed: Boolean) {
        val capabilities = _capabilities.value ?: return

        // Focus is driven when either continuous or manual focus is reported.
        if (!capabilities.continiousFocusSupports && !capabilities.manualFocusSupports) return

        focusJob?.cancel()

        focusJob = viewModelScope.launch(Dispatchers.IO) {

            // For example, reversed gives -25.
            val speed = if (!reversed) FOCUS_SPEED else -FOCUS_SPEED

            // Repeat the command until the job is cancelled
            while (true) {
                ptzRequester?.changeFocus(speed, 500)
                delay(FOCUS_STOP_TIME_OUT)
            }

        }
    }

    /**
     * After cancel, focusJob is no longer active. Stop is sent only if zooming and moving are idle
     * too, so releasing focus does not halt a pan still in progress.
     */
    fun stopChangingFocus() {
        focusJob?.cancel()
        if (zoomingJob?.isActive != true && movingJob?.isActive != true)
            ptzRequester?.stop()
    }

    fun startMoving(pan: Int, tilt: Int) {
        val capabilities = _capabilities.value ?: return

        // At least one kind of pan/tilt movement must be supported.
        if (capabilities.supportedContiniousMoveDirections == PanTiltDirection.None &&
            capabilities.supportedStepMoveDirections == PanTiltDirection.None
        ) return

        setMoveSpeed(pan, tilt)

        movingJob?.cancel()

        movingJob = viewModelScope.launch(Dispatchers.IO) {

            // Repeat the command until the job is cancelled
            while (true) {

                // Step moves are used only when no continuous directions exist; each step repeats
                // every 500 ms.
                if (capabilities.supportedContiniousMoveDirections == PanTiltDirection.None)
                    ptzRequester?.stepMove(currentPan, currentTilt)
                else
                    ptzRequester?.startMove(currentPan, currentTilt)

                delay(MOVING_STOP_TIME_OUT)
            }

        }
    }

    fun setMoveSpeed(pan: Int, tilt: Int) {
        currentPan = pan
        currentTilt = tilt
    }

    fun stopMoving() {
        movingJob?.cancel()

        if (zoomingJob?.isActive != true && focusJob?.isActive != true)
            ptzRequester?.stop()
    }

    fun startZooming(speed: Int) {
        val capabilities = _capabilities.value ?: return

        if (!capabilities.zoomSupports && !capabilities.continiousZoomSupports) return

        setZoomSpeed(speed)

        zoomingJob?.cancel()

        zoomingJob = viewModelScope.launch(Dispatchers.IO) {

            // Repeat the command until the job is cancelled
            while (true) {

                // Continuous zoom is started with 2000 and resent every 2000 ms. Otherwise a
                // single zoom step is sent each time.
                if (!capabilities.continiousZoomSupports)
                    ptzRequester?.stepZoom(currentZoomSpeed)
                else
                    ptzRequester?.startZoom(currentZoomSpeed, 2000)

                delay(ZOOM_STOP_TIME_OUT)
            }

        }
    }

    fun setZoomSpeed(speed: Int) {
        currentZoomSpeed = speed
    }

    fun stopZooming() {
        zoomingJob?.cancel()

        if (movingJob?.isActive != true && focusJob?.isActive != true)
            ptzRequester?.stop()
    }

    /**
     * px and py are fractions of the frame. For example, px 0.5 with width 1920 gives x 960.
     */
    fun moveTo(px: Float, py: Float) {
        _capabilities.value?.let {
            if (width != -1 && height != -1) {
                val x = (px * width).toInt()
                val y = (py * height).toInt()
                ptzRequester?.moveTo(x, y, width, height)
            }
        }
    }

    fun areaZoom(px: Float, py: Float, rectWidth: Float, rectHeight: Float) {
        _capabilities.value?.let {
            if (width != -1 && height != -1) {
                val x = (px * width).toInt()
                val y = (py * height).toInt()
                // rectWidth and rectHeight are the far edges as fractions, so size is far edge
                // minus origin. For example, width 1920, px 0.25 and rectWidth 0.75 give x 480 and
                // w 1440 - 480 = 960.
                val w = (rectWidth * width).toInt() - x
                val h = (rectHeight * height).toInt() - y
                ptzRequester?.areaZoom(x, y, w, h, width, height)
            }
        }
    }

    // Re-emits the loaded values; returns false when they have to be loaded again
    private fun tryActivate(): Boolean {
        var result = false
        if (_capabilities.isInitialized && _presets.isInitialized) {
            // A default PtzCapabilities, which trySetupPtz stores when none are reported, counts
            // as not loaded. An empty preset list does too, so activate loads again.
            if (_capabilities.value != PtzCapabilities() && !_presets.value.isNullOrEmpty()) {
                _capabilities.notify()
                _presets.notify()
                result = true
            }
        }
        // Mode is re-emitted whether or not the loaded values were valid.
        if (_mode.isInitialized)
            _mode.notify()

        return result
    }

    private suspend fun trySetupPtz(needNotifyAboutFailure: Boolean) {
        withContext(Dispatchers.IO) {

            // Without a requester, the method returns without touching status.
            val requester = ptzRequester ?: return@withContext
            val capabilities = requester.getCapabilities()
            val presets = requester.getPresets()

            // Both results are required; one null discards the other.
            if (capabilities == null || presets == null) {

                if (!needNotifyAboutFailure)
                    return@withContext

                withContext(Dispatchers.Main) {
                    _status.value = PtzStatus.Failed
                }

                return@withContext
            }

            width = capabilities.resolution?.Width ?: -1
            height = capabilities.resolution?.Height ?: -1

            // LiveData values are set on the main thread.
            withContext(Dispatchers.Main) {
                _capabilities.value = capabilities.ptzCapabilities ?: PtzCapabilities()
                _presets.value = presets
                _status.value = PtzStatus.Ready
            }

        }
    }

    companion object {
        private const val FOCUS_SPEED = 25

        /**
         * 500 ms between focus commands; moving uses the same interval.
         */
        private const val FOCUS_STOP_TIME_OUT = (1000 / 2).toLong()

        private const val MOVING_STOP_TIME_OUT = (1000 / 2).toLong()

        private const val ZOOM_STOP_TIME_OUT = (1000 * 2).toLong()
    }

}
