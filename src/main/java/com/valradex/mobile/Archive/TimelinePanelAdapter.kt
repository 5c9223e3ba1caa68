/*
 * Feeds the timeline panel an endless row of cells, each intervalWidth pixels wide and covering
 * intervalSec seconds. Cells are indexed from firstPos, the position bound first, which maps to
 * firstRoundedTime, so position minus firstPos gives a signed interval offset. init must provide
 * the layout manager before any visible-range or time query, and updateScale moves the anchor and
 * rebinds every cell.
 */
package com.valradex.mobile.Archive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.temp.ArchiveFragment
import com.valradex.mobile.core.common.services.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

private const val RENDERING_LOOP_INTERVAL_MS = 500L

class TimelinePanelAdapter @AssistedInject constructor(
    @Assisted("intervalWidth") var intervalWidth: Int,
    @Assisted("intervalSec") var intervalSec: Int,
    @Assisted private val timeController: ITimelineController,
    @Assisted private val camera: Camera,
    @Assisted private var firstRoundedTime: LocalDateTime,
    @Assisted private val timelineScaleManager: ITimelineScaleManager,
    @Assisted private val isLandscapeMode: Boolean,
    @Assisted private val scope: CoroutineScope,
    private val logger: Logger,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var manager: LinearLayoutManager
    /**
     * The last snapshot given to updateDataForVisibleItems. It is null until then, so cells bound
     * earlier get no fragment data when they are bound.
     */
    private var data: TimelineData? = null
    /**
     * Adapter position of relative index 0. A value of -1 means nothing has been bound yet.
     */
    private var firstPos: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.one_archive_interval, parent, false)
        return TimelineItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realPos: Int
        // Example: if the first bind is at 1073741823, firstPos becomes that position, and a later
        // bind at 1073741820 gets realPos -3.
        if (firstPos == -1) {
            firstPos = holder.adapterPosition
            realPos = 0
        } else {
            realPos = holder.adapterPosition - firstPos
        }

        if (holder is TimelineItemHolder) {
            initOneArchiveInterval(holder, realPos)
        }
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE items make the list effectively endless, and cells are indexed relative to
        // firstPos rather than from 0.
        return Int.MAX_VALUE
    }


    fun init(manager: LinearLayoutManager) {
        this.manager = manager
    }

    fun updateDataForVisibleItems(data: TimelineData){
        this.data = data
        val visibleItemsRange = getVisibleItemsRange()
        // One extra position on each side also reaches cells laid out just past the edges.
        // Positions that have no view return null and are skipped.
        for(index in visibleItemsRange.first - 1.. visibleItemsRange.last + 1){
            getArchiveIntervalItem(index)?.setData(data)
        }
    }

    /**
     * Marks as changed the cells from the start of a fragment new to the timeline up to the
     * current time (or the fragment's end, if later), so cells kept off screen are bound again
     * with the new data too. Before the first bind (firstPos -1) no cell exists to mark.
     */
    fun updateMark(currentTime: LocalDateTime, newArchiveFragment: ArchiveFragment) {
        if (firstPos == -1) return
        // floorDiv puts times before the anchor into the cell that contains them. With intervalSec
        // 60, a time 90 s before firstRoundedTime gives firstPos - 2, where plain division would
        // give firstPos - 1.
        fun position(time: LocalDateTime) =
            firstPos + Math.floorDiv(Duration.between(firstRoundedTime, time).seconds, intervalSec.toLong()).toInt()
        val from = position(minOf(newArchiveFragment.fromTime, currentTime))
        notifyItemRangeChanged(from, position(maxOf(newArchiveFragment.toTime, currentTime)) - from + 1)
    }

    fun updateScale(
        newFirstIndex: Int,
        firstRoundedTime: LocalDateTime,
        newIntervalWidth: Int,
        newIntervalSec: Int,
    ) {
        intervalWidth = newIntervalWidth
        intervalSec = newIntervalSec
        // With the new anchor, every relative index is worked out again from newFirstIndex during
        // the full rebind below.
        firstPos = newFirstIndex
        this.firstRoundedTime = firstRoundedTime
        notifyDataSetChanged()
    }

    fun getVisibleMiddleTime(timelineWidth: Int): LocalDateTime{
        val startTime = startVisibleTime
        // Half the panel width converted to seconds. With width 1080, intervalSec 60 and
        // intervalWidth 120, 1080*60/240 gives 270 s past startVisibleTime.
        val justTimelineTime = Duration.ofSeconds((timelineWidth * intervalSec).toLong() / (intervalWidth.toLong() * 2L))
        return startTime.plus(justTimelineTime)
    }

    /**
     * Time at the panel's left edge, taken from the first visible cell's start and how far that
     * cell reaches past the edge.
     */
    val startVisibleTime: LocalDateTime get() {
        val firstVis = manager.findFirstVisibleItemPosition()
        // Fallback used when there is no first visible view or no ArchiveInterval in it: six hours
        // before the anchor time.
        var startTime = firstRoundedTime.minusHours(6)
        val view = manager.findViewByPosition(firstVis)
        if (view != null) {
            val viewleft = view.left
            val firstArchiveInterval = getArchiveIntervalItem(firstVis)
            if (firstArchiveInterval != null) {
                // view.left is negative when the cell is partly scrolled off. With left at -30 px
                // and 60 s per 120 px this gives -15, so the edge time is fromTime + 15 s.
                val justInStartSec = (viewleft * intervalSec) / intervalWidth
                startTime = firstArchiveInterval.fromTime.minus(
                    Duration.ofSeconds(
                        justInStartSec.toLong()
                    )
                )
            }
        }
        return startTime
    }

    private fun getVisibleItemsRange(): IntRange {
        val first = manager.findFirstVisibleItemPosition()
        if(first == -1)
            return IntRange.EMPTY
        val last = manager.findLastVisibleItemPosition()
        if(last == -1)
            return IntRange.EMPTY
        return first..last
    }

    private fun getArchiveIntervalItem(index: Int): ArchiveInterval? {
        return try {
            // The cell's ArchiveInterval is the item view's first child. Any failure here (not a
            // ViewGroup, no child, another type) is logged and returns null.
            val view = manager.findViewByPosition(index) ?: return null
            (view as ViewGroup)[0] as ArchiveInterval
        } catch (ex: Exception) {
            logger.logError(
                ex,
                "28207bff-4579-4cae-801b-ee9ab32d8365",
                "fail get archive interval by position $index",
                60
            )
            null
        }
    }

    private fun initOneArchiveInterval(holder: TimelineItemHolder, pos: Int) {
        // The width is set on every bind because reused holders may come from before a scale
        // change that altered intervalWidth.
        holder.itemView.layoutParams.width = intervalWidth
        with(holder.archiveInterval){
            initComponents(
                index = pos,
                intervalWidth = intervalWidth,
                intervalSec = intervalSec,
                firstRoundedTime = firstRoundedTime,
                timelineScaleManager = timelineScaleManager,
                camera = camera,
                timeController = timeController,
                isLandscapeMode = isLandscapeMode,
                scope = scope,
            )
            // Cells bound after data has arrived get it immediately, while cells already on screen
            // rely on updateDataForVisibleItems.
            data?.let {
                setData(it)
            }
        }
    }
}
