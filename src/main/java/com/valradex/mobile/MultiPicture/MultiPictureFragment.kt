/*
 * Shows one multipicture grid and runs its video streams. prepare hands the data to the view
 * model. A Ready state fills the toolbar and initialises the grid. The grid's visible-items
 * listener and onResume then call startVideos, which picks continuous video or frame-by-frame
 * updating based on the number of visible cells. Streams stop on pause, on visible-range changes
 * and before fullscreen. They restart on resume, on network reconnect and when fullscreen closes.
 * isActive, taken from setMenuVisibility, gates starting video and handling editor results.
 * Results from the camera selection and positioning screens arrive as back stack data and are
 * forwarded to the view model.
 */
package com.valradex.mobile.MultiPicture

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valradex.mobile.BuildConfig
import com.valradex.mobile.R
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureState
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureViewModel
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.NetworkStateUpdateManager
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.databinding.FragmentMultipictureBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.ext.getBackStackData
import com.valradex.mobile.gui.ext.launchWhenCreated
import com.valradex.mobile.gui.ext.launchWhenResumed
import com.valradex.mobile.gui.ext.runWhenMeasured
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.multipicture.domain.Multipicture
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class MultiPictureFragment : Hilt_MultiPictureFragment() {

    private var _binding: FragmentMultipictureBinding? = null

    /**
     * Throws NullPointerException if used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<MultipictureViewModel>()

    /**
     * Lazy, so unregister and register always see the same callbacks instance.
     */
    private val fullscreenCallback by lazy { createFullscreenCallback() }

    @Inject lateinit var dialogHelper: DialogHelper
    @Inject lateinit var sharedPrefRepository: SharedPrefRepository
    @Inject lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter
    @Inject lateinit var networkStateUpdateManager: NetworkStateUpdateManager
    @Inject lateinit var serverConfigUpdateManager: ServerConfigUpdateManager
    @Inject lateinit var logger: Logger

    /**
     * Mirrors the last setMenuVisibility value. Video starts and editor results are ignored while
     * it is false.
     */
    private var isActive = false
    private var isFullscreenActive = false
    /**
     * Only the latest start run is kept. Each startVideos call cancels the previous one.
     */
    private var startingVideosJob: Job? = null

    /**
     * Set by startVideos. restartRequested acts only while it is true.
     */
    private var isContinuousVideoMode = false

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isActive = menuVisible
        if (!menuVisible) return

        // Unregistering first keeps the callbacks from being registered twice. The true flag also
        // covers fragments nested in child fragment managers.
        requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(fullscreenCallback)
        requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(fullscreenCallback, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMultipictureBinding.inflate(inflater, container, false)

        attachToSystemButtonBackPressedEvent { findNavController().popBackStack() }

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        initStateObserver()
        initBackStackCallbacks()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collects reconnect events only while the view is resumed. Each event runs a pause/resume
        // cycle, which stops and restarts the streams.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                networkStateUpdateManager.networkReconnectedFlow.collect {
                    onPause()
                    onResume()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Before the grid is Ready there is nothing to play.
        if (viewModel.state.value != MultipictureState.Ready) return
        // Waits for the grid to be measured, so the visible cell range and root width are known.
        // Streams are stopped first, so restarting never doubles them.
        binding.multipicture.runWhenMeasured {
            stopVideoAndFramesUpdating()
            if (isActive && !isFullscreenActive) {
                startVideos(it.activeCells)
                showScaleAnimationIfNeed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopVideoAndFramesUpdating()
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogHelper.closeAllDialogs()
        requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(fullscreenCallback)
    }

    fun prepare(multipicture: Multipicture, cameras: List<Camera>) {
        // Deferred until the fragment is at least created, so callers may invoke it earlier.
        launchWhenCreated { viewModel.init(multipicture, cameras) }
    }

    /**
     * Failures are logged and not rethrown.
     */
    fun onServerConfigUpdated() {
        try {
            viewModel.onServerConfigChanged()
        } catch (ex: Exception) {
            logger.logError(ex, "3f6c2a91-8d4e-4b7a-9e15-6a2d0c7b4f38", "multipicture server config update failed")
        }
    }

    private fun startVideos(indexes: IntRange) {
        startingVideosJob?.cancel()
        startingVideosJob = lifecycleScope.launch {
            // Fewer visible cells than maxRunningVideoStreams selects continuous video. Otherwise
            // frame-by-frame updating is used. A range 0..5 counts as 6 cells.
            isContinuousVideoMode = indexes.count() < maxRunningVideoStreams

            binding.multipicture.setMode(
                if (isContinuousVideoMode) MultiPictureAdapterMode.Video
                else MultiPictureAdapterMode.FrameByFrame
            )

            if (!isContinuousVideoMode) {
                val multipicture = viewModel.multipicture ?: return@launch
                // Cell width is the root width times density divided by columns. Example: 1080 ×
                // 2.0 / 3 = 720.
                val viewGridCellWidth = (binding.root.width * resources.displayMetrics.density / multipicture.info.columnsCount).toInt()
                // The view model returns a channel per cell index, and each one is handed to the
                // grid.
                val channels = viewModel.startUpdatingFrames(indexes, viewGridCellWidth)
                channels.forEach { binding.multipicture.startVideo(it.key, it.value) }
            }
            else {
                // A missing multipicture skips that index only.
                indexes.forEach { i ->
                    val multipicture = viewModel.multipicture ?: return@forEach

                    // The channel is created asynchronously. The grid receives the Deferred, so
                    // starting one cell does not wait for the others.
                    val channelDeferred = async {
                        val viewGridCellWidth = (binding.root.width * resources.displayMetrics.density / multipicture.info.columnsCount)
                            .toInt()

                        viewModel.createReceivingVideoChannel(i, viewGridCellWidth)
                    }
                    binding.multipicture.startVideo(i, channelDeferred)
                }
            }
        }
    }

    private fun stopVideoAndFramesUpdating() {
        viewModel.stopUpdatingFrames()
        binding.multipicture.stopAll()
    }

    private fun initStateObserver() {
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    MultipictureState.Ready -> {
                        handleReadyState()
                    }
                    MultipictureState.Failed -> handleFailedState()
                    // Updated resets the view model and re-runs prepare with the same data, which
                    // leads back to Ready.
                    MultipictureState.Updated -> {
                        val multipicture = viewModel.multipicture ?: return@Observer
                        val cameras = viewModel.cameras

                        viewModel.invalidate()
                        prepare(multipicture, cameras)
                    }
                    else -> {}
                }
            }
        )
    }

    private fun initBackStackCallbacks() {
        // Results are handled only on the active page. launchWhenResumed waits until this fragment
        // is resumed again after the editor closes.
        getBackStackData<List<String>>("MP_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY") { cameraIds ->
            if (isActive) launchWhenResumed { viewModel.onCamerasSelected(cameraIds) }
        }

        getBackStackData<Pair<Int, List<String>>>("MP_CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY") { columnsCountAndCameraIds ->
            if (isActive) launchWhenResumed {
                // The pair holds the columns count first and the camera ids in cell order second.
                // The call takes them in the opposite order.
                viewModel.onMultipictureEdited(
                    columnsCountAndCameraIds.second,
                    columnsCountAndCameraIds.first
                )
            }
        }

        // Cancels carry a null payload.
        getBackStackData<Unit?>("MP_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY") {
            // Cancel results carry no data and only tell the view model that editing was
            // cancelled.
            if (isActive) launchWhenResumed { viewModel.onMultipictureEditingCanceled() }
        }

        getBackStackData<Unit?>("MP_CANCEL_CAMERA_POSITIONING_CALLBACK_KEY") {
            if (isActive) launchWhenResumed { viewModel.onCameraPositioningCanceled() }
        }
    }

    private fun handleFailedState() {
        try {
            // requireActivity throws if the fragment is detached. That case is logged.
            requireActivity().onBackPressed()
        } catch (e: Exception) {
            logger.logError(e, "7bd12fdf-cae3-4777-9c75-3116c9663fd8", "multipicture failed state received")
        }
    }

    private fun handleReadyState() {
        val viewGrid = viewModel.multipicture
        val viewGridInfo = viewModel.multipicture?.info
        val cameras = viewModel.cameras

        // A Ready state without a multipicture or its info leaves the screen.
        if (viewGrid == null || viewGridInfo == null) {
            try {
                requireActivity().onBackPressed()
            } catch (e: Exception) {
                logger.logError(e, "21122967-154f-446b-9b18-4e2dbf609aba", "multipicture null viewGrid received")
            }
            return
        }

        binding.toolbarText.text = viewGridInfo.name
        binding.itemContextMenu.setClickToOpenDialogListener {
            // The menu uses the multipicture captured when Ready was handled.
            showContextMenu(viewGrid)
        }

        initMultiPicture(viewGrid, cameras)
    }

    /**
     * Unlike the positioning editor's hint, the flag is written inside the delayed runnable, when
     * the hint is shown.
     */
    private fun showScaleAnimationIfNeed() {
        if (BuildConfig.AUTOTEST) return

        val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val wasShown = pref.getBoolean("multi_picture_scale_education_was_shown", false)

        if (wasShown) return

        binding.scaleAnimation.postDelayed({
            binding.scaleAnimation.visibility = View.VISIBLE
            binding.scaleAnimation.setOnClickListener {
                binding.scaleAnimation.visibility = View.GONE
            }
            pref.edit {
                putBoolean("multi_picture_scale_education_was_shown", true)
            }
        }, 500)
    }

    private fun showContextMenu(multipicture: Multipicture) {
        val customizedBottomDialog = dialogHelper.getCustomizedBottomDialog(requireContext())

        customizedBottomDialog.behavior.apply {
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        val view = layoutInflater.inflate(R.layout.multipicture_dialog_layout, null)

        val selectCamerasAndPositioning = view.findViewById<LinearLayout>(R.id.grid_and_position)
        val editCameras = view.findViewById<LinearLayout>(R.id.edit)
        val mpName = view.findViewById<TextView>(R.id.view_name)
        val useAdaptiveViewgrid = view.findViewById<LinearLayout>(R.id.use_adaptive_viewgrid)
        val useAdaptiveViewgridText = view.findViewById<TextView>(R.id.use_adaptive_viewgrid_menu_item_text)
        val useAdaptiveViewgridIcon = view.findViewById<ImageView>(R.id.use_adaptive_viewgrid_menu_item_icon)

        // Both editing entries are hidden for multipictures that are not editable.
        selectCamerasAndPositioning.visibility = if (multipicture.info.isEditable) View.VISIBLE else View.GONE
        editCameras.visibility = if (multipicture.info.isEditable) View.VISIBLE else View.GONE

        mpName.text = multipicture.info.name

        selectCamerasAndPositioning.setOnClickListener {
            customizedBottomDialog.dismiss()
            goToCamerasPositioning()
        }

        editCameras.setOnClickListener {
            customizedBottomDialog.dismiss()
            goToSelectingCameras()
        }

        // Read once when the menu opens. The toggle click writes its negation.
        val isItemEnabled = sharedPrefRepository.getValue("pref_use_adaptive_viewgrid_key", true)
        val iconEnableColor = requireContext().getColorStateList(if (isItemEnabled) CoreColors.accent else CoreColors.mainTextColor)

        useAdaptiveViewgridIcon.imageTintList = iconEnableColor
        useAdaptiveViewgridText.setTextColor(iconEnableColor)

        // Toggling saves the inverted preference and asks the parent swipe fragment, when the
        // parent is one, to refresh through onServerConfigUpdated.
        useAdaptiveViewgrid.setOnClickListener {

            googleAnalyticsReporter.reportEvent(
                "multipicture_menu_adapt_view",
                mapOf("enabled" to !isItemEnabled)
            )

            customizedBottomDialog.dismiss()
            sharedPrefRepository.saveValue("pref_use_adaptive_viewgrid_key", !isItemEnabled)
            (parentFragment as? MultiPictureSwipeFragment)?.onServerConfigUpdated()
        }

        customizedBottomDialog.setContentView(view)
        customizedBottomDialog.show()
    }

    private fun goToCamerasPositioning() {
        googleAnalyticsReporter.reportEvent("multipicture_menu_cameras_positioning")
        // The view model performs the navigation. Results return through the positioning callback
        // keys.
        viewModel.goToCameraPositioning()
    }

    private fun goToSelectingCameras() {
        googleAnalyticsReporter.reportEvent("multipicture_menu_editor")
        viewModel.goToCameraSelecting()
    }

    private fun initMultiPicture(multipicture: Multipicture, cameras: List<Camera>) {
        binding.multipicture.apply {
            // Listeners are set before init, so the grid's first visible-items report reaches
            // them.
            setOnItemClick { onItemClick(it.toInt()) }

            // The open event is reported only when drag-and-drop is off.
            if (!isDragAndDropEnabled) {
                googleAnalyticsReporter.reportEvent(
                    "multipicture_open",
                    mapOf(
                        "count" to multipicture.info.cameraIds.size,
                        "range" to AnalyticsValues.getElementsRange(multipicture.info.cameraIds.size)
                    )
                )
            }

            setOnVisibleItemsChangedListener(object : OnVisibleItemsChangedListener {
                override fun onVisibleItemsChanged(activeCells: IntRange, columnsCount: Int) {
                    // Every change of the visible range stops all streams. Video restarts only on
                    // the active page with fullscreen closed.
                    stopVideoAndFramesUpdating()

                    if (isActive && !isFullscreenActive) startVideos(activeCells)
                }
            })

            init(
                multipicture, cameras, false, lifecycleScope,
                object : MultiPicturePlayerController {
                    override fun restartRequested(viewIndex: Int) {
                        // Ignored in frame-by-frame mode. Otherwise a new video channel is created
                        // for that cell alone.
                        if (!isContinuousVideoMode) return

                        lifecycleScope.launch {
                            val channelDeferred = async {
                                val viewGridCellWidth = (binding.root.width * resources.displayMetrics.density / multipicture.info.columnsCount).toInt()
                                viewModel.createReceivingVideoChannel(viewIndex, viewGridCellWidth)
                            }
                            binding.multipicture.startVideo(viewIndex, channelDeferred)
                        }
                    }
                }
            )
            setSaveMultipictureRequested { viewModel.saveMultipicture(it) }
        }
    }

    private fun onItemClick(viewIndex: Int) {
        // Taps are dropped while the shared companion flag is set.
        if (isSingleTapDisabled) return

        googleAnalyticsReporter.reportEvent("multipicture_open_fullscreen")

        // Streams stop before fullscreen opens, since only the fullscreen view should be playing.
        onPause()
        showFullscreen(viewIndex)
    }

    private fun showFullscreen(viewIndex: Int) {
        // Set before the view model call, so a resume arriving in between does not start the
        // grid's video.
        isFullscreenActive = true
        viewModel.showFullscreen(viewIndex)
    }

    /**
     * Resuming restarts the streams now that fullscreen is closed.
     */
    internal fun onFullscreenClosed() {
        isFullscreenActive = false
        onResume()
    }

    private fun createFullscreenCallback(): FragmentManager.FragmentLifecycleCallbacks {
        return object : FragmentManager.FragmentLifecycleCallbacks() {
            /**
             * Matches the fullscreen dialog by tag and type. It marks fullscreen active and hooks
             * its dismissal to onFullscreenClosed.
             */
            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentCreated(fm, f, savedInstanceState)
                if (f.tag == "MULTIPICTURE_FULLSCREEN_DIALOG_TAG" && f is FullscreenSwipeDialogFragment) {
                    isFullscreenActive = true
                    f.setOnDismissFunction { onFullscreenClosed() }
                }
            }
        }
    }

    /**
     * Companion state is shared by every instance of this fragment.
     */
    companion object {

        var isSingleTapDisabled = false
            private set

        private var enableSingleTapTimer: CountDownTimer? = null

        /**
         * Cancels any pending re-enable, so a disable that follows enableSingleTap keeps taps
         * blocked.
         */
        fun disableSingleTap() {
            enableSingleTapTimer?.cancel()
            isSingleTapDisabled = true
        }

        fun enableSingleTap() {
            // Taps are re-enabled 500 ms after the call. onTick does nothing.
            enableSingleTapTimer = object: CountDownTimer(500, 500) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    isSingleTapDisabled = false
                }
            }
            enableSingleTapTimer?.start()
        }
    }
}
