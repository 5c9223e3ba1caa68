/*
 * Shows a sequence of stories full screen in a dialog, one ViewPager2 page per story, with a
 * segmented progress bar on top. An ObjectAnimator fills the current story's segment over ten
 * seconds and then advances the pager. Taps on the start and end panels step back or forward.
 * Drags on the touch overlay either fake-drag the pager sideways or slide the overlay vertically
 * to dismiss. Viewed flags are kept in shared preferences, and on a real dismiss the dialog
 * reports analytics and may open a feedback dialog.
 */
package com.valradex.mobile.features.stories.watch

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.gesture.GestureOverlayView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.features.stories.databinding.FragmentSwipeStoriesBlocksBinding
import com.valradex.mobile.features.stories.domain.Story
import com.valradex.mobile.features.stories.domain.StoryBlockRepository
import com.valradex.mobile.features.stories.domain.isStoryViewedPrefName
import com.valradex.mobile.gui.dialog.RateFeaturesDialogFragment
import com.valradex.mobile.gui.ext.launchWhenResumed
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.gui.orientation.attachImmersiveMode
import com.valradex.mobile.gui.resources.CoreStyles
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.launch

/**
 * Time the animator takes to fill one story's segment before moving on.
 */
private const val STORIES_DURATION_MILLIS = 10_000L
/**
 * A touch on a navigation panel counts as a tap only if the finger moved less than this many dp
 * between down and up.
 */
private const val MAX_CLICK_DISTANCE_DP = 15
/**
 * Compared against raw pixel deltas in onTouchMoved, not dp; until either axis moves this far, no
 * swipe or slide is chosen.
 */
const val MIN_DELTA_TO_START_SWIPE_OR_SLIDE = 15

/**
 * Reset to false on a fresh start. In onDismiss, a true value is cleared and triggers the feedback
 * dialog.
 */
const val prefDislike = "pref_was_dislike_happened"

