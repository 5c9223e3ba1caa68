/*
 * Hosts a RecyclerView grid whose adapter, built by init from the factory, owns one player per
 * cell. Touches pass first through a ScaleGestureDetector whose MultiPictureScaleManager calls
 * changeColumnsCount. In editor mode, an ItemTouchHelper calls moveCell while a cell is dragged.
 * Both paths copy the held Multipicture and push the copy to the adapter. Layout and idle
 * scrolling recompute activeCells and report them with the span count, after which callers start
 * streams through startVideo. init must run first: until then adapter and scope are null and the
 * other calls do nothing.
 */
package com.valradex.mobile.MultiPicture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.databinding.MultipictureViewBinding
import com.valradex.mobile.gui.listener.GestureListener
import com.valradex.mobile.multipicture.domain.Multipicture
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

const val maxRunningVideoStreams = 14

/**
 * Grid of the cameras of one multipicture: one cell per camera, laid out in the multipicture's
 * columns. A pinch changes the columns count (1 to 4); in editor mode the cells can be reordered
 * by dragging. Every change is handed out as a new [Multipicture] through
 * [setSaveMultipictureRequested].
 */
@AndroidEntryPoint(FrameLayout::class)
class MultiPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_MultiPictureView(context, attrs) {

    /**
     * Hilt fills these fields through the generated base class; init reads the factory and the fps
     * preference from them.
     */
    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var multiPictureAdapterFactory: MultiPictureAdapterFactory

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var logger: Logger

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = MultipictureViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Held between init and later calls; each init replaces all four.
     */
    private var adapter: MultiPictureAdapter? = null
    private var multipicture: Multipicture? = null
    private var cameras: List<Camera> = emptyList()
    /**
     * Needed only by the Deferred overload of startVideo, which does nothing while this is null.
     */
    private var scope: CoroutineScope? = null

    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Listeners are stored, not called, until the matching event; each setter replaces the
     * previous one.
     */
    private var onItemClick: ((String) -> Unit)? = null
    private var onVisibleItemsChangedListener: OnVisibleItemsChangedListener? = null
    private var saveMultipictureRequested: ((Multipicture) -> Unit)? = null
    private var onColumnsCountChanged: ((Int) -> Unit)? = null

    /**
     * Cells can be reordered by dragging; set by [init] for the editor.
     */
    var isDragAndDropEnabled = false
        private set

    /**
     * Indexes of the cells on screen now; empty until the grid is laid out.
     */
    var activeCells: IntRange = IntRange.EMPTY
        private set

