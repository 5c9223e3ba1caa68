/*
 * Shows a flat list of tree elements (section headers, folders and channels) in a RecyclerView, as
 * either a list or a grid, with optional three-state checkboxes backed by a CheckableTreeNodeVm
 * tree. getItemViewType picks a view type from each element's kind and the current mode,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each holder to an
 * init method that fills it in. Every folder and channel init goes through initCheckbox. The
 * public fields (elements, mode, useCheckBoxes, the expanded flags and the counts) are read only
 * at bind time, so the owner must rebind after changing them. Item clicks go out through
 * onChannelsConfigElementClick, while header toggles and checkbox changes call
 * onSearchUpdateNeeded so the owner can rebuild elements.
 */
package com.valradex.mobile.TreeView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.valradex.mobile.CustomControls.ThreeStatesCheckBox
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.R
import com.valradex.mobile.Storage.ChannelsConfigElement
import com.valradex.mobile.Storage.IPreviewsStorage
import com.valradex.mobile.Storage.ServerConfig
import com.valradex.mobile.gui.tree.TreeViewMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OneLevelTreeViewAdapter(
    val serverConfig: ServerConfig,
    val context: Context,
    elements: List<TreeViewElement>,
    var useCheckBoxes: Boolean,
    private val rootVm: CheckableTreeNodeVm,
    var mode: TreeViewMode
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Replaced by the owner as a whole. Nothing in this adapter calls a notify method when it
     * changes.
     */
    var elements = elements
    var onChannelsConfigElementClick: ((ChannelsConfigElement) -> Unit)? = null
    var onSearchUpdateNeeded: (() -> Unit)? = null
    private val logger: ILogger by inject()
    private val connectionServerManager: IConnectionServerManager by inject()
    private val previewsStorage: IPreviewsStorage by inject()
    /**
     * Read only when a header is bound. Toggled by a header click, which then asks the owner for a
     * rebuild through onSearchUpdateNeeded.
     */
    var areChannelsExpanded = true
    var areFoldersExpanded = true

    /**
     * Shown in parentheses after the header labels. Set by the owner and never counted here.
     */
    var searchedChannelsCount = 0
    var searchedFoldersCount = 0

    /**
     * View-type ids only need to differ from each other and from the default type returned by
     * super in list mode.
     */
    private val itemTypeFolder = 123
    private val itemTypeChannel = 234
    private val itemTypeFoldersHeader = 345
    private val itemTypeChannelsHeader = 456

    /**
     * Headers are checked before the mode, so they keep their own type in list mode. Every
     * non-header element in list mode shares the default type and one holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return when{
            elements[position].type == TreeViewElementType.FolderHeader -> itemTypeFoldersHeader
            elements[position].type == TreeViewElementType.ChannelHeader -> itemTypeChannelsHeader
            mode == TreeViewMode.List -> super.getItemViewType(position)
            elements[position].element.isFolder -> itemTypeFolder
            else -> itemTypeChannel
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // The header check comes first, so headers in list mode still get SearchHeaderHolder. Any
        // unknown type also falls back to a header holder.
        return when{
            viewType == itemTypeChannelsHeader || viewType == itemTypeFoldersHeader ->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_header_layout,
                        parent, false)
                SearchHeaderHolder(view)
            }
            mode == TreeViewMode.List -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.channel_or_folder_list_mode_item, parent, false)
                ChannelOrFolderListItemHolder(view)
            }

            viewType == itemTypeChannel -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.channel_layout_grid_mode_item, parent, false)
                ChannelGridItemHolder(view)
            }

            viewType == itemTypeFolder -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.folder_layout_grid_mode_item, parent, false)
                FolderGridItemHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_header_layout,
                        parent, false)
                SearchHeaderHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val element = elements[position]
            // Marks the holder as not recyclable, so RecyclerView does not put it back in its pool
            // for reuse. This holder can still receive a late preview write from the coroutine in
            // initOneChannelGridItem.
            holder.isRecyclable = false

            when {
                holder is SearchHeaderHolder -> {
                    (holder as? SearchHeaderHolder)?.let {
                        initSearchHeaderItem(element, it)

                        // The cast only works when the RecyclerView uses
                        // StaggeredGridLayoutManager. Under any other layout manager it throws,
                        // and the catch below logs the error. A full span makes the header cover
                        // every grid column.
                        val isFullSpanLayoutParams = (holder.itemView.layoutParams
                                as StaggeredGridLayoutManager.LayoutParams)
                        isFullSpanLayoutParams.isFullSpan = true
                        holder.itemView.layoutParams = isFullSpanLayoutParams
                    }
                }

                // In list mode the only non-header holder is ChannelOrFolderListItemHolder, so
                // this branch is tested before the grid holder types.
                mode == TreeViewMode.List -> {
                    val listItemHolder = holder as? ChannelOrFolderListItemHolder
                    listItemHolder?.let {
                        initOneListItem(listItemHolder, element.element)
                    }
                }

                holder is ChannelGridItemHolder -> {
                    initOneChannelGridItem(element.element, holder)
                }

                holder is FolderGridItemHolder -> {
                    initOneFolderGridItem(holder, element.element)
                }
            }
        }
        catch (e: Exception){
            // Any failure during binding, such as a channel missing from the active config, is
            // logged under a fixed id. The item is then left only partly bound.
            logger.logError(e, "fbcf0f26-18e5-4438-b39c-27e05fb8d7c3",
                "fail bind tree view item")
        }
    }

    private fun initSearchHeaderItem(treeViewElement: TreeViewElement,
                                     holder: SearchHeaderHolder){
        if(treeViewElement.type == TreeViewElementType.ChannelHeader){
            // The header reads as the localized label followed by the count, e.g.
            // searchedChannelsCount 5 gives "<label> (5)".
            holder.text.text = context.getString(R.string.cameras_tab) +
                    " (${searchedChannelsCount})"

            holder.upDownIcon.rotation = 0f
            // A 180° rotation flips the arrow to mark an expanded section, and 0° marks a
            // collapsed one.
            if(areChannelsExpanded) holder.upDownIcon.rotation = 180f

            // The click only flips the flag and notifies the owner. The owner has to rebuild
            // elements for the section to actually open or close.
            holder.itemView.setOnClickListener {
                areChannelsExpanded = !areChannelsExpanded
                this.onSearchUpdateNeeded?.invoke()
            }
        }
        else{
            holder.text.text = context.getString(R.string.folders) +
                    " (${searchedFoldersCount})"

            holder.upDownIcon.rotation = 0f
            if (areFoldersExpanded) holder.upDownIcon.rotation = 180f
            holder.itemView.setOnClickListener {
                areFoldersExpanded = !areFoldersExpanded
                this.onSearchUpdateNeeded?.invoke()
            }
        }
    }

    private fun initOneFolderGridItem(
        holder: FolderGridItemHolder, channelOrFolder: ChannelsConfigElement) {
        initCheckbox(holder.threeStatesCheckBox, channelOrFolder,
            holder.overlayButton, holder.layout, holder)

        // The spacer takes room only when checkboxes are shown.
        holder.space.visibility = if(useCheckBoxes) View.VISIBLE else View.GONE

        holder.folderName.text = channelOrFolder.name

        // Folders open through the callback even when checkboxes are on, unlike channel grid
        // items.
        holder.itemView.setOnClickListener {
            onChannelsConfigElementClick?.invoke(channelOrFolder)
        }
    }

    private fun initOneChannelGridItem(channelOrFolder: ChannelsConfigElement,
                                       holder: ChannelGridItemHolder){
        // A cached preview is used when one exists. Otherwise the frame is cleared and the
        // no-connection overlay is shown until a loaded frame replaces it.
        val preview = previewsStorage.getPreview(channelOrFolder.id)
        if(preview != null){
            holder.preview.setImageBitmap(preview)
            holder.noConnectionFrame.visibility = View.GONE
        }
        else{
            holder.preview.setImageBitmap(null)
            holder.noConnectionFrame.visibility = View.VISIBLE
            // No cached preview: load a frame in the background, cache it and show it
            CoroutineScope(Dispatchers.IO).launch {
                val image = connectionServerManager
                    .loadOneFrameForChannel(channelOrFolder.id)
                if(image != null){
                    previewsStorage.savePreview(image, channelOrFolder.id)
                    // View changes must run on the main thread, so the result is posted back from
                    // the IO dispatcher.
                    withContext(Dispatchers.Main){
                        holder.preview.setImageBitmap(image)
                        holder.noConnectionFrame.visibility = View.GONE
                    }
                }
            }
        }

        initCheckbox(holder.threeStatesCheckBox, channelOrFolder,
            holder.overlayButton, holder.layout, holder)

        holder.space.visibility = if(useCheckBoxes) View.VISIBLE else View.GONE

        val activeConfig = connectionServerManager.activeServerConfig()
        // first throws if the active server config has no channel with this id. That exception
        // ends the bind early and is logged by onBindViewHolder.
        val channel = activeConfig.channels.first { it.id == channelOrFolder.id }

        holder.iconPtzOn.visibility = if(channel.isPtzEnabled) View.VISIBLE else View.GONE
        holder.iconSoundOn.visibility = if(channel.isSoundEnabled)
        { View.VISIBLE } else View.GONE

        holder.text.text = channelOrFolder.name

        // With checkboxes on and a view model present, a tap flips the checkbox, and the listener
        // set in initCheckbox reacts to it. Otherwise the tap opens the element.
        holder.itemView.setOnClickListener {
            val itemVm = rootVm.getItemVmById(channelOrFolder.id)
            if (useCheckBoxes && itemVm != null) {
                holder.threeStatesCheckBox.isChecked = !holder.threeStatesCheckBox.isChecked
            } else {
                onChannelsConfigElementClick?.invoke(channelOrFolder)
            }
        }
    }

    private fun initOneListItem(channelOrFolderListItemHolder: ChannelOrFolderListItemHolder,
                                channelOrFolder: ChannelsConfigElement) {
        // Forces each list row to the full display width in pixels.
        channelOrFolderListItemHolder.itemView.layoutParams.width =
            context.resources.displayMetrics.run { widthPixels }

        initCheckbox(
            channelOrFolderListItemHolder.threeStatesCheckBox, channelOrFolder,
            channelOrFolderListItemHolder.overlayButton,
            channelOrFolderListItemHolder.layout,
            channelOrFolderListItemHolder
        )

        // Folders hide the PTZ and sound icons and are never looked up in the server config.
        if (channelOrFolder.isFolder) {
            channelOrFolderListItemHolder.iconPtzOn.visibility = View.GONE
            channelOrFolderListItemHolder.iconSoundOn.visibility = View.GONE

            channelOrFolderListItemHolder.text.text = channelOrFolder.name

            channelOrFolderListItemHolder.iconChannelOrFolder
                .setImageResource(R.drawable.icon_folder_filled)
        } else {
            val activeConfig = connectionServerManager.activeServerConfig()
            val channel = activeConfig.channels.first { it.id == channelOrFolder.id }

            channelOrFolderListItemHolder.iconPtzOn.visibility =
                if (channel.isPtzEnabled) View.VISIBLE
                else View.GONE

            channelOrFolderListItemHolder.iconSoundOn.visibility =
                if(channel.isSoundEnabled) View.VISIBLE
                else View.GONE

            channelOrFolderListItemHolder.text.text =
                channelOrFolder.name

            channelOrFolderListItemHolder.iconChannelOrFolder
                .setImageResource(R.drawable.icon_camera)
        }

        channelOrFolderListItemHolder.itemView.setOnClickListener {
            val itemVm = rootVm.getItemVmById(channelOrFolder.id)
            // The callback fires unless all of these hold: checkboxes on, a view model exists, and
            // the element is a channel. Folders in list mode therefore always open on tap, and
            // only checkable channels toggle their checkbox.
            if (!(useCheckBoxes && itemVm != null
                        && !channelOrFolder.isFolder)) {
                onChannelsConfigElementClick?.invoke(channelOrFolder)
            } else {
                channelOrFolderListItemHolder.threeStatesCheckBox.isChecked =
                    !channelOrFolderListItemHolder.threeStatesCheckBox.isChecked
            }
        }
    }

    private fun initCheckbox(threeStatesCheckBox: ThreeStatesCheckBox,
                             channelOrFolder: ChannelsConfigElement,
                             overlayButton: Button,
                             layout: ConstraintLayout,
                             holder: RecyclerView.ViewHolder){

        // Stays empty for channels. It is filled only for folders, and the listener below captures
        // it.
        var children = listOf<CheckableTreeNodeVm>()
        threeStatesCheckBox.visibility = if(useCheckBoxes) View.VISIBLE else View.GONE

        // Without checkboxes the item is always shown enabled, and no listener is attached.
        if (!useCheckBoxes) {
            overlayButton.visibility = View.GONE
            holder.itemView.alpha = 1f
            return
        }

        // Folders without checkable children and items without a view model are shown disabled
        if(channelOrFolder.isFolder) {
            children = rootVm.getAllChildren(channelOrFolder.id)
            if (children.isEmpty()) {
                // A disabled item is dimmed to 30% alpha and covered by the overlay button, and
                // its checkbox is forced to checked. Returning here skips attaching a listener.
                overlayButton.visibility = View.VISIBLE
                holder.itemView.alpha = 0.3f
                threeStatesCheckBox.isChecked = true
                return
            }
        }

        val itemVm = rootVm
            .getItemVmById(channelOrFolder.id)

        if (itemVm == null){
            overlayButton.visibility = View.VISIBLE
            holder.itemView.alpha = 0.3f
            threeStatesCheckBox.isChecked = true
        }
        else{
            holder.itemView.alpha = 1f
            overlayButton.visibility = View.GONE

            // The listener is attached before the initial state is applied below, so that initial
            // set can reach it.
            threeStatesCheckBox.setOnCheckedChangeListener { _, isChecked ->
                layout.setBackgroundResource(if (threeStatesCheckBox.isChecked)
                    R.drawable.grid_item_background_checked else R.color.mainBackground)

                // Returns early when the view model already holds the new value. This keeps
                // programmatic sets, including the one a few lines below, from sending the change
                // out again.
                if (itemVm.isChecked == isChecked)
                    return@setOnCheckedChangeListener

                // The owner is notified before the children and the view model are updated.
                this.onSearchUpdateNeeded?.invoke()

                // Checking a folder pushes the same value to every child returned by
                // getAllChildren.
                if (channelOrFolder.isFolder) {
                    for (vm in children)
                        vm.setChecked(isChecked)
                }

                threeStatesCheckBox.setCheckedNoIndeterminate(isChecked)
                itemVm.setAndNotifyCheckedStateChanged(isChecked)
            }

            if (channelOrFolder.isFolder) {
                // This folder has at least one child here, because empty folders returned earlier.
                // For example, children [true, true] give checked, [false, false] give unchecked,
                // and [true, false] or any child whose state is neither true nor false gives
                // indeterminate.
                if (children.all { it.isChecked == true })
                    threeStatesCheckBox.setCheckedNoIndeterminate(true)
                else if (children.all { it.isChecked == false })
                    threeStatesCheckBox.setCheckedNoIndeterminate(false)
                else
                    threeStatesCheckBox.setIndeterminate()
            } else {
                // A channel shows as checked only when its view model state is exactly true. Any
                // other value shows unchecked.
                threeStatesCheckBox.setCheckedNoIndeterminate(itemVm.isChecked == true)
            }
        }
    }
}
