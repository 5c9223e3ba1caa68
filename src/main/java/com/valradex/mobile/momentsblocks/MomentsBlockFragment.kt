/*
 * Shows one block of moments as a pager of WatchMomentFragment pages that moves only on taps, with
 * progress drawn by archiveInterval. Each onResume calls initialize, which loads the block named
 * by the BLOCK_ID argument in a view-scoped coroutine. initForBlock then builds the pager adapter
 * and picks the start page: saved state first, else the page already shown, else the first
 * unviewed moment. Taps reach onNavigateTouchEvent through the MomentsNavigationListener
 * overrides. goToNextStory and goToPrevStory either move one page or, at either end, hand off to
 * the parent BlocksNavigationListener. afterNavigation then restarts progress tracking or stops
 * the animator, and lastViewed and the current page survive recreation through the saved-state
 * bundle.
 */
package com.valradex.mobile.momentsblocks

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.features.moments.domain.MomentEventInfo
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.ui.databinding.ArchiveMomentsBlockFragmentBinding
import com.valradex.mobile.gui.ext.getItem
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmInline
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Largest finger movement, in dp, between down and up that still counts as a tap; distance() also
 * returns dp, so both sides use the same unit.
 */
private const val MAX_CLICK_DISTANCE_DP = 15

/**
 * Bundle keys for the pager page and for the highest viewed index, kept across recreation.
 */
private const val KEY_CURRENT_PAGE = "KEY_CURRENT_PAGE"

private const val KEY_LAST_VIEWED = "KEY_LAST_VIEWED"

@AndroidEntryPoint(Fragment::class)
class MomentsBlockFragment : Hilt_MomentsBlockFragment(), MomentsNavigationListener {

    companion object {
        /**
         * Argument key holding the uniqueId of the block to show; without it initialize loads
         * nothing.
         */
        const val BLOCK_ID = "BLOCK_ID"
    }

    @Inject
    lateinit var momentsBlocksWatchManager: MomentsBlocksWatchManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Looked up on every access, so it is null unless the parent fragment implements
     * BlocksNavigationListener; block switching and closing requests are then silently skipped.
     */
    private val listener: BlocksNavigationListener?
        get() = parentFragment as? BlocksNavigationListener

    private var _binding: ArchiveMomentsBlockFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var animator: ObjectAnimator? = null
    private var momentsBlock: MomentsBlock? = null
    private var pressedX = 0f
    private var pressedY = 0f
    private var events: List<MomentEventInfo> = listOf()
    /**
     * Position of this block in getSortedMomentBlocks(), -1 until initialize finds it; passed to
     * the parent so it knows which block to move from.
     */
    private var currentBlockIndex = -1
    private var adapter: MomentFragmentPagesAdapter? = null
    /**
     * Mirrors the menu-visibility flag set from outside; onResume passes it to initialize to
     * decide whether progress tracking starts at once.
     */
    private var isVisible = false
    /**
     * Highest page index reached so far, -1 when none; restartProgressDrawingJob only ever raises
     * it.
     */
    private var lastViewed: Int = -1