    init {
        // Scrolling, a new columns count and the first layout all change which cells are seen.
        binding.recyclerViewVertical.viewTreeObserver.addOnGlobalLayoutListener { updateActiveCells() }
        binding.recyclerViewVertical.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateActiveCells()
            }
        })
    }

    /**
     * Calling init again stops the old players, swaps in a new adapter, layout manager and scale
     * detector, and detaches any earlier drag helper, so only one is ever attached.
     */
    fun init(
        multipicture: Multipicture,
        cameras: List<Camera>,
        editorMode: Boolean,
        lifecycleScope: CoroutineScope,
        controller: MultiPicturePlayerController? = null,
    ) {
        this.multipicture = multipicture
        this.cameras = cameras
        this.scope = lifecycleScope
        isDragAndDropEnabled = editorMode

        // The players of a previous grid stop before the new adapter takes over the cells.
        adapter?.stopAll()

        val recyclerView = binding.recyclerViewVertical
        // Width is -1 while the view has not been measured, since its width is still 0; the fps
        // preference falls back to 4.
        val newAdapter = multiPictureAdapterFactory.create(
            scope = lifecycleScope,
            multipicture = multipicture,
            cameras = cameras,
            multiPictureWidth = recyclerView.width.takeIf { it > 0 } ?: -1,
            fps = sharedPrefRepository.getValue("pref_multipicture_fps_key", 4),
            controller = controller,
            gestureListener = object : GestureListener<Int> {
                // The tapped cell's index is passed on as a string.
                override fun onSingleTap(item: Int) {
                    onItemClick?.invoke(item.toString())
                }

                override fun onLongTap(item: Int) = Unit

                override fun onTouch(e: MotionEvent) = Unit
            },
        )
        adapter = newAdapter
        // Span count equals the columns count, so two columns with six cameras give three rows.
        recyclerView.layoutManager = GridLayoutManager(context, multipicture.info.columnsCount)
        recyclerView.adapter = newAdapter

        // The scale manager starts from the current columns count so that a pinch changes it
        // relative to what is shown.
        val scaleManager = MultiPictureScaleManager(multipicture.info.columnsCount)
        scaleManager.setOnColumnsCountChangedListener(object : OnColumnsCountChangedListener {
            override fun onColumnsCountChanged(columnsCount: Int) {
                changeColumnsCount(columnsCount)
            }
        })
        scaleGestureDetector = ScaleGestureDetector(context, scaleManager)

        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = if (editorMode) createItemTouchHelper().apply { attachToRecyclerView(recyclerView) } else null

        // The new cells are reported as soon as they are laid out.
        activeCells = IntRange.EMPTY
    }

    fun setMode(mode: MultiPictureAdapterMode) {
        adapter?.setMode(mode)
    }

    /**
     * The frames go straight to the player of the given cell.
     */
    fun startVideo(index: Int, channel: Channel<RawFrame>) {
        adapter?.startPlayer(index, channel)
    }

    /**
     * The adapter is read after await, so if init ran in the meantime the new adapter receives the
     * channel; a failed Deferred is logged instead of failing the lifecycle scope.
     */
    fun startVideo(index: Int, channel: Deferred<Channel<RawFrame>>) {
        val scope = scope ?: return
        scope.launch {
            try {
                adapter?.startPlayer(index, channel.await())
            } catch (ex: Exception) {
                logger.logError(ex, "0b6b1d0e-6c1f-4f43-9a55-3d1a0c9e2f71", "fail start video for cell $index")
            }
        }
    }

    fun stopAll() {
        adapter?.stopAll()
    }

    fun setOnItemClick(listener: (String) -> Unit) {
        onItemClick = listener
    }

    fun setOnVisibleItemsChangedListener(listener: OnVisibleItemsChangedListener) {
        onVisibleItemsChangedListener = listener
    }

    fun setSaveMultipictureRequested(listener: (Multipicture) -> Unit) {
        saveMultipictureRequested = listener
    }

    fun setOnColumnsCountChanged(listener: (Int) -> Unit) {
        onColumnsCountChanged = listener
    }

    /**
     * The detector sees every touch before the children do, and super still dispatches it so that
     * taps and drags keep working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleGestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * With two columns and positions 4 to 9 on screen, the listener gets 4..9 and 2; NO_POSITION
     * at either end gives an empty range. An unchanged range is not reported, so frequent global
     * layouts cause no repeat calls.
     */
    private fun updateActiveCells() {
        val layoutManager = binding.recyclerViewVertical.layoutManager as? GridLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val cells = if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            IntRange.EMPTY
        } else {
            first..last
        }
        if (cells == activeCells) return
        activeCells = cells
        onVisibleItemsChangedListener?.onVisibleItemsChanged(cells, layoutManager.spanCount)
    }

    /**
     * A pinch from 2 to 3 columns copies the multipicture with columnsCount 3.
     */
    private fun changeColumnsCount(columnsCount: Int) {
        val multipicture = multipicture ?: return
        val newMultipicture = multipicture.copy(info = multipicture.info.copy(columnsCount = columnsCount))
        this.multipicture = newMultipicture

        // Every cell is bound again with the new size, which stops its player, so the visible cells
        // are reported anew once laid out and their streams restart.
        adapter?.multipicture = newMultipicture
        (binding.recyclerViewVertical.layoutManager as? GridLayoutManager)?.spanCount = columnsCount
        activeCells = IntRange.EMPTY
        adapter?.notifyDataSetChanged()

        // The columns listener is called before the save request; both receive the new count.
        onColumnsCountChanged?.invoke(columnsCount)
        saveMultipictureRequested?.invoke(newMultipicture)
    }

    /**
     * Runs once for every step of a drag: for cameras [A,B,C,D] and a move from 0 to 2,
     * removeAt(0) leaves [B,C,D], and add(2, A) gives [B,C,A,D]. cameraIds follow the new order.
     */
    private fun moveCell(from: Int, to: Int) {
        val multipicture = multipicture ?: return
        val newCameras = cameras.toMutableList().apply { add(to, removeAt(from)) }
        val newMultipicture = multipicture.copy(
            info = multipicture.info.copy(cameraIds = newCameras.map { it.id })
        )
        cameras = newCameras
        this.multipicture = newMultipicture
        adapter?.cameras = newCameras
        adapter?.multipicture = newMultipicture
        adapter?.notifyItemMoved(from, to)
    }

    private fun createItemTouchHelper() = ItemTouchHelper(
        object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0,
        ) {
            // Keeps a pick-up and drop with no move from sending a save request.
            private var wasMoved = false

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Positions are NO_POSITION while an adapter update is pending, so the move is
                // refused.
                val from = viewHolder.absoluteAdapterPosition
                val to = target.absoluteAdapterPosition
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
                moveCell(from, to)
                wasMoved = true
                return true
            }

            // Swipe directions are 0, so this callback does nothing.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            // The new order is handed out once the dragged cell is dropped.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                if (!wasMoved) return
                // Cleared first, so the next drag starts with a clean flag.
                wasMoved = false
                multipicture?.let { saveMultipictureRequested?.invoke(it) }
            }
        }
    )
}
