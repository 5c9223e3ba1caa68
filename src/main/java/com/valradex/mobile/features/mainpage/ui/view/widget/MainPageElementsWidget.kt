/*
 * A ConstraintLayout that shows one main page section as a grid of elements under a header with
 * expand, order and delete controls. Construction inflates the binding, wires the header and picks
 * the column count. Attaching to a window starts three collectors, for the view model's elements,
 * its saved expanded state and the page mode, and detaching stops them. The first list builds the
 * adapter asynchronously and sets up the grid, spacing and drag-and-drop; later lists go straight
 * to setData. Mode changes pass through changeEditMode, handleMode and setExpandedState, and
 * originalIsEditMode remembers the expanded state to restore after editing.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageWidgetType
import com.valradex.mobile.features.mainpage.ui.databinding.MainPageElementsWidgetBinding
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageMode
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageWidgetController
import com.valradex.mobile.features.mainpage.ui.view.widget.viewModel.MainPageElementsWidgetViewModel
import com.valradex.mobile.features.mainpage.ui.view.widget.viewModel.MainPageElementsWidgetViewModelFactory
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.clearAdapterDecorations
import com.valradex.mobile.gui.ext.fadeIn
import com.valradex.mobile.gui.ext.fadeOut
import com.valradex.mobile.gui.ext.runWhenReady
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation
import com.valradex.mobile.gui.listener.GestureListener
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Factor of 0.15, the same value scroll() applies as a literal to the distance past an edge.
 */
private const val outOfBoundsScrollFactor = 0.15f

/**
 * type chooses the view model passed in through the creation callback and the header title;
 * fragment supplies the context, the view model source and the sheet height used by scroll().
 */
