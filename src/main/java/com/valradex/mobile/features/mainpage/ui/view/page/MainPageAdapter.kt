/*
 * Feeds a RecyclerView for a main page made of widgets (cameras, view grids, system health), each
 * followed by its favorite elements and, outside EditWidgetOrders, a footer row. setWidgets,
 * setMode and setElements all rebuild one flat items list through setDataInternal. setElements
 * also loads camera and view grid lookup maps in parallel under a one-permit semaphore before
 * rebuilding on the main thread. Binding dispatches on numeric view types. Element previews load
 * in lifecycle-scoped coroutines tracked per holder and cancelled on recycle or rebind. The health
 * widget starts a loader when its view attaches and renders each result through handleReport,
 * while the mode decides which controls show and which taps reach the controllers.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageBaseItem
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.features.mainpage.ui.R
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageBaseItemHolder
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageCameraItemHolder
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageElementController
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageSystemHealthWidgetHolder
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageViewGridItemHolder
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageWidgetController
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageWidgetFooterItemHolder
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageWidgetItemHolder
import com.valradex.mobile.gui.ext.exists
import com.valradex.mobile.gui.ext.setMargins
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.health.domain.SystemHealthManager
import com.valradex.mobile.health.domain.reports.ServerStatus
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * Built by assisted injection: the lifecycle owner, column count and both controllers come from
 * the caller, the rest from the graph. Every preview, health and delete coroutine here runs in the
 * lifecycle owner's scope, so they all end with it.
 */
