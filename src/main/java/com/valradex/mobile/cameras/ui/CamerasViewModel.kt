/*
 * Backs a camera tree screen that serves either plain viewing or picking cameras, and publishes
 * its UI state as StateFlows and one-off results through flowActions. From construction it
 * collects the tree manager's level flow, and each level becomes a list in _items: camera rows
 * first, then folder rows, each marked with favorites, enabled flags and tri-state selection taken
 * from configurationMode. In Selecting mode, configurationMode holds the selected and disabled id
 * sets, and each change to it is copied into flowState through setSelectedState. Previews load
 * lazily, with one job per camera id that is cancelled when the row scrolls away. On a server
 * config update, the current state is wrapped in Updating, the fetcher is awaited, the selection
 * is pruned, and the current folder is reloaded or reset to root.
 */
package com.valradex.mobile.cameras.ui

import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.cameras.domain.CamerasPreferencesRepository
import com.valradex.mobile.cameras.domain.CamerasTreeDirection
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.ext.updateItem
import com.valradex.mobile.core.common.ext.updateItems
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.gui.compose.trees.TreeCamera
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.tree.domain.TreeAction
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import com.valradex.mobile.tree.domain.TreeDisplayingMode.Companion.metricaName
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.tree.domain.TreeNavigator
import com.valradex.mobile.watermark.domain.WatermarkDrawer
import com.valradex.mobile.watermark.domain.WatermarkImageTransformation
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Hilt-injected view model. Its public functions are called by the UI; the internal members are
 * also used by code outside this class body, such as TreeLevelCollector and showSelectedCameras.
 */