    /**
     * Filled from the saved bundle in onCreate, applied once by initForBlock and then cleared.
     */
    private var restoredLastViewed: Int? = null
    private var restoredCurrentItem: Int? = null

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isVisible = menuVisible
        // Hiding the page fully stops the animator and drops its listeners, rather than only
        // pausing it.
        if (!menuVisible) stopAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ArchiveMomentsBlockFragmentBinding.inflate(inflater, container, false)
        binding.viewPager.clipChildren = false
        binding.viewPager.clipToPadding = false
        // Keeps one neighbouring page created on each side of the current one.
        binding.viewPager.offscreenPageLimit = 1
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            View.OVER_SCROLL_NEVER
        binding.viewPager.isUserInputEnabled = false // чтобы листать только тапами
        binding.touchOverlay.alpha = 1.0f
        binding.touchOverlay.translationY = 0f
        // пауза-продолжение при зажатии
        binding.touchOverlay.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                animator?.pause()
                (adapter?.getItem(binding.viewPager.currentItem) as WatchMomentFragment?)?.pauseByUser()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                animator?.resume()
                (adapter?.getItem(binding.viewPager.currentItem) as WatchMomentFragment?)?.resumeByUser()
            }

            // Consuming every event keeps the whole gesture on the overlay, so the UP or CANCEL
            // that resumes playback reaches it after the DOWN.
            true
        }


        // The edge panels jump straight to the neighbouring block, not the neighbouring moment.
        binding.endGesturePanel.setOnClickListener {
            listener?.navigateToNextBlock(currentBlockIndex)
        }

        binding.startGesturePanel.setOnClickListener {
            listener?.navigateToPrevBlock(currentBlockIndex)
        }

        binding.goToBlockSettingsButton.setOnClickListener {
            // Does nothing until initialize has found the block.
            val block = momentsBlock ?: return@setOnClickListener
            // The viewer is closed first, with close() left at its default of not reopening.
            listener?.close()
            googleAnalyticsReporter.reportEvent(
                eventName = "moments_empty_go_to_settings"
            )
            val args = Bundle().apply {
                putInt("BACK_NAVIGATION_ID", R.id.TabbedFragment)
                putString("MOMENT_BLOCK_ID_FOR_EDIT", block.uniqueId)
            }

            // NavController.navigate throws when the action is not available from the current
            // destination, so the move happens only from TabbedFragment.
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.TabbedFragment) {
                navController.navigate(
                    R.id.TabbedFragment_to_MomentsBlocksSettingsFragment,
                    args
                )
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the pager adapter while the binding is still valid; the binding reference is
        // dropped only after super.
        binding.viewPager.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAST_VIEWED, lastViewed)
        // When the view is gone the pager cannot be read, so the restored page, or 0, is saved
        // instead; this keeps the page across repeated recreations.
        outState.putInt(
            KEY_CURRENT_PAGE,
            if (_binding != null) binding.viewPager.currentItem
            else restoredCurrentItem ?: 0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation; a fresh fragment leaves both restored values null, so
        // initForBlock picks the page from the viewed flags.
        savedInstanceState?.let {
            restoredLastViewed = it.getInt(KEY_LAST_VIEWED, -1)
            restoredCurrentItem = it.getInt(KEY_CURRENT_PAGE, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses rather than cancels, so onResume can continue the same animation.
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The block and its moments are reloaded on every resume; initForBlock keeps the current
        // page when the pager already has an adapter.
        initialize(isVisible)
        play()
    }

    /**
     * Returned by goToNextStory and goToPrevStory; true means the parent was asked to switch
     * blocks, so this block's progress should stop.
     */
    @JvmInline
    value class NavigationResult(val wasCurrentBlockEnded: Boolean)


    /**
     * Forward move requested without a touch event; unlike a tap, it sends no tap analytics.
     */
    override fun navigateNext() {
        afterNavigation(goToNextStory().wasCurrentBlockEnded)
    }

    override fun navigate(event: MotionEvent, isForward: Boolean): Boolean {
        return onNavigateTouchEvent(event, isForward)
    }

    /**
     * Hides all content until data arrives. The coroutine runs in the view lifecycle scope, so it
     * is cancelled if the view is destroyed before loading ends. If no sorted block matches the
     * id, the layouts stay hidden. The block is marked viewed on the IO dispatcher only when
     * startImmediately is true.
     */
    fun initialize(startImmediately: Boolean) {
        binding.touchOverlay.visibility = View.GONE
        binding.noMomentsLayout.visibility = View.GONE
        binding.topPanel.visibility = View.GONE
        arguments?.let {
            // Returns from initialize itself, since let is inline.
            if (!it.containsKey(BLOCK_ID)) return
            viewLifecycleOwner.lifecycleScope.launch {
                val blockId = it.getString(BLOCK_ID)
                val sortedMoments = momentsBlocksWatchManager.getSortedMomentBlocks()
                momentsBlock = sortedMoments.find { block ->
                    block.uniqueId == blockId
                }

                momentsBlock?.let { block ->
                    binding.blockName.text = block.name
                    currentBlockIndex = sortedMoments.indexOf(block)
                    events = momentsBlocksWatchManager.getSortedMoments(block.uniqueId)
                    initForBlock()
                    if (startImmediately) {
                        restartProgressDrawingJob()
                        withContext(Dispatchers.IO) {
                            momentsBlocksWatchManager.setBlockIsViewed(block.uniqueId, true)
                            momentsBlocksWatchManager.emitNewChanges()
                        }
                    }
                }
            }
        }
    }

    fun play() {
        animator?.resume()
    }


    /**
     * Divides the pixel distance by screen density to get dp; for example, a 20 px move at density
     * 2.0 gives 10 dp, which is under the 15 dp tap limit.
     */
    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = x1 - x2
        val y = y1 - y2
        val pxInDp = sqrt(x * x + y * y) / resources.displayMetrics.density
        return pxInDp
    }

    /**
     * A DOWN records the start point. An UP within MAX_CLICK_DISTANCE_DP of it counts as a tap and
     * moves one moment; a longer drag is ignored. Every action returns true, so the caller keeps
     * sending the rest of the gesture.
     */
    private fun onNavigateTouchEvent(event: MotionEvent, isForward: Boolean): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            pressedX = event.x
            pressedY = event.y
            true
        }
        MotionEvent.ACTION_UP -> {
            if (distance(pressedX, pressedY, event.x, event.y) < MAX_CLICK_DISTANCE_DP) {
                val wasCurrentBlockEnded = if (isForward) goToNextStory().wasCurrentBlockEnded
                else goToPrevStory().wasCurrentBlockEnded
                // analytics
                val direction = if(isForward) "forward" else "backward"
                googleAnalyticsReporter.reportEvent(
                    eventName = "moments_tap",
                    params = mapOf("direction" to direction)
                )
                afterNavigation(wasCurrentBlockEnded)
            }
            true
        }

        else -> true
    }

    /**
     * A page change inside the block restarts progress for the new page; a hand-off to another
     * block stops the animator instead.
     */
    private fun afterNavigation(wasCurrentBlockEnded: Boolean) {
        if (!wasCurrentBlockEnded)
            restartProgressDrawingJob()
        else stopAnimation()
    }

    /**
     * Listeners are removed before cancel, so any cancel or end callbacks they hold do not run.
     */
    private fun stopAnimation() {
        animator?.removeAllListeners()
        animator?.cancel()
    }

    /**
     * Needs momentsBlock and events already set by initialize.
     */
    private fun initForBlock() {
        momentsBlock?.let { block ->
            if (events.isNotEmpty()) {
                binding.touchOverlay.visibility = View.VISIBLE
                binding.noMomentsLayout.visibility = View.GONE
                binding.topPanel.visibility = View.VISIBLE
                // On a repeat init the old page index is read before the new adapter replaces the
                // old one.
                val isSecondInit = binding.viewPager.adapter != null
                var currentPage = if (isSecondInit) binding.viewPager.currentItem else -1
                adapter = MomentFragmentPagesAdapter(events, block.uniqueId, this).also { pagerAdapter ->
                    binding.viewPager.adapter = pagerAdapter
                }

                // Index of the first unviewed moment, or events.size when all moments are viewed.
                val firstUnviewedIndex = events.indexOfFirst { moment ->
                    !moment.isViewed
                }.let { firstUnviewedIndex ->
                    if (firstUnviewedIndex != -1) firstUnviewedIndex
                    else events.size
                }


                val restoredLastViewed = this.restoredLastViewed
                val restoredCurrentPage = this.restoredCurrentItem

                // Saved state wins once. A repeat init without saved state leaves the current page
                // and lastViewed unchanged.
                if (restoredLastViewed != null && restoredCurrentPage != null) {
                    lastViewed = restoredLastViewed
                    currentPage = restoredCurrentPage
                    this.restoredLastViewed = null
                    this.restoredCurrentItem = null
                } else if (currentPage == -1) {
                    // Worked cases for 5 moments: with the first two viewed, firstUnviewedIndex is
                    // 2, page 2 and lastViewed 1. With none viewed: 0, page 0, lastViewed -1. With
                    // all viewed: 5, page 0, lastViewed 4.
                    currentPage =
                        if (firstUnviewedIndex < events.size) firstUnviewedIndex else 0
                    lastViewed = when (firstUnviewedIndex) {
                        0 -> -1
                        events.size -> events.size - 1
                        else -> firstUnviewedIndex - 1
                    }
                }
                // Jumps without animation, so the first page shown is already the chosen one.
                binding.viewPager.setCurrentItem(currentPage, false)

                binding.archiveInterval.init(
                    events.size,
                    firstUnviewedIndex,
                    lastViewed
                )
                binding.archiveInterval.setCurrentProgress(
                    currentPage,
                    lastViewed
                )
            } else {
                binding.touchOverlay.visibility = View.GONE
                binding.noMomentsLayout.visibility = View.VISIBLE
                // The settings shortcut is offered only for editable blocks.
                binding.goToBlockSettingsButton.visibility = if(block.isEditable) View.VISIBLE else View.GONE
                binding.topPanel.visibility = View.GONE
                googleAnalyticsReporter.reportEvent(
                    eventName = "moments_empty"
                )
            }
        }
    }

    /**
     * Marks the current page's moment as viewed in the fragment's lifecycle scope rather than the
     * view's. It then redraws progress with lastViewed raised to the current page if that is
     * higher. Going back from page 3 to page 1 keeps lastViewed at 3 and draws progress (1, 3).
     */
    private fun restartProgressDrawingJob() {
        try {
            if (events.isNotEmpty()){
                stopAnimation()
                // Read before launching, so the coroutine saves the moment that was current at
                // this call.
                val currentItem = binding.viewPager.currentItem
                val block = momentsBlock ?: return
                lifecycleScope.launch {
                    val event = events[currentItem]
                    momentsBlocksWatchManager.saveMomentAsViewed(
                        block.uniqueId,
                        event
                    )
                }

                if (currentItem >= lastViewed) lastViewed = currentItem

                binding.archiveInterval.setCurrentProgress(
                    currentItem,
                    lastViewed
                )
            }
        } catch (e: Exception) {
            // progress update errors are ignored
        }
    }

    /**
     * On the last moment, asks the parent for the next block and reports the block as ended;
     * otherwise scrolls one page forward with animation.
     */
    private fun goToNextStory(): NavigationResult {
        val currentItem = binding.viewPager.currentItem
        return if (currentItem == events.size - 1) {
            listener?.navigateToNextBlock(currentBlockIndex)
            NavigationResult(true)
        } else {
            binding.viewPager.setCurrentItem(currentItem + 1, true)
            NavigationResult(false)
        }
    }

    /**
     * Mirror of goToNextStory: on page 0 of any block but the first, it asks the parent for the
     * previous block.
     */
    private fun goToPrevStory(): NavigationResult {
        val currentItem = binding.viewPager.currentItem
        return if (currentItem == 0) {
            // On the first moment of the first block there is nowhere to go back to, so it returns
            // false and afterNavigation restarts progress on the same page.
            if (currentBlockIndex == 0) {
                NavigationResult(false)
            } else {
                listener?.navigateToPrevBlock(currentBlockIndex)
                NavigationResult(true)
            }
        } else {
            binding.viewPager.setCurrentItem(currentItem - 1, true)
            NavigationResult(false)
        }
    }

}
