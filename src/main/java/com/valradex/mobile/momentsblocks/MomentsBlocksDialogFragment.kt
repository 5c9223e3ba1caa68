/*
 * Shows a full-screen dialog that pages through moments blocks in a pager whose own touch input is
 * turned off. A gesture overlay sends single-pointer touches to a handler that picks one direction
 * per gesture: horizontal motion becomes fake drags of the pager, and vertical motion slides the
 * overlay, which closes the dialog once released past 300 px. onCreate reads the saved page index,
 * and onCreateView loads the sorted blocks in a coroutine, builds the adapter and jumps to the
 * restored or requested page. Blocks call back through the navigation listener to move pages or
 * close, and a server config update with unified log disabled also closes the dialog.
 */
package com.valradex.mobile.momentsblocks

import android.app.Dialog
import android.gesture.GestureOverlayView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource
import com.valradex.mobile.features.stories.databinding.FragmentSwipeStoriesBlocksBinding
import com.valradex.mobile.gui.ext.getItem
import com.valradex.mobile.gui.ext.launchWhenResumed
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.gui.orientation.attachImmersiveMode
import com.valradex.mobile.gui.resources.CoreStyles
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Bundle key for the current pager index, written in onSaveInstanceState and read back in
 * onCreate.
 */
private const val KEY_CURRENT_BLOCK = "KEY_CURRENT_BLOCK"

