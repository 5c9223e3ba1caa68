/*
 * Shows a flat list of folders and channels in a RecyclerView, as list rows or grid tiles, with
 * optional search headers and optional tri-state checkboxes. setItems replaces the element list
 * and redraws it, and onBindViewHolder sends each row to an init method chosen by holder type.
 * Each init method reads the active server config and the shared check-state tree held in rootVm.
 * Checkbox changes are written into rootVm and reported through onSearchUpdateNeeded, while taps
 * and favorite toggles leave through the click and favorite callbacks. Grid channel previews load
 * in coroutine jobs stored by adapter position, and channels whose server frame came back empty
 * are remembered by id.
 */
package com.valradex.mobile.gui.tree

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.common.models.ChannelsConfigElement
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.network.dto.Resolution
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.PreviewsStorage
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox
import com.valradex.mobile.gui.ext.safeSetImageBitmap
import com.valradex.mobile.gui.resources.CoreColors
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The checkbox flag, the starting tree and the display mode are supplied at creation, and the rest
 * comes from injection. useCheckBoxes and mode are public vars, so new values take effect on the
 * next bind.
 */
class OneLevelTreeViewAdapter @AssistedInject constructor(
    @param:ApplicationContext
    private val context: Context,
    @param:Assisted("useCheckBoxes") var useCheckBoxes: Boolean,
    @param:Assisted
    private var rootVm: CheckableTreeNodeVm,
    @param:Assisted
    var mode: TreeViewMode,
    private val logger: Logger,
    private val serverManager: ServerManager,
    private val previewsStorage: PreviewsStorage,
    private val localizationService: LocalizationService,
    @param:Assisted("selectDisabledChannels")
    private val selectDisabledChannels: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these entries are the view type ints. getItemViewType returns an ordinal and
     * onCreateViewHolder turns it back into an entry, so reordering the entries changes both sides
     * together.
     */
    private enum class ElementType {
        FoldersHeader,
        ChannelsHeader,
        FolderList,
        FolderGrid,
        ChannelList,
        ChannelGrid
    }

    /**
     * These flags are only toggled by header taps and shown through the arrow rotation. Hiding the
     * sections themselves is left to whoever handles onSearchUpdateNeeded.
     */
    var areChannelsExpanded = true
    var areFoldersExpanded = true

    /**
     * These counts are printed in brackets after the header titles and are read on each header
     * bind.
     */
    var searchedChannelsCount = 0
    var searchedFoldersCount = 0

    var onChannelsConfigElementClick: ((ChannelsConfigElement) -> Unit)? = null

    var onIsFavoriteChanged: ((ChannelsConfigElement, Boolean) -> Unit)? = null

    var onSearchUpdateNeeded: (() -> Unit)? = null

    /**
     * All preview jobs and the main-thread bitmap updates run in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Used for rows that are checked or indeterminate; unSelectedColor is used for unchecked rows.
     */
    @SuppressLint("ResourceType")
    private val selectedColor = context.getColor(CoreColors.dialogBackgroundColor)
    @SuppressLint("ResourceType")
    private val unSelectedColor = context.getColor(CoreColors.mainBackgroundColor)

    private var treeViewElements: MutableList<TreeViewElement> = mutableListOf()

    /**
     * Holds the preview job for each adapter position, so a new bind at the same position, or a
     * detach, can cancel a load that has not finished.
     */
    private val positionsToLoadingPreviewJobMap = Collections.synchronizedMap(mutableMapOf<Int, Job>())

    /**
     * Holds channel ids whose last server frame request returned null. A rebound grid tile shows
     * its no-connection frame from this set, and a successful preview removes the id.
     */
    private val noConnectionCameraIds = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Cancels and forgets the preview job of a row leaving the screen, so a late bitmap is not put
     * into that holder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        synchronized(positionsToLoadingPreviewJobMap) {
            positionsToLoadingPreviewJobMap[holder.adapterPosition]?.cancel()
            positionsToLoadingPreviewJobMap.remove(holder.adapterPosition)
        }
    }

    /**
     * Headers are checked first, whatever the mode. For example, a folder element in List mode
     * gives FolderList.ordinal, which is 2, while the same element in any other mode gives
     * FolderGrid.ordinal, which is 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            treeViewElements[position].type == TreeViewElementType.FolderHeader ->
                ElementType.FoldersHeader.ordinal
            treeViewElements[position].type == TreeViewElementType.ChannelHeader ->
                ElementType.ChannelsHeader.ordinal
            mode == TreeViewMode.List ->
                if (treeViewElements[position].element.isFolder) ElementType.FolderList.ordinal
                else ElementType.ChannelList.ordinal
            else -> if (treeViewElements[position].element.isFolder) ElementType.FolderGrid.ordinal
            else ElementType.ChannelGrid.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both header types share one layout. initSearchHeaderItem tells them apart by the element
        // type, not by the holder.
        return when (ElementType.entries[viewType]) {
            ElementType.FoldersHeader, ElementType.ChannelsHeader -> SearchHeaderHolder(
                LayoutInflater.from(parent.context).inflate(com.valradex.mobile.core.gui.R.layout.search_header_layout, parent, false))
            ElementType.FolderList -> FolderListItemHolder(
                LayoutInflater.from(parent.context).inflate(com.valradex.mobile.core.gui.R.layout.folder_list_mode_item, parent, false))
            ElementType.FolderGrid -> FolderGridItemHolder(
                LayoutInflater.from(parent.context).inflate(com.valradex.mobile.core.gui.R.layout.folder_layout_grid_mode_item, parent, false))
            ElementType.ChannelList -> ChannelListItemHolder(
                LayoutInflater.from(parent.context).inflate(com.valradex.mobile.core.gui.R.layout.channel_list_mode_item, parent, false))
            ElementType.ChannelGrid -> ChannelGridItemHolder(
                LayoutInflater.from(parent.context).inflate(com.valradex.mobile.core.gui.R.layout.channel_layout_grid_mode_item, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return treeViewElements.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val viewVal = treeViewElements[position]
            // Recycling is turned off for every bound holder, so a holder's listeners and preview
            // job are not carried over to another position.
            holder.setIsRecyclable(false)
            // When there is no active server config, the row is left unbound.
            val config = serverManager.activeServerConfig() ?: return
            // Any exception during binding is caught and logged below, including first() failing
            // to find a channel id, and the row stays partly bound.
            when(holder) {
                is SearchHeaderHolder ->
                    initSearchHeaderItem(holder, viewVal)
                is FolderGridItemHolder ->
                    initFolderGridItem(holder, viewVal)
                is FolderListItemHolder ->
                    initFolderListItem(holder, viewVal)
                is ChannelGridItemHolder ->
                    initCameraGridItem(holder, viewVal, config)
                is ChannelListItemHolder ->
                    initCameraListItem(holder, viewVal, config)
            }
        } catch (ex: Exception) {
            logger.logError(ex, "fbcf0f26-18e5-4438-b39c-27e05fb8d7c3", "fail bind tree view item")
        }
    }

    /**
     * Copies the checked ids of the old tree onto the new one. Ids missing from the new tree are
     * skipped through the safe call. Nothing is redrawn here, so visible rows keep their old state
     * until they are bound again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateRootVm(rootVm: CheckableTreeNodeVm) {
        val checkedIds = this.rootVm.getAllCheckedList()
        this.rootVm = rootVm
        checkedIds.forEach {
            this.rootVm.getItemVmById(it)?.isChecked = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newElements: List<TreeViewElement>){
        treeViewElements = newElements.toMutableList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initSearchHeaderItem(holder: SearchHeaderHolder, treeViewElement: TreeViewElement) {
        // Header text is the localized title plus the count, e.g. " (5)". The arrow is reset to 0
        // degrees and turned to 180 when the section is expanded, because the holder may still
        // carry an earlier rotation.
        if (treeViewElement.type == TreeViewElementType.ChannelHeader) {
            holder.text.setString(localizationService.getLocalizedString(com.valradex.mobile.core.gui.R.string.cameras_tab) + " ($searchedChannelsCount)")
            holder.upDownIcon.setRotation(0f)
            if (areChannelsExpanded) holder.upDownIcon.setRotation(180f)

            // A tap only flips the flag and asks for a search update. The new arrow angle appears
            // once the row is bound again.
            holder.itemView.setOnClickListener(
                View.OnClickListener {
                    areChannelsExpanded = areChannelsExpanded.not()
                    onSearchUpdateNeeded?.invoke()
                }
            )
        } else {
            holder.text.setString(localizationService.getLocalizedString(com.valradex.mobile.core.gui.R.string.folders) + " ($searchedFoldersCount)")
            holder.upDownIcon.setRotation(0f)
            if (areFoldersExpanded) holder.upDownIcon.setRotation(180f)

            holder.itemView.setOnClickListener(
                View.OnClickListener {
                    areFoldersExpanded = areFoldersExpanded.not()
                    onSearchUpdateNeeded?.invoke()
                }
            )
        }
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFolderGridItem(
        holder: FolderGridItemHolder,
        treeViewElement: TreeViewElement
    ) {
        // The checkbox is set up first. initCheckbox may change the padding and spacer of this
        // folder tile.
        initCheckbox(holder.threeStatesCheckBox, treeViewElement.element, holder.overlayButton, holder)

        holder.folderName.text = treeViewElement.element.name
        holder.endContent.visibility = if (useCheckBoxes) View.VISIBLE else View.GONE

        // A folder tile tap always goes to the click callback, even when checkboxes are shown.
        holder.itemView.setOnClickListener {
            onChannelsConfigElementClick?.invoke(treeViewElement.element)
        }
    }

    private fun initFolderListItem(
        holder: FolderListItemHolder,
        treeViewElement: TreeViewElement
    ) {
        initCheckbox(holder.threeStatesCheckBox, treeViewElement.element, holder.overlayButton, holder)

        holder.endLayout.visibility = if (useCheckBoxes) View.VISIBLE else View.GONE
        holder.text.text = treeViewElement.element.name

        holder.itemView.setOnClickListener {
            onChannelsConfigElementClick?.invoke(treeViewElement.element)
        }
    }

    /**
     * Binds a channel tile. It sets the checkbox, the favorite star, the feature icons from the
     * matching server channel, the tap action and the preview image.
     */
    private fun initCameraGridItem(
        holder: ChannelGridItemHolder,
        treeViewElement: TreeViewElement,
        config: ServerConfig
    ) {
        val element = treeViewElement.element
        initCheckbox(holder.threeStatesCheckBox, element, holder.overlayButton, holder)

        // The star is shown only when checkboxes are hidden. Its toggles update this row's element
        // and are reported through onIsFavoriteChanged.
        holder.starSwitcher.visibility = if (!useCheckBoxes) View.VISIBLE else View.GONE
        holder.starSwitcher.initialize(treeViewElement.isFavorite, object : OnItemClickListener<Boolean> {
            override fun onItemClick(item: Boolean) {
                changeFavoriteState(holder, treeViewElement, item)
            }
        })

        // first throws if the server config has no channel with this element's id, and that
        // exception ends up in onBindViewHolder's catch.
        config.channels.first { it.id == element.id }.apply {
            // Each icon needs both the channel and the server to allow the feature. Archive also
            // needs recording on, so all three flags must be true.
            holder.iconPtzOn.visibility = if (this.isPtzEnabled && config.isPtzEnabled) View.VISIBLE else View.GONE
            holder.iconArchiveOn.visibility =
                if (config.isArchiveEnabled && this.isArchiveEnabled && this.isArchiveRecOn) View.VISIBLE else View.GONE
            holder.iconSoundOn.visibility = if (this.isSoundEnabled && config.isSoundEnabled) View.VISIBLE else View.GONE
            holder.iconScenariosOn.visibility =
                if (userScenarios.isEmpty() || !config.areUserScenariosEnabled) View.GONE else View.VISIBLE
            holder.text.text = element.name
            holder.noConnectionFrame.visibility = if (noConnectionCameraIds.contains(id)) View.VISIBLE else View.GONE

            // With checkboxes shown and the channel present in rootVm, a tap flips the checkbox.
            // Otherwise the tap goes to the click callback.
            holder.itemView.setOnClickListener {
                val vm = rootVm.getItemVmById(element.id)
                if (useCheckBoxes && vm != null ) {
                    setIsChecked(holder.threeStatesCheckBox, holder, !holder.threeStatesCheckBox.isChecked())
                } else {
                    onChannelsConfigElementClick?.invoke(element)
                }
            }

            // When no preview resolution is stored for the channel, the image is fetched from the
            // server. Otherwise it is read from storage.
            if (previewsStorage.getPreviewResolution(this.id) == null) {
                setPreviewFromServer(holder, this.id)
            } else {
                setPreviewFromStorage(holder, this.id)
            }
        }
    }

    /**
     * Cancels any earlier job for this position and starts a new one. The 300 ms delay means that
     * quick rebinds while scrolling cancel the job before any request is made.
     */
    private fun setPreviewFromServer(holder: ChannelGridItemHolder, channelId: String) {
        val previewLoadingJob = positionsToLoadingPreviewJobMap[holder.adapterPosition]
        previewLoadingJob?.cancel()
        positionsToLoadingPreviewJobMap[holder.adapterPosition] = scope.launch(Dispatchers.IO) {
            delay(300)
            // Asks for one frame at 256x128. A non-null frame is shown and saved, while null marks
            // the channel as having no connection.
            val frame = serverManager.loadOneFrame(channelId, null, Resolution(256, 128), true)
            if (frame != null) {
                setPreview(holder, channelId, frame)
                previewsStorage.savePreview(channelId, frame, true)
            } else {
                // The no-connection frame is a view change, so it is made on the main thread. The
                // id is recorded so that later binds show the same state.
                withContext(Dispatchers.Main) {
                    holder.noConnectionFrame.visibility = View.VISIBLE
                    synchronized(noConnectionCameraIds) {
                        noConnectionCameraIds.add(channelId)}
                }
            }
        }
    }

    private fun setPreviewFromStorage(holder: ChannelGridItemHolder, channelId: String) {
        // An in-memory bitmap is shown at once without a job. Only a miss starts a background
        // read, which replaces any earlier job for this position.
        val bitmap = previewsStorage.tryGetCachedPreviewBitmap(channelId)
        if (bitmap != null) {
            setPreview(holder, channelId, bitmap)
            return
        }

        val previewLoadingJob = positionsToLoadingPreviewJobMap[holder.adapterPosition]
        previewLoadingJob?.cancel()
        positionsToLoadingPreviewJobMap[holder.adapterPosition] = scope.launch(Dispatchers.IO)  {
            // When storage has no bitmap either, the job ends and the tile keeps its current
            // image.
            val bitmap = previewsStorage.getPreviewBitmap(channelId) ?: return@launch
            setPreview(holder, channelId, bitmap)
        }
    }

    /**
     * Can be called from IO jobs, so the view work is posted to the main thread. A shown bitmap
     * also clears the channel's no-connection mark.
     */
    private fun setPreview(holder: ChannelGridItemHolder, channelId: String, bitmap: Bitmap) {
        scope.launch(Dispatchers.Main) {
            holder.preview.safeSetImageBitmap(context, bitmap)
            holder.noConnectionFrame.visibility = View.GONE
            synchronized(noConnectionCameraIds) {
                noConnectionCameraIds.remove(channelId)}
        }
    }

    private fun initCameraListItem(
        holder: ChannelListItemHolder,
        treeViewElement: TreeViewElement,
        config: ServerConfig
    ) {
        initCheckbox(holder.threeStatesCheckBox, treeViewElement.element, holder.overlayButton, holder)

        // Without checkboxes, a channel row shows the end area with the star, and a folder element
        // hides the end area. With checkboxes, the end area stays visible and the star is hidden.
        if (!useCheckBoxes) {
            if (treeViewElement.element.isFolder) {
                holder.endLayout.visibility = View.GONE
            } else {
                holder.endLayout.visibility = View.VISIBLE
                holder.starSwitcher.visibility = View.VISIBLE
                holder.starSwitcher.initialize(treeViewElement.isFavorite, object : OnItemClickListener<Boolean> {
                    override fun onItemClick(item: Boolean) {
                        changeFavoriteState(holder, treeViewElement, item)
                    }
                })
            }
        } else {
            holder.endLayout.visibility = View.VISIBLE
            holder.starSwitcher.visibility = View.GONE
        }

        config.channels.first { it.id == treeViewElement.element.id }.apply {
            holder.iconPtzOn.visibility = if (this.isPtzEnabled && config.isPtzEnabled) View.VISIBLE else View.GONE
            holder.iconArchiveOn.visibility =
                if (config.isArchiveEnabled && this.isArchiveEnabled && this.isArchiveRecOn) View.VISIBLE else View.GONE
            holder.iconSoundOn.visibility = if (this.isSoundEnabled && config.isSoundEnabled) View.VISIBLE else View.GONE
            holder.iconScenariosOn.visibility =
                if (userScenarios.isEmpty() || !config.areUserScenariosEnabled) View.GONE else View.VISIBLE
            holder.text.text = treeViewElement.element.name

            // The icon is always set to the camera drawable, since a holder of this type is only
            // created for channel elements.
            holder.iconChannelOrFolder.setImageResource(com.valradex.mobile.core.gui.R.drawable.icon_camera)

            holder.itemView.setOnClickListener {
                val vm = rootVm.getItemVmById(treeViewElement.element.id)
                // This is the same tap rule as the grid tile, with an added check that the element
                // is not a folder.
                if (useCheckBoxes && treeViewElement.element.isFolder.not() && vm != null) {
                    setIsChecked(holder.threeStatesCheckBox, holder, !holder.threeStatesCheckBox.isChecked())
                } else {
                    onChannelsConfigElementClick?.invoke(treeViewElement.element)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun changeFavoriteState(holder: RecyclerView.ViewHolder, treeViewElement: TreeViewElement, isFavorite: Boolean) {
        treeViewElements[holder.adapterPosition] = treeViewElements[holder.adapterPosition].copy(isFavorite = isFavorite)

        onIsFavoriteChanged?.invoke(treeViewElement.element, isFavorite)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initCheckbox(
        threeStatesCheckBox: ThreeStatesCheckBox,
        channelOrFolder: ChannelsConfigElement,
        overlayButton: Button,
        holder: RecyclerView.ViewHolder
    ) {
        // For folders this holds the children from rootVm. The checkbox listener and the tri-state
        // choice below both read it.
        var children: List<CheckableTreeNodeVm> = mutableListOf()
        threeStatesCheckBox.visibility = if (useCheckBoxes) View.VISIBLE else View.GONE

        // Without checkboxes, the row is reset to full opacity with no overlay. A grid folder tile
        // drops its end padding and shows its end spacer instead. No listener is attached.
        if (!useCheckBoxes) {
            overlayButton.visibility = View.GONE
            holder.itemView.alpha = 1f
            if (channelOrFolder.isFolder) {
                val folderGridHolder = (holder as? FolderGridItemHolder)
                folderGridHolder?.let {
                    it.folderName.setPadding(
                        it.folderName.paddingLeft, it.folderName.paddingTop, 0, it.folderName.paddingBottom
                    )
                    it.spaceEnd.visibility = View.VISIBLE
                }
            }
            return
        }

        // Это папка
        if (channelOrFolder.isFolder) {
            // A folder with no children is shown dimmed and checked. The overlay with an empty
            // listener takes taps meant for the checkbox.
            children = rootVm.getAllChildren(channelOrFolder.id)
            if (children.isEmpty()) {
                overlayButton.visibility = View.VISIBLE
                overlayButton.setOnClickListener { }
                holder.itemView.alpha = 0.3f
                setIsChecked(threeStatesCheckBox, holder, true)
                return
            }
        }

        val itemVm = rootVm.getItemVmById(channelOrFolder.id)

        // An element missing from rootVm is shown dimmed and blocked the same way. Its shown state
        // comes from selectDisabledChannels.
        if (itemVm == null){
            overlayButton.visibility = View.VISIBLE
            overlayButton.setOnClickListener { }
            holder.itemView.alpha = 0.3f
            setIsChecked(threeStatesCheckBox, holder, selectDisabledChannels)
            return
        }

        holder.itemView.alpha = 1f
        overlayButton.visibility = View.VISIBLE
        // The overlay covers the checkbox, so taps on it are passed on as a checkbox click.
        overlayButton.setOnClickListener {
            threeStatesCheckBox.performClick()
        }

        threeStatesCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (itemVm.isChecked == isChecked) return@setOnCheckedChangeListener

            onSearchUpdateNeeded?.invoke()

            // A folder change is copied to every child before the folder's own view model is
            // updated and its parent is checked again.
            if (channelOrFolder.isFolder) {
                children.forEach {
                    it.isChecked = isChecked
                }
            }

            setCheckedNoIndeterminate(threeStatesCheckBox, holder, isChecked)
            itemVm.setAndNotifyCheckedStateChanged(isChecked)
            itemVm.validateParentState()
        }

        // Folder state comes from its children. For example, children [true, true] give checked,
        // [false, false] give unchecked, and [true, false] give indeterminate.
        if (channelOrFolder.isFolder) {
            when {
                children.isEmpty() || children.all { it.isChecked == true } ->
                    setCheckedNoIndeterminate(threeStatesCheckBox, holder, true)
                children.all { it.isChecked == false } ->
                    setCheckedNoIndeterminate(threeStatesCheckBox, holder, false)
                else ->
                    setIndeterminate(threeStatesCheckBox, holder)
            }
        } else {
            setCheckedNoIndeterminate(threeStatesCheckBox, holder, itemVm.isChecked == true)
        }
    }

    /**
     * Every check-state setter also sets the row background, so the color always follows the box.
     */
    private fun setIsChecked(checkBox: ThreeStatesCheckBox, holder: RecyclerView.ViewHolder, isChecked: Boolean) {
        checkBox.setChecked(isChecked)
        setBackgroundColor(holder, isChecked)
    }

    /**
     * An indeterminate folder gets the selected background, like a checked one.
     */
    private fun setIndeterminate(checkBox: ThreeStatesCheckBox, holder: RecyclerView.ViewHolder) {
        checkBox.setIndeterminate()
        setBackgroundColor(holder, true)
    }

    private fun setCheckedNoIndeterminate(checkBox: ThreeStatesCheckBox, holder: RecyclerView.ViewHolder, isChecked: Boolean) {
        checkBox.setCheckedNoIndeterminate(isChecked)
        setBackgroundColor(holder, isChecked)
    }

    private fun setBackgroundColor(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        val color = if (isSelected) selectedColor else unSelectedColor
        holder.itemView.setBackgroundColor(color)
    }

}
