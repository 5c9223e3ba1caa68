package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.tree.domain.TreeAction
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.tree.domain.TreeNavigator
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ViewGridsViewModel @Inject constructor(
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val viewGridsTreeFetcher: ViewGridsTreeFetcher,
    private val localizationService: LocalizationService,
    private val viewGridsPreferencesRepository: ViewGridsPreferencesRepository,
    private val navigation: NavigationApi<ViewGridsTreeDirection>,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val multipictureMediator: MultipictureMediator,
    private val favoritesProvider: FavoritesProvider,
    private val previewManager: PreviewManager,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val logger: Logger,
) : ViewModel() {

    enum class EducationType {
        LongTap,
        DragAndDrop,
    }

    private enum class NavigatorType {
        Main,
        Additional,
    }

    private var _additionalTreeNavigator: TreeNavigator? = null
    private var searchingJob: Job? = null

    /**
     * Collects eagerly for the whole ViewModel scope. It is null until the repository emits its
     * first preferences.
     */
    val flowTreeMode: StateFlow<TreeDisplayingMode?> = viewGridsPreferencesRepository.flow
        .map { preferences -> preferences.displayMode }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * Without replay or buffer, actions emitted while nothing collects are lost, and emit suspends
     * until every collector receives it.
     */
    private val _flowActions = MutableSharedFlow<TreeAction>()
    val flowActions: SharedFlow<TreeAction> = _flowActions.asSharedFlow()

    private val _flowState = MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Loading)
    val flowState: StateFlow<ViewGridsViewModelState> = _flowState.asStateFlow()

    private val _flowNavigationState = MutableStateFlow<TreeNavigationState?>(null)
    val flowNavigationState: StateFlow<TreeNavigationState?> = _flowNavigationState.asStateFlow()

    private val _flowDialogState = MutableStateFlow<ViewGridsDialogState>(ViewGridsDialogState.NoDialog)
    val flowDialogState: StateFlow<ViewGridsDialogState> = _flowDialogState.asStateFlow()

    private val _flowSearchState = MutableStateFlow(false)
    val flowSearchState: StateFlow<Boolean> = _flowSearchState.asStateFlow()

    private val _flowEducationState = MutableStateFlow<EducationType?>(null)
    val flowEducationState: StateFlow<EducationType?> = _flowEducationState.asStateFlow()

    private val _items = mutableStateListOf<ViewGridTreeItem>()

    val items: List<ViewGridTreeItem>
        get() = _items

    private var _mainTreeNavigator: TreeNavigator? = null
    private var configurationMode: TreeConfigurationMode = TreeConfigurationMode.Viewing
    /**
     * Holds at most one preview job per view grid id.
     */
    private var viewGridIdToLoadingPreviewJobMap: MutableMap<String, Job> = mutableMapOf()

    init {
        initTreeManager()
        initMultipictureMediator()
        initConfigUpdateManager()
    }

    /**
     * The Additional navigator, set up for selecting, takes precedence over the Main one whenever
     * it exists.
     */
    private fun getTreeNavigator() = _additionalTreeNavigator ?: _mainTreeNavigator

    fun initForViewing() {
        // Repeated calls keep the existing navigator and configuration mode.
        if (_mainTreeNavigator != null) {
            return
        }
        configurationMode = TreeConfigurationMode.Viewing
        initInternal(NavigatorType.Main)
    }

    fun initForSelecting(
        initiallySelectedCamerasIds: ArrayList<String>,
        shouldDisableSelectedCameras: Boolean,
    ) {
        // Repeated calls keep the first selection sets; later arguments are ignored.
        if (_additionalTreeNavigator != null) {
            return
        }
        // The same ids fill both sets when shouldDisableSelectedCameras is true; otherwise the
        // second set is empty. toSet() drops duplicate ids.
        configurationMode = TreeConfigurationMode.Selecting(
            initiallySelectedCamerasIds.toSet(),
            if (shouldDisableSelectedCameras) {
                initiallySelectedCamerasIds.toSet()
            } else {
                emptySet()
            },
        )
        initInternal(NavigatorType.Additional)
    }

    fun onResume() {
        // Skipped while Loading or Updating.
        if (_flowState.value !is ViewGridsViewModelState.Updating
            && _flowState.value !is ViewGridsViewModelState.Loading
        ) {
            // Rebuilds the shown items from the latest known tree level
            viewModelScope.launch {
                delay(100L)
                // An empty list is left as is. Nothing is rebuilt if the tree manager has not yet
                // emitted a level.
                if (items.isNotEmpty()) {
                    val level = viewGridsTreeManager.flow.replayCache.firstOrNull() ?: return@launch
                    val preparedItems = prepareItems(level)
                    _items.replaceAll(preparedItems)
                }
            }
        }
    }

    fun onTabUnselected() {
        // Search is closed before any editing or moving is wound up.
        if (_flowSearchState.value == true) {
            onSearchIsActiveChanged(false)
        }
        when (_flowState.value) {
            ViewGridsViewModelState.Editing -> {
                onEditingCompleted(shouldRestore = true)
            }

            is ViewGridsViewModelState.Moving -> {
                // Cancels the move without applying it. Editing is ended from the completion
                // callback, and only if the state is Editing once the move has finished.
                onMovingItemsCompleted(isMoved = false, onComplete = {
                    if (_flowState.value is ViewGridsViewModelState.Editing) {
                        onEditingCompleted(shouldRestore = true)
                    }
                })
            }

            else -> {}
        }
    }

    fun setMode(mode: TreeNavigation.Mode) {
        val treeDisplayingMode = when (mode) {
            TreeNavigation.Mode.Tiles -> TreeDisplayingMode.Tiles
            TreeNavigation.Mode.List -> TreeDisplayingMode.List
        }
        // The analytics event is sent only after the display mode update returns. flowTreeMode
        // sees the change through the repository flow.
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsPreferencesRepository.updateDisplayMode(treeDisplayingMode)
            googleAnalyticsReporter.reportEvent(
                "views_change_type",
                mapOf("type" to TreeDisplayingMode.metricaName(treeDisplayingMode)),
            )
        }
    }

    fun onItemClick(item: ViewGridTreeItem) {
        when (item) {
            is Folder -> {
                val mode = configurationMode
                // Folders toggle selection only while editing and not moving. During a move, a
                // folder click navigates into it instead.
                if (mode is TreeConfigurationMode.Editing && _flowState.value !is ViewGridsViewModelState.Moving) {
                    setItemIsSelected(item, isSelected = !mode.selectedIds.contains(item.id))
                } else {
                    goToFolder(folderId = item.id)
                }
            }

            is Item -> {
                // Grid items open the same way in every configuration mode.
                openViewGrid(viewGridId = item.id)
            }
        }
    }

    fun onCamerasSelected(cameraIds: List<String>) {
        (_flowState.value as? ViewGridsViewModelState.ViewGridEditing)
            ?.editorType
            ?.let { editorType ->
                viewModelScope.launch {
                    onCamerasSelectedAction(editorType, cameraIds)
                }
            }
    }

    companion object {
        const val CANCEL_CAMERA_POSITIONING_CALLBACK_KEY = "VG_CANCEL_CAMERA_POSITIONING_CALLBACK_KEY"
        const val CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY = "VG_CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY"
        const val CANCEL_SELECTING_CAMERAS_CALLBACK_KEY = "VG_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY"
        const val CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY = "VG_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY"
    }
}
