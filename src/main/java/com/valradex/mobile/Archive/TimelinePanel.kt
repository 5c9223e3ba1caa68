/*
 * Hosts a horizontal RecyclerView that serves as an endless timeline and passes its motion on to
 * an ITimelineController. The layout and layout manager are built at construction, but init wires
 * the adapter, the controller and the scroll listener, so it must run before any touch or scroll
 * arrives. Scroll deltas, the return to idle, and finger drags past a small threshold all go to
 * the controller, while canIntercept controls whether the list can move at all.
 */
package com.valradex.mobile.Archive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.CustomControls.runWhenReady
import com.valradex.mobile.databinding.TimelinePanelBinding
import kotlin.math.abs

class TimelinePanel constructor(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {
    private val _binding: TimelinePanelBinding =
        TimelinePanelBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    val layoutManager: LinearLayoutManager
    private  lateinit var adapter: TimelinePanelAdapter
    private  lateinit var timeController: ITimelineController
    private lateinit var onScrollListener : OnScrollListener
    /**
     * While this is false the layout manager reports no horizontal scrolling, so finger drags and
     * RecyclerView.scrollBy calls, including the panel's own scrollBy, leave the list where it is.
     */
    var canIntercept = true
    /**
     * X of the last ACTION_DOWN in pixels, which each ACTION_MOVE is measured against.
     */
    private var startX: Float = 0.0f

    init {
        addView(_binding.root)
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return canIntercept
            }
            // A zero-width pass (the panel growing in from gone) would recycle every cell and drop
            // the pending position, and the next pass would start at position 0, about a billion
            // intervals before the adapter's anchor.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                if (width > 0) super.onLayoutChildren(recycler, state)
            }
            override fun onLayoutCompleted(state: RecyclerView.State) {
                if (width > 0) super.onLayoutCompleted(state)
            }
        }
    }

    fun init(adapter: TimelinePanelAdapter, timeController: ITimelineController) {

        _binding.recyclerViewHorizontalList.layoutManager = layoutManager
        _binding.recyclerViewHorizontalList.adapter = adapter

        _binding.recyclerViewHorizontalList.setHasFixedSize(false)
        this.adapter = adapter
        this.timeController = timeController
        onScrollListener = OnScrollListener(timeController)
        _binding.recyclerViewHorizontalList.addOnScrollListener(onScrollListener)

        // Starts near the middle of the Int.MAX_VALUE-long list, at position 1073741823, so the
        // timeline can scroll about a billion cells in either direction.
        _binding.recyclerViewHorizontalList.scrollToPosition(Integer.MAX_VALUE / 2)

        _binding.recyclerViewHorizontalList.runWhenReady {
            timeController.scrollCurrentTimeToMiddle()
        }
    }

    fun scrollBy(dx: Int){
        _binding.recyclerViewHorizontalList.scrollBy(dx, 0)
    }
    //помечаем таймлайн как прокрученный пользователем, если палец сдвинулся больше порога
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The children get the event first, then the panel returns true whatever they did, so
        // every event counts as consumed.
        super.dispatchTouchEvent(ev)
        if (ev != null){
            if(ev.action == MotionEvent.ACTION_DOWN)
                startX = ev.x
            if(ev.action == MotionEvent.ACTION_MOVE){
                // The threshold is 3 pixels from the ACTION_DOWN point, and each later move beyond
                // it calls the controller again.
                if(abs(startX - ev.x) > 3){
                    timeController.setUserScrolledTimeline()
                }
            }
        }
        return true
    }

    /**
     * Passes RecyclerView scroll callbacks to the controller: every pixel delta as it happens, and
     * a separate notice once motion stops.
     */
    class OnScrollListener constructor(
        private val timeController: ITimelineController,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dx is this step's horizontal shift in pixels and can be 0 after a layout pass.
            timeController.onScroll(dx)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                timeController.onScrolled()
            }
        }
    }


}
