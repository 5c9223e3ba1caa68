/*
 * Builds and drives a tree of folders and view grids for one screen. It keeps a screen state flow,
 * a search flag and a Compose-observable item list, and turns each tree level into list items on a
 * background dispatcher. prepareItems reads the configuration mode to get the selected and
 * disabled id sets, builds folders and view grids at the same time, and lists folders before
 * grids. The flags on each item depend on the current screen state. The navigation methods check
 * the search flag to choose which analytics event to send.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeLevel
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class ViewGridsViewModel : ViewModel() {

    /**
     * All collaborators are looked up from the global Koin container when the object is built, so
     * building it fails if any of them is not registered.
     */
    private val viewGridsTreeManager = KoinJavaComponent.getKoin().get<ViewGridsTreeManager> ()
    private val navigation = KoinJavaComponent.getKoin().get<NavigationApi<ViewGridsTreeDirection>> ()
    private val googleAnalyticsReporter = KoinJavaComponent.getKoin().get<GoogleAnalyticsReporter> ()
    private val favoritesProvider = KoinJavaComponent.getKoin().get<FavoritesProvider> ()
    private val logger = KoinJavaComponent.getKoin().get<Logger> ()

    /**
     * Screen state read while items are built: Moving and Selecting change whether an item can be
     * edited or is enabled. Camera positioning only goes ahead while the state is ViewGridEditing.
     */
    private val _flowState =
        MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Init)
    /**
     * True while search is active. It sends folder taps to leaving search and switches the
     * analytics event names.
     */
    private val _flowSearchState = MutableStateFlow(false)

    /**
     * Snapshot list that the UI observes. openViewGrid reads it to build the list of grids to page
     * through.
     */
    private val _items = mutableStateListOf<ViewGridTreeItem>()

    /**
     * Starts as Viewing, so until it changes prepareItems passes no selected or disabled ids.
     */
    private var configurationMode: TreeConfigurationMode =
        TreeConfigurationMode.Viewing

    /**
     * Открывает позиционирование камер для редактируемой раскладки
     */
    internal suspend fun goToCameraPositioning(editorType: ViewGridEditorType) {
        // The safe cast gives null in any state other than ViewGridEditing. The editorType
        // argument only picks the subtitle, not which grid is used.
        val viewGridId = (_flowState.value as? ViewGridsViewModelState.ViewGridEditing)?.editorType?.viewGridId
        if (viewGridId == null) {
            logger.logError("fail navigate to camera positioning", "viewGrid is null")
            return
        }
        val viewGrid = viewGridsTreeManager.tryGetTempViewGrid(viewGridId)
        if (viewGrid == null) {
            logger.logError("fail navigate to camera positioning", "viewGrid is null")
            return
        }
        val subtitleResId = getToolbarSubtitleResId(editorType)
        // navigate is switched to the Main dispatcher, so the call works from whatever dispatcher
        // the caller is on.
        withContext(Dispatchers.Main) {
            navigation.navigate(
                ViewGridsTreeDirection.ToCameraPositioning(
                    viewGrid,
                    subtitleResId
                )
            )
        }
    }

    private fun goToFolder(folderId: String?) {
        val isSearchMode = _flowSearchState.value
        // In search mode a folder tap leaves search and hands folderId to onSearchIsActiveChanged
        // instead of moving through the tree.
        if (isSearchMode) {
            googleAnalyticsReporter.reportEvent("views_search_select_folder")
            this.onSearchIsActiveChanged(false, folderId)
            return
        }
        googleAnalyticsReporter.reportEvent("views_navigate", mapOf("action" to "folder"))
        // If no tree navigator is available, the tap does nothing after the event is reported.
        getTreeNavigator()?.goTo(folderId)
    }

    private fun openViewGrid(viewGridId: String) {
        viewModelScope.launch {
            // An unknown id ends the coroutine quietly, with no event and no navigation.
            val item = viewGridsTreeManager.tryGetItem(viewGridId) ?: return@launch
            // Folders are skipped, so the index counts grids only. For example, with items
            // [Folder, a, b], opening b gives ids [a, b] and start index 1.
            val viewGridIds = _items.mapNotNull { (it as? Item)?.viewGrid?.id }
            val event = if (_flowSearchState.value) "views_search_select_viewgrid" else "views_show_view"
            // The analytics type is "user" for editable grids and "server" for all others.
            val type = if (item.isEditable) "user" else "server"
            googleAnalyticsReporter.reportEvent(event, mapOf("type" to type))
            navigation.navigate(
                ViewGridsTreeDirection.ToMultipicture(
                    viewGridIds,
                    viewGridIds.indexOf(viewGridId)
                )
            )
        }
    }

    private suspend fun prepareItems(level: ViewGridsTreeLevel): List<ViewGridTreeItem> =
        withContext(Dispatchers.Default) {
            buildList {
                val selectedIds: Set<String>?
                val disabledIds: Set<String>?
                when (val mode = configurationMode) {
                    is TreeConfigurationMode.Editing -> {
                        selectedIds = mode.selectedIds
                        disabledIds = null
                    }

                    is TreeConfigurationMode.Selecting -> {
                        selectedIds = mode.selectedIds
                        disabledIds = mode.disabledIds
                    }

                    TreeConfigurationMode.Viewing -> {
                        selectedIds = null
                        disabledIds = null
                    }
                }
                // Folders and grids are built in parallel inside the withContext scope.
                val deferredFolders = async {
                    prepareFolders(
                        level,
                        selectedIds,
                        disabledIds
                    )
                }

                val deferredViewGrids = async {
                    prepareViewGrids(
                        level,
                        selectedIds,
                        disabledIds
                    )
                }

                joinAll(deferredFolders, deferredViewGrids)

                // The results are added in a fixed order, folders first and then grids, whichever
                // job finishes first.
                addAll(deferredFolders.await())
                addAll(deferredViewGrids.await())
            }
        }

    private suspend fun prepareFolders(
        level: ViewGridsTreeLevel,
        selectedViewGridIds: Set<String>?,
        disabledViewGridIds: Set<String>?,
    ): List<Folder> = withContext(Dispatchers.Default) {
        // Each folder is prepared in its own coroutine. awaitAll keeps the input order and fails
        // if any folder fails.
        level.folders
            .map { async { prepareFolder(it, selectedViewGridIds, disabledViewGridIds) } }
            .awaitAll()
            .filterEnabledItemsIfNeeded()
    }

    private suspend fun prepareViewGrids(
        level: ViewGridsTreeLevel,
        selectedViewGridIds: Set<String>?,
        disabledViewGridIds: Set<String>?,
    ): List<Item> = withContext(Dispatchers.Default) {
        // Favorite ids are fetched once per level, not once per grid.
        val favoriteViewGridIds =
            favoritesProvider.getFavoriteIds(FavoriteElementType.ViewGrid)
        level.viewGrids
            .map { viewGrid ->
                Item(
                    id = viewGrid.id,
                    name = viewGrid.name,
                    isEditable = getItemIsEditable(viewGrid.id, viewGrid.isEditable),
                    isEnabled = getViewGridItemIsEnabled(viewGrid.id, disabledViewGridIds),
                    selectedState = getViewGridItemSelectedState(
                        viewGrid.id,
                        selectedViewGridIds
                    ),
                    isInFavorites = favoriteViewGridIds.contains(viewGrid.id),
                    viewGrid = viewGrid
                )
            }
            .filterEnabledItemsIfNeeded()
    }

    private fun getItemIsEditable(itemId: String, isEditable: Boolean): Boolean {
        val currentState = _flowState.value

        // For example, a grid flagged editable is still not editable while in Moving or Selecting
        // state, or when its id is a default id.
        return currentState !is ViewGridsViewModelState.Moving &&
                currentState !is ViewGridsViewModelState.Selecting &&
                isEditable &&
                ViewGridsTreeManager.isDefaultId(itemId).not()
    }

    private fun getViewGridItemIsEnabled(
        viewGridId: String,
        disabledViewGridIds: Set<String>?,
    ): Boolean {
        val state = _flowState.value
        // In Moving state every grid is disabled. Otherwise a grid is disabled only if its id is
        // in the set, and a null set disables none.
        return (state is ViewGridsViewModelState.Moving).not()
                && disabledViewGridIds?.contains(viewGridId) != true
    }
}