class MainPageAdapter @AssistedInject constructor(
    @ApplicationContext internal val context: Context,
    @Assisted internal val lifecycleOwner: LifecycleOwner,
    @Assisted internal val columnsCount: Int,
    @Assisted private val mainPageWidgetController: MainPageWidgetController,
    @Assisted private val mainPageElementController: MainPageElementController,
    private val serverManager: ServerManager,
    internal val previewManager: PreviewManager,
    private val localizationService: LocalizationService,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val camerasTreeManager: CamerasTreeManager<Camera>,
    internal val systemHealthManager: SystemHealthManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat list the RecyclerView shows, in display order: widget, its shown elements, then its
     * footer when present. The synchronized wrapper guards single calls from background
     * coroutines, but compound edits still lock on the list explicitly.
     */
    internal val items = Collections.synchronizedList(mutableListOf<MainPageBaseItem>())
    /**
     * Every favorite element last passed to setElements, including ones hidden because a widget is
     * collapsed or the mode is EditWidgetOrders. Widget header counts and nested grids read from
     * this list rather than from items.
     */
    private val elements = Collections.synchronizedList(mutableListOf<MainPageElement>())
    /**
     * Keyed by holder so each bound row has at most one preview job; see cancelLoadingPreviews for
     * why the keys are weak.
     */
    private val holdersToLoadingPreviewJobMap = Collections.synchronizedMap(WeakHashMap<RecyclerView.ViewHolder, Job>())
    /**
     * Camera ids whose last preview load returned no bitmap, so a rebound camera row shows its
     * no-connection frame at once, before the new load finishes.
     */
    internal val noConnectionCameraIds = Collections.synchronizedSet(mutableSetOf<String>())

    // Serializes background updates of the item lists.
    private val semaphore = Semaphore(1)
    /**
     * One job shared by the whole adapter: every attach of a health widget cancels the previous
     * job before launching a new one, so this adapter runs at most one health loader at a time.
     */
    internal var systemHealthJob: Job? = null

    /**
     * Filled from setElements before rows are rebuilt; an element whose id is missing from these
     * maps gets a nameless row with no preview.
     */
    internal var camerasMap = emptyMap<String, Camera>()
    internal var viewGridsMap = emptyMap<String, ViewGrid>()

    /**
     * Read by almost every bind helper, so changing it without rebuilding or rebinding rows leaves
     * controls in the old state; setMode does both.
     */
    private var mode: MainPageMode = MainPageMode.Normal
    /**
     * Blank until the first health bind or report; the first bind fills it from the active server
     * name, and later reports overwrite it.
     */
    private var healthWidgetHeader = ""
    /**
     * Kind of the last multi or single server report; the waiting state uses it to pick the
     * shimmer and plural form. Unknown is treated like a single server.
     */
    private var serverType = ServerType.Unknown

    /**
     * Type codes: 1 for Cameras and ViewGrids widgets (same layout), 2 for footers, 3 for camera
     * elements, 4 for view grid elements, 5 for the health widget. onCreateViewHolder, isWidget,
     * getDraggableViewTypes, onViewRecycled and the nested adapter all hard-code these same
     * numbers, so they must change together.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = items[position]) {
            is MainPageWidget -> {
                when (item.type) {
                    MainPageWidget.WidgetType.Cameras -> 1
                    MainPageWidget.WidgetType.ViewGrids -> 1
                    MainPageWidget.WidgetType.SystemHealth -> 5
                }
            }

            is MainPageElement -> {
                when (item.type) {
                    FavoriteElementType.Camera -> 3
                    FavoriteElementType.ViewGrid -> 4
                }
            }

            is MainPageWidget.Footer -> 2
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.mainpage_widget, parent, false)
                MainPageWidgetItemHolder(view)
            }

            2 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.mainpage_widget_footer, parent, false)
                MainPageWidgetFooterItemHolder(view)
            }

            3 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_page_camera_element, parent, false)
                MainPageCameraItemHolder(view)
            }

            4 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_page_viewgrid_element, parent, false)
                MainPageViewGridItemHolder(view)
            }

            5 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_page_system_health_widget, parent, false)
                MainPageSystemHealthWidgetHolder(view)
            }

            else -> {
                // Only reached if a code is passed that getItemViewType never returns.
                throw IllegalArgumentException("Incorrect viewType")
            }
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (!holder.exists()) return
        if (holder is MainPageWidgetItemHolder) {
            setWidgetHolder(holder)
            return
        }
        if (holder is MainPageSystemHealthWidgetHolder) {
            setSystemHealthWidgetHolder(holder)
            return
        }
        // Reads the row at the holder's adapterPosition rather than the position argument. Rows
        // that are not elements bind nothing here.
        val element = items[holder.adapterPosition] as? MainPageElement
        if (element != null) {
            if (holder is MainPageCameraItemHolder) {
                setCameraHolder(holder, element)
            } else if (holder is MainPageViewGridItemHolder) {
                setViewGridHolder(holder, element)
            }
        }
    }

    /**
     * Cancels the holder's preview load so a late bitmap cannot land in a reused view. For the
     * health widget it also stops the shared health job and detaches the listener kept in the view
     * tag, so the reused view does not restart loading on its own when attached again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        cancelLoadingPreviews(holder)
        if (holder.itemViewType == 5) {
            systemHealthJob?.cancel()
            (holder.itemView.tag as? OnAttachStateChangeListener)?.let { onAttachStateChangeListener ->
                holder.itemView.removeOnAttachStateChangeListener(onAttachStateChangeListener)
                holder.itemView.tag = null
            }
        }
    }

    /**
     * Widget rows are taken from the current items so their order is kept, while elements come
     * from the stored list. Example: going from Normal to EditWidgetOrders drops every element row
     * and footer, and going back restores them from elements.
     */
    fun setMode(mode: MainPageMode) {
        this.mode = mode
        val elementsToSet = if (mode != MainPageMode.EditWidgetOrders) elements.toList() else emptyList()
        val widgetsToSet = getItems().filterIsInstance<MainPageWidget>()
        setDataInternal(widgets = widgetsToSet, elements = elementsToSet)
    }

    /**
     * The copy keeps later edits of the caller's list from changing what is shown. Element lookup
     * maps are not reloaded here.
     */
    fun setWidgets(widgets: List<MainPageWidget>) {
        val elementsToSet = if (mode != MainPageMode.EditWidgetOrders) elements.toList() else emptyList()
        setDataInternal(widgets = widgets.toList(), elements = elementsToSet)
    }

    /**
     * Runs on Default and holds the semaphore for the whole update, so it never interleaves its
     * list edits with another setElements or a removeWidget. With no active server it returns
     * before storing anything, and the finally block still releases the permit. Both lookup maps
     * are filled concurrently and awaited before the main-thread rebuild, so rebuilt rows find
     * their names.
     */
    suspend fun setElements(elements: List<MainPageElement>): Unit =
        withContext(Dispatchers.Default) {
            semaphore.acquire()
            try {
                val activeServerId = serverManager.activeServer()?.uniqueId.let { it ?: return@withContext }
                synchronized(this@MainPageAdapter.elements) {
                    this@MainPageAdapter.elements.clear()
                    this@MainPageAdapter.elements.addAll(elements)
                }
                val camerasRepository = camerasRepositoryFactory.get(activeServerId)
                val viewGridsRepository = viewGridsRepositoryFactory.get(activeServerId)
                listOf(
                    async {
                        setCamerasMap(elements, camerasRepository)
                    },
                    async {
                        setViewGridsMap(elements, viewGridsRepository)
                    },
                ).joinAll()
                withContext(Dispatchers.Main) {
                    // Widgets are read from items only after the maps have loaded, so widget
                    // changes made during the load are kept.
                    val currentWidgetsItems = getItems().filterIsInstance<MainPageWidget>()
                    setDataInternal(
                        widgets = currentWidgetsItems,
                        elements = if (mode != MainPageMode.EditWidgetOrders) elements else emptyList(),
                    )
                }
            } finally {
                semaphore.release()
            }
        }

    /**
     * True for every row that is not a favorite element: widget headers, footers and the health
     * widget.
     */
    fun isWidget(position: Int): Boolean =
        when (getItemViewType(position)) {
            1, 2, 5 -> true
            else -> false
        }

    /**
     * Elements can be dragged only in EditElements and widgets only in EditWidgetOrders; nothing
     * can be dragged in Normal. Footers (type 2) are never draggable.
     */
    fun getDraggableViewTypes(): List<Int> =
        when (mode) {
            MainPageMode.Normal -> emptyList()
            MainPageMode.EditElements -> listOf(3, 4)
            MainPageMode.EditWidgetOrders -> listOf(1, 5)
        }

    /**
     * Returns a copy, so callers can iterate while other threads change items.
     */
    fun getItems() = items.toList()

    /**
     * Moves one row by removing it and reinserting it at the target index, shifting the rows
     * between them; nothing is notified here. Example: moving from 1 to 3 in [A, B, C, D] gives
     * [A, C, D, B].
     */
    fun swapItems(
        fromPosition: Int,
        toPosition: Int,
    ) {
        synchronized(items) {
            val fromItem = items[fromPosition]
            items.removeAt(fromPosition)
            items.add(toPosition, fromItem)
        }
    }

    /**
     * Removes the widget row, the element rows of that widget still in items, and its footer, all
     * under the semaphore; it does nothing if the widget is not in items. The stored elements list
     * is left as it is. The removed range starts at the widget's index and spans the number of
     * rows taken out. Example: a widget at 4 with two shown elements and a footer gives
     * notifyItemRangeRemoved(4, 4).
     */
    suspend fun removeWidget(widget: MainPageWidget): Unit =
        withContext(Dispatchers.IO) {
            semaphore.acquire()
            try {
                var currentItems = getItems()
                val itemsToRemove = mutableListOf<MainPageBaseItem>()
                val widgetIndex = currentItems.indexOf(widget)
                if (widgetIndex >= 0) {
                    (currentItems[widgetIndex] as? MainPageWidget)?.let { widget ->
                        itemsToRemove += widget
                        // Only elements actually present in items are counted, so elements hidden
                        // in a collapsed widget do not enlarge the removed range.
                        itemsToRemove += filterElementsByWidgetType(elements.toList(), widget.type).filter { it in currentItems }
                        currentItems.firstOrNull { it is MainPageWidget.Footer && it.type == widget.type }?.let { footer ->
                            itemsToRemove += footer
                        }
                    }
                    synchronized(items) {
                        items.removeAll(itemsToRemove)
                    }
                    withContext(Dispatchers.Main) {
                        notifyItemRangeRemoved(widgetIndex, itemsToRemove.size)
                    }
                    // Re-read after the removal, because indices after the removed block have
                    // shifted.
                    currentItems = getItems()
                    val firstWidgetIndex = currentItems.indexOfFirst { it is MainPageWidget }
                    if (firstWidgetIndex >= 0) {
                        // The first widget gets a different top margin, so rebind from it on.
                        withContext(Dispatchers.Main) {
                            notifyItemRangeChanged(firstWidgetIndex, currentItems.size - firstWidgetIndex)
                        }
                    }
                }
            } finally {
                semaphore.release()
            }
        }

    /**
     * Preview jobs are keyed by holder, not by position, since the element grids that
     * EditWidgetOrders nests in each widget repeat positions 0, 1 and so on. The keys are weak, so
     * the holders of a replaced nested grid, which never reach onViewRecycled, are not kept. The
     * job is cancelled so a late bitmap is not written into a holder that now shows something else.
     */
    internal fun cancelLoadingPreviews(holder: RecyclerView.ViewHolder) {
        // The entry is removed as well as cancelled, so finished or cancelled jobs do not stay in
        // the map.
        synchronized(holdersToLoadingPreviewJobMap) {
            holdersToLoadingPreviewJobMap[holder]?.cancel()
            holdersToLoadingPreviewJobMap.remove(holder)
        }
    }

    /**
     * Rebuilds the whole list and calls notifyDataSetChanged while holding the items lock, so it
     * must run on the main thread; setElements switches to Main before calling it. Widgets are
     * sorted by order, and each one is followed by its elements as chosen for the current mode.
     * Example: ViewGrids (order 1) and Cameras (order 2) in Normal mode give [ViewGrids, its
     * elements, Footer(ViewGrids), Cameras, its elements, Footer(Cameras)].
     */
    internal fun setDataInternal(
        widgets: List<MainPageWidget>,
        elements: List<MainPageElement>,
    ) {
        synchronized(items) {
            val itemsToSet = mutableListOf<MainPageBaseItem>()
            widgets
                .sortedBy { it.order }
                .forEach { widget ->
                    itemsToSet += widget
                    itemsToSet += getElementsForWidget(elements, widget)
                    if (mode != MainPageMode.EditWidgetOrders) {
                        itemsToSet += MainPageWidget.Footer(widget.type)
                    }
                }
            items.clear()
            items += itemsToSet
            notifyDataSetChanged()
        }
    }

    /**
     * Sorts the widget's elements by ordinal, then trims them for the mode. Normal shows all when
     * expanded and otherwise the first columnsCount, which is one grid row. EditElements shows
     * all. EditWidgetOrders takes the first columnsCount for the nested grid. Example: five
     * elements, three columns, collapsed in Normal gives three rows.
     */
    private fun getElementsForWidget(
        elements: List<MainPageElement>,
        widget: MainPageWidget,
    ) = filterElementsByWidgetType(elements.toList(), widget.type)
        .sortedBy { it.ordinal }
        .run {
            when (mode) {
                MainPageMode.Normal -> {
                    if (widget.isExpanded) {
                        this
                    } else {
                        this.take(columnsCount)
                    }
                }

                MainPageMode.EditElements -> {
                    this
                }

                MainPageMode.EditWidgetOrders -> {
                    this.take(columnsCount)
                }
            }
        }

    /**
     * The health widget never owns elements, so it yields an empty list. Other widget types map to
     * their element type.
     */
    internal fun filterElementsByWidgetType(
        elements: List<MainPageElement>,
        widgetType: MainPageWidget.WidgetType,
    ): List<MainPageElement> = if (widgetType == MainPageWidget.WidgetType.SystemHealth) {
        emptyList()
    } else {
        val elementType =
            when (widgetType) {
                MainPageWidget.WidgetType.Cameras -> FavoriteElementType.Camera
                MainPageWidget.WidgetType.ViewGrids -> FavoriteElementType.ViewGrid
                else -> null
            }
        elements.filter { it.type == elementType }
    }

    /**
     * Returns the first widget matching the element type, or null when there is none.
     */
    private fun findWidgetByElementType(
        widgets: List<MainPageWidget>,
        elementType: FavoriteElementType,
    ) = widgets.firstOrNull {
        when (elementType) {
            FavoriteElementType.Camera -> {
                it.type == MainPageWidget.WidgetType.Cameras
            }

            FavoriteElementType.ViewGrid -> {
                it.type == MainPageWidget.WidgetType.ViewGrids
            }
        }
    }

    /**
     * Steps run in a fixed order: header, margins, the nested grid (EditWidgetOrders only),
     * control visibility, then click handlers.
     */
    private fun setWidgetHolder(holder: MainPageWidgetItemHolder) {
        if (!holder.exists()) {
            return
        }
        val widget = items[holder.adapterPosition] as? MainPageWidget ?: return
        setWidgetHeader(holder, widget)
        setWidgetMargin(holder)
        setWidgetContentIfNeed(holder, widget)
        setWidgetViewsVisibility(holder)
        setWidgetActions(holder, widget)
    }

    private fun setSystemHealthWidgetHolder(holder: MainPageSystemHealthWidgetHolder) {
        if (!holder.exists()) {
            return
        }
        setSystemHealthWidgetHeader(holder)
        setSystemHealthWidgetViewsVisibility(holder)
        setSystemHealthWidgetActions(holder)
        setSystemHealthWidgetMargin(holder)
        // Done on every bind so the attach listener always refers to the holder just bound.
        addOnAttachStateChangeListener(holder)
    }

    /**
     * The view tag holds the current listener, so a rebind replaces the listener instead of
     * stacking another one. The cast relies on this adapter being the only code that sets the tag.
     */
    private fun addOnAttachStateChangeListener(holder: MainPageSystemHealthWidgetHolder) {
        holder.itemView.tag?.let {
            holder.itemView.removeOnAttachStateChangeListener(it as OnAttachStateChangeListener)
        }
        val onAttachStateChangeListener = createOnAttachStateChangeListener(holder)
        holder.itemView.addOnAttachStateChangeListener(onAttachStateChangeListener)
        holder.itemView.tag = onAttachStateChangeListener
    }

    /**
     * On attach, any running health job is cancelled and a SystemHealthLoader for this holder is
     * launched in the lifecycle scope; on detach, the job is cancelled. Since systemHealthJob is
     * shared, detaching any health view stops whichever loader is current.
     */
    private fun createOnAttachStateChangeListener(holder: MainPageSystemHealthWidgetHolder) =
        object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                systemHealthJob?.cancel()
                systemHealthJob =
                    lifecycleOwner.lifecycleScope.launch {
                        SystemHealthLoader(this@MainPageAdapter, holder)()
                    }
            }

            override fun onViewDetachedFromWindow(v: View) {
                systemHealthJob?.cancel()
            }
        }

    /**
     * Dispatches on the report subtype; any other subtype changes nothing. Called from outside
     * this class, which is why it is internal.
     */
    internal fun handleReport(
        report: SystemHealthReport,
        holder: MainPageSystemHealthWidgetHolder,
    ) {
        if (report is SystemHealthReport.MultiServerSummary) {
            handleMultiServerHealthReport(holder, report)
        } else if (report is SystemHealthReport.SingleServerSummary) {
            handleSingleServerHealthReport(holder, report)
        } else if (report is SystemHealthReport.Error) {
            handleErrorHealthReport(holder)
        } else if (report is SystemHealthReport.Waiting) {
            handleWaitingHealthReport(holder)
        }
    }

    private fun setSystemHealthWidgetHeader(holder: MainPageSystemHealthWidgetHolder) {
        // A blank cache is refilled on each bind, and stays empty while there is no active server.
        if (healthWidgetHeader.isBlank()) {
            healthWidgetHeader = serverManager.activeServer()?.name ?: ""
        }
        holder.name.setString(healthWidgetHeader)
    }

    /**
     * Delete shows only in EditElements and the order handle only in EditWidgetOrders. The
     * footer's visibility is set directly, without the animation the other two use.
     */
    private fun setSystemHealthWidgetViewsVisibility(holder: MainPageSystemHealthWidgetHolder) {
        holder.delete.setVisibilityWithAnimation(mode == MainPageMode.EditElements)
        holder.order.setVisibilityWithAnimation(mode == MainPageMode.EditWidgetOrders)
        holder.footer.visibility = if (mode == MainPageMode.EditWidgetOrders) View.VISIBLE else View.GONE
    }

    /**
     * A tap is ignored outside Normal and while the error group or either shimmer is visible, so
     * the widget only opens once data is shown. A long tap outside Normal returns false, leaving
     * the event unconsumed.
     */
    private fun setSystemHealthWidgetActions(holder: MainPageSystemHealthWidgetHolder) {
        holder.delete.setOnClickListener {
            handleDeleteItem(holder)
        }
        holder.itemView.setOnLongClickListener {
            if (mode != MainPageMode.Normal) {
                return@setOnLongClickListener false
            }
            mainPageWidgetController.onLongTap()
            true
        }
        holder.itemView.setOnClickListener {
            if (mode != MainPageMode.Normal ||
                holder.groupError.isVisible ||
                holder.shimmerMulti.isVisible ||
                holder.shimmerSingle.isVisible
            ) {
                return@setOnClickListener
            }
            val widget = items[holder.adapterPosition] as? MainPageWidget ?: return@setOnClickListener
            mainPageWidgetController.onTap(widget)
        }
        // Shows the waiting state at once. If the view is attached, it then calls the stored
        // listener's attach callback by hand, which cancels the old job and starts a new loader.
        holder.buttonReload.setOnClickListener {
            handleWaitingHealthReport(holder)
            if (holder.itemView.isAttachedToWindow) {
                (holder.itemView.tag as? OnAttachStateChangeListener)?.onViewAttachedToWindow(holder.itemView)
            }
        }
    }

    /**
     * Uses the same margin rule as the camera and view grid widgets.
     */
    private fun setSystemHealthWidgetMargin(holder: MainPageSystemHealthWidgetHolder) =
        setWidgetMarginInternal(
            contentView = holder.content,
            deleteView = holder.delete,
            position = holder.adapterPosition,
        )

    /**
     * The header becomes a localized prefix followed by the total server count. Each of the three
     * counts gets a number label and a description whose plural form follows that count. Example:
     * waitingCount 3 shows the status line and loader with the plural text for 3, while
     * waitingCount 0 hides both.
     */
    private fun handleMultiServerHealthReport(
        holder: MainPageSystemHealthWidgetHolder,
        report: SystemHealthReport.MultiServerSummary,
    ) {
        serverType = ServerType.MultiServer
        healthWidgetHeader =
            localizationService.getLocalizedString(
                CoreStrings.healthWidgetServersCount,
            ) + report.allCount
        holder.name.setString(healthWidgetHeader)
        holder.groupSingle.isVisible = false
        holder.groupMulti.isVisible = true
        holder.groupError.isVisible = false
        holder.shimmerSingle.isVisible = false
        holder.shimmerMulti.isVisible = false
        holder.countNormalMulti.setString(report.workingCount.toString())
        holder.countProblemMulti.setString(report.failedCount.toString())
        holder.countNotWorkingMulti.setString(report.notWorkingCount.toString())
        holder.descriptionNormalMulti.setString(
            localizationService.getLocalizedQuantityString(
                CoreStrings.serversWorkingNormalPlural,
                report.workingCount,
                report.workingCount,
            ),
        )
        holder.descriptionProblemMulti.setString(
            localizationService.getLocalizedQuantityString(
                CoreStrings.serversWithErrorsPlural,
                report.failedCount,
                report.failedCount,
            ),
        )
        holder.descriptionNotWorkingMulti.setString(
            localizationService.getLocalizedQuantityString(
                CoreStrings.serversNotWorkingPlural,
                report.notWorkingCount,
                report.notWorkingCount,
            ),
        )
        // The colored status dot is never shown for a multi-server report.
        holder.statusIndicator.isVisible = false
        if (report.waitingCount == 0) {
            holder.status.isVisible = false
            holder.statusLoading.isVisible = false
        } else {
            holder.status.isVisible = true
            holder.statusLoading.isVisible = true
            holder.status.setString(
                localizationService.getLocalizedQuantityString(
                    CoreStrings.waitingInfoFromServersWithNumberPlural,
                    report.waitingCount,
                    report.waitingCount,
                ),
            )
        }
        holder.arrowRight.setImageTint(
            color = CoreColors.textPrimaryDesign,
        )
    }

    /**
     * The header becomes the server's own name, and the single-server group shows working and
     * failed camera counts. The status text and dot tint follow report.status.
     */
    private fun handleSingleServerHealthReport(
        holder: MainPageSystemHealthWidgetHolder,
        report: SystemHealthReport.SingleServerSummary,
    ) {
        serverType = ServerType.SingleServer
        healthWidgetHeader = report.name
        holder.name.setString(healthWidgetHeader)
        holder.status.isVisible = true
        holder.statusIndicator.isVisible = true
        holder.statusLoading.isVisible = false
        holder.groupSingle.isVisible = true
        holder.groupMulti.isVisible = false
        holder.groupError.isVisible = false
        holder.shimmerMulti.isVisible = false
        holder.shimmerSingle.isVisible = false
        holder.countNormalSingle.setString(report.workingCamerasCount.toString())
        holder.countProblemSingle.setString(report.failedCamerasCount.toString())
        holder.descriptionNormalSingle.setString(
            localizationService.getLocalizedQuantityString(
                CoreStrings.camerasWorkingNormalPlural,
                report.workingCamerasCount,
                report.workingCamerasCount,
            ),
        )
        holder.descriptionProblemSingle.setString(
            localizationService.getLocalizedQuantityString(
                CoreStrings.camerasWithProblemsPlural,
                report.failedCamerasCount,
                report.failedCamerasCount,
            ),
        )
        holder.arrowRight.setImageTint(
            color = CoreColors.textPrimaryDesign,
        )
        when (report.status) {
            ServerStatus.Working -> {
                holder.status.setString(localizationService.getLocalizedString(CoreStrings.healthWidgetWork))
                holder.statusIndicator.setImageTint(color = CoreColors.accent)
            }

            ServerStatus.WorkingWithErrors -> {
                holder.status.setString(
                    localizationService.getLocalizedString(
                        CoreStrings.healthWidgetHasProblems,
                    ),
                )
                holder.statusIndicator.setImageTint(
                    color = CoreColors.errorTextColor,
                )
            }

            // Passes 1 so the singular form is chosen, and the loader takes the dot's place.
            ServerStatus.Waiting -> {
                holder.status.setString(
                    localizationService.getLocalizedQuantityString(
                        CoreStrings.waitingInfoFromServersWithoutNumberPlural,
                        1,
                    ),
                )
                holder.statusIndicator.isVisible = false
                holder.statusLoading.isVisible = true
            }

            ServerStatus.NotWorking -> {
                holder.status.setString(localizationService.getLocalizedString(CoreStrings.healthWidgetNotWork))
                holder.statusIndicator.setImageTint(
                    color = CoreColors.red,
                )
            }
        }
    }

    /**
     * Hides every data group and shimmer, shows the error group with its reload button, greys the
     * arrow, and logs an analytics event each time an error report is handled. serverType and the
     * header are left unchanged.
     */
    private fun handleErrorHealthReport(holder: MainPageSystemHealthWidgetHolder) {
        holder.status.isVisible = false
        holder.statusIndicator.isVisible = false
        holder.statusLoading.isVisible = false
        holder.groupSingle.isVisible = false
        holder.groupMulti.isVisible = false
        holder.groupError.isVisible = true
        holder.shimmerMulti.isVisible = false
        holder.shimmerSingle.isVisible = false
        holder.arrowRight.setImageTint(
            color = CoreColors.textDisabledDesign,
        )
        googleAnalyticsReporter.reportEvent("system_health_widget_error")
    }

    /**
     * Picks the shimmer that matches the last known layout: MultiServer shows the multi shimmer
     * and passes 2 to get plural wording. Unknown and SingleServer show the single shimmer with 1.
     */
    private fun handleWaitingHealthReport(holder: MainPageSystemHealthWidgetHolder) {
        holder.status.isVisible = true
        holder.statusIndicator.isVisible = false
        holder.statusLoading.isVisible = true
        holder.groupSingle.isVisible = false
        holder.groupMulti.isVisible = false
        holder.groupError.isVisible = false
        val isMultiServerMode = serverType == ServerType.MultiServer
        holder.shimmerMulti.isVisible = isMultiServerMode
        holder.shimmerSingle.isVisible = !isMultiServerMode
        holder.status.setString(
            localizationService.getLocalizedQuantityString(
                CoreStrings.waitingInfoFromServersWithoutNumberPlural,
                if (isMultiServerMode) 2 else 1,
            ),
        )
        holder.arrowRight.setImageTint(
            color = CoreColors.textDisabledDesign,
        )
    }

    /**
     * The color argument is a color resource id, resolved against the application context. It
     * replaces the image's tint list.
     */
    private fun ImageView.setImageTint(color: Int) {
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(this@MainPageAdapter.context, color)),
        )
    }

    /**
     * The expand arrow appears only in Normal mode. The nested element grid and the footer appear
     * only in EditWidgetOrders, where the separate footer rows are left out.
     */
    private fun setWidgetViewsVisibility(holder: MainPageWidgetItemHolder) {
        holder.arrow.setVisibilityWithAnimation(mode == MainPageMode.Normal)
        holder.delete.setVisibilityWithAnimation(mode == MainPageMode.EditElements)
        holder.order.setVisibilityWithAnimation(mode == MainPageMode.EditWidgetOrders)
        holder.elements.setVisibilityWithAnimation(mode == MainPageMode.EditWidgetOrders)
        holder.footer.setVisibilityWithAnimation(mode == MainPageMode.EditWidgetOrders)
    }

    /**
     * Only in EditWidgetOrders does this build a new nested adapter and GridLayoutManager on every
     * bind. Their elements come from the stored list, trimmed to columnsCount. The old nested
     * holders are dropped without reaching onViewRecycled, which is why preview jobs use weak
     * keys.
     */
    private fun setWidgetContentIfNeed(
        holder: MainPageWidgetItemHolder,
        widget: MainPageWidget,
    ) {
        if (mode != MainPageMode.EditWidgetOrders) {
            return
        }
        val elements = getElementsForWidget(elements, widget)
        createWidgetAdapter(elements)?.let { adapter ->
            holder.elements.adapter = adapter
            holder.elements.layoutManager = GridLayoutManager(context, columnsCount)
        }
    }

    private fun setWidgetActions(
        holder: MainPageWidgetItemHolder,
        widget: MainPageWidget,
    ) {
        // Rotation at bind comes from widget.isExpanded. A tap animates to the opposite angle and
        // asks the controller to toggle only once the animation ends; this adapter does not change
        // isExpanded itself.
        holder.arrow.rotation = if (widget.isExpanded) 180f else 0f
        holder.arrow.setOnClickListener {
            val rotationValue = if (holder.arrow.rotation == 0f) 180f else 0f
            holder.arrow.animate().apply {
                rotation(rotationValue)
                withEndAction {
                    mainPageWidgetController.onChangeExpandedStateRequested(widget)
                }
            }.start()
        }
        holder.delete.setOnClickListener {
            handleDeleteItem(holder)
        }
        holder.itemView.setOnLongClickListener {
            if (mode != MainPageMode.Normal) {
                return@setOnLongClickListener false
            }
            mainPageWidgetController.onLongTap()
            true
        }
    }

    /**
     * Returns null outside EditWidgetOrders, so no grid is set up. The nested rows reuse the outer
     * onCreateViewHolder and bind helpers, so they look like normal element rows. They only ever
     * get types 3 and 4.
     */
    private fun createWidgetAdapter(elements: List<MainPageElement>): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        return if (mode == MainPageMode.EditWidgetOrders) {
            // Shows the widget's elements inside the collapsed widget while widgets are being reordered.
            object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemViewType(position: Int): Int =
                    when (elements[position].type) {
                        FavoriteElementType.Camera -> 3
                        FavoriteElementType.ViewGrid -> 4
                    }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): RecyclerView.ViewHolder = this@MainPageAdapter.onCreateViewHolder(parent, viewType)

                override fun getItemCount(): Int = elements.size

                override fun onBindViewHolder(
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                ) {
                    val element = elements[position]
                    if (holder is MainPageCameraItemHolder) {
                        setCameraHolder(holder, element)
                    } else if (holder is MainPageViewGridItemHolder) {
                        setViewGridHolder(holder, element)
                    }
                }
            }
        } else {
            null
        }
    }

    private fun setWidgetMargin(holder: MainPageWidgetItemHolder) =
        setWidgetMarginInternal(
            contentView = holder.content,
            deleteView = holder.delete,
            position = holder.adapterPosition,
        )

    /**
     * The first row gets a top margin of 20 and every other row 5. In Normal and EditElements the
     * delete button sits 5 higher, so at 15 or 0. EditWidgetOrders uses a fixed 10 for the content
     * and leaves the delete button's margins as they were.
     */
    private fun setWidgetMarginInternal(
        contentView: View,
        deleteView: View,
        position: Int,
    ) {
        val left = 0f
        val right = 0f
        val bottom = 0f
        val top = if (position == 0) 20f else 5f
        when (mode) {
            MainPageMode.Normal, MainPageMode.EditElements -> {
                contentView.setMargins(
                    left = left,
                    top = top,
                    right = 0f,
                    bottom = 0f,
                )
                deleteView.setMargins(
                    left = left,
                    top = top - 5,
                    right = right,
                    bottom = bottom,
                )
            }

            MainPageMode.EditWidgetOrders -> {
                contentView.setMargins(
                    left = left,
                    top = 10f,
                    right = 0f,
                    bottom = 0f,
                )
            }
        }
    }

    /**
     * The count comes from the full stored elements list, so a collapsed widget shows its total,
     * not its visible rows. Example: seven camera favorites with three shown give "(7)" after the
     * localized name. For any other widget type the name is left untouched.
     */
    private fun setWidgetHeader(
        holder: MainPageWidgetItemHolder,
        widget: MainPageWidget,
    ) {
        val widgetNameAndElementType =
            when (widget.type) {
                MainPageWidget.WidgetType.Cameras -> {
                    localizationService.getLocalizedString(CoreStrings.cameras) to
                        FavoriteElementType.Camera
                }

                MainPageWidget.WidgetType.ViewGrids -> {
                    localizationService.getLocalizedString(CoreStrings.viewGrids) to
                        FavoriteElementType.ViewGrid
                }

                else -> return
            }
        val elementsCount =
            elements.count {
                it.type == widgetNameAndElementType.second
            }
        val text = "${widgetNameAndElementType.first} ($elementsCount)"
        holder.name.setString(text)
    }

    /**
     * A camera missing from camerasMap gets an empty name, no preview and its own listeners; icons
     * are not set for it.
     */
    internal fun setCameraHolder(
        holder: MainPageCameraItemHolder,
        element: MainPageElement,
    ) {
        val camera = camerasMap[element.cameraOrViewId]
        holder.name.setString(camera?.name ?: "")
        setBaseElement(holder, element)
        // The loader is shown only for a known item; the preview load hides it when it finishes.
        holder.loaderView.isVisible = camera != null
        if (camera == null) return
        // Shows the result of the last load at once, before the new load finishes.
        holder.noConnectionFrame.isVisible = camera.id in noConnectionCameraIds
        setCameraCapabilities(holder, camera)
        setCameraPreview(holder, camera.id)
    }

    /**
     * Same handling as camera rows: an unknown view grid gets an empty name, no loader and no
     * preview job.
     */
    internal fun setViewGridHolder(
        holder: MainPageViewGridItemHolder,
        element: MainPageElement,
    ) {
        val viewGrid = viewGridsMap[element.cameraOrViewId]
        holder.name.setString(viewGrid?.name ?: "")
        setBaseElement(holder, element)
        holder.loaderView.isVisible = viewGrid != null
        if (viewGrid == null) return
        setViewGridPreview(holder, viewGrid)
    }

    /**
     * Clears the old preview first, so a reused holder never shows the previous bitmap while the
     * new one loads. Delete shows only in EditElements. Outside Normal, a long tap is left
     * unconsumed and a tap does nothing.
     */
    private fun setBaseElement(
        holder: MainPageBaseItemHolder,
        element: MainPageElement,
    ) {
        clearPreview(holder)
        holder.delete.setVisibilityWithAnimation(mode == MainPageMode.EditElements)
        holder.delete.setOnClickListener {
            handleDeleteItem(holder)
        }
        holder.itemView.setOnLongClickListener {
            if (mode != MainPageMode.Normal) {
                return@setOnLongClickListener false
            }
            mainPageElementController.onLongTap()
            true
        }
        holder.itemView.setOnClickListener {
            if (mode != MainPageMode.Normal) {
                return@setOnClickListener
            }
            mainPageElementController.onTap(element)
        }
    }

    /**
     * The position is read on the main thread at click time, and the rest runs on IO. A widget row
     * is passed to the controller with true. For an element that is the last row of its type in
     * items, the whole widget is removed here and the controller is told with false. Otherwise
     * only that row and its stored element are removed, the widget header is refreshed, and the
     * element controller is informed.
     */
    private fun handleDeleteItem(holder: RecyclerView.ViewHolder) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val currentItems = getItems()
            // The list may have shrunk since the click, so the stored position is checked against
            // the snapshot.
            if (position < 0 || position >= currentItems.size) {
                return@launch
            }
            (currentItems[position] as? MainPageWidget)?.let { widget ->
                mainPageWidgetController.onRemoveWidgetRequested(widget, true)
                return@launch
            }
            val element = currentItems[position] as? MainPageElement ?: return@launch
            val widget = findWidgetByElementType(currentItems.filterIsInstance<MainPageWidget>(), element.type) ?: return@launch
            // Counts only rows now shown, so elements hidden in a collapsed widget do not keep the
            // widget alive.
            val count =
                currentItems.count {
                    it is MainPageElement && it.type == element.type
                }
            // Removing the last element of a widget removes the whole widget.
            if (count <= 1) {
                removeWidget(widget)
                mainPageWidgetController.onRemoveWidgetRequested(widget, false)
                return@launch
            }
            // The row is looked up again on the main thread since items may have changed after the
            // snapshot was taken.
            withContext(Dispatchers.Main) {
                synchronized(items) {
                    val elementPosition = items.indexOf(element)
                    if (elementPosition >= 0) {
                        items.removeAt(elementPosition)
                        notifyItemRemoved(elementPosition)
                    }
                }
            }
            // The stored list is updated before the header rebind below, so the header count
            // already excludes the removed element. Example: two stored cameras, delete one, and
            // the header shows (1).
            synchronized(elements) {
                elements.remove(element)
            }
            withContext(Dispatchers.Main) {
                val widgetPosition = getItems().indexOf(widget)
                if (widgetPosition >= 0) {
                    notifyItemChanged(widgetPosition)
                }
            }
            mainPageElementController.onRemoveElementRequested(element)
        }
    }

    /**
     * Any earlier job for this holder is cancelled first. A null bitmap counts as no connection
     * and is remembered for the camera id.
     */
    private fun setCameraPreview(
        holder: MainPageCameraItemHolder,
        cameraId: String,
    ) {
        holdersToLoadingPreviewJobMap[holder]?.cancel()
        holdersToLoadingPreviewJobMap[holder] =
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The preview is fetched on IO, and all view changes switch to Main.
                val bitmap = previewManager.getPreview(cameraId)?.bitmap
                if (bitmap == null) {
                    withContext(Dispatchers.Main) {
                        noConnectionCameraIds.add(cameraId)
                        holder.loaderView.isVisible = false
                        holder.noConnectionFrame.isVisible = true
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        noConnectionCameraIds.remove(cameraId)
                        holder.loaderView.isVisible = false
                        holder.noConnectionFrame.isVisible = false
                        holder.previewImage.setImageBitmap(bitmap)
                        holder.previewImage.isVisible = true
                    }
                }
            }
    }

    /**
     * Follows the same cancel-then-replace pattern as camera previews, and delegates the actual
     * loading to the two-argument setViewGridPreview on IO.
     */
    private fun setViewGridPreview(
        holder: MainPageViewGridItemHolder,
        viewGrid: ViewGrid,
    ) {
        holdersToLoadingPreviewJobMap[holder]?.cancel()
        holdersToLoadingPreviewJobMap[holder] =
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                setViewGridPreview(viewGrid, holder)
            }
    }

    /**
     * Hides the image as well as clearing it, so an empty image view takes no visible space until
     * a bitmap arrives.
     */
    private fun clearPreview(holder: MainPageBaseItemHolder) {
        holder.previewImage.setImageBitmap(null)
        holder.previewImage.isVisible = false
    }

    /**
     * Each icon follows one camerasTreeManager check. The gradient is shown whenever at least one
     * icon is visible.
     */
    private fun setCameraCapabilities(
        holder: MainPageCameraItemHolder,
        camera: Camera,
    ) {
        holder.iconSound.isVisible = camerasTreeManager.isSoundAvailable(camera)
        holder.iconPtz.isVisible = camerasTreeManager.isPtzAvailable(camera)
        holder.iconArchive.isVisible = camerasTreeManager.isArchiveAvailable(camera)
        holder.iconScenarios.isVisible = camerasTreeManager.areScenariosAvailable(camera)
        holder.iconMicrophone.isVisible = camerasTreeManager.isTransmitSoundAvailable(camera)
        holder.gradient.isVisible =
            holder.iconSound.isVisible ||
                holder.iconPtz.isVisible ||
                holder.iconArchive.isVisible ||
                holder.iconScenarios.isVisible ||
                holder.iconMicrophone.isVisible
    }

    /**
     * Unknown lasts until the first multi or single report arrives; error reports do not change
     * it.
     */
    private enum class ServerType {
        Unknown,
        SingleServer,
        MultiServer,
    }
}
