/*
 * Shows the active server's channel configuration one level at a time: clicking a folder replaces
 * the list with that folder's children, and a back/home panel moves up. init sets up the adapter,
 * restores the saved list or grid mode, and must run before the other public calls. initSearch
 * hands over the toolbar search widgets, which search, clearSearch and item clicks then read.
 * Every navigation path goes through updateAdapter, which calls updateItemsByParent to filter
 * children, move currentParent and refresh the header labels. Typed search text instead flattens
 * the whole config into folder and channel sections with header rows. Checked state lives in the
 * CheckableTreeNodeVm tree shared with the adapter, and changes to it are reported to
 * ITreeViewManager.
 */
package com.valradex.mobile.gui.tree

import android.content.Context
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.ChannelsConfigElement
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.core.gui.databinding.TreeViewBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.clearAdapterDecorations
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(RelativeLayout::class)
class TreeView constructor(
    context: Context,
    attributeSet: AttributeSet
) : Hilt_TreeView(context, attributeSet) {

    private lateinit var adapter: OneLevelTreeViewAdapter

    private var useCheckBoxes = false

    /**
     * Overwritten in init with 2 on phones and 3 otherwise; used for the grid span count and by
     * the item decoration.
     */
    private var columnsCount = 2

    /**
     * Starts as List so the adapter is created in list mode. init then replaces it with the
     * persisted value.
     */
    private var mode: TreeViewMode = TreeViewMode.List

    private lateinit var rootVm: CheckableTreeNodeVm

    /**
     * Elements currently shown: children of currentParent, or the matches while searching.
     * selectAllInCurrentLevel acts on exactly this list.
     */
    private var currentElements: MutableList<ChannelsConfigElement> = mutableListOf()

    private val binding: TreeViewBinding

    @Inject lateinit var serverManager: ServerManager
    @Inject lateinit var localizationService: LocalizationService
    @Inject lateinit var favoritesProvider: FavoritesProvider
    @Inject lateinit var adapterFactory: OneLevelTreeViewAdapterFactory
    @Inject lateinit var deviceInfoProvider: DeviceInfoProvider
    @Inject lateinit var dialogHelper: DialogHelper
    @Inject lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    private lateinit var treeViewManager: ITreeViewManager
    /**
     * Stays null until init finds an active server config. onResume, search and navigation return
     * early while it is null.
     */
    var currentParent: ChannelsConfigElement? = null
        private set

    private lateinit var searchField: TextInputEditText
    private lateinit var searchIcon: ImageView
    private lateinit var toolbar: Toolbar
    /**
     * When true, clearSearch keeps the toolbar's navigation icon instead of clearing it.
     */
    private var hasToolbarBackIconByDefault = false
    private lateinit var toolbarTextView: TextView
    private lateinit var parentFragment: Fragment

    var isSearchInProgress = false
        private set
    var onSearchOpened: (() -> Unit)? = null
    var onSearchClosed: (() -> Unit)? = null

    var showFullScreenRequested: ((ChannelsConfigElement) -> Unit)? = null

    init {
        // The binding is inflated without a parent, so full-size layout params are set on both
        // this view and the inflated root before adding it.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams = params

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = TreeViewBinding.inflate(inflater)

        binding.root.layoutParams = params
        addView(binding.root)
    }

    fun initSearch(
        searchField: TextInputEditText,
        toolbarTextView: TextView,
        searchIcon: ImageView,
        toolbar: Toolbar,
        hasToolbarBackIconByDefault: Boolean
    ) {
        this.searchField = searchField
        this.hasToolbarBackIconByDefault = hasToolbarBackIconByDefault

        this.toolbar = toolbar
        this.toolbarTextView = toolbarTextView
        this.searchIcon = searchIcon

        // The same icon toggles roles. While search is open it is a cross that only empties the
        // text and leaves search open; otherwise it opens the field, focuses it and shows the
        // keyboard.
        searchIcon.setOnClickListener {
            if (isSearchInProgress) {
                searchField.setText("")
                googleAnalyticsReporter.reportEvent("cameras_remove_all_in_search")
            } else {
                googleAnalyticsReporter.reportEvent("cameras_start_search")
                isSearchInProgress = true
                searchField.visibility = View.VISIBLE
                searchField.focusable = View.FOCUSABLE
                searchField.requestFocus()

                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.showSoftInput(searchField.findFocus(), InputMethodManager.SHOW_IMPLICIT)

                toolbar.setNavigationIcon(R.drawable.icon_back)
                searchIcon.setImageResource(R.drawable.icon_cross)
                toolbarTextView.visibility = View.GONE
                onSearchOpened?.invoke()
            }
        }
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change, including the programmatic setText("") in clearSearch,
                // re-runs the full search over the config.
                s?.toString()?.let { onSearchTextChanged(it) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun selectAllInCurrentLevel(isChecked: Boolean) {
        if (isChecked) googleAnalyticsReporter.reportEvent("cameras_dots_select_all")
        else googleAnalyticsReporter.reportEvent("cameras_dots_unselect_all")
        // Elements without a vm in rootVm are skipped. For folders, each vm from getAllChildren is
        // set directly, and then the item itself is set through setAndNotifyCheckedStateChanged.
        currentElements.forEach {
            val itemVm = rootVm.getItemVmById(it.id)
            if (itemVm != null) {
                val children = rootVm.getAllChildren(it.id)
                if (it.isFolder) children.forEach { vm ->
                    vm.isChecked = isChecked
                }
                itemVm.setAndNotifyCheckedStateChanged(isChecked)
            }
        }
        // A full refresh, because descendants of several rows may have changed.
        adapter.notifyDataSetChanged()
        treeViewManager.onSelectionChanged()
    }

    fun init(
        useCheckBoxes: Boolean,
        rootVm: CheckableTreeNodeVm,
        treeViewManager: ITreeViewManager,
        parentFragment: Fragment,
        selectDisabledChannels: Boolean
    ) {
        this.useCheckBoxes = useCheckBoxes
        this.treeViewManager = treeViewManager
        this.parentFragment = parentFragment
        this.rootVm = rootVm

        // Without an active server config, init stops here, before the adapter and click listeners
        // exist.
        val serverConfig = serverManager.activeServerConfig() ?: return
        columnsCount = if (deviceInfoProvider.deviceIdiom == DeviceIdiom.Phone) 2 else 3

        // The first config element is treated as the root level. The home button returns to it.
        val rootParent = serverConfig.channelsConfig.first()

        currentElements = updateItemsByParent(rootParent, serverConfig)

        val initializationList = currentElements.map {
            TreeViewElement(
                it,
                TreeViewElementType.ChannelsConfigElement,
                favoritesProvider.isFavorite(it.id)
            )
        }.toMutableList()

        // Created with the current mode field, which is List on first init. The saved mode is
        // applied to the adapter a few lines below via setListMode or setGridMode.
        adapter = adapterFactory.create(useCheckBoxes, rootVm, mode, selectDisabledChannels)

        adapter.onIsFavoriteChanged = { item, checked ->
            googleAnalyticsReporter.reportEvent("cameras_change_favorite_state" + if (checked) "added" else "removed")
            favoritesProvider.changeFavoriteState(item.id, checked, FavoriteElementType.Camera)
            val toastStringId = if (checked) CoreStrings.addedToMainFemale
            else CoreStrings.removedFromMainFemale
            val toastText = localizationService.getLocalizedString(CoreStrings.camera) + " " +
                localizationService.getLocalizedString(toastStringId)
            dialogHelper.showToast(toastText, context)
        }

        adapter.onChannelsConfigElementClick = ::onTreeItemClick

        // Re-runs the filter with the field's current text, but only while search is open.
        adapter.onSearchUpdateNeeded = {
            if (isSearchInProgress) onSearchTextChanged(searchField.text.toString())
        }

        binding.recyclerView.adapter = adapter
        adapter.setItems(initializationList)

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        // Reads the value written by saveMode, defaulting to list. Calling setListMode or
        // setGridMode also re-saves it and installs the matching layout manager and decoration.
        mode = TreeViewMode.fromInt(
            sharedPref.getInt("treeview_mode_pref_key", TreeViewMode.List.value))
        if (mode == TreeViewMode.List) setListMode() else setGridMode()

        binding.backNavigation.setOnClickListener { navigateUp() }
        binding.setListMode.setOnClickListener {
            if (mode == TreeViewMode.List) return@setOnClickListener
            googleAnalyticsReporter.reportEvent("cameras_change_type_list")
            setListMode()
        }
        binding.setGridMode.setOnClickListener {
            if (mode == TreeViewMode.Grid) return@setOnClickListener
            googleAnalyticsReporter.reportEvent("cameras_change_type_tale")
            setGridMode()
        }
        binding.homeNavigation.setOnClickListener {
            googleAnalyticsReporter.reportEvent("cameras_go_home")
            // Passing notify = true means going home also closes any open search.
            updateAdapter(rootParent, true)
        }
    }

    fun onResume() {
        binding.recyclerView.requestLayout()
        // Rebuilds the current level with the current rootVm, so favourite flags and checked state
        // are read again.
        currentParent?.let {
            updateAdapter(newParent = it, notify = true, newRootVm = rootVm)
        }
    }

    fun clearSearch() {
        // Cleared before the text is emptied. The resulting text-change callback then reaches
        // updateAdapter with notify = false, which does not call clearSearch again.
        isSearchInProgress = false
        if (!hasToolbarBackIconByDefault) {
            toolbar.setNavigationIcon(null)
        }
        toolbarTextView.visibility = View.VISIBLE
        searchField.setText("")
        searchField.visibility = View.GONE
        searchIcon.setImageResource(R.drawable.icon_search)
        onSearchClosed?.invoke()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchField.windowToken, 0)
        googleAnalyticsReporter.reportEvent("cameras_close_search")
    }

    private fun onSearchTextChanged(searchedText: String) {
        // Search needs a current level to fall back to when the text becomes empty.
        val currentParentNonNull: ChannelsConfigElement = currentParent ?: return
        if (searchedText.isNotEmpty()) {
            binding.navigationPanel.visibility = View.GONE
            val initializationList: MutableList<TreeViewElement> = mutableListOf()
            var searchedElements: MutableList<ChannelsConfigElement> = mutableListOf()

            val config = serverManager.activeServerConfig() ?: return

            // Обновить счётчики
            adapter.searchedChannelsCount = 0
            adapter.searchedFoldersCount = 0

            for (element in config.channelsConfig) {
                // The match is case-insensitive, and elements with no parent (the root) are never
                // matched.
                if (element.name.lowercase().contains(searchedText.lowercase()) && element.parent != null) {
                    if (element.isFolder) {
                        if (adapter.areFoldersExpanded) {
                            initializationList.add(
                                TreeViewElement(element, TreeViewElementType.ChannelsConfigElement, false))
                            searchedElements.add(element)
                        }
                        adapter.searchedFoldersCount = adapter.searchedFoldersCount + 1
                    } else {
                        if (adapter.areChannelsExpanded) {
                            initializationList.add(
                                TreeViewElement(element,
                                TreeViewElementType.ChannelsConfigElement,
                                    favoritesProvider.isFavorite(element.id))
                            )
                            searchedElements.add(element)
                        }
                        adapter.searchedChannelsCount = adapter.searchedChannelsCount + 1
                    }
                }
            }

            // false sorts before true, so folders come first. The sort is stable, so config order
            // is kept within each group; both lists are sorted the same way so their indexes line
            // up.
            initializationList.sortBy { !it.element.isFolder } // from true to false
            searchedElements.sortBy { !it.isFolder } // from true to false

            // Найти, где заканчиваются папки
            var channelsStartIndex = searchedElements.indexOfFirst { !it.isFolder }
            if (channelsStartIndex == -1) { // Если каналов нет
                channelsStartIndex = searchedElements.size // Все элементы - это папки
            }

            // Добавляем заголовки в initializationList
            val fakeElement = ChannelsConfigElement("", "", false, null)
            initializationList.add(
                0,
                TreeViewElement(
                    fakeElement,
                    TreeViewElementType.FolderHeader,
                    false,
                )
            )
            initializationList.add(
                channelsStartIndex + 1, // +1 из-за заголовка папок
                TreeViewElement(
                    fakeElement,
                    TreeViewElementType.ChannelHeader,
                    false,
                )
            )

            binding.currentFolder.text = localizationService.getLocalizedString(R.string.search_result)
            currentElements = searchedElements
            adapter.setItems(initializationList)
        } else {
            // Empty text restores the folder the user was in. notify = false keeps search mode
            // open.
            updateAdapter(currentParentNonNull, false)
        }
    }

    fun onServerConfigUpdated(rootVm: CheckableTreeNodeVm) {
        // Only rootVm is swapped, together with the adapter's copy, and the same folder is
        // rebuilt.
        val currentParentNonNull: ChannelsConfigElement = currentParent ?: return
        this.rootVm = rootVm
        updateAdapter(currentParentNonNull, true, rootVm)
        // If the current non-root folder has no children under the new config, the view jumps back
        // to the root level.
        if (currentElements.size == 0 && currentParentNonNull.parent != null) {
            serverManager.activeServerConfig()?.let {
                updateAdapter(it.channelsConfig.first(), true, rootVm)
            }
        }
    }

    fun setCheckedChannels(checkedList: List<Camera>) {
        val newCheckedIds = checkedList.map { it.id }
        val oldCheckedIds = rootVm.getAllCheckedList()
        var isAnythingChanged = false

        // Only unchecks: ids checked in the tree but absent from checkedList are cleared. Ids in
        // checkedList that are not yet checked are left as they are.
        oldCheckedIds.forEach { oldId ->
            val vm = rootVm.getItemVmById(oldId)
            if (!newCheckedIds.contains(oldId)) {
                vm!!.isChecked = false
                isAnythingChanged = true
            }
        }

        // Listeners and the adapter are notified only when at least one id was unchecked.
        if (isAnythingChanged) {
            treeViewManager.onSelectionChanged()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns true only when it moved to a parent. It returns false at the root or before init has
     * set a level.
     */
    fun navigateUp(): Boolean {
        val currentParentNonNull = currentParent ?: return false

        currentParentNonNull.parent?.let {
            googleAnalyticsReporter.reportEvent("cameras_go_up")
            updateAdapter(it, true)
            return true
        }
        return false
    }

    fun uncheckChannel(id: String) {
        val itemVm = rootVm.getItemVmById(id)
        // An unknown id leaves the tree untouched, but the adapter and manager are still
        // refreshed.
        itemVm?.isChecked = false
        // Lets the parent folders recompute their state after one child is unchecked.
        itemVm?.validateParentState()
        adapter.updateRootVm(rootVm)
        treeViewManager.onSelectionChanged()
        adapter.notifyDataSetChanged()
    }

    private fun onTreeItemClick(channelsConfigElement: ChannelsConfigElement) {
        // Folders always open. Channels open full screen only when checkboxes are off; otherwise
        // the click does nothing here. Field visibility picks the analytics event, so initSearch
        // must have run.
        if (channelsConfigElement.isFolder) {
            if (searchField.visibility == View.VISIBLE)
                googleAnalyticsReporter.reportEvent("cameras_search_select_folder")
            else
                googleAnalyticsReporter.reportEvent("cameras_go_to_folder")
            updateAdapter(channelsConfigElement, true)
        } else if (!useCheckBoxes) {
            if (searchField.visibility == View.VISIBLE)
                googleAnalyticsReporter.reportEvent("cameras_search_select_camera")
            else
                googleAnalyticsReporter.reportEvent("cameras_open_fullscreen")
            goToFullScreen(channelsConfigElement)
        }
    }

    private fun setGridMode() {
        adapter.mode = TreeViewMode.Grid
        mode = TreeViewMode.Grid
        // The span count comes from columnsCount, so it is 2 or 3 depending on the device idiom.
        binding.recyclerView.layoutManager = object: StaggeredGridLayoutManager(columnsCount, StaggeredGridLayoutManager.VERTICAL) {}
        // The active mode button is tinted with the accent colour and the other with the plain
        // icon colour.
        binding.setGridMode.setColorFilter(ContextCompat.getColor(context, CoreColors.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.setListMode.setColorFilter(ContextCompat.getColor(context, CoreColors.iconColor), android.graphics.PorterDuff.Mode.SRC_IN);

        saveMode()
        addItemDecoration()
    }

    private fun goToFullScreen(channelsConfigElement: ChannelsConfigElement) {
        showFullScreenRequested?.invoke(channelsConfigElement)
    }


    private fun setListMode() {
        adapter.mode = TreeViewMode.List
        mode = TreeViewMode.List
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {}
        binding.setListMode.setColorFilter(ContextCompat.getColor(context, CoreColors.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.setGridMode.setColorFilter(ContextCompat.getColor(context, CoreColors.iconColor), android.graphics.PorterDuff.Mode.SRC_IN);

        saveMode()
        addItemDecoration()
    }

    private fun saveMode() {
        val sharedPref =  PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.putInt("treeview_mode_pref_key", mode.value)
        editor.apply()
    }

    private fun addItemDecoration() {
        val recyclerView = binding.recyclerView
        // Old decorations are removed first so that switching modes does not stack offsets.
        recyclerView.clearAdapterDecorations()
        val decoration = TreeViewOffsetDecoration(context, mode, columnsCount)
        binding.recyclerView.addItemDecoration(decoration)
    }

    /**
     * notify only decides whether an open search is closed. newRootVm, when given, replaces the
     * adapter's tree before the items are set.
     */
    private fun updateAdapter(newParent: ChannelsConfigElement, notify: Boolean, newRootVm: CheckableTreeNodeVm? = null) {
        val serverConfig = serverManager.activeServerConfig() ?: return
        currentElements = updateItemsByParent(newParent, serverConfig)
        // The opened-folder icon is shown for any non-root level.
        binding.folderIcon.setImageResource(if (newParent.parent != null)R.drawable.icon_folder_opened else R.drawable.icon_folder)
        if (notify && isSearchInProgress) clearSearch()
        val items = currentElements.map {
            TreeViewElement(it, TreeViewElementType.ChannelsConfigElement, favoritesProvider.isFavorite(it.id))
        }.toMutableList()
        if (newRootVm != null) {
            adapter.updateRootVm(newRootVm)
        }

        // Both groups are reset to expanded, so the next search lists folders and channels alike.
        adapter.areChannelsExpanded = true
        adapter.areFoldersExpanded = true

        adapter.setItems(items)
    }

    /**
     * Besides returning the children whose parent equals newParent, this moves currentParent and
     * updates the folder and back labels, so callers must use the result right away.
     */
    private fun updateItemsByParent(newParent: ChannelsConfigElement, serverConfig: ServerConfig): MutableList<ChannelsConfigElement> {
        val result = serverConfig.channelsConfig.filter { it.parent == newParent }.toMutableList()
        currentParent = newParent

        // The root level is labelled "all cameras" instead of its own name.
        val currentFolderName = if (newParent.parent != null) newParent.name
        else localizationService.getLocalizedString(R.string.all_cameras)

        binding.currentFolder.text = currentFolderName
        // Example: for a folder two levels down, the back label shows its parent's name. For a
        // folder directly under the root, the label shows "all cameras", and at the root the panel
        // is hidden.
        if (newParent.parent != null) {
            binding.navigationPanel.visibility = View.VISIBLE
            val parentNonNull = newParent.parent!!
            val backFolderName = if (parentNonNull.parent != null) parentNonNull.name
            else localizationService.getLocalizedString(R.string.all_cameras)
            binding.backFolder.text = "(${localizationService.getLocalizedString(
                R.string.to_folder)} $backFolderName)"
        } else {
            binding.navigationPanel.visibility = View.GONE
        }

        return result
    }
}
