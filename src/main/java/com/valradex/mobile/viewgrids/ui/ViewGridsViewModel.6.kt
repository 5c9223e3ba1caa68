/*
 * Backs the view grids tab by publishing UI state, navigation state and search state as flows, and
 * by keeping two tree navigators: a main one for browsing and an additional one for camera
 * selection. The init block starts collectors for tree levels, multipicture actions and server
 * config updates, then builds the main navigator in a coroutine. pushAdditionalNavigator and
 * popAdditionalNavigator switch configurationMode, and getTreeNavigator uses that mode to pick the
 * navigator. On a config update, the state is wrapped in Updating, the selection is trimmed to
 * grids that still exist, and the current folder is reloaded, reset, or left for the root.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.tree.domain.TreeNavigator
import com.valradex.mobile.viewgrids.R
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import com.valradex.mobile.viewgrids.ui.ViewGridsViewModelState.Initialization
import com.valradex.mobile.viewgrids.ui.ViewGridsViewModelState.Selecting
import com.valradex.mobile.viewgrids.ui.ViewGridsViewModelState.Updating
import com.valradex.mobile.viewgrids.ui.ViewGridsViewModelState.ViewGridEditing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** View model for managing the state of the ViewGrids tab. */
class ViewGridsViewModel @Inject constructor(
    /**
     * Provides access to the internal tree structure representing camera groups and view grids.
     */
    val viewGridsTreeManager: ViewGridsTreeManager,

    /**
     * Fetches the view grids tree.
     */
    val viewGridsTreeFetcher: ViewGridsTreeFetcher,

    /**
     * Service responsible for collecting and managing Google Analytics metrics.
     */
    val googleAnalyticsReporter: GoogleAnalyticsReporter,

    /**
     * Object for handling changes in the selected grid.
     */
    val multipictureMediator: MultipictureMediator,

    /**
     * Manages the process of applying updated server configuration settings.
     */
    private val serverConfigUpdateManager: ServerConfigUpdateManager,

    /**
     * Service for logging messages.
     */
    val logger: Logger
) : ViewModel() {
    /**
     * Main navigator is used to navigate between grids when browsing.
     */
    private var _mainTreeNavigator: TreeNavigator? = null

    /**
     * Additional navigator is used to navigate between grids during cameras selection.
     */
    private var _additionalTreeNavigator: TreeNavigator? = null

    /**
     * Starts as Initialization; onServerConfigUpdated wraps whatever is current in Updating so the
     * earlier state can be recovered after the fetch.
     */
    private val _flowState = MutableStateFlow<ViewGridsViewModelState>(Initialization)
    /**
     * Placeholder title with no second value; onEditMode copies it with editMode set, and the
     * search branch of onServerConfigUpdated replaces it with the folder name.
     */
    private val _flowNavigationState = MutableStateFlow(TreeNavigationState("...", null))
    /**
     * True while search is active; onServerConfigUpdated reads it to choose between leaving search
     * and reloading the folder.
     */
    private val _flowSearchState = MutableStateFlow(false)

    /**
     * A flow representing the overall state of the ViewGrids ViewModel, including UI state and data.
     */
    val flowState = _flowState.asStateFlow()

    /**
     * A flow representing the current state of the tree navigation.
     */
    val flowNavigationState = _flowNavigationState.asStateFlow()

    /**
     * Current configuration mode of the tree.
     */
    var configurationMode: TreeConfigurationMode = TreeConfigurationMode.ViewOnly

    /**
     * Every step only launches a coroutine, so _mainTreeNavigator stays null until restoreBackup
     * and removeEmptyViewGrids finish, and getTreeNavigator can return null before that.
     */
    init {
        initTreeManager()
        initMultipictureMediator()
        initInternal(NavigatorType.Main)
        initConfigUpdateManager()
    }


    /**
     * Must be paired with popAdditionalNavigator, and a second push without a pop throws. The mode
     * changes to Selecting with an empty set at once, but the navigator itself is assigned later
     * by the launched coroutine.
     */
    fun pushAdditionalNavigator() {
        if (_additionalTreeNavigator != null)
            throw IllegalStateException("`_additionalTreeNavigator` is already initialized, navigation stack corrupted")

        initInternal(NavigatorType.Additional)

        configurationMode = TreeConfigurationMode.Selecting(setOf())
    }

    /**
     * Dropping the navigator and returning to ViewOnly makes getTreeNavigator hand back the main
     * navigator again.
     */
    fun popAdditionalNavigator() {
        _additionalTreeNavigator = null
        configurationMode = TreeConfigurationMode.ViewOnly
    }

    /**
     * Card and Search modes give null, so callers that use ?. skip navigation in those modes.
     */
    fun getTreeNavigator() = when (configurationMode) {
        TreeConfigurationMode.ViewOnly -> _mainTreeNavigator
        is TreeConfigurationMode.Selecting -> _additionalTreeNavigator
        is TreeConfigurationMode.Card -> null
        is TreeConfigurationMode.Search -> null
    }

    fun onEducationClick(type: EducationType) {
        viewModelScope.launch {
            educationClickAction(type, this@ViewGridsViewModel)
        }
    }

    /**
     * Copy keeps every other navigation field and sets only editMode.
     */
    fun onEditMode() {
        _flowNavigationState.value = _flowNavigationState.value.copy(editMode = true)
    }

    fun onTabSelected() {
        googleAnalyticsReporter.reportEvent("views_open_tab")
    }

    enum class EducationType {
        LongTap,
        DragAndDrop
    }

    private enum class NavigatorType {
        Main,
        Additional
    }

    /**
     * Updating is set synchronously before the launch, and the cast after the fetch reads the
     * previous state back out of it.
     */
    internal fun onServerConfigUpdated() {
        _flowState.value = Updating(_flowState.value)

        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeFetcher.await()

            val previousState = (_flowState.value as Updating).previousState

            val mode = configurationMode as? TreeConfigurationMode.Selecting

            if (previousState is Selecting && mode != null) {
                // A Selecting UI state normally implies Selecting configuration mode, but the
                // additional navigator may be popped meanwhile, so the mode is checked.

                // Keep only the selected view grids that still exist after the update
                val actualViewGrids = viewGridsTreeManager.getViewGrids(mode.selectedIds.toList())
                // Example: if a, b and c were selected and only a and c come back from the tree
                // manager, the new selection is {a, c}.
                val actualSelectedViewGridIds = actualViewGrids.map { it.id }.toMutableSet()

                withContext(Dispatchers.Main) {
                    // An identity check, not equality, so the trimmed set is applied only when the
                    // exact Selecting object captured before the fetch is still current; a pop or
                    // a new selection in the meantime cancels it.
                    if (configurationMode === mode) {
                        configurationMode = mode.copy(
                            selectedIds = actualSelectedViewGridIds
                        )

                        // The state stays wrapped in Updating, now with the trimmed Selecting as
                        // its previous state.
                        _flowState.value = Updating(getSelectedState(actualSelectedViewGridIds))
                    }
                }
            }

            // With no navigator for the current mode, or no current folder, nothing is refreshed.
            val currentFolder = getTreeNavigator()?.currentFolder ?: return@launch
            val folderName = tryGetFolderName(currentFolder.id)

            // A null name means the folder no longer exists after the update, so navigation falls
            // back to the root.
            if (folderName == null) {
                getTreeNavigator()?.goToRoot()
                return@launch
            }

            // During search, the search is turned off for this folder and the title is reset
            // without a reload; otherwise one level of the folder is requested again.
            if (_flowSearchState.value) {
                onSearchIsActiveChanged(false, currentFolder.id)
                _flowNavigationState.value = TreeNavigationState(folderName, null)
                return@launch
            } else
                viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
        }
    }

    // --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---

    private fun initTreeManager() {
        // Collection runs on IO for as long as viewModelScope lives, and treeLevelCollector
        // handles each emission.
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeManager.flow.collect(
                treeLevelCollector(
                viewModel = this@ViewGridsViewModel
            ))
        }
    }

    private fun initMultipictureMediator() {
        viewModelScope.launch(Dispatchers.IO) {
            multipictureMediator.flow.collect(multipictureActionCollector(
                viewModel = this@ViewGridsViewModel
            ))
        }
    }

    /**
     * Both the main and the additional navigator go through restoreBackup and removeEmptyViewGrids
     * first, so the tree is cleaned before any navigator is created.
     */
    private fun initInternal(navigatorType: NavigatorType) {
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeManager.restoreBackup()
            viewGridsTreeManager.removeEmptyViewGrids()

            val listener = createTreeNavigationListener()

            when (navigatorType) {
                NavigatorType.Main ->
                    _mainTreeNavigator = TreeNavigator(rootFolderId = "ROOT_VIEW_GRIDS_FOLDER_ID", listener = listener)
                NavigatorType.Additional ->
                    _additionalTreeNavigator = TreeNavigator(rootFolderId = "ROOT_VIEW_GRIDS_FOLDER_ID", listener = listener)
            }
        }
    }

    /**
     * Unlike the other collectors, this one runs on viewModelScope's default dispatcher rather
     * than IO.
     */
    private fun initConfigUpdateManager() {
        viewModelScope.launch {
            serverConfigUpdateManager.configFlow.collect(configUpdateCollector(
                viewModel = this@ViewGridsViewModel))
        }
    }

    /**
     * The Selecting state holds a list, so the id set is converted and its iteration order is
     * kept.
     */
    private fun getSelectedState(selectedViewGridIds: Set<String>) = Selecting(

        viewGridIds = selectedViewGridIds.toList())

    /**
     * Creation starts with no cameras, while Editing preselects the camera of each existing cell.
     * A missing grid logs an error and returns before any state changes.
     */
    private suspend fun goToCameraSelection(editorType: ViewGridEditorType) {
        val selectedCameraIds = when (editorType) {
            is ViewGridEditorType.Creation -> listOf()
            is ViewGridEditorType.Editing -> {
                val viewGrid = viewGridsTreeManager.tryGetViewGrid(editorType.viewGridId) ?: let {
                    logger.logError("fail navigate to camera selection", "viewGrid is null")
                    return
                }

                viewGrid.cells.map { it.cameraId }
            }
        }

        val toolbarSubtitle = getToolbarSubtitleResId(editorType)

        // The editing state is published before switching to Main, so it is already set when
        // cameraSelectionAction runs.
        _flowState.value = ViewGridEditing(editorType = editorType)

        withContext(Dispatchers.Main) {
            cameraSelectionAction(viewModel = this@ViewGridsViewModel,
                selectedCameraIds = selectedCameraIds, toolbarSubtitle = toolbarSubtitle)
        }
    }

    /**
     * The Creation and Editing editor types get different subtitle strings for the camera
     * selection toolbar.
     */
    private fun getToolbarSubtitleResId(editorType: ViewGridEditorType) = when (editorType) {
                    is ViewGridEditorType.Creation -> R.string.cameras_selection_title_create
                    is ViewGridEditorType.Editing -> R.string.cameras_selection_title_edit
                }
}