@AndroidEntryPoint(DialogFragment::class)
class MomentsBlocksDialogFragment : Hilt_MomentsBlocksDialogFragment(),
    GestureOverlayView.OnGestureListener, BlocksNavigationListener {

    @Inject
    lateinit var momentsDialogFragmentSource: MomentsDialogFragmentSource

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var momentsBlocksWatchManager: MomentsBlocksWatchManager

    @Inject
    lateinit var immersiveModeManager: ImmersiveModeManager

    private var _binding: FragmentSwipeStoriesBlocksBinding? = null

    /**
     * Set in onCreateView; checkNotNull throws IllegalStateException if this is read while
     * _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Stays null until the requested archive block is found, so restoreState does nothing before
     * that.
     */
    private var adapter: MomentsBlocksAdapter? = null

    /**
     * The block whose uniqueId equals the ARCHIVE_BLOCK_ID argument; if none matches, no adapter
     * or page is set and the pager stays empty.
     */
    internal var momentsBlock: MomentsBlock? = null

    /**
     * The same list instance is handed to MomentsBlocksAdapter, and navigateToNextBlock uses its
     * size to detect the last page.
     */
    val momentsBlocks = mutableListOf<MomentsBlock>()

    /**
     * X comes from event.x and Y from rawY, so moving the overlay itself does not change the
     * measured vertical distance.
     */
    private var lastSwipeValueX = 0.0f
    private var lastSwipeValueY = 0.0f

    /**
     * Direction lock for one gesture: at most one of these is true, and onTouchEnded resets
     * whichever was set.
     */
    private var wasSwipeStarted = false
    private var wasSlideStarted = false
    private var wasUserTouched = false

    /**
     * Saved page index; it wins over the requested block's position once and is then cleared.
     */
    internal var restoredBlockIndex: Int? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view, for example when state is saved before onCreateView runs, the previously
        // restored index or 0 is saved instead.
        val indexToSave = if (_binding != null) {
            binding.viewPager.currentItem
        } else {
            restoredBlockIndex ?: 0
        }
        outState.putInt(KEY_CURRENT_BLOCK, indexToSave)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachImmersiveMode(immersiveModeManager)

        // The margins keep the overlay out of the system bars; returning CONSUMED stops the insets
        // from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            (binding.touchOverlay.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = systemBars.top
                bottomMargin = systemBars.bottom
            }.also { params: ViewGroup.MarginLayoutParams ->
                binding.touchOverlay.layoutParams = params
            }

            dialog?.window?.let { window ->
                WindowCompat.getInsetsController(window, view).apply {
                    // False means light status bar icons, drawn over the dark dialog content.
                    isAppearanceLightStatusBars = false
                }
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, CoreStyles.fullScreenProgressBarDialogStyle)

        // Falls back to 0 if the key is missing.
        savedInstanceState?.let { state ->
            restoredBlockIndex = state.getInt(KEY_CURRENT_BLOCK, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSwipeStoriesBlocksBinding.inflate(inflater, container, false)

        binding.viewPager.run {
            // Without clipping, neighbouring pages can draw outside the pager bounds;
            // offscreenPageLimit 1 keeps one page alive on each side.
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // The pager never reads touches itself; all paging comes from the overlay through fake
        // drags or navigation calls.
        binding.viewPager.isUserInputEnabled = false

        binding.touchOverlay.addOnGestureListener(this)


        // Starts the overlay visible and unshifted, since onTouchEnded animates these two
        // properties.
        binding.touchOverlay.alpha = 1.0f
        binding.touchOverlay.translationY = 0.0f

        binding.topPanel.visibility = View.GONE


        arguments?.let {
            if (it.containsKey(ARCHIVE_BLOCK_ID)) {
                // Blocks without cameras are dropped before indexing, so page positions count only
                // blocks that have cameras.
                lifecycleScope.launch {
                    val archiveBlockLiveId = it.getString(ARCHIVE_BLOCK_ID)
                    val sortedArchiveBlocks = momentsBlocksWatchManager.getSortedMomentBlocks()
                        .filter { it.cameras.isNotEmpty() }

                    momentsBlocks.addAll(sortedArchiveBlocks)

                    momentsBlock = sortedArchiveBlocks.firstOrNull {
                        it.uniqueId == archiveBlockLiveId
                    }

                    momentsBlock?.let { block ->

                        initAdapter()

                        // Example: restoredBlockIndex 3 opens page 3 even if the requested block
                        // sits at 1.
                        val index = restoredBlockIndex
                            ?: sortedArchiveBlocks.indexOf(block)

                        restoredBlockIndex = null

                        // False jumps straight to the page without a scroll animation.
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
            }
        }



        // Closes only when the flag is explicitly false; a null config leaves the dialog open.
        attachToServerConfigUpdateEvent(serverConfigUpdateManager) {

            val currConfig = serverManager.activeServerConfig()

            if (currConfig?.isUnifiedLogEnabled == false) {
                close(false)
            }
        }

        return binding.root
    }

    /**
     * All four overlay callbacks funnel into handleOnTouchEvent, which dispatches on the event
     * action.
     */
    override fun onGestureStarted(overlay: GestureOverlayView, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGesture(overlay: GestureOverlayView, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGestureEnded(overlay: GestureOverlayView, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGestureCancelled(overlay: GestureOverlayView, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press goes to close(false), which clears the dialog source before dismissing;
        // touches outside do not cancel the dialog.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@MomentsBlocksDialogFragment.onBackPressed()
            }
        }.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Uses the pager's current item, not the parameter; with 5 blocks and page 4 showing, this
     * closes the dialog instead of advancing.
     */
    override fun navigateToNextBlock(currentBlockIndex: Int) {
        if (binding.viewPager.currentItem == momentsBlocks.size - 1) {
            close(false)
        } else binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    override fun navigateToPrevBlock(currentBlockIndex: Int) {
        // On the first page a previous request does nothing.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }
    }

    fun restoreState() {
        // Re-initializes the fragment on the current page with true.
        adapter?.getItem(binding.viewPager.currentItem)?.let {
            (it as MomentsBlockFragment).initialize(true)
        }
    }

    override fun close(needReOpen: Boolean) {
        // When needReOpen is true, only the window is hidden and the source registration is kept;
        // false clears the source and dismisses.
        launchWhenResumed {
            if (needReOpen) {
                dialog?.hide()
            } else {
                momentsDialogFragmentSource.setDialogOrNull(null)
                dismiss()
            }
        }
    }

    private fun onBackPressed() {
        close(false)
    }

    internal fun initAdapter() {
        adapter = MomentsBlocksAdapter(momentsBlocks, this)
        binding.viewPager.adapter = adapter
    }

    private fun handleOnTouchEvent(event: MotionEvent): Boolean {
        // Multi-touch events change no swipe state, so a second finger cannot disturb a drag in
        // progress.
        if (event.pointerCount > 1) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchStarted(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchEnded()
            MotionEvent.ACTION_MOVE -> {
                onTouchMoved(event)
                return true
            }
        }
        return true
    }


    private fun onTouchStarted(event: MotionEvent) {
        lastSwipeValueX = event.x
        lastSwipeValueY = event.rawY
    }

    private fun onTouchMoved(event: MotionEvent) {
        val diffX = event.x - lastSwipeValueX
        val diffY = event.rawY - lastSwipeValueY
        // Ignore small movements until a swipe or slide has started
        if (abs(diffY) < 15.0f && abs(diffX) < 15.0f && !wasSlideStarted && !wasSwipeStarted) {
            return
        }
        // The direction is fixed once per gesture by the larger axis: diffX 20, diffY 10 gives a
        // swipe, and a tie gives a slide.
        if (!wasSwipeStarted && !wasSlideStarted) {
            wasSwipeStarted = abs(diffX) > abs(diffY)
            wasSlideStarted = !wasSwipeStarted
        }

        if (wasSwipeStarted) {
            // The fake drag starts on the first horizontal move; fakeDragBy takes the delta since
            // the last event, so the X anchor moves after each call.
            if (!binding.viewPager.isFakeDragging) {
                binding.viewPager.beginFakeDrag()
            }
            binding.viewPager.fakeDragBy(diffX)
            lastSwipeValueX = event.x
        } else {
            // The first slide delta includes the distance crossed below the threshold: a down at
            // rawY 500 and a move to 516 shift the overlay by 16, and a later move to 540 brings
            // it to 40.
            binding.touchOverlay.clearAnimation()
            binding.touchOverlay.translationY += diffY
            lastSwipeValueY = event.rawY
        }

    }

    private fun onTouchEnded() {
        // A tap that never passed the 15 px threshold leaves everything unchanged.
        if (!wasSwipeStarted && !wasSlideStarted) {
            return
        }
        if (wasSwipeStarted) {
            wasUserTouched = true

            // Ending the fake drag lets the pager settle on the nearest page.
            binding.viewPager.endFakeDrag()
            wasSwipeStarted = false
        } else {
            // Past 300 px down or up, the overlay fades while sliding off by the root height, then
            // closes; otherwise it returns to 0 over 200 ms. For example, 350 closes the dialog
            // and 250 snaps back.
            if (binding.touchOverlay.translationY > 300.0f) {
                binding.touchOverlay.animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .translationY(binding.root.height.toFloat())
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        close(false)
                    }
                    .start()
            } else if (binding.touchOverlay.translationY < -300.0f) {
                binding.touchOverlay.animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .translationY(-binding.root.height.toFloat())
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        close(false)
                    }
                    .start()
            } else {
                binding.touchOverlay.animate()
                    .setDuration(200)
                    .translationY(0.0f)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }

            // Clears the lock so the next touch chooses its direction again.
            wasSlideStarted = false
        }
    }

    companion object {
        /**
         * Argument key holding the uniqueId of the block to open first; without it no blocks are
         * loaded.
         */
        const val ARCHIVE_BLOCK_ID = "ARCHIVE_BLOCK_ID"
        const val DIALOG_TAG = "ARCHIVE_MOMENTS_DIALOG_TAG"
    }
}