@HiltViewModel
class CamerasViewModel @Inject constructor(
    internal val camerasTreeManager: CamerasTreeManager<Camera>,
    internal val camerasTreeFetcher: CamerasTreeFetcher,
    private val camerasPreferencesRepository: CamerasPreferencesRepository,
    private val localizationService: LocalizationService,
    private val navigation: NavigationApi<CamerasTreeDirection>,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val previewManager: PreviewManager,
    private val favoritesProvider: FavoritesProvider,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val logger: Logger,
    private val watermarkDrawer: WatermarkDrawer,
    private val watermarkSettingsRepository: WatermarkSettingsRepository,
    private val serverManager: ServerManager,
) : ViewModel() {

    /**
     * Starts as null and begins collecting right away because of SharingStarted.Eagerly, so the
     * mode is ready before the UI subscribes. It only reflects the displayMode field of the stored
     * preferences.
     */
    val flowTreeMode: StateFlow<TreeDisplayingMode?> = camerasPreferencesRepository.flow
        .map { preferences -> preferences.displayMode }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Has no replay and no buffer, so emit suspends until every current subscriber has received
     * the action. An action emitted while nobody collects is dropped.
     */
    private val _flowActions = MutableSharedFlow<TreeAction>()
    val flowActions = _flowActions.asSharedFlow()

    /**
     * Begins in Loading. It is replaced by Selecting in selecting mode, and wrapped in Updating
     * while a server config update is in progress.
     */
    internal val _flowState = MutableStateFlow<CamerasViewModelState>(CamerasViewModelState.Loading)
    val flowState = _flowState.asStateFlow()

    /**
     * Holds the titles of the current and parent folders. It is null until the first navigation or
     * search sets it.
     */
    internal val _flowNavigationState = MutableStateFlow<TreeNavigationState?>(null)
    val flowNavigationState = _flowNavigationState.asStateFlow()

    internal val _flowDialogState = MutableStateFlow<CamerasDialogState>(CamerasDialogState.NoDialog)
    val flowDialogState = _flowDialogState.asStateFlow()

    private val _flowSearchState = MutableStateFlow(false)
    val flowSearchState = _flowSearchState.asStateFlow()

    /**
     * The rows currently shown. Many methods find a row by id with indexOfFirst and then write a
     * copy back at that index, so the same id should not appear twice.
     */
    internal val _items = MutableStateFlow<List<CameraTreeItem>>(emptyList())
    val items = _items.asStateFlow()

    /**
     * Stays null until initInternal runs. Both init functions use a non-null value as the signal
     * that setup is already done.
     */
    internal var treeNavigator: TreeNavigator? = null

    /**
     * Defaults to Viewing. In Selecting mode it is swapped for a copy on every selection change
     * and is never mutated in place.
     */
    internal var configurationMode: TreeConfigurationMode = TreeConfigurationMode.Viewing

    /**
     * Holds the pending debounced search, so a new keystroke can cancel it.
     */
    private var searchingJob: Job? = null

    /**
     * Makes concurrent setItemIsSelected calls take turns. Each call reads configurationMode,
     * changes it and writes it back, and without the lock two quick toggles could overwrite each
     * other's selection.
     */
    private val selectionMutex = Mutex()

    /**
     * Maps a camera id to its preview-loading job. Entries are added by handlePreviewState and
     * removed only by onVisibleItemsChanged, so a finished job can stay in the map until its row
     * is no longer visible.
     */
    private var cameraIdToLoadingPreviewJobMap = mutableMapOf<String, Job>()

    /**
     * Passed on to every Selecting state built by getSelectedState.
     */
    internal var hasNextStep = false

    /**
     * Both collectors start as soon as the view model exists, before either init function has run.
     */
    init {
        initTreeManager()
        initServerConfigUpdateManager()
    }

    fun initForViewing() {
        // Once a navigator exists, a repeat call does nothing and the current folder is kept.
        if (treeNavigator != null) return

        configurationMode = TreeConfigurationMode.Viewing
        initInternal()
    }

    /**
     * Enters selecting mode. The state changes happen inside a coroutine, so treeNavigator is only
     * set once that coroutine runs.
     */
    fun initForSelecting(
        initiallySelectedCamerasIds: List<String>,
        shouldDisableSelectedCameras: Boolean,
        hasNextStep: Boolean,
    ) {
        if (treeNavigator != null) return

        viewModelScope.launch {
            val selectedIds = initiallySelectedCamerasIds.toSet()
            this@CamerasViewModel.hasNextStep = hasNextStep

            // When shouldDisableSelectedCameras is true, the initial ids are both selected and
            // locked. For ids [a, b] with disabling on, selectedIds and disabledIds are both {a,
            // b}.
            val mode = TreeConfigurationMode.Selecting(
                selectedIds = selectedIds,
                disabledIds = if (shouldDisableSelectedCameras) selectedIds else emptySet(),
            )
            configurationMode = mode
            // Only selectable ids are counted. In the disabling example, the state starts with 0
            // selected and the button is off, even though selectedIds has two entries.
            setSelectedState(mode.selectedIds.minus(mode.disabledIds))

            initInternal()
        }
    }

    /**
     * Rebuilds the rows from the latest cached level, for example to pick up favorites changed on
     * another screen. It does nothing if no rows were ever loaded or the manager's flow has no
     * replayed level.
     */
    fun onResume() {
        viewModelScope.launch {
            if (_items.value.isEmpty()) return@launch

            val level = camerasTreeManager.flow.replayCache.firstOrNull() ?: return@launch

            _items.updateAndGet {
                prepareItems(level)
            }
        }
    }

    /**
     * Leaving the screen closes an open search, which also sends the search "close" analytics
     * event.
     */
    fun onPause() {
        if (_flowSearchState.value) {
            onSearchIsActiveChanged(false)
        }
    }

    /**
     * Maps the UI enum to the stored enum. The when has no else branch, so adding a new UI mode
     * will not compile until it is mapped here.
     */
    fun setMode(mode: TreeNavigation.Mode) {
        val displayingMode = when (mode) {
            TreeNavigation.Mode.List -> TreeDisplayingMode.List
            TreeNavigation.Mode.Tiles -> TreeDisplayingMode.Tiles
        }

        // The preference write and the analytics event run on IO, off the calling thread.
        viewModelScope.launch(Dispatchers.IO) {
            camerasPreferencesRepository.updateDisplayMode(displayingMode)

            googleAnalyticsReporter.reportEvent(
                eventName = "cameras_change_type",
                params = mapOf(
                    "type" to displayingMode.metricaName(),
                ),
            )
        }
    }

    /**
     * The analytics event is sent even when treeNavigator is still null and nothing moves.
     */
    fun goBack() {
        treeNavigator?.goBack()

        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_navigate",
            params = mapOf(
                "action" to "up",
            ),
        )
    }

    fun goToRoot() {
        treeNavigator?.goToRoot()

        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_navigate",
            params = mapOf(
                "action" to "home",
            ),
        )
    }

    /**
     * A folder row opens the folder, or during search jumps to it. A camera row opens fullscreen.
     */
    fun onItemClick(item: CameraTreeItem) {
        when (item) {
            is Folder -> goToFolder(item.id)
            is Item -> openCamera(item.id)
        }
    }

    /**
     * Toggles the selection for a camera row or a whole folder. It does nothing outside Selecting
     * mode or when the row is no longer shown, and any exception is logged rather than thrown.
     */
    fun setItemIsSelected(item: CameraTreeItem, isSelected: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                selectionMutex.withLock {
                    val mode = configurationMode as? TreeConfigurationMode.Selecting
                        ?: return@launch
                    val itemIndex = _items.value.indexOfFirst { it.id == item.id }
                    if (itemIndex < 0)
                        return@launch

                    // A mutable copy, so that mode.selectedIds stays unchanged until the copied
                    // mode is stored.
                    val newSelectedIds = mode.selectedIds.toMutableSet()

                    // For a folder, every selectable camera returned by getAllChildCameraItems is
                    // toggled, not only those on screen.
                    val changedCameraIds = when (item) {
                        is Folder -> camerasTreeManager.getAllChildCameraItems(item.id)
                            .mapNotNullTo(mutableSetOf()) { camera ->
                                camera.id.takeIf { camera.type == TreeItemType.Element }
                            }
                            .minus(mode.disabledIds)
                        is Item -> setOf(item.id)
                    }

                    // The clicked row is set straight to On or Off, even for a folder that may
                    // contain disabled cameras.
                    val toggleState = if (isSelected) ToggleableState.On else ToggleableState.Off

                    if (isSelected) {
                        newSelectedIds.addAll(changedCameraIds)
                    } else {
                        newSelectedIds.removeAll(changedCameraIds)
                    }

                    // Only the clicked row is rewritten here. Parent and sibling rows keep their
                    // states unless the search branch below recomputes them.
                    val treeItem: CameraTreeItem = when (val currentItem = _items.value[itemIndex]) {
                        is Folder -> currentItem.copy(selectedState = toggleState)
                        is Item -> currentItem.copy(selectedState = toggleState)
                    }
                    _items.updateItem(itemIndex, treeItem)

                    // configurationMode keeps the disabled ids inside selectedIds, while flowState
                    // counts only the selectable ones. Example: selected {a, b} with disabled {b}
                    // shows 1.
                    configurationMode = mode.copy(selectedIds = newSelectedIds)
                    setSelectedState(newSelectedIds.minus(mode.disabledIds))

                    // Обновляем состояния вложенных папок.
                    if (_flowSearchState.value) {
                        updateItemsSelectedState(newSelectedIds, mode.disabledIds)
                    }
                }
            } catch (e: Exception) {
                logger.logError(
                    e,
                    "11e3173e-6d0e-4180-ad53-1a6479ac8877",
                    "fail select cameras"
                )
            }
        }
    }

    /**
     * Updates the shown row and the stored favorite together. For a folder id, the row is left as
     * is, but favoritesProvider is still called with the Camera type.
     */
    fun toggleFavorite(cameraId: String, isFavorite: Boolean) {
        val itemIndex = _items.value.indexOfFirst { it.id == cameraId }
        if (itemIndex < 0)
            return

        val treeItem: CameraTreeItem = when (val item = _items.value[itemIndex]) {
            is Folder -> item
            is Item -> item.copy(isFavorite = isFavorite)
        }
        _items.updateItem(itemIndex, treeItem)

        favoritesProvider.changeFavoriteState(
            id = cameraId,
            newValue = isFavorite,
            FavoriteElementType.Camera,
        )

        val type = if (isFavorite) {
            "added"
        } else {
            "removed"
        }
        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_change_favorite_state",
            params = mapOf(
                "action" to type,
            ),
        )
    }

    /**
     * Returns the capabilities in enum declaration order, keeping each one the tree manager
     * reports as available for this camera.
     */
    fun getCameraCapabilities(camera: Camera): List<TreeCamera.CameraCapabilities> {
        return TreeCamera.CameraCapabilities.entries.filter {
            when (it) {
                TreeCamera.CameraCapabilities.Sound -> camerasTreeManager.isSoundAvailable(camera)

                TreeCamera.CameraCapabilities.Ptz -> camerasTreeManager.isPtzAvailable(camera)

                TreeCamera.CameraCapabilities.Archive -> camerasTreeManager.isArchiveAvailable(
                    camera,
                )

                TreeCamera.CameraCapabilities.Scenarios -> camerasTreeManager.areScenariosAvailable(
                    camera,
                )

                TreeCamera.CameraCapabilities.Microphone -> camerasTreeManager.isTransmitSoundAvailable(
                    camera,
                )
            }
        }
    }

    /**
     * Empties the rows first, then emits the ids captured when the call was made. selectedIds may
     * include disabled ids.
     */
    fun requestConfirmSelection() {
        val mode = configurationMode as? TreeConfigurationMode.Selecting
            ?: return

        viewModelScope.launch {
            _items.update {
                emptyList()
            }

            _flowActions.emit(TreeAction.ConfirmSelection(mode.selectedIds.toList()))
        }
    }

    /**
     * Does nothing unless in Selecting mode. Like confirm, it clears the rows before emitting.
     */
    fun requestCancelSelection() {
        if (configurationMode !is TreeConfigurationMode.Selecting)
            return

        viewModelScope.launch {
            _items.update {
                emptyList()
            }

            _flowActions.emit(TreeAction.CancelSelection)
        }
    }

    /**
     * Sends analytics only when the state is Selecting, then shows the dialog.
     */
    fun showSelectedCameras() {
        val state = _flowState.value
        if (state !is CamerasViewModelState.Selecting) return

        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_open_selected_dialog",
        )

        showSelectedCamerasInternal()
    }

    fun closeDialogs() {
        _flowDialogState.value = CamerasDialogState.NoDialog
    }

    /**
     * Starts loading a preview for a visible camera row. It skips rows that already have a Loaded
     * or Failed preview, and skips cameras whose job is still running.
     */
    fun handlePreviewState(cameraId: String) {
        val itemIndex = _items.value.indexOfFirst { it.id == cameraId }
        if (itemIndex < 0) return

        val item = _items.value[itemIndex] as? Item
            ?: return

        // Loading also counts as needing a load. onVisibleItemsChanged can cancel a job and leave
        // its row in Loading, and this check lets the row retry when it becomes visible again.
        val needLoadPreview = item.previewState == null ||
            item.previewState == TreeCamera.PreviewState.Loading

        if (!needLoadPreview) return

        val loadingPreviewJob = cameraIdToLoadingPreviewJobMap[item.id]
        if (loadingPreviewJob?.isActive ?: false)
            return

        // The job is stored before it runs, so a second call for the same id sees an active job
        // and returns.
        cameraIdToLoadingPreviewJobMap[item.id] = viewModelScope.launch {
            updateCameraPreviewState(
                cameraId = cameraId,
                previewState = TreeCamera.PreviewState.Loading,
            )

            // A null path marks the row Failed, and later calls skip it for good because Failed is
            // not retried.
            val localPath = previewManager.getPreviewImageLocalPath(cameraId)
            if (localPath == null) {
                updateCameraPreviewState(
                    cameraId = cameraId,
                    previewState = TreeCamera.PreviewState.Failed,
                )

                return@launch
            }

            // A watermark is looked up only when an active server with a uniqueId exists.
            // Otherwise the preview loads without any image transformation.
            val activeServer = serverManager.activeServer()
            val watermarkState = activeServer?.uniqueId?.let { uniqueId ->
                watermarkSettingsRepository.get(serverStorageId = uniqueId, cameraId = cameraId)
            }

            updateCameraPreviewState(
                cameraId = cameraId,
                previewState = TreeCamera.PreviewState.Loaded(
                    localPath = localPath,
                    imageTransformation = watermarkState?.let {
                        WatermarkImageTransformation(
                            watermarkSettings = it,
                            watermarkDrawer = watermarkDrawer,
                        )
                    },
                ),
            )
        }
    }

    /**
     * The indices are positions in _items, and out-of-range ones are ignored. Example: map keys
     * {a, b, c} with visible indices mapping to {a, x} cancels and removes b and c.
     */
    fun onVisibleItemsChanged(indices: List<Int>) {
        // Отменяем загрузку не видимых элементов.
        val invisibleCameraIds = cameraIdToLoadingPreviewJobMap.keys
            .minus(
                indices.mapNotNull { index ->
                    if (index >= 0 && index < _items.value.size)
                        _items.value[index].id else null
                }.toSet()
            )

        if (invisibleCameraIds.isNotEmpty()) {
            invisibleCameraIds.forEach { cameraId ->
                cameraIdToLoadingPreviewJobMap[cameraId]?.cancel()
                cameraIdToLoadingPreviewJobMap.remove(cameraId)
            }
        }
    }

    /**
     * Debounces the query by 300 ms. Each call cancels the previous wait, so typing "a" then "ab"
     * quickly runs only the search for "ab".
     */
    fun onSearchValueChanged(value: String) {
        searchingJob?.cancel()
        searchingJob = viewModelScope.launch {
            delay(300)

            camerasTreeManager.findItems(value)

            // Not navigation, just changing title.
            _flowNavigationState.value = TreeNavigationState(
                currentFolder = localizationService.getLocalizedString(CoreStrings.searchResult),
                parentFolder = null,
            )
        }
    }

    /**
     * Any change is reported to analytics. Only closing does more work, passing the optional
     * folder id on to the suspend overload in a coroutine.
     */
    fun onSearchIsActiveChanged(isActive: Boolean, newCurrentFolderId: String? = null) {
        _flowSearchState.value = isActive

        val type = if (isActive) {
            "open"
        } else {
            "close"
        }
        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_search",
            params = mapOf(
                "action" to type,
            ),
        )

        if (isActive) return

        viewModelScope.launch {
            onSearchIsActiveChanged(newCurrentFolderId)
        }
    }

    fun onClearSearchClick() {
        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_search",
            params = mapOf(
                "action" to "clear",
            ),
        )
    }

    fun onTabSelected() {
        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_open_tab",
        )
    }

    /**
     * Every level the tree manager emits is handed to TreeLevelCollector for this view model.
     */
    private fun initTreeManager() {
        viewModelScope.launch {
            camerasTreeManager.flow.collect(TreeLevelCollector(this@CamerasViewModel))
        }
    }

    /**
     * Every config emission triggers a full update, including any value the flow delivers when
     * collection starts.
     */
    private fun initServerConfigUpdateManager() {
        viewModelScope.launch {
            serverConfigUpdateManager.configFlow.collect {
                onServerConfigUpdated()
            }
        }
    }

    /**
     * Creates the navigator on the fixed root id. Its listener reports each navigation back to
     * this view model.
     */
    internal fun initInternal() {
        treeNavigator = TreeNavigator(
            rootId = "ROOT_CAMERAS_FOLDER_ID",
            listener = createTreeNavigationListener(),
        )
    }

    /**
     * During search, choosing a folder closes the search and passes the folder id along instead of
     * calling treeNavigator.goTo.
     */
    private fun goToFolder(folderId: String) {
        if (_flowSearchState.value) {
            googleAnalyticsReporter.reportEvent(
                eventName = "cameras_search_select_folder",
            )

            onSearchIsActiveChanged(false, folderId)
        } else {
            googleAnalyticsReporter.reportEvent(
                eventName = "cameras_navigate",
                params = mapOf(
                    "action" to "folder",
                ),
            )

            treeNavigator?.goTo(folderId)
        }
    }

    /**
     * The fullscreen list holds only camera rows, so selectedIndex counts cameras only. Example:
     * rows [camA, camB, folder] with camB clicked gives index 1. An id that is not shown gives -1.
     */
    private fun openCamera(cameraId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cameraIds = _items.value
                .filterIsInstance<Item>()
                .map { item -> item.camera.id }
            val cameraIndex = cameraIds.indexOf(cameraId)

            val action = CamerasTreeDirection.ToFullscreen(
                cameraIds = cameraIds,
                selectedIndex = cameraIndex,
                tag = "CAMERAS_FULLSCREEN_DIALOG_TAG",
            )

            val eventName = if (_flowSearchState.value) {
                "cameras_search_select_camera"
            } else {
                "cameras_open_fullscreen"
            }
            googleAnalyticsReporter.reportEvent(
                eventName = eventName,
            )

            navigation.navigate(action)
        }
    }

    /**
     * The callback starts an IO coroutine and returns at once, so the navigator never waits on
     * onNavigated.
     */
    private fun createTreeNavigationListener(): TreeNavigator.TreeNavigationListener {
        return object : TreeNavigator.TreeNavigationListener {
            override fun onNavigated(currentFolder: TreeNavigator.TreeNavigationItem) {
                viewModelScope.launch(Dispatchers.IO) {
                    this@CamerasViewModel.onNavigated(currentFolder)
                }
            }
        }
    }

    /**
     * Rewrites the whole list inside update, so the change is applied atomically even if the list
     * changed since the preview job started. Only camera rows with a matching id are affected.
     */
    private fun updateCameraPreviewState(
        cameraId: String,
        previewState: TreeCamera.PreviewState,
    ) {
        _items.update {
            it.map { item ->
                if (item is Item && item.id == cameraId)
                    item.copy(previewState = previewState)
                else
                    item
            }
        }
    }

    /**
     * If the folder cannot be named because it is missing or is not a folder, the title is left
     * unchanged. The parent title is null when there is no parentId or the parent cannot be named.
     */
    internal suspend fun setNavigationState(currentFolder: TreeNavigator.TreeNavigationItem) {
        val title = tryGetFolderName(currentFolder.id)
            ?: return
        val parentTitle = currentFolder.parentId?.let { tryGetFolderName(it) }

        _flowNavigationState.value = TreeNavigationState(
            currentFolder = title,
            parentFolder = parentTitle,
        )
    }

    /**
     * Returns null for an unknown id or for a non-folder item. The root id gets the localized "all
     * cameras" text instead of its stored name.
     */
    internal suspend fun tryGetFolderName(folderId: String): String? {
        return withContext(Dispatchers.IO) {
            val item = camerasTreeManager.tryGetItem(folderId)

            if (item == null || item.type != TreeItemType.Folder) return@withContext null

            return@withContext when (item.id) {
                "ROOT_CAMERAS_FOLDER_ID" -> {
                    localizationService.getLocalizedString(CoreStrings.allCameras)
                }

                else -> {
                    item.name
                }
            }
        }
    }

    /**
     * Builds camera rows and folder rows concurrently on Default. Each async writes only its own
     * variable, and joinAll waits for both before the lists are merged, cameras first. Outside
     * Selecting mode both id sets are null.
     */
    internal suspend fun prepareItems(level: CamerasTreeLevel<Camera>) = withContext(Dispatchers.Default) {
        val items = mutableListOf<CameraTreeItem>()
        val selectingMode = configurationMode as? TreeConfigurationMode.Selecting

        var cameraItems: List<Item> = emptyList()
        var folderItems: List<Folder> = emptyList()

        joinAll(
            async {
                cameraItems = prepareCameras(level, selectingMode?.selectedIds, selectingMode?.disabledIds)
            },
            async {
                folderItems = prepareFolders(level, selectingMode?.selectedIds, selectingMode?.disabledIds)
            },
        )

        items.addAll(cameraItems)
        items.addAll(folderItems)

        return@withContext items
    }

    /**
     * Each folder asks the tree manager for all its descendant cameras, twice: once for the
     * enabled flag and once for the selection state.
     */
    internal suspend fun prepareFolders(level: CamerasTreeLevel<Camera>, selectedCameraIds: Set<String>?, disabledCameraIds: Set<String>?): List<Folder> {
        return withContext(Dispatchers.Default) {
            level.folders.map { folder ->
                val isEnabled = getFolderItemIsEnabled(
                    folderId = folder.id,
                    disabledCameraIds = disabledCameraIds,
                )

                val selectedState = getFolderItemSelectedState(
                    folderId = folder.id,
                    selectedCameraIds = selectedCameraIds,
                    disabledCameraIds = disabledCameraIds,
                )

                Folder(
                    id = folder.id,
                    name = folder.name,
                    isEnabled = isEnabled,
                    selectedState = selectedState,
                )
            }
        }
    }

    internal suspend fun prepareCameras(
        level: CamerasTreeLevel<Camera>,
        selectedCameraIds: Set<String>?,
        disabledCameraIds: Set<String>?,
    ): List<Item> {
        return withContext(Dispatchers.Default) {
            // Favorites are read once per level, not once per camera.
            val favoriteCameraIds = favoritesProvider.getFavoriteIds(FavoriteElementType.Camera)

            level.cameras.map { camera ->
                Item(
                    id = camera.id,
                    name = camera.name,
                    isEnabled = disabledCameraIds?.contains(camera.id) != true,
                    selectedState = getCameraItemSelectedState(camera.id, selectedCameraIds),
                    camera = camera,
                    isFavorite = favoriteCameraIds.contains(camera.id),
                )
            }
        }
    }

    /**
     * Returns null outside Selecting mode, so the row carries no selection state at all.
     */
    private fun getCameraItemSelectedState(cameraId: String, selectedCameraIds: Set<String>?): ToggleableState? {
        return selectedCameraIds?.let { selectedIds ->
            if (selectedIds.contains(cameraId)) ToggleableState.On else ToggleableState.Off
        }
    }

    /**
     * Returns null if either set is missing. Only Element children count, and disabled cameras are
     * left out of the comparison.
     */
    internal suspend fun getFolderItemSelectedState(folderId: String, selectedCameraIds: Set<String>?, disabledCameraIds: Set<String>?): ToggleableState? {
        if (selectedCameraIds == null) return null
        if (disabledCameraIds == null) return null

        val selectedState: ToggleableState

        val folderCameraIds = camerasTreeManager.getAllChildCameraItems(folderId)
            .mapNotNullTo(mutableSetOf()) { camera ->
                camera.id.takeIf { camera.type == TreeItemType.Element }
            }

        val availableFolderCameraIds = folderCameraIds.minus(disabledCameraIds)

        val selectedItemIds = selectedCameraIds.intersect(availableFolderCameraIds)

        // Example: folder cameras {a, b, c}, disabled {c}, selected {a}; available is {a, b} and
        // the match size is 1, so the result is Indeterminate. Selecting {a, b} gives On. A folder
        // with no available cameras matches size 0 in the first branch, so it gives On.
        selectedState = when (selectedItemIds.size) {
            availableFolderCameraIds.size -> ToggleableState.On

            0 -> ToggleableState.Off

            else -> ToggleableState.Indeterminate
        }
        return selectedState
    }

    /**
     * A folder is disabled only when all its descendant cameras are disabled. Example: {a, b} with
     * disabled {a} stays enabled. A folder with no cameras has 0 == 0, so it counts as disabled
     * whenever a disabled set is given.
     */
    internal suspend fun getFolderItemIsEnabled(folderId: String, disabledCameraIds: Set<String>?): Boolean {
        if (disabledCameraIds == null) return true

        val folderCameraIds = camerasTreeManager.getAllChildCameraItems(folderId)
            .mapNotNullTo(mutableSetOf()) { camera ->
                camera.id.takeIf { camera.type == TreeItemType.Element }
            }

        val isDisabledState = disabledCameraIds.intersect(folderCameraIds).size == folderCameraIds.size
        return !isDisabledState
    }

    /**
     * Callers pass the ids without the disabled ones, so the count and the button state reflect
     * only the cameras the user can still change.
     */
    internal fun setSelectedState(selectedCameraIds: Set<String>) {
        _flowState.value = getSelectedState(selectedCameraIds)
    }

    /**
     * The button is enabled only for a non-empty set. Its text is the localized "selected" label
     * plus the count, for example ": 3" after the label for three ids.
     */
    private fun getSelectedState(selectedCameraIds: Set<String>): CamerasViewModelState.Selecting {
        return CamerasViewModelState.Selecting(
            selectedCameraIds = selectedCameraIds,
            isSelectedItemsButtonEnabled = selectedCameraIds.isNotEmpty(),
            selectedItemsButtonText = "${localizationService.getLocalizedString(CoreStrings.selected)}: ${selectedCameraIds.size}",
            hasNextStep = hasNextStep,
        )
    }

    /**
     * Recomputes every shown row from the given sets but collects only the rows whose state
     * differs. All of them are written back with one updateItems call.
     */
    private suspend fun updateItemsSelectedState(
        selectedCameraIds: Set<String>,
        disabledCameraIds: Set<String>,
    ) {
        val newTreeItemsMap = mutableMapOf<Int, CameraTreeItem>()
        _items.value.forEachIndexed { treeItemIndex, treeItem ->
            val currentState: ToggleableState?
            val newState: ToggleableState?

            when (treeItem) {
                is Folder -> {
                    currentState = treeItem.selectedState

                    newState = getFolderItemSelectedState(
                        folderId = treeItem.id,
                        selectedCameraIds = selectedCameraIds,
                        disabledCameraIds = disabledCameraIds,
                    )
                }

                is Item -> {
                    currentState = treeItem.selectedState

                    newState = getCameraItemSelectedState(
                        cameraId = treeItem.id,
                        selectedCameraIds = selectedCameraIds,
                    )
                }
            }

            if (currentState != newState) {
                val newTreeItem: CameraTreeItem = when (treeItem) {
                    is Folder -> treeItem.copy(selectedState = newState)

                    is Item -> treeItem.copy(selectedState = newState)
                }

                newTreeItemsMap[treeItemIndex] = newTreeItem
            }
        }

        _items.updateItems(newTreeItemsMap)
    }

    /**
     * The current state is wrapped first, so the later read can recover what was shown before the
     * update began.
     */
    internal fun onServerConfigUpdated() {
        _flowState.value = CamerasViewModelState.Updating(_flowState.value)

        viewModelScope.launch(Dispatchers.IO) {
            // Waits for the fetcher before reading the tree again, so the lookups below see the
            // updated tree.
            camerasTreeFetcher.await()

            val previousState = (_flowState.value as CamerasViewModelState.Updating).previousState

            // Keep only the selected cameras that still exist after the update.
            if (previousState is CamerasViewModelState.Selecting) {
                val mode = configurationMode as TreeConfigurationMode.Selecting

                // getCameras returns only the ids that still exist. Any id it does not return is
                // dropped from the selection. The rebuilt state is stored still wrapped in
                // Updating.
                val selectedCameras = camerasTreeManager.getCameras(mode.selectedIds.toList())
                val selectedCamerasIds = selectedCameras.map { camera -> camera.id }.toSet()

                configurationMode = mode.copy(selectedIds = selectedCamerasIds)

                _flowState.value = CamerasViewModelState.Updating(getSelectedState(selectedCamerasIds.minus(mode.disabledIds)))
            }

            // Without a navigator, no folder is open and nothing more is refreshed.
            val currentFolder = treeNavigator?.currentFolder ?: return@launch

            val currentFolderName = tryGetFolderName(currentFolder.id)
            // A null name means the current folder is gone or is no longer a folder, so navigation
            // falls back to the root.
            if (currentFolderName == null) {
                treeNavigator?.goToRoot()
            } else {
                if (_flowSearchState.value) {
                    onSearchIsActiveChanged(false, currentFolder.id)

                    // Force change folder name.
                    _flowNavigationState.value = TreeNavigationState(
                        currentFolder = currentFolderName,
                        parentFolder = null,
                    )
                } else {
                    // Reloads items of the current folder.
                    camerasTreeManager.requestOneLevelItems(currentFolder.id)
                }
            }
        }
    }

    /**
     * Only opens the dialog in Selecting state. Building it runs on Default through
     * showSelectedCameras.
     */
    internal fun showSelectedCamerasInternal() {
        val state = _flowState.value as? CamerasViewModelState.Selecting
            ?: return

        viewModelScope.launch(Dispatchers.Default) {
            showSelectedCameras(this@CamerasViewModel, state)
        }
    }

    /**
     * Removes camera from the selected list and the check marks of the shown items,
     * then refreshes the selected cameras dialog.
     */
    internal fun onCameraRemovedFromSelected(camera: Camera) {
        // Does nothing unless both the published state and configurationMode are in selecting
        // mode.
        if (_flowState.value !is CamerasViewModelState.Selecting) return

        val mode = configurationMode as? TreeConfigurationMode.Selecting
            ?: return

        val newSelectedCameraIds = mode.selectedIds.toMutableSet()
            .apply {
                remove(camera.id)
            }

        // Only a row with the camera's own id is cleared here. Folder rows that contain the camera
        // are recomputed by the coroutine below.
        val itemIndex = _items.value.indexOfFirst { it.id == camera.id }
        if (itemIndex >= 0) {
            val treeItem: CameraTreeItem = when (val item = _items.value[itemIndex]) {
                is Folder -> item.copy(selectedState = ToggleableState.Off)

                is Item -> item.copy(selectedState = ToggleableState.Off)
            }

            _items.updateItem(itemIndex, treeItem)
        }

        configurationMode = mode.copy(selectedIds = newSelectedCameraIds)
        setSelectedState(newSelectedCameraIds.minus(mode.disabledIds))

        viewModelScope.launch {
            updateItemsSelectedState(newSelectedCameraIds, mode.disabledIds)
        }

        googleAnalyticsReporter.reportEvent(
            eventName = "cameras_remove_camera_from_dialog",
        )

        // When no selectable camera is left, the dialog closes. Otherwise it is rebuilt from the
        // new state.
        if (newSelectedCameraIds.minus(mode.disabledIds).isEmpty())
            _flowDialogState.value = CamerasDialogState.NoDialog
        else
            showSelectedCamerasInternal()
    }
}