@AndroidEntryPoint(ConstraintLayout::class)
class MainPageElementsWidget(
    private val fragment: Fragment,
    private var type: MainPageWidgetType,
    internal val widgetController: MainPageWidgetController,
    private val outOfBoundsScrollListener: OutOfBoundsScrollListener,
) : Hilt_MainPageElementsWidget(fragment.requireContext()) {

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var mainPageElementsAdapterFactory: MainPageElementsAdapterFactory

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    /**
     * Main-thread scope for the collectors and adapter creation; cancel() stops the collector jobs
     * one by one rather than the scope.
     */
    private val scopeMain = CoroutineScope(Dispatchers.Main)

    /**
     * Set in initConstructor during init, so binding is non-null for the rest of the view's life.
     */
    private var _binding: MainPageElementsWidgetBinding? = null
    internal val binding: MainPageElementsWidgetBinding
        get() = _binding!!

    /**
     * Mode last applied by handleMode; it gates header taps, long-press drag and the arrow button.
     */
    private var mainPageMode: MainPageMode = MainPageMode.Normal

    // The view model lives in its own store, separate from the fragment's one
    internal val viewModel: MainPageElementsWidgetViewModel by fragment.viewModels<MainPageElementsWidgetViewModel>(
        ownerProducer = {
            object : ViewModelStoreOwner {
                /**
                 * This getter constructs a new ViewModelStore each time it is read; the creation
                 * callback below passes this widget's type to the assisted factory.
                 */
                override val viewModelStore: ViewModelStore
                    get() = ViewModelStore()
            }
        },
        extrasProducer = {
            fragment.defaultViewModelCreationExtras.withCreationCallback<MainPageElementsWidgetViewModelFactory> { factory ->
                factory.create(type)
            }
        }
    )

    /**
     * Collector jobs started by start() and stopped by cancel(); adapterCreatingJob only prevents
     * a second adapter creation from starting.
     */
    private var elementsUpdatingJob: Job? = null
    private var widgetsUpdatingJob: Job? = null
    private var modeUpdatingJob: Job? = null
    private var adapterCreatingJob: Job? = null
    /**
     * Newest list given to onNewElements; an adapter creation in progress reads it when it
     * finishes, so a list that arrives meanwhile is not lost.
     */
    private var latestElements: List<MainPageElement> = listOf()

    /**
     * Whether the grid is expanded; it changes only through setExpandedState, which also turns the
     * arrow and informs the adapter.
     */
    private var isExpanded: Boolean = false

    /**
     * Expanded state to go back to in Normal mode, set by header taps and the saved-state flow,
     * and captured before an edit mode forces a state.
     */
    internal var originalIsEditMode: Boolean = false

    /**
     * True when the last list passed to setData was non-empty; header taps and long presses do
     * nothing while it is false.
     */
    private var hasElements = false

    /**
     * Edge auto-scroll inputs: dy is the last ACTION_MOVE y, and viewSizeOutOfBounds is the
     * overflow reported by ItemTouchHelper; both return to zero when a touch ends.
     */
    private var dy = 0f
    private var viewSizeOutOfBounds = 0

    /**
     * Built asynchronously by onNewElements and null until that job completes, so every use goes
     * through a safe call.
     */
    internal var adapter: MainPageElementsAdapter? = null

    /**
     * Lazy, so viewModel and adapter are first read inside a callback rather than during
     * construction.
     */
    internal val elementsController: MainPageElementsController by lazy {
        object : MainPageElementsController {

            override fun onLongTap() {
                widgetController.onLongTap()
            }

            override fun onElementRemoved() {
                // The data is read after the removal, so an empty list means the last element is
                // gone and the empty list is saved; otherwise only the header count changes.
                val elements = adapter?.data ?: listOf()
                if (elements.isEmpty()) {
                    viewModel.saveElementsAfterEditing(listOf())
                } else {
                    setHeaderText(elements.size)
                }
            }
        }
    }

    /**
     * Grid columns: 2 on phones and 3 on every other device idiom, fixed at construction.
     */
    private val columnsCount: Int

    init {
        // Must come first because it inflates the layout and sets _binding, which initHeader and
        // every later binding access need; deviceInfoProvider is read right after, so injection
        // must already be complete here.
        initConstructor()
        columnsCount = when (deviceInfoProvider.deviceIdiom) {
            DeviceIdiom.Phone -> 2
            else -> 3
        }
    }

    /**
     * Marks each element cell as visible or not depending on whether it overlaps the list's
     * on-screen area, and notifies the adapter only when a cell's flag changes.
     */
    fun onScroll() {
        val viewGroupVisibleRect = Rect()
        val globalOffset = Point(0, 0)
        // getGlobalVisibleRect overwrites globalOffset on every call; only the rectangles feed the
        // overlap test.
        binding.recyclerViewElements.getGlobalVisibleRect(viewGroupVisibleRect, globalOffset)

        val items = adapter?.items ?: return

        items.forEachIndexed { index, _ ->
            val itemVisibleRect = Rect()
            // Positions with no bound holder are skipped and keep whatever flag their holder last
            // had.
            val item = (binding.recyclerViewElements.findViewHolderForAdapterPosition(index)
                    as? MainPageBaseItemHolder)
                ?: return@forEachIndexed
            item.itemView.getGlobalVisibleRect(itemVisibleRect, globalOffset)
            // Overlap test: with the list spanning 100..500, a cell at 450..650 gives
            // (100-650)*(450-500) = 27500 > 0, so it is visible. A cell at 600..800 gives
            // (100-800)*(600-500) < 0, so it is hidden. Cells that only touch an edge give 0 and
            // count as hidden.
            val isVisible =
                (viewGroupVisibleRect.top - itemVisibleRect.bottom) * (itemVisibleRect.top - viewGroupVisibleRect.bottom) > 0
            if (isVisible != item.isVisible) {
                item.isVisible = isVisible
                adapter?.onItemVisibilityChanged(item, isVisible)
            }
        }
    }

    fun cancel() {
        modeUpdatingJob?.cancel()
        widgetsUpdatingJob?.cancel()
        elementsUpdatingJob?.cancel()
    }

    /**
     * Collection is tied to the window: attaching starts the collectors and detaching stops them.
     */
    override fun onAttachedToWindow() {
        start()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }

    fun start() {
        // Cancelling first means a repeated start never leaves two collectors on the same flow.
        cancel()

        elementsUpdatingJob = scopeMain.launch {
            viewModel.elementsFlow.collect {
                // An empty list hides the whole widget.
                this@MainPageElementsWidget.visibility = if (it.isEmpty()) GONE else VISIBLE
                onNewElements(it)
            }
        }

        widgetsUpdatingJob = scopeMain.launch {
            // The saved expanded state becomes the state to restore after editing, and it is
            // applied without saving it back or animating.
            viewModel.isExpandedFlow().collect { isExpanded ->
                originalIsEditMode = isExpanded
                setExpandedState(isExpanded, false, false)

                // Visibility is recomputed through runWhenReady, because expanding or collapsing
                // changes which cells are on screen.
                binding.recyclerViewElements.runWhenReady {
                    onScroll()
                }
            }
        }

        modeUpdatingJob = scopeMain.launch {
            widgetController.flowMode.collect {
                // A hidden, empty widget ignores mode changes, so mainPageMode keeps its old value
                // until a change arrives while the widget is visible.
                if (visibility == View.VISIBLE) {
                    changeEditMode(it)
                    binding.recyclerViewElements.runWhenReady {
                        onScroll()
                    }
                }
            }
        }
    }

    /**
     * WidgetsAdapter calls this before applying a new widget list; it asks the adapter to refresh,
     * then repeats the visibility pass.
     */
    fun refresh() {
        adapter?.refresh()
        binding.recyclerViewElements.runWhenReady {
            onScroll()
        }
    }

    private fun initConstructor() {
        // The widget fills its parent; the inflated root needs the same params because inflate is
        // called without a parent.
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams = params
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mainPageElementsWidgetBinding = MainPageElementsWidgetBinding.inflate(inflater)
        mainPageElementsWidgetBinding.root.layoutParams = params
        addView(mainPageElementsWidgetBinding.root)
        // Must be set before initHeader, because binding reads it through a non-null assertion.
        _binding = mainPageElementsWidgetBinding
        initHeader()
    }

    private fun initHeader() {
        binding
            .apply {
                // Until setHeaderText runs, only the header placeholder shows and the title and
                // all three buttons stay hidden.
                headerLoadingPlaceholder.visibility = View.VISIBLE
                header.visibility = View.GONE
                buttonArrow.visibility = View.GONE
                buttonOrder.visibility = View.GONE
                buttonDelete.visibility = View.GONE

                headerFrame.setOnClickListener {
                    // Toggles only in Normal mode with elements present; the new state also
                    // becomes the one restored after editing, and it is saved, reported and
                    // animated.
                    if (mainPageMode != MainPageMode.Normal || hasElements.not()) return@setOnClickListener
                    originalIsEditMode = !isExpanded
                    setExpandedState(!isExpanded, true, true)
                }
                headerFrame.setOnLongClickListener {
                    // The press is consumed even when the section is empty, but it only reaches
                    // the page controller when there are elements.
                    if (hasElements.not()) return@setOnLongClickListener true
                    widgetController.onLongTap()
                    true
                }

                buttonDelete.setOnClickListener {
                    // On confirm the adapter is emptied first; changeEditMode(Normal) then saves
                    // adapter.data if the widget was in EditElements mode.
                    dialogHelper.showConfirmDialog(
                        ctx = context,
                        msg = CoreStrings.deleteAll,
                        func = {
                            googleAnalyticsReporter.reportEvent("mainpage_remove_widget_${viewModel.type.toString().lowercase()}")
                            adapter?.setData(listOf(), true)

                            changeEditMode(MainPageMode.Normal)
                        },
                    )
                }
            }
    }

    /**
     * Only the change from EditElements to Normal saves the edited list; leaving EditOrders saves
     * nothing here.
     */
    internal fun changeEditMode(mainPageMode: MainPageMode) {
        // This check must run before handleMode, which overwrites this.mainPageMode with the new
        // mode.
        if (mainPageMode == MainPageMode.Normal) {
            if (this.mainPageMode == MainPageMode.EditElements) {
                viewModel.saveElementsAfterEditing(adapter?.data ?: listOf())
            }
        }
        adapter?.changeEditMode(mainPageMode)
        handleMode(mainPageMode)
    }

    private fun handleMode(mainPageMode: MainPageMode) {
        this.mainPageMode = mainPageMode
        when (mainPageMode) {
            MainPageMode.Normal -> {
                binding.buttonArrow.setVisibilityWithAnimation(hasElements)
                binding.buttonOrder.fadeOut()
                binding.buttonDelete.fadeOut()
                // Restores the remembered state without saving or animation: a collapsed section
                // opened by EditElements returns to collapsed.
                setExpandedState(originalIsEditMode, false, false)
            }
            MainPageMode.EditElements -> {
                binding.buttonArrow.fadeOut()
                binding.buttonOrder.fadeOut()

                // Remember the user's state, then force the grid open for editing, animated but
                // not saved.
                originalIsEditMode = isExpanded
                setExpandedState(true, false, true)

                binding.buttonDelete.fadeIn()
            }
            MainPageMode.EditOrders -> {
                binding.buttonArrow.fadeOut()
                binding.buttonDelete.fadeOut()
                binding.buttonOrder.fadeIn()

                // Ordering collapses the grid, again animated and not saved, and remembers the
                // previous state for the return to Normal.
                originalIsEditMode = isExpanded
                setExpandedState(false, false, true)
            }
        }
    }

    /**
     * Does nothing when the value is unchanged, so repeated calls neither animate, save nor
     * report.
     */
    internal fun setExpandedState(newValue: Boolean, needSaveState: Boolean, needAnimation: Boolean) {
        if (isExpanded == newValue) return
        isExpanded = newValue

        if (needAnimation) {
            binding.buttonArrow.animate()
                .rotation(if (isExpanded) 180f else 0f)
                .start()
        } else {
            // The arrow sits at 180° when expanded and 0° when collapsed, jumping there directly
            // when no animation is wanted.
            binding.buttonArrow.rotation = if (isExpanded) 180f else 0f
        }

        adapter?.changeExpandedMode(isExpanded)

        // Only the header tap passes needSaveState = true; every other caller changes the state
        // for display only.
        if (needSaveState) {
            viewModel.saveWidgetExpandedState(isExpanded)

            googleAnalyticsReporter.reportEvent("main_page_widget_expand_state_${if (isExpanded) "expanded" else "collapsed"}")
        }
    }

    /**
     * Called from onMove for each step of a drag, so one analytics event is sent per step.
     */
    internal fun swapCells(oldIndex: Int, newIndex: Int) {
        adapter?.swapCells(oldIndex, newIndex)
        googleAnalyticsReporter.reportEvent("mainpage_swap_element")
    }

    internal fun onNewElements(newList: List<MainPageElement>) {

        latestElements = newList
        // Both checks are needed because the job below assigns adapter before it attaches it to
        // the RecyclerView.
        if (adapter == null || binding.recyclerViewElements.adapter == null) {
            // A creation already in progress will apply the latest list when it completes.
            if (adapterCreatingJob?.isActive == true) return
            // Old decorations are removed before MainPageOffsetDecoration is added below, so
            // running this branch again does not stack spacing.
            binding.recyclerViewElements.clearAdapterDecorations()
            // createAdapter builds the adapter on IO, and this job resumes on Main to attach it.
            // Expanded state and mode are copied into the adapter before any data arrives.
            adapterCreatingJob = scopeMain.launch {
                adapter = createAdapter()
                binding.recyclerViewElements.adapter = adapter

                adapter?.changeExpandedMode(isExpanded)
                adapter?.changeEditMode(mainPageMode)

                // Uses latestElements rather than newList, so the newest list wins if several
                // arrived during creation.
                setData(latestElements)
            }

            // The grid layout, spacing and drag support are set up at once, while the adapter is
            // still being built.
            binding.recyclerViewElements.layoutManager = object : androidx.recyclerview.widget.GridLayoutManager(context, columnsCount) {}
            binding.recyclerViewElements.addItemDecoration(MainPageOffsetDecoration(10, columnsCount))

            initDragAndDrop()
        } else {
            // The adapter already exists, so the list is applied directly.
            setData(newList)
        }
    }

    private fun initDragAndDrop() {
        viewSizeOutOfBounds = 0
        dy = 0f
        // List-level gestures: a long press goes to the page controller through
        // elementsController, raw touches drive edge auto-scroll, and single taps do nothing here.
        binding.recyclerViewElements.setGestureListener<Unit>(object : GestureListener<Unit> {
            override fun onSingleTap(item: Unit) {
            }

            override fun onLongTap(item: Unit) {
                elementsController.onLongTap()
            }

            override fun onTouch(event: MotionEvent) {
                onItemTouch(event)
            }
        })
        val recyclerViewElements = binding.recyclerViewElements
        // Dragging is allowed in all four directions; the 0 turns off swiping.
        val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        ) {

            // Reads mainPageMode on each call, so drag follows the current mode without
            // reattaching the helper.
            private val isNowEnabled: () -> Boolean = {
                mainPageMode == MainPageMode.EditElements
            }
            // Writes the widget's field, which the parameter of the same name hides inside
            // interpolateOutOfBoundsScroll.
            private val onOutOfBoundsScroll: (Int) -> Unit = {
                viewSizeOutOfBounds = it
            }
            private var lastDraggedHolder: RecyclerView.ViewHolder? = null

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = source.adapterPosition
                val toPosition = target.adapterPosition
                // Moves the view first, then swapCells changes the adapter's order and reports the
                // swap; returning true tells ItemTouchHelper the move was done.
                recyclerViewElements.adapter?.notifyItemMoved(fromPosition, toPosition)
                swapCells(fromPosition, toPosition)
                return true
            }

            override fun interpolateOutOfBoundsScroll(
                recyclerView: RecyclerView,
                viewSize: Int,
                viewSizeOutOfBounds: Int,
                totalSize: Int,
                msSinceStartScroll: Long
            ): Int {
                // Records how far the dragged view sticks out, for scroll() to use, and keeps the
                // default scroll amount.
                onOutOfBoundsScroll.invoke(viewSizeOutOfBounds)
                return super.interpolateOutOfBoundsScroll(
                    recyclerView,
                    viewSize,
                    viewSizeOutOfBounds,
                    totalSize,
                    msSinceStartScroll
                )
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // Long-press drag is possible only in EditElements mode.
            override fun isLongPressDragEnabled(): Boolean {
                return isNowEnabled.invoke()
            }

            // Runs when a drag ends, so the enlarged cell is also shrunk back here.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)

                clearSelection()
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // A picked-up cell grows by 0.1 on each axis over 300 ms, for example from scale
                // 1.0 to 1.1; a null holder means the selection ended, so the scale is restored.
                if (viewHolder != null) {
                    lastDraggedHolder = viewHolder
                    (viewHolder.itemView ?: return)
                        .animate()
                        .setDuration(300)
                        .scaleXBy(0.1f)
                        .scaleYBy(0.1f)
                        .start()
                } else {
                    clearSelection()
                }
            }

            // Animates to an absolute scale of 1, undoing the earlier relative growth; it does
            // nothing if no cell has been dragged yet.
            private fun clearSelection() {
                (lastDraggedHolder?.itemView ?: return)
                    .animate()
                    .setDuration(300)
                    .scaleX(1f)
                    .scaleY(1F)
                    .start()
            }

            // The dragged cell must pass over a full view size of a target before onMove fires,
            // instead of ItemTouchHelper's default half.
            override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float = 1.0f
        })
        helper.attachToRecyclerView(recyclerViewElements)
    }

    /**
     * ACTION_MOVE stores y and checks for edge scrolling; UP or CANCEL clears both inputs so the
     * next drag starts from zero.
     */
    private fun onItemTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                dy = event.y
                scroll()
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                viewSizeOutOfBounds = 0
                dy = 0f
            }
        }
    }

    /**
     * Asks the page to scroll while a drag is held past the top or bottom of the list's visible
     * area, by an amount proportional to how far past the edge it is.
     */
    private fun scroll() {
        val viewGroupVisibleRect = Rect()
        val globalOffset = Point(0, 0)
        binding.recyclerViewElements.getGlobalVisibleRect(viewGroupVisibleRect, globalOffset)

        val visibleHeight = viewGroupVisibleRect.bottom - viewGroupVisibleRect.top
        // Falls back to visibleHeight when the fragment has no view, which reduces the sheet term
        // to just the overflow.
        val sheetHeight = fragment.view?.height ?: visibleHeight

        // Touch position relative to the visible part of the list
        val targetY = dy + globalOffset.y - (sheetHeight - visibleHeight + viewSizeOutOfBounds)
        // Example: with dy 50, offset y 300, sheet 1000, visible 400 and no overflow, targetY =
        // 350 - 600 = -250.
        when {
            targetY < 0 -> {
                // Above the top the request is negative; -250 * 0.15 = -37.5, which toInt
                // truncates to -37.
                outOfBoundsScrollListener.onScrollRequested(x = 0, y = (targetY * 0.15f).toInt())
            }
            targetY > visibleHeight -> {
                // Below the bottom only the overshoot counts: targetY 500 with visibleHeight 400
                // gives (100 * 0.15) = 15.
                outOfBoundsScrollListener.onScrollRequested(x = 0, y = ((targetY - visibleHeight) * 0.15f).toInt())
            }
            else -> {
            }
        }
    }

    /**
     * Passes the adapter a copy of the list, then updates hasElements and the header count and
     * repeats the visibility pass after layout; the content placeholder fades out on every call.
     */
    private fun setData(newList: List<MainPageElement>) {
        binding.contentLoadingPlaceholder.fadeOut()

        adapter?.setData(newList.toList(), true)
        hasElements = newList.isNotEmpty()

        setHeaderText(newList.size)

        binding.recyclerViewElements.runWhenReady {
            onScroll()
        }
    }

    @Suppress("DEPRECATION")
    private suspend fun createAdapter(): MainPageElementsAdapter {
        // Construction runs on IO; the caller in onNewElements resumes on Main afterwards.
        return withContext(Dispatchers.IO) {
            mainPageElementsAdapterFactory.create(
                gestureListener = object : GestureListener<MainPageElement> {

                    // Raw touches from cells are ignored; edge scrolling uses the RecyclerView
                    // listener set in initDragAndDrop.
                    override fun onTouch(event: MotionEvent) {

                    }

                    override fun onSingleTap(item: MainPageElement) {
                        // Any open dialogs are closed before the view model handles the tap.
                        DialogHelper.closeAllDialogs()
                        viewModel.onTap(item)
                    }

                    override fun onLongTap(item: MainPageElement) {
                        elementsController.onLongTap()
                    }
                },
                elementsController = elementsController,
                columnsCount = columnsCount,
            )
        }
    }

    internal fun setHeaderText(elementsSize: Int) {
        // Every type other than Cameras uses the view grid title.
        val typeName = localizationService.getLocalizedString(
            when (type) {
                MainPageWidgetType.Cameras -> CoreStrings.cameras
                else -> CoreStrings.viewGrids
            }
        )

        binding
            .apply {
                // With three elements the header reads the localized title followed by "(3)".
                header.setString("$typeName ($elementsSize)")
                header.fadeIn()
                // The arrow shows only in Normal mode.
                buttonArrow.setVisibilityWithAnimation(mainPageMode == MainPageMode.Normal)
                headerLoadingPlaceholder.fadeOut()
            }
    }
}
