/*
 * Feeds a RecyclerView with favorite cameras and view grids, showing either the full ordered list
 * or, when collapsed, only its first columnsCount entries. The full list and the shown list are
 * kept apart, and setData turns each switch or replacement into DiffUtil updates. Previews are not
 * loaded at bind time; the host reports visibility through onItemVisibilityChanged, which starts a
 * delayed coroutine keyed by adapter position. A per-holder hasPreview flag stops repeated loads
 * until a rebind or detach clears it. Edit mode shows a remove button on each row and disables
 * single taps, and swapCells reorders rows while keeping their ordinal slots.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.favorites.FavoriteElementType
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.core.common.network.dto.Resolution
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.LazyUpdatableClass
import com.valradex.mobile.core.common.utils.PreviewsStorage
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.ui.R
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageMode
import com.valradex.mobile.gui.ext.safeSetImageBitmap
import com.valradex.mobile.gui.ext.safeSetImageRes
import com.valradex.mobile.gui.listener.GestureListener
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.viewGrids.ViewGridMiniPreviewBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gesture listener, controller and column count are supplied per instance through the assisted
 * factory; the other dependencies come from injection.
 */
class MainPageElementsAdapter @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    private val serverManager: ServerManager,
    private val previewsStorage: PreviewsStorage,
    private val logger: Logger,
    private val viewGridMiniPreviewBuilder: ViewGridMiniPreviewBuilder,
    @Assisted private val gestureListener: GestureListener<MainPageElement>,
    @Assisted private val controller: MainPageElementsController,
    @Assisted private val columnsCount: Int,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While false, only the first columnsCount elements are shown.
     */
    private var isExpanded = false

    private var mainPageMode = MainPageMode.Normal

    /**
     * Base scope for preview jobs; each launch picks Main or IO itself.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds at most one pending preview job per adapter position: a new request for a position
     * cancels the previous one first.
     */
    private val positionsToLoadingPreviewJobMap = Collections.synchronizedMap(mutableMapOf<Int, Job>())

    /**
     * Camera ids whose last server frame load returned null; initCamera reads it on rebind, and
     * setPreviewBitmap removes an id once a bitmap arrives.
     */
    private val noConnectionCameraIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Always either a copy of all of elements or of its first columnsCount entries, rebuilt by
     * setData and reordered by swapCells.
     */
    private val displayedElements = mutableListOf<MainPageElement>()
    private val elements = mutableListOf<MainPageElement>()

    /**
     * Both caches are refreshed in setData before each diff; cameras fall back to an empty list
     * when there is no active server config.
     */
    private val viewGrids = LazyUpdatableClass({ serverManager.getAllViewGrids() })
    private val cameras = LazyUpdatableClass({ serverManager.activeServerConfig()?.channels ?: listOf() })

    /**
     * The view type is the FavoriteElementType ordinal, mapped back through entries in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val mainPageBaseItem = displayedElements[position]
        return mainPageBaseItem.type.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both types inflate the same layout; only the holder class differs.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.mainpage_element,
                parent,
                false
            )

        return when (FavoriteElementType.entries[viewType]) {
            FavoriteElementType.ViewGrid -> MainPageViewGridItemHolder(view)
            FavoriteElementType.Camera -> MainPageCameraItemHolder(view)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as MainPageBaseItemHolder).previewImage.setImageBitmap(null)
        // The preview is gone, so a view reattached from the cache without a rebind loads it again
        // on its next visibility event.
        holder.hasPreview = false
        (holder as? MainPageViewGridItemHolder)?.viewGridItemHolder?.onDetachedFromWindow()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val mainPageBaseItem = displayedElements[position]
            // Holders are recycled, so the previous element's preview and flag are cleared here;
            // the new preview arrives later through onItemVisibilityChanged.
            val holder = holder as MainPageBaseItemHolder
            holder.setVisible(false)
            holder.hasPreview = false
            holder.previewImage.setImageBitmap(null)

            when (mainPageBaseItem.type) {
                FavoriteElementType.ViewGrid -> initViewGrid(mainPageBaseItem, holder)
                FavoriteElementType.Camera -> initCamera(mainPageBaseItem, holder)
            }

            val isEditMode = mainPageMode == MainPageMode.EditElements
            holder.buttonClose.isVisible = isEditMode

            holder.buttonClose.setOnClickListener {
                removeItem(mainPageBaseItem)
            }

            // The mode is read when the tap happens, so taps are ignored in edit mode; long taps
            // go through in any mode.
            holder.itemView.setOnClickListener {
                if (mainPageMode == MainPageMode.Normal) {
                    gestureListener.onSingleTap(mainPageBaseItem)
                }
            }

            holder.itemView.setOnLongClickListener {
                gestureListener.onLongTap(mainPageBaseItem)
                true
            }
        } catch (e: Exception) {
            // Binding errors, such as an element whose camera or view grid id is missing from the
            // caches, are logged and leave the holder partly filled.
            logger.logError(e, "0b442cd0-3367-453f-832c-2a08a283391b", "fail bind main page element")
        }
    }

    override fun getItemCount() = displayedElements.size

    fun onItemVisibilityChanged(holder: MainPageBaseItemHolder, isVisible: Boolean) {
        // Once a preview is set, visibility changes neither reload nor clear it until a rebind or
        // a detach resets the flag.
        if (holder.hasPreview) return
        try {
            if (isVisible) {
                // adapterPosition is -1 while the holder is not bound to a position; indexing then
                // throws and ends in the log call below.
                val item = displayedElements[holder.adapterPosition]
                when (item.type) {
                    FavoriteElementType.ViewGrid -> setPreviewForViewGrid(holder, item)
                    FavoriteElementType.Camera -> setPreviewForCamera(holder, item)
                }
            } else {
                holder.previewImage.setImageBitmap(null)
                (holder as? MainPageViewGridItemHolder)?.viewGridItemHolder?.onDetachedFromWindow()

                // Cancel and remove run as one step under the map's lock, so no job is put in
                // between them.
                synchronized(positionsToLoadingPreviewJobMap) {
                    positionsToLoadingPreviewJobMap[holder.adapterPosition]?.cancel()
                    positionsToLoadingPreviewJobMap.remove(holder.adapterPosition)
                }
            }
        } catch (e: Exception) {
            logger.logError(e, "4c40c05f-c482-42b7-b3cc-0f5983807a4a", "fail set item visibility")
        }
    }

    /**
     * Returns the live displayed list, not a copy.
     */
    fun getItems() = displayedElements

    /**
     * Sets the current mode of the MainPage screen and rebinds the displayed elements.
     *
     * @param mainPageMode The [MainPageMode] representing the desired mode.
     */
    fun changeEditMode(mainPageMode: MainPageMode) {
        this.mainPageMode = mainPageMode
        // Rebinds every shown row so each remove button follows the new mode.
        notifyItemRangeChanged(0, displayedElements.size)
    }

    /**
     * Handles the change of expanded or collapsed mode based on user interaction.
     *
     * This function is responsible for expanding or collapsing the MainPage when a user interacts with the appropriate element.
     *
     * @param isExpanded A Boolean indicating whether to expand or collapse the MainPage.
     */
    fun changeExpandedMode(isExpanded: Boolean) {
        // Skips a diff when the state does not change.
        if (this.isExpanded == isExpanded) {
            return
        }

        this.isExpanded = isExpanded
        // setData dispatches the inserted or removed rows past the first columnsCount itself.
        setData(elements, false)
    }

    /**
     * Retrieves a list of all MainPageElements.
     *
     * This function provides access to the complete set of MainPageElements managed by the adapter.
     *
     * @return A list of MainPageElements.
     */
    fun getData(): List<MainPageElement> {
        // A copy, so callers cannot change the adapter's list.
        return elements.toList()
    }

    /**
     * Sets the data for the RecyclerView adapter.
     *
     * This function is responsible for updating the data displayed by the RecyclerView adapter.
     * It can replace the existing data with a new set of MainPageElements, and efficiently update the UI.
     *
     * @param items The list of MainPageElements to be displayed.
     * @param replaceOriginal A Boolean indicating whether the new data should replace the existing data.
     */
    fun setData(items: List<MainPageElement>, replaceOriginal: Boolean) {
        // With false, the current elements are filtered again for the new expanded state, as
        // changeExpandedMode does.
        if (replaceOriginal) {
            elements.clear()
            this.elements.addAll(items)
        }

        viewGrids.updateValue()
        cameras.updateValue()

        // For example, with columnsCount 3 and 5 elements the collapsed view shows elements 0 to
        // 2; with 2 elements it shows both.
        val displayedElements = if (isExpanded) {
            elements.toList()
        } else {
            elements.subList(0, min(columnsCount, elements.size))
        }

        val diffCallback = MainPageItemsDiffUtil(this.displayedElements.toList(), displayedElements, viewGrids.getValue(), cameras.getValue())
        // Moves are detected, so reordered elements come out as move events rather than removals
        // and inserts.
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        // The list is replaced before dispatch so that the adapter callbacks triggered by it see
        // the new size.
        this.displayedElements.clear()
        this.displayedElements.addAll(displayedElements)

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Refreshes the data in the RecyclerView adapter by clearing it and setting the current elements again.
     */
    fun refresh() {
        // Clears and then re-adds the same list, so every row is removed and inserted again and
        // fully rebound instead of diffing as unchanged.
        if (elements.isEmpty()) return

        val currentItems = elements.toList()
        setData(listOf(), true)
        setData(currentItems, true)
    }

    fun swapCells(oldIndex: Int, newIndex: Int) {
        try {
            // Captured before the reorder so each position keeps its ordinal value afterwards.
            val oldOrder = displayedElements.map { it.ordinal }

            // split point; the moved element is taken out of its own part below
            val indexFrom = if (oldIndex < newIndex) newIndex + 1 else newIndex
            val list = displayedElements.toList()
            val listBefore = list.subList(0, indexFrom).toMutableList()
            val listAfter = list.subList(indexFrom, list.size).toMutableList()

            if (oldIndex > newIndex) {
                listAfter.remove(list[oldIndex])
            } else {
                listBefore.remove(list[oldIndex])
            }

            val newList = mutableListOf<MainPageElement>()
            newList.addAll(listBefore)
            newList.add(list[oldIndex])
            newList.addAll(listAfter)

            displayedElements.clear()
            displayedElements.addAll(newList)
            // Each element takes the ordinal its new position held before, so the set of ordinals
            // stays the same and now follows the new order.
            displayedElements.forEachIndexed { index, mainPageBaseItem ->
                displayedElements[index].ordinal = oldOrder[index]
            }
            elements.clear()
            // The full list is replaced with the shown one.
            elements.addAll(displayedElements)
        } catch (e: Exception) {
            logger.logError(e, "4fae5620-0a31-46a5-ad35-d3c841ed464f", "fail swap mainPage elements")
        }
    }

    private fun setPreviewForViewGrid(holder: MainPageBaseItemHolder, item: MainPageElement) {
        if (holder !is MainPageViewGridItemHolder) return
        val viewGrid = viewGrids.getValue().firstOrNull { it.id == item.cameraOrViewId } ?: return
        // The 300 ms delay lets a quick scroll past the row cancel the job before any load starts;
        // nothing is scheduled if the view grid id is not cached.
        positionsToLoadingPreviewJobMap[holder.adapterPosition]?.cancel()
        positionsToLoadingPreviewJobMap[holder.adapterPosition] = scope.launch(Dispatchers.Main) {
            delay(300L)
            startUpdatePreview(holder, viewGrid)
        }
    }

    private fun setPreviewForCamera(holder: MainPageBaseItemHolder, item: MainPageElement) {
        if (holder !is MainPageCameraItemHolder) return

        // A stored resolution decides that the preview comes from local storage; otherwise a frame
        // is fetched from the server.
        val cachedResolution = previewsStorage.getPreviewResolution(item.cameraOrViewId)
        if (cachedResolution == null) {
            setPreviewFromServer(holder, item.cameraOrViewId)
        } else {
            setPreviewFromStorage(holder, item.cameraOrViewId)
        }
    }

    private fun setPreviewFromServer(holder: MainPageBaseItemHolder, cameraId: String) {
        positionsToLoadingPreviewJobMap[holder.adapterPosition]?.cancel()
        positionsToLoadingPreviewJobMap[holder.adapterPosition] = scope.launch(Dispatchers.IO) {
            delay(300L)
            // Asks for a single 256 by 128 frame; a null result marks the camera as having no
            // connection instead of showing an image.
            val bitmap = serverManager.loadOneFrame(cameraId, resolution = Resolution(256, 128), isForEditMode = true)
            if (bitmap != null) {
                setPreviewBitmap(holder, cameraId, bitmap)
                // The frame is stored after display, so later binds of this camera take the
                // storage path.
                previewsStorage.savePreview(cameraId, bitmap, isForEditMode = true)
            } else {
                withContext(Dispatchers.Main) {
                    holder.noConnectionFrame.isVisible = true
                    synchronized(noConnectionCameraIds) { noConnectionCameraIds.add(cameraId) }
                }
            }
        }
    }

    private fun setPreviewFromStorage(holder: MainPageBaseItemHolder, cameraId: String) {
        // An in-memory hit is shown without delay; otherwise storage is read after the same 300 ms
        // delay, and a null read shows nothing.
        val cachedPreview = previewsStorage.tryGetCachedPreviewBitmap(cameraId)
        if (cachedPreview != null) {
            setPreviewBitmap(holder, cameraId, cachedPreview)
        } else {
            positionsToLoadingPreviewJobMap[holder.adapterPosition]?.cancel()
            positionsToLoadingPreviewJobMap[holder.adapterPosition] = scope.launch(Dispatchers.IO) {
                delay(300L)
                val preview = previewsStorage.getPreviewBitmap(cameraId) ?: return@launch
                setPreviewBitmap(holder, cameraId, preview)
            }
        }
    }

    private fun setPreviewBitmap(holder: MainPageBaseItemHolder, cameraId: String, bitmap: Bitmap) {
        // Callers run on IO, so the view work is moved to the main thread.
        scope.launch(Dispatchers.Main) {
            holder.previewImage.safeSetImageBitmap(context, bitmap)
            holder.hasPreview = true
            holder.noConnectionFrame.isVisible = false
            synchronized(noConnectionCameraIds) { noConnectionCameraIds.remove(cameraId) }
        }
    }

    private fun removeItem(item: MainPageElement) {
        googleAnalyticsReporter.reportEvent("mainpage_remove_element")
        // The index is taken before removal; for example with 5 elements and the removed one at 2,
        // the range change covers positions 2 to 4.
        val positionInDisplayedItems = displayedElements.indexOf(item)
        elements.remove(item)
        displayedElements.remove(item)
        notifyItemRemoved(positionInDisplayedItems)
        notifyItemRangeChanged(positionInDisplayedItems, (elements.size + 1) - positionInDisplayedItems)
        // Lets the controller react after the list has shrunk.
        controller.onElementRemoved()
    }

    private fun initCamera(mainPageElement: MainPageElement, holder: MainPageBaseItemHolder) {
        holder.iconChannelOrViewGrid.setImageResource(CoreIcons.cameraFilled)
        // Throws when the camera id is not in the cache; onBindViewHolder catches it.
        val camera = cameras.getValue().first { it.id == mainPageElement.cameraOrViewId }
        holder.name.text = camera.name
        // Restores the no-connection frame for cameras whose last server load failed.
        holder.noConnectionFrame.isVisible = noConnectionCameraIds.contains(camera.id)
    }

    private fun initViewGrid(mainPageElement: MainPageElement, holder: MainPageBaseItemHolder) {
        val viewGrid = viewGrids.getValue().first { it.id == mainPageElement.cameraOrViewId }
        holder.iconChannelOrViewGrid.safeSetImageRes(holder.itemView.context, CoreIcons.viewGridFilled)
        holder.name.text = viewGrid.name
    }

    private fun startUpdatePreview(holder: MainPageViewGridItemHolder, vg: ViewGrid) {
        // A view grid whose preview is already running is not started twice.
        if (holder.viewGridItemHolder.getCurrentRunningScope() != null) return

        val scope = CoroutineScope(Dispatchers.IO)
        holder.viewGridItemHolder.initRunningScope(scope)
        viewGridMiniPreviewBuilder.loadViewGridPreview(vg, holder.previewImage, scope)

        // Set when loading starts, not when it ends, so visibility changes during the load do not
        // start another one.
        holder.hasPreview = true
    }
}