@AndroidEntryPoint(DialogFragment::class)
class StoriesBlocksDialogFragment : Hilt_StoriesBlocksDialogFragment(), GestureOverlayView.OnGestureListener,
        StoriesNavigationListener {

    /**
     * Set in onCreateView; the binding getter throws IllegalStateException while this is null.
     */
    private var _binding: FragmentSwipeStoriesBlocksBinding? = null
    private val binding
        get() = checkNotNull(_binding)

    /**
     * The running segment animation; each restart replaces it, and it is paused and resumed with
     * the fragment's lifecycle.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Read lazily, so the injected repository is in place before the first access in onCreateView.
     */
    private val stories by lazy { storyBlockRepository.stories }

    /**
     * -1 means no story has been chosen yet; onCreateView then picks the first unviewed one, while
     * a value of 0 or more is kept as is.
     */
    private var lastIndex = -1
    private lateinit var adapter: StoryFragmentPagesAdapter

    /**
     * Swipe and slide modes are exclusive: at most one is set per gesture, and both are cleared in
     * onTouchEnded.
     */
    private var wasSwipeStarted = false
    private var wasSlideStarted = false

    private var onDismissFunction: (() -> Unit)? = null
    private var onHideFunction: (() -> Unit)? = null

    private var wasUserTouched = false

    /**
     * Horizontal uses view-local x, but vertical uses rawY, because the overlay itself moves by
     * translationY, which would shift its local y during a slide.
     */
    private var lastSwipeValueX = 0f
    private var lastSwipeValueY = 0f

    /**
     * Where the finger went down on a navigation panel; used to measure tap travel on ACTION_UP.
     */
    private var pressedX = 0f
    private var pressedY = 0f

    @Inject
    lateinit var immersiveModeManager: ImmersiveModeManager

    @Inject
    lateinit var storyBlockRepository: StoryBlockRepository

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, CoreStyles.fullScreenProgressBarDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses are routed to the fragment, which closes through close() so the dismiss
        // callback runs before dismiss().
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@StoriesBlocksDialogFragment.onBackPressed()
            }
        }.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSwipeStoriesBlocksBinding.inflate(inflater, container, false)
        // The set lives in the companion object, so it is shared by all instances and emptied
        // only on a fresh start.
        if (savedInstanceState == null) {
            sessionStoriesUniqueIds.clear()
        }
        // offscreenPageLimit 1 keeps the neighbouring pages built. Clipping is off so pages may
        // draw outside their bounds, and the internal RecyclerView at child 0 gets no overscroll
        // glow at the first or last story.
        binding.viewPager.apply {
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).overScrollMode =
                    RecyclerView.OVER_SCROLL_NEVER
        }

        // End panel steps forward, start panel steps back.
        binding.endGesturePanel.setOnTouchListener { _, event ->
            onNavigateTouchEvent(event, true)
        }

        binding.startGesturePanel.setOnTouchListener { _, event ->
            onNavigateTouchEvent(event, false)
        }

        // swipes are handled programmatically through fake drags
        binding.viewPager.isUserInputEnabled = false

        binding.touchOverlay.addOnGestureListener(this)
        binding.touchOverlay.alpha = 1f
        binding.touchOverlay.translationY = 0f

        // Only on a fresh start, so a recreation does not wipe a pending dislike before onDismiss
        // reads it.
        if (savedInstanceState == null) {
            sharedPrefRepository.saveValue(prefDislike, false)
        }

        adapter = StoryFragmentPagesAdapter(stories, fragment = this, this)
        binding.viewPager.adapter = adapter
        // Opens on the first story whose viewed flag is false; for flags [true, true, false] that
        // is index 2, and if every story is viewed it falls back to 0.
        if (lastIndex < 0) {
            lastIndex = stories.indexOfFirst {
                !sharedPrefRepository.getValue(it.isStoryViewedPrefName, false)
            }
            if (lastIndex < 0) {
                lastIndex = 0
            }
        }
        binding.viewPager.setCurrentItem(lastIndex, false)
        // The story shown first is marked viewed at once, because the page change callback is
        // registered only later.
        setStoryAsViewed()

        // One segment per story, so the drawable's equal blocks line up with the per-story
        // progress ranges.
        val drawable =
                ProgressBarMultiBlocksDrawable(
                    parts = stories.size,
                    context = requireContext()
                )

        binding.topPanel.progress = 0
        binding.topPanel.progressDrawable = drawable

        // Starts filling the segment of lastIndex from its beginning.
        restartProgressDrawingJob()

        storyBlockRepository.saveAsViewed()

        // From here on, every page selection, by tap, timer or fake drag, updates lastIndex and
        // restarts progress for the new page.
        binding.viewPager.registerOnPageChangeCallback(pageChangedCallback)
        binding.groupStories.visibility = View.VISIBLE

        binding.ivClose.setOnClickListener { close() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachImmersiveMode(immersiveModeManager)

        // Keeps the title below the status bar and the overlay above the navigation bar; returning
        // CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemInsets.top
            }
            binding.touchOverlay.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemInsets.bottom
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * For fake drags this callback is the only place lastIndex follows the pager, and
     * afterNavigation() with its default false re-syncs the bar.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            lastIndex = position
            setStoryAsViewed()
            afterNavigation()
        }
    }

    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangedCallback)
        super.onDestroy()
    }

    /**
     * All four gesture callbacks feed handleOnTouchEvent, which switches on the event's action.
     */
    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    /**
     * Pausing keeps the segment from filling while the dialog is not in front; onResume continues
     * it from where it stopped.
     */
    override fun onPause() {
        super.onPause()
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        animator?.resume()
    }

    /**
     * Restarts the current story's segment from its beginning rather than resuming mid-way.
     */
    fun restoreState() {
        restartProgressDrawingJob()
    }

    private fun stopAnimation() {
        // Listeners go first because cancel() also delivers onAnimationEnd, which would otherwise
        // advance to the next story.
        animator?.removeAllListeners()
        animator?.cancel()
    }

    internal fun restartProgressDrawingJob() {
        stopAnimation()
        // Each story owns max / size progress units; with max 100 and 4 stories, lastIndex 2
        // starts at 50 and animates to 75.
        val singleBlocksProgress = binding.topPanel.max.toDouble() / stories.size
        binding.topPanel.progress = (lastIndex * singleBlocksProgress).toInt()
        animator = ObjectAnimator
            .ofInt(
                binding.topPanel,
                "progress",
                binding.topPanel.progress,
                ((lastIndex+1) * singleBlocksProgress).toInt()
            ).apply {
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}

                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // Before the last story, goToNextStory moves the pager and returns false,
                        // so a fresh segment animation is launched. During a fake drag it also
                        // returns false without moving, so the same segment replays. On the last
                        // story it returns true, and nothing is restarted.
                        if (goToNextStory().not())
                            lifecycleScope.launch {
                                restartProgressDrawingJob()
                            }
                    }

                    override fun onAnimationCancel(animation: android.animation.Animator) {}

                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
                duration = STORIES_DURATION_MILLIS
                // Starting another animator on the same target and property cancels this one.
                setAutoCancel(true)
                interpolator = LinearInterpolator()
                start()
            }
    }

    /**
     * The hide function runs for close(needReOpen = true); the dismiss function runs just before
     * dismiss().
     */
    fun setOnDismissFunctions(hideFunction: () -> Unit, dismissFunction: () -> Unit) {
        this.onHideFunction = hideFunction
        this.onDismissFunction = dismissFunction
    }

    fun close(needReOpen: Boolean = false) {
        launchWhenResumed {
            // With needReOpen true only the hide callback runs, and the dialog is not dismissed
            // here.
            if (needReOpen) onHideFunction?.invoke() else {
                onDismissFunction?.invoke()
                dismiss()
            }
        }
    }

    // distance between two points in dp
    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = x1 - x2
        val y = y1 - y2
        // Dividing by density turns pixels into dp; 30 px at density 2 gives 15 dp, which is not
        // below the 15 dp tap limit.
        return sqrt(x*x + y*y) / resources.displayMetrics.density
    }

    /**
     * Every event is consumed, including ACTION_DOWN; without that, the panel would not receive
     * the matching ACTION_UP.
     */
    private fun onNavigateTouchEvent(event: MotionEvent, isForward: Boolean): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedX = event.x
                pressedY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val distance = distance(pressedX, pressedY, event.x, event.y)
                if (distance < MAX_CLICK_DISTANCE_DP) {
                    // Only a forward tap on the last story reports true, which makes
                    // afterNavigation stop and close.
                    val wasCurrentBlockEnded =
                            if (isForward) goToNextStory() else goToPrevStory()
                    afterNavigation(wasCurrentBlockEnded)
                }
            }
        }
        return true
    }

    /**
     * For false, it moves the bar to the start of the pager's current block and restarts the
     * animation. For true, it stops the animation and closes the dialog.
     */
    private fun afterNavigation(wasCurrentBlockEnded: Boolean = false) {
        if (wasCurrentBlockEnded.not()) {
            val progressValue = binding.topPanel.max.toDouble() / stories.size
            binding.topPanel.setProgress((binding.viewPager.currentItem * progressValue).toInt(), true)
            restartProgressDrawingJob()
        } else {
            stopAnimation()
            close()
        }
    }

    private fun goToNextStory(): Boolean {
        // No page change while a fake drag owns the pager; false means the sequence has not ended.
        if (binding.viewPager.isFakeDragging) return false
        val currentIndex = binding.viewPager.currentItem
        // Forward from the last story is the only case that reports the end of the whole sequence.
        if (currentIndex == stories.size - 1) {
            return true
        }
        lastIndex = currentIndex + 1
        setStoryAsViewed()
        binding.viewPager.setCurrentItem(lastIndex, true)
        return false
    }

    private fun goToPrevStory(): Boolean {
        if (binding.viewPager.isFakeDragging) return false
        val currentIndex = binding.viewPager.currentItem
        // Going back from the first story does nothing and is not an end.
        if (currentIndex == 0) {
            return false
        }
        lastIndex = currentIndex - 1
        setStoryAsViewed()
        binding.viewPager.setCurrentItem(lastIndex, true)
        return false
    }

    private fun setStoryAsViewed() {
        // Requires lastIndex to lie within stories.
        val viewedStory = stories[lastIndex]
        sharedPrefRepository.saveValue(viewedStory.isStoryViewedPrefName, true)
    }

    private fun onBackPressed() {
        close()
    }

    private fun handleOnTouchEvent(event: MotionEvent): Boolean {
        // Multi-finger gestures are ignored entirely.
        if (event.pointerCount > 1) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchStarted(event)
            MotionEvent.ACTION_MOVE -> onTouchMoved(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchEnded()
        }
        return true
    }

    private fun onTouchStarted(event: MotionEvent) {
        lastSwipeValueX = event.x
        lastSwipeValueY = event.rawY
    }

    private fun onTouchMoved(event: MotionEvent) {
        val dX = event.x - lastSwipeValueX
        val dY = event.rawY - lastSwipeValueY

        if (abs(dY) < MIN_DELTA_TO_START_SWIPE_OR_SLIDE && abs(dX) < MIN_DELTA_TO_START_SWIPE_OR_SLIDE &&
            !wasSlideStarted &&
            !wasSwipeStarted) return

        // The mode is fixed once per gesture by the dominant axis: dX 20 and dY 5 make a swipe,
        // and equal deltas make a slide.
        if (!wasSwipeStarted && !wasSlideStarted) {
            wasSwipeStarted = abs(dX) > abs(dY)
            wasSlideStarted = !wasSwipeStarted
        }

        if (wasSwipeStarted) {
            if (binding.viewPager.isFakeDragging.not()) {
                binding.viewPager.beginFakeDrag()
            }

            // The delta since the last move is passed, and only the x reference is advanced, so
            // each call drags by the new movement only.
            binding.viewPager.fakeDragBy(dX)
            lastSwipeValueX = event.x
            return
        }

        binding.touchOverlay.clearAnimation()
        // Translation accumulates across moves; clearAnimation stops any running view animation
        // first.
        binding.touchOverlay.translationY = binding.touchOverlay.translationY + dY
        lastSwipeValueY = event.rawY
    }

    private fun onTouchEnded() {
        if (!wasSwipeStarted && !wasSlideStarted) return
        if (wasSwipeStarted) {
            wasUserTouched = true
            // Ending the fake drag lets the pager settle on a page, and a page change then arrives
            // through pageChangedCallback.
            binding.viewPager.endFakeDrag()
            wasSwipeStarted = false
        } else {
            when {
                // Slides past 300 px of translation in either direction fly the overlay off screen
                // that way while fading, then close. Shorter slides animate it back to 0.
                binding.touchOverlay.translationY > 300f -> {
                    binding.touchOverlay
                            .animate()
                            .alpha(0f)
                            .setDuration(200)
                            .translationY(binding.root.height.toFloat())
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction { close() }
                            .start()
                }
                binding.touchOverlay.translationY < -300f -> {
                    binding.touchOverlay
                            .animate()
                            .alpha(0f)
                            .setDuration(200)
                            .translationY(-binding.root.height.toFloat())
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction { close() }
                            .start()
                }
                else -> {
                    binding.touchOverlay
                            .animate()
                            .setDuration(200)
                            .translationY(0f)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                }
            }
            wasSlideStarted = false
        }
    }

    /**
     * Pauses only. onResume, or restoreState with a fresh start of the segment, brings progress
     * back.
     */
    override fun temporallyClose() {
        animator?.pause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A configuration change dismisses without analytics or feedback, so they fire only on a
        // real close.
        if (requireActivity().isChangingConfigurations) {
            super.onDismiss(dialog)
            return
        }

        // The number of unique ids gathered in the shared set is reported together with its range
        // bucket.
        val unifiedStoriesCount = sessionStoriesUniqueIds.size
        val params = mapOf(
            "count" to unifiedStoriesCount,
            "range" to AnalyticsValues.getElementsRange(unifiedStoriesCount)
        )
        googleAnalyticsReporter.reportEvent(
            "story_count_per_session", params)

        // The flag is cleared before the feedback dialog is shown, so it appears once per dislike.
        // It is shown through the activity's fragment manager, not this fragment's.
        if (sharedPrefRepository.getValue(prefDislike, false)) {
            sharedPrefRepository.saveValue(prefDislike, false)
            googleAnalyticsReporter.reportEvent("story_open_feedback_dialog")
            RateFeaturesDialogFragment().show(
                requireActivity().supportFragmentManager,
                "DIALOG_TAG"
            )
        }

        super.onDismiss(dialog)
    }

    companion object {
        const val DIALOG_TAG = "STORY_DIALOG_TAG"
        /**
         * Shared by every instance of this dialog; its size is what onDismiss reports.
         */
        val sessionStoriesUniqueIds = mutableSetOf<String>()
    }
}
