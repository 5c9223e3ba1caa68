/*
 * Shows view grids as cards in a recycler list, with full-width header rows for the user and
 * server groups, and drives per-mode behaviour: selection checkboxes, a favourite star, an edit
 * menu and drag handles. setItems swaps in a new list through a diff, and each bind reads the
 * shared mode, selection, disabled and expanded state that callers set on the adapter. Preview
 * images load in coroutines tracked by adapter position. A bind cancels the older job at that
 * position, and detaching a view cancels its job. Clicks, header toggles and favourite changes are
 * reported to the listener.
 */
package com.valradex.mobile.ViewGrid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valradex.mobile.R
import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.gui.ext.safeSetImageRes
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.tree.SearchHeaderHolder
import com.valradex.mobile.gui.viewGrids.ViewGridMiniPreviewBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val itemTypeHeader = 0
private const val itemTypeViewGrid = 1

class ViewGridsMiniPreviewsAdapter @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    @Assisted var scope: CoroutineScope,
    @Assisted private var viewGridElements: MutableList<ViewGridElement>,
    @Assisted private var mode: ViewGridsMode,
    @Assisted private val listener: ViewGridsItemsListener,
    private val logger: Logger,
    private val localizationService: LocalizationService,
    private val viewGridMiniPreviewBuilder: ViewGridMiniPreviewBuilder,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemTypeViewGrid = 234
    private val itemTypeUsersHeader = 345
    private val itemTypeServersHeader = 456
    /**
     * The id is the position, so an element moved by setItems gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private var userViewGridsSize = 0
    private var serverViewGridsSize = 0

    /**
     * The diff compares the old list with the new one before the field is replaced, and detects
     * moves. The group sizes are stored before dispatch so that rebound header rows show the new
     * counts. The incoming list is copied, so later changes by the caller do not reach the
     * adapter.
     */
    fun setItems(
        viewGridElements: List<ViewGridElement>,
        serverViewGridsSize: Int,
        userViewGridsSize: Int,
    ) {
        val result = DiffUtil.calculateDiff(
            ViewGridsDiffUtil(
                this.viewGridElements,
                viewGridElements
            ), true
        )
        this.serverViewGridsSize = serverViewGridsSize
        this.userViewGridsSize = userViewGridsSize
        this.viewGridElements = viewGridElements.toMutableList()
        result.dispatchUpdatesTo(this)
    }

    /**
     * Exposes the adapter's own backing list, including favourite flags written by star clicks.
     */
    val items: List<ViewGridElement>
        get() = viewGridElements

    /**
     * Only rows bound after this call use the new mode; the caller must rebind to refresh visible
     * rows.
     */
    fun setMode(mode: ViewGridsMode) {
        this.mode = mode
    }

    private val selectedColorResId = CoreColors.dialogBackgroundColor
    private val unSelectedColorResId = CoreColors.mainBackgroundColor

    /**
     * Callers may edit both lists directly, but bound rows only reflect the change on their next
     * bind.
     */
    val selectedItemsIds: MutableList<String> = ArrayList()
    val disabledItemsIds: MutableList<String> = ArrayList()
    /**
     * Header clicks flip these flags and notify the listener. The adapter itself hides no rows.
     */
    var areUsersHeaderExpanded: Boolean = true
    var areServersHeaderExpanded: Boolean = true

    /**
     * The map is keyed by adapter position, not by holder. The detach path locks on the map so
     * that lookup, cancel and removal happen as one step.
     */
    private val positionsToLoadingPreviewJobMap: MutableMap<Int, Job> =
        Collections.synchronizedMap(LinkedHashMap())

    override fun getItemViewType(position: Int): Int {
        return if (viewGridElements[position].type == ViewGridElementType.UsersHeader) {
            itemTypeUsersHeader
        } else if (viewGridElements[position].type == ViewGridElementType.ServersHeader) {
            itemTypeServersHeader
        } else {
            itemTypeViewGrid
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both header types share one layout and holder class, and bind tells them apart by
        // element type.
        return if (viewType == itemTypeUsersHeader || viewType == itemTypeServersHeader) {
            val headerItem = LayoutInflater
                .from(parent.context)
                .inflate(com.eo.mobile.R.layout.search_header_layout, parent, false)
            SearchHeaderHolder(headerItem)
        } else {
            val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.view_layout, parent, false)

            ViewGridItemHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return viewGridElements.size
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is ViewGridItemHolder) return
        holder.onDetachedFromWindow()
        synchronized(positionsToLoadingPreviewJobMap) {
            val job = positionsToLoadingPreviewJobMap[holder.absoluteAdapterPosition]
            job?.cancel()
            positionsToLoadingPreviewJobMap.remove(holder.absoluteAdapterPosition)
        }
    }

    /**
     * Steps run in this order so that setBackground comes after the selection setup. For a
     * disabled item, its dimmed look, plain background and visible overlay override what the
     * selection step set. Exceptions are logged and not rethrown, so a failed bind can leave a row
     * half updated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val viewGridElement = viewGridElements[position]
            if (holder is SearchHeaderHolder) {
                initSearchHolder(viewGridElement, holder)
                return
            }

            if (holder !is ViewGridItemHolder) return

            initViewGrid(holder, viewGridElement.element)
            initFavoriteSwitcher(holder, viewGridElement)
            setEditOrDeleteActions(holder, viewGridElement.element)
            setSelectionActionAndState(holder, viewGridElement.element)
            setBackground(holder, viewGridElement)

            // A recycled holder would otherwise show the previous grid's image during the delay.
            clearPreview(holder)
            val job = positionsToLoadingPreviewJobMap[holder.absoluteAdapterPosition]
            job?.cancel()
            positionsToLoadingPreviewJobMap[holder.absoluteAdapterPosition] =
                scope.launch(Dispatchers.IO) {
                    // Short pause so a rebind or detach can cancel the load before it starts
                    delay(300)
                    startUpdatePreview(holder, viewGridElement.element)
                }
        } catch (ex: Exception) {
            logger.logError(ex, "c21e5a28-6890-4bb7-8cda-60d27e7485a6",
                "fail bind mini preview multipicture")
        }
    }

    private fun initSearchHolder(
        viewGridElement: ViewGridElement,
        holder: SearchHeaderHolder,
    ) {
        initHeaderItem(viewGridElement, holder)

        val layoutParams = holder.itemView.layoutParams
        // Only a staggered grid gets a header that spans every column; other layout managers keep
        // their params as they are.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    private fun initHeaderItem(
        viewGridElement: ViewGridElement,
        holder: SearchHeaderHolder,
    ) {
        // Example: with 5 user grids and the group expanded, the row reads the localized title
        // plus " (5)" and the arrow turns 180 degrees. The rotation is reset first because holders
        // are reused.
        if (viewGridElement.type == ViewGridElementType.UsersHeader) {
            holder.text.text =
                localizationService.getLocalizedString(R.string.user_view_grids_header) +
                        " ($userViewGridsSize)"
            holder.upDownIcon.rotation = 0f
            if (areUsersHeaderExpanded) holder.upDownIcon.rotation = 180f

            holder.itemView.setOnClickListener {
                areUsersHeaderExpanded = !areUsersHeaderExpanded
                listener.onHeaderExpandedStateChanged()
                // Example: collapsing an expanded group sends "user_views_expanded_false".
                googleAnalyticsReporter.reportEvent(
                    "user_views_expanded_$areUsersHeaderExpanded"
                )
            }
        } else {
            holder.text.text =
                localizationService.getLocalizedString(R.string.server_view_grids_header) +
                        " ($serverViewGridsSize)"
            holder.upDownIcon.rotation = 0f
            if (areServersHeaderExpanded) holder.upDownIcon.rotation = 180f

            holder.itemView.setOnClickListener {
                areServersHeaderExpanded = !areServersHeaderExpanded
                listener.onHeaderExpandedStateChanged()
                googleAnalyticsReporter.reportEvent(
                    "server_views_expanded_$areServersHeaderExpanded"
                )
            }
        }
    }

    private fun initViewGrid(holder: ViewGridItemHolder, viewGrid: ViewGrid) {
        holder.viewName.text = viewGrid.name

        holder.icon.safeSetImageRes(holder.itemView.context, CoreIcons.viewGridFilled)

        // Example: a grid with 4 cells shows the localized label followed by ": 4".
        holder.camerasCount.setString(
            localizationService.getLocalizedString(R.string.cameras_count) + ": " + viewGrid.cells.size
        )
        holder.setDraggable(viewGrid.isEditable)
    }

    private fun initFavoriteSwitcher(
        holder: ViewGridItemHolder,
        viewGridElement: ViewGridElement,
    ) {
        // The star is shown only in Normal mode.
        holder.starSwitcher.visibility =
            if (mode == ViewGridsMode.Normal) View.VISIBLE else View.GONE

        holder.starSwitcher.initialize(viewGridElement.isFavorite,
            object : OnItemClickListener<Boolean> {
                override fun onItemClick(item: Boolean) {
                    // The position is read at click time, not at bind time, so a row that moved
                    // still updates the right element. A row that is being removed reports
                    // NO_POSITION and is ignored.
                    val position = holder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    // The list element is replaced without a notify, so the switcher's own state
                    // stays what the user sees.
                    viewGridElements[position] =
                        viewGridElements[position].copy(isFavorite = item)
                    listener.onIsFavoriteChanged(viewGridElement.element, item)
                }
            })
    }

    private fun setBackground(
        holder: ViewGridItemHolder,
        viewGridElement: ViewGridElement,
    ) {
        // A disabled row is dimmed to 30% opacity and covered by the overlay. Otherwise the
        // background set by the selection step is kept.
        if (disabledItemsIds.contains(viewGridElement.element.id)) {
            holder.itemView.alpha = 0.3f
            holder.itemView.setBackgroundResource(unSelectedColorResId)
            holder.overlayButton.visibility = View.VISIBLE
        } else {
            holder.itemView.alpha = 1f
            holder.overlayButton.visibility = View.GONE
        }
    }

    private fun setSelectionActionAndState(holder: ViewGridItemHolder, viewGrid: ViewGrid) {
        if (mode == ViewGridsMode.Selecting) {
            holder.checkBox.visibility = View.VISIBLE
            // The checkbox ignores taps so that every tap reaches changeItemSelection through the
            // row or the frame. It is reset to unchecked first because holders are reused.
            holder.checkBox.isClickable = false
            holder.checkBox.isChecked = false
            holder.itemView.setBackgroundResource(unSelectedColorResId)

            holder.itemView.setOnClickListener {
                changeItemSelection(viewGrid, holder)
            }

            holder.clickableFrame.setOnClickListener {
                changeItemSelection(viewGrid, holder)
            }

            if (selectedItemsIds.contains(viewGrid.id)) {
                holder.checkBox.isChecked = true
                holder.itemView.setBackgroundResource(selectedColorResId)
            }
        } else {
            holder.checkBox.visibility = View.GONE
            holder.itemView.setBackgroundResource(unSelectedColorResId)
            holder.overlayButton.visibility = View.GONE
            holder.itemView.setOnClickListener {
                listener.onItemClick(viewGrid)
            }

            holder.clickableFrame.setOnClickListener {
                listener.onItemClick(viewGrid)
            }
        }

    }

    private fun setEditOrDeleteActions(
        holder: ViewGridItemHolder,
        viewGrid: ViewGrid,
    ) {
        // The menu appears only for editable grids in Normal mode, and drag handles appear only in
        // Ordering mode.
        if (viewGrid.isEditable && mode == ViewGridsMode.Normal) {
            holder.openMenuButton.visibility = View.VISIBLE
            holder.openMenuButton.setOnClickListener {
                listener.onMenuOpeningRequested(viewGrid)
            }
        } else {
            holder.openMenuButton.visibility = View.GONE
        }
        holder.draggableIcon.visibility =
            if (mode == ViewGridsMode.Ordering) View.VISIBLE else View.GONE
    }

    private fun changeItemSelection(viewGrid: ViewGrid, holder: ViewGridItemHolder) {
        // The grid must have a non-null id here.
        val id = viewGrid.id!!

        if (disabledItemsIds.contains(id)) return

        if (!selectedItemsIds.contains(id)) {
            selectedItemsIds.add(id)
            holder.itemView.setBackgroundResource(selectedColorResId)
            holder.checkBox.isChecked = true
        } else {
            selectedItemsIds.remove(id)
            holder.checkBox.isChecked = false
            holder.itemView.setBackgroundResource(unSelectedColorResId)
        }

        // The reported count leaves out disabled ids. Example: selected {a, b, c} with b disabled
        // reports 2.
        listener.onSelectedItemsCountChanged(selectedItemsIds.filter { !disabledItemsIds.contains(it) }.size)
    }

    private fun startUpdatePreview(holder: ViewGridItemHolder, vg: ViewGrid) {
        // The preview loads into the holder's image using the scope the holder returns, not the
        // adapter's scope.
        val scope = holder.initRunningScope()
        viewGridMiniPreviewBuilder.loadViewGridPreview(vg, holder.preview, scope)
    }

    private fun clearPreview(holder: ViewGridItemHolder) {
        holder.preview.setImageBitmap(null)
    }
}
