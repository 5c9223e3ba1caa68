/*
 * Shows several pictures in a pager and drives paging from a gesture overlay rather than from the
 * pager's own touch handling. Touch events from the overlay go to handleOnTouchEvent, which sorts
 * each gesture into a horizontal swipe, a vertical scroll or a multi-touch scale. Only swipes move
 * the pager, through fake drags. The view model's state drives the screen: Ready builds the
 * adapter and pager, Updated forwards a config update to every page, and Failed closes the screen.
 */
package com.valradex.mobile.MultiPicture

import android.gesture.GestureOverlayView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureState
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureSwipeViewModel
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.databinding.FragmentMultipictureSwipeBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.getItem
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.gui.orientation.attachImmersiveMode
import com.valradex.mobile.gui.orientation.isLandscapeMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint(Fragment::class)
class MultiPictureSwipeFragment : Hilt_MultiPictureSwipeFragment(),
    GestureOverlayView.OnGestureListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that may run outside that span reads
     * this nullable field instead of binding, which throws once it is null.
     */
    private var _binding: FragmentMultipictureSwipeBinding? = null

    private val binding: FragmentMultipictureSwipeBinding
        get() = _binding!!

    private val viewModel: MultipictureSwipeViewModel by viewModels()

    private var adapter: MultiPicturePagesAdapter? = null
    private var onPageChangedCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * The pointer position from the last handled DOWN or MOVE, so each move is measured from the
     * previous event rather than from where the touch began.
     */
    private var lastSwipeValueY: Float = 0F
    private var lastValueX: Float = 0F
    /**
     * Gesture class flags. Swipe and scroll are set together and exclusively once movement passes
     * the threshold. Scale is set by multi-touch. All three are cleared in onTouchEnded.
     */
    private var wasSwipeStarted = false
    private var wasScrollStarted = false
    private var wasScaleStarted = false

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var immersiveModeManager: ImmersiveModeManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMultipictureSwipeBinding.inflate(inflater, container, false)

        // Bundle keys such as those in the companion object reach the view model here. Without
        // arguments, prepare is never called.
        arguments?.let { viewModel.prepare(it) }

        initStateObserver()

        attachToServerConfigUpdateEvent(serverConfigUpdateManager) { onServerConfigUpdated() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachImmersiveMode(immersiveModeManager)

        binding.touchOverlay.addOnGestureListener(this)
    }

    /**
     * The listener may already have been removed in onDestroyView. Any failure is logged, and
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            _binding?.touchOverlay?.removeOnGestureListener(this)
        } catch (ex: Exception) {
            logger.logError(ex, "e7c55e9b-6c94-4970-a238-80d28dc44197", "fail destroy fragment")
        } finally {
            super.onDestroy()
        }
    }

    /**
     * Detaches the adapter and page callback and drops the binding. After this, only _binding may
     * be touched.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding.viewPager.adapter = null
        onPageChangedCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        onPageChangedCallback = null
        _binding?.touchOverlay?.removeOnGestureListener(this)
        _binding = null
    }

    /**
     * All four gesture callbacks go to the same handler, which tells the phases apart by
     * MotionEvent.action.
     */
    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event = event)
    }

    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event = event)
    }

    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event = event)
    }

    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event = event)
    }

    fun onServerConfigUpdated() {
        viewModel.onConfigUpdated()
    }

    private fun initAdapter() {
        prepareAdapter()
        prepareOnPageChangedCallback()

        prepareViewPager()

        // The start page is set before the callback is registered. Restoring the saved index
        // therefore does not reach onPageScrolled, so it neither reports an event nor rewrites
        // selectedIndex.
        viewModel.selectedIndex
            .let { index -> binding.viewPager.setCurrentItem(index, /* smoothScroll = */ false) }

        onPageChangedCallback?.let { binding.viewPager.registerOnPageChangeCallback(it) }
    }

    private fun prepareAdapter() {
        adapter = MultiPicturePagesAdapter(
            viewModel.pages,
            viewModel.camerasMap,
            this
        )
    }

    private fun prepareViewPager() {
        binding.viewPager.adapter = adapter
        binding.viewPager.clipChildren = false
        binding.viewPager.clipToPadding = false
        // User input is disabled, so the pager moves only through the fake drags in onTouchMoved.
        // One neighbouring page on each side is kept built.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
    }

    private fun prepareOnPageChangedCallback() {
        onPageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // A page counts as selected while it covers more than half the pager. For example,
                // scrolling from page 2 to page 3 gives position 2 with offset 0.3, which keeps
                // index 2. Past 0.5 nothing is set until position becomes 3 with offset near 0.
                // Then the index changes to 3 and the event is reported once.
                if (positionOffset < 0.5) {
                    if (viewModel.selectedIndex != position) {
                        googleAnalyticsReporter.reportEvent("multipicture_swipe_next")
                    }
                    viewModel.selectedIndex = position
                }
            }
        }
    }

    private fun handleOnTouchEvent(event: MotionEvent) {
        // With two or more pointers, the gesture is treated as a scale. Any swipe in progress is
        // ended so the pager settles. The scale flag stays set until a single-pointer UP or CANCEL
        // reaches onTouchEnded.
        if (event.pointerCount > 1) {
            wasScaleStarted = event.action != MotionEvent.ACTION_CANCEL
                    && event.action != MotionEvent.ACTION_UP
            if (wasSwipeStarted && binding.viewPager.isFakeDragging) {
                binding.viewPager.endFakeDrag()
            }
            wasSwipeStarted = false
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchStarted(event)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> onTouchEnded()
            MotionEvent.ACTION_MOVE -> onTouchMoved(event)
        }
    }

    private fun onTouchStarted(event: MotionEvent) {
        lastValueX = event.x
        lastSwipeValueY = event.y
    }

    private fun onTouchMoved(event: MotionEvent) {
        // While a finger moves, taps on the picture pages are suppressed. onTouchEnded enables
        // them again.
        MultiPictureFragment.disableSingleTap()
        val dX = event.x - lastValueX
        val dY = event.y - lastSwipeValueY

        // игнорируем сдвиг меньше 15px по обеим осям, пока жест не начат
        if (abs(dY) < 15F && abs(dX) < 15F && !wasScrollStarted && !wasSwipeStarted && !wasScaleStarted)
            return

        // The first move past the threshold fixes the gesture class for the rest of the touch. For
        // example, dX=20, dY=5 starts a swipe, while dX=4, dY=-30 starts a scroll that never moves
        // the pager.
        if (!wasScrollStarted && !wasSwipeStarted && !wasScaleStarted) {
            wasSwipeStarted = abs(dX) > abs(dY)
            wasScrollStarted = !wasSwipeStarted
        }

        if (wasSwipeStarted) {
            if (!binding.viewPager.isFakeDragging) {
                binding.viewPager.beginFakeDrag()
            }
            // dX is only the change since the previous event, so each small step is added to the
            // fake drag.
            binding.viewPager.fakeDragBy(dX)
        }

        lastValueX = event.x
        lastSwipeValueY = event.y
    }

    private fun onTouchEnded() {
        if (wasSwipeStarted) {
            // Ending the fake drag lets the pager settle on a page, and onPageScrolled then picks
            // the selected index.
            binding.viewPager.endFakeDrag()
        }
        wasSwipeStarted = false
        wasScrollStarted = false
        wasScaleStarted = false
        MultiPictureFragment.enableSingleTap()
    }

    private fun initStateObserver() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                MultipictureState.Failed -> {
                    try {
                        // A fullscreen dialog opened from here is closed first, so that the back
                        // press leaves this screen and does not just close the dialog. Failures
                        // are logged rather than thrown.
                        val fullscreenFragment = requireActivity().supportFragmentManager
                            .findFragmentByTag("MULTIPICTURE_FULLSCREEN_DIALOG_TAG") as? FullscreenSwipeDialogFragment
                        fullscreenFragment?.close()

                        requireActivity().onBackPressed()
                    } catch (ex: Exception) {
                        logger.logError(
                            ex,
                            "bfb654a8-5a54-4565-87cf-bf3bb33689a8",
                            "multipicture failed state received, fail navigate back"
                        )
                    }
                }

                MultipictureState.Ready -> {
                    googleAnalyticsReporter.reportEvent(
                        "multipicture_watch",
                        mapOf("orientation" to if (isLandscapeMode()) "landscape" else "portrait")
                    )
                    // The adapter is built only once the view model is Ready, because it needs the
                    // pages and cameras map loaded by prepare.
                    initAdapter()
                }

                MultipictureState.Updated -> {
                    // Only pages the adapter can return as MultiPictureFragment are notified.
                    // Before Ready there is no adapter, so nothing happens.
                    adapter?.let { pagesAdapter ->
                        repeat(pagesAdapter.itemCount) { index ->
                            val page = pagesAdapter.getItem(index) as? MultiPictureFragment
                            page?.onServerConfigUpdated()
                        }
                    }
                }

                MultipictureState.Unknown -> Unit
            }
        }
    }

    companion object {
        /**
         * Argument keys for the picture ids and the start index, read through the bundle passed to
         * viewModel.prepare.
         */
        const val MULTIPICTURE_IDS_BUNDLE_KEY = "MULTIPICTURE_IDS_BUNDLE_KEY"
        const val SELECTED_INDEX_BUNDLE_KEY = "SELECTED_INDEX_BUNDLE_KEY"
    }

}
