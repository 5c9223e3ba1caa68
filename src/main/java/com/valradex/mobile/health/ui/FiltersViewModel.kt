/*
 * Backs the editor for the system health events log filters. It keeps three layers of filters: the
 * working map being edited, filtersCache holding values confirmed on a sub-page, and the saved
 * filters read from EventsFilterManager. At start it loads the cameras report and sends its
 * servers and cameras to the tree data source, and it copies the saved filters into both maps. The
 * open page (currentFilterPage) decides how edits are applied and which tree items handleTreeLevel
 * builds: apply on a sub-page only updates the cache, while apply on the main page saves to the
 * manager. Server config updates refetch the report and drop filter ids that are no longer
 * present.
 */
package com.valradex.mobile.health.ui

import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.health.domain.EventsFilterManager
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource
import com.valradex.mobile.health.domain.SystemHealthManager
import com.valradex.mobile.health.domain.SystemHealthNavigationDirection
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.enums.SystemHealthEventType
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import com.valradex.mobile.health.domain.reports.HealthCamera
import com.valradex.mobile.health.domain.reports.ServerStatus
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.health.domain.reports.SystemHealthReportType
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Marker id that stands for events not bound to any camera
private const val NO_CAMERA_ID = "00000000-0000-0000-0000-000000000000"

/**
 * Dependencies come from Hilt. localizationService is only passed to the CameraTreeHelper and is
 * not kept as a field.
 */
@HiltViewModel
class FiltersViewModel @Inject constructor(
    private val eventsFilterManager: EventsFilterManager,
    private val systemHealthManager: SystemHealthManager,
    private val systemHealthCamerasTreeManager: CamerasTreeManager<HealthCamera>,
    private val systemHealthCamerasTreeDataSource: SystemHealthCamerasTreeDataSource,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    internal val monitoringSessionManager: MonitoringSessionManager,
    internal val navigation: NavigationApi<SystemHealthNavigationDirection>,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    localizationService: LocalizationService,
) : ViewModel() {

    /**
     * Loading is set at the start of every loadTreeInfo run. Error is set when both report
     * attempts fail or return another report type. Loaded is set once the tree data source has
     * received the report.
     */
    sealed interface State {
        data object Loading : State

        data object Loaded : State

        data object Error : State
    }

    /**
     * The open filter page, where null means the main list of filters. It is internal and mutable,
     * so code elsewhere in the module can set it directly.
     */
    internal val _currentFilterPage = MutableStateFlow<EventsLogFilterType?>(null)
    val currentFilterPage: StateFlow<EventsLogFilterType?> = _currentFilterPage.asStateFlow()

    /**
     * The working copy of the filters. Each edit builds a fresh map with toMutableMap and assigns
     * it, so the StateFlow emits only when the new map is unequal to the old one.
     */
    private val _filtersState = MutableStateFlow<Map<EventsLogFilterType, EventsLogFilterInfo>>(emptyMap())
    val filtersState: StateFlow<Map<EventsLogFilterType, EventsLogFilterInfo>> = _filtersState.asStateFlow()

    /**
     * True when the working map differs from its reference. On the main page the reference is the
     * saved filters; on a sub-page it is filtersCache. apply does nothing while this is false.
     */
    private val _changesState = MutableStateFlow(false)
    val changesState: StateFlow<Boolean> = _changesState.asStateFlow()

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    private val _treeNavigationState = MutableStateFlow<TreeNavigationState?>(null)
    val treeNavigationState: StateFlow<TreeNavigationState?> = _treeNavigationState.asStateFlow()

    private val _treeItemsState = MutableStateFlow(SystemHealthState.CamerasReportState(emptyList()))
    val treeItemsState: StateFlow<SystemHealthState.CamerasReportState> = _treeItemsState.asStateFlow()

    private val _searchState = MutableStateFlow(SearchState.default())
    val searchState: StateFlow<SearchState> = _searchState.asStateFlow()

    /**
     * True when the Cameras filter holds NO_CAMERA_ID, the marker for events that have no camera.
     */
    private val _nonCamerasEventsFilterState = MutableStateFlow(false)
    val nonCamerasEventsFilterState: StateFlow<Boolean> = _nonCamerasEventsFilterState.asStateFlow()

    /**
     * While true, handleTreeLevel passes the items through filteredByCameraProblems. A non-empty
     * search term turns it off.
     */
    private val _onlyProblemCamerasState = MutableStateFlow(false)
    val onlyProblemCamerasState: StateFlow<Boolean> = _onlyProblemCamerasState.asStateFlow()

    /**
     * Filters confirmed on sub-pages but not yet saved. navigateBackIfCan restores the working map
     * from it, which drops any page edits that were not applied.
     */
    private var filtersCache: Map<EventsLogFilterType, EventsLogFilterInfo> = emptyMap()
    /**
     * The report from the last successful loadTreeInfo run. getAvailableFilters reads its server
     * and camera counts.
     */
    private var camerasReport: SystemHealthReport.Cameras? = null
    /**
     * Kept so that a new loadTreeInfo call cancels a run that is still in progress.
     */
    private var loadingJob: Job? = null

    internal lateinit var cameraTreeHelper: CameraTreeHelper

    init {
        cameraTreeHelper = CameraTreeHelper(
            scope = viewModelScope,
            treeNavigationState = _treeNavigationState,
            searchState = _searchState,
            localizationService = localizationService,
            systemHealthCamerasTreeManager = systemHealthCamerasTreeManager,
            systemHealthCamerasTreeDataSource = systemHealthCamerasTreeDataSource
        )
        // loadTreeInfo only launches its own job and returns, so the saved filters are copied into
        // the cache and the working map without waiting for the report.
        viewModelScope.launch {
            loadTreeInfo()
            filtersCache = extractFilters()
            _filtersState.value = filtersCache
            setNonCamerasFilterState()
        }
        viewModelScope.launch {
            // Collected for the lifetime of the view model; each collector receives this view
            // model.
            systemHealthCamerasTreeManager.flow.collect(TreeLevelCollector(this@FiltersViewModel))
        }
        viewModelScope.launch {
            serverConfigUpdateManager.configFlow.collect(ServerConfigUpdateCollector(this@FiltersViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()
        systemHealthCamerasTreeManager.invalidate()
    }

    /**
     * Cancels any running load and sets Loading, then tries up to twice to fetch the cameras
     * report. Only a Cameras report goes further: it is stored, its server and camera info go to
     * the tree data source, the state becomes Loaded and onComplete runs. On Error, onComplete is
     * never called.
     */
    fun loadTreeInfo(onComplete: (() -> Unit)? = null) {
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch {
            _state.value = State.Loading
            var report: SystemHealthReport? = null
            // Up to two attempts to get the cameras report
            for (attempt in 0 until 2) {
                // A thrown exception becomes null here, so it uses up an attempt just like a wrong
                // report type does.
                report = runCatching {
                    systemHealthManager.getSystemHealthInfo(SystemHealthReportType.Cameras)
                }.getOrNull()
                if (report is SystemHealthReport.Cameras) break
            }
            if (report !is SystemHealthReport.Cameras) {
                _state.value = State.Error
                return@launch
            }
            camerasReport = report
            systemHealthCamerasTreeDataSource.send(
                SystemHealthCamerasTreeDataSource.TreeInfo(
                    serverInfo = report.serverInfo,
                    cameraInfo = report.cameraInfo
                )
            )
            _state.value = State.Loaded
            onComplete?.invoke()
        }
    }

    fun openFilter(type: EventsLogFilterType) {
        _currentFilterPage.value = type
        // Now that a page is set, changesState compares the working map with filtersCache instead
        // of the saved filters.
        setChangesState()
        setNonCamerasFilterState()
        if (_currentFilterPage.value == EventsLogFilterType.Cameras || _currentFilterPage.value == EventsLogFilterType.Servers) {
            viewModelScope.launch {
                // Only the Cameras and Servers pages show a tree, so only they ask the tree
                // manager for the top level under this folder id.
                systemHealthCamerasTreeManager.requestOneLevelItems("ROOT_CAMERAS_FOLDER_ID")
            }
        }
    }

    /**
     * Does nothing without changes. On a sub-page it only copies the working map into the cache.
     * On the main page it saves the map to EventsFilterManager and reports one analytics event per
     * filter type present in the map. For example, a map with Cameras and Period sends two events,
     * with filter_name "cameras" and "period".
     */
    fun apply() {
        if (!_changesState.value) return
        if (_currentFilterPage.value == null) {
            saveFilters()
            filtersState.value.keys.forEach { type ->
                val value = when (type) {
                    EventsLogFilterType.Cameras -> "cameras"
                    EventsLogFilterType.Servers -> "servers"
                    EventsLogFilterType.Period -> "period"
                    EventsLogFilterType.EventType -> "event_type"
                }
                googleAnalyticsReporter.reportEvent("system_health_use_filter", mapOf("filter_name" to value))
            }
        } else {
            saveFiltersToCache()
        }
    }

    fun clear() {
        val newMap = _filtersState.value.toMutableMap()
        when (_currentFilterPage.value) {
            // On the main page every filter is removed, and the empty map also replaces the cache.
            // Nothing reaches the manager until apply.
            null -> {
                newMap.clear()
                setNewFiltersState(newMap)
                saveFiltersToCache()
            }

            // Clears the camera selection but keeps NO_CAMERA_ID if it was selected, because that
            // value is toggled by its own switch (onIsNonCamerasEventsFilterActiveChanged).
            EventsLogFilterType.Cameras -> {
                val containsNoVideo =
                    (newMap[_currentFilterPage.value] as? EventsLogFilterInfo.MultiChoiceFilter)?.values?.contains(
                        NO_CAMERA_ID
                    ) == true
                newMap.remove(_currentFilterPage.value)
                if (containsNoVideo) {
                    newMap[EventsLogFilterType.Cameras] =
                        EventsLogFilterInfo.MultiChoiceFilter(setOf(NO_CAMERA_ID))
                }
                setNewFiltersState(newMap)
            }

            else -> {
                newMap.remove(_currentFilterPage.value)
                setNewFiltersState(newMap)
            }
        }
        // Rebuilds the current tree level so the check marks match the cleared filter. If the flow
        // has no cached level yet, nothing is rebuilt.
        if (_currentFilterPage.value == EventsLogFilterType.Cameras || _currentFilterPage.value == EventsLogFilterType.Servers) {
            systemHealthCamerasTreeManager.flow.replayCache.firstOrNull()?.let { level ->
                viewModelScope.launch {
                    handleTreeLevel(level)
                }
            }
        }
    }

    /**
     * Returns false on the main page, so the caller handles back itself. Otherwise it closes the
     * search without a state update, and in the completion callback it goes to the tree root,
     * returns to the main page and restores the working map from the cache. It returns true at
     * once, even though the reset happens in the callback.
     */
    fun navigateBackIfCan(): Boolean {
        if (_currentFilterPage.value == null) return false
        onIsSearchActiveChanged(false, true) {
            cameraTreeHelper.goToRoot()
            _currentFilterPage.value = null
            setNewFiltersState(filtersCache)
        }
        return true
    }

    fun setPeriodFilter(dateTime: LocalDateTime?) {
        if (_currentFilterPage.value != EventsLogFilterType.Period) return
        val newMap = _filtersState.value.toMutableMap()
        // A null date removes the Period entry instead of storing an empty filter.
        if (dateTime == null) newMap.remove(_currentFilterPage.value)
        else newMap[EventsLogFilterType.Period] =
            EventsLogFilterInfo.DateTimeFilter(dateTime)
        setNewFiltersState(newMap)
    }

    /**
     * Toggles one id in the EventType set. For example, {a} becomes {a, b} after clicking b, and
     * then {b} after clicking a. Ids that fromIdOrNull does not recognise are lost when
     * setEventTypesFilter rebuilds the set.
     */
    fun onEventTypeItemClicked(eventTypeId: String) {
        if (_currentFilterPage.value != EventsLogFilterType.EventType) return
        val oldEventTypes =
            (_filtersState.value[EventsLogFilterType.EventType] as? EventsLogFilterInfo.MultiChoiceFilter)
                ?.values?.toMutableSet() ?: mutableSetOf()
        if (oldEventTypes.contains(eventTypeId)) oldEventTypes.remove(eventTypeId)
        else oldEventTypes.add(eventTypeId)
        setEventTypesFilter(oldEventTypes.mapNotNull { SystemHealthEventType.fromIdOrNull(it) })
    }

    fun onTreeItemClicked(item: CamerasReportStateItem) {
        // Without a cached tree level the click is ignored.
        val currentTreeLevel = systemHealthCamerasTreeManager.flow.replayCache.firstOrNull() ?: return
        when (_currentFilterPage.value) {
            EventsLogFilterType.Cameras -> onCamerasTreeItemClicked(item, currentTreeLevel)
            EventsLogFilterType.Servers -> onServersTreeItemClicked(item, currentTreeLevel)
            else -> return
        }
    }

    /**
     * Ignored when there is no cached tree level or when the main page is open. Folders are passed
     * through withRealId, since getFolderItems wraps them with withCombinedId; a null result
     * ignores the change. Indeterminate is not a choice the user makes, so it is skipped. Children
     * are included for folders, and for server folders only on the Cameras page, where checking a
     * server selects its cameras. On the Servers page the server id alone is the filter value.
     */
    fun onTreeItemCheckedStateChanged(item: CamerasReportStateItem, checkedState: ToggleableState) {
        val currentTreeLevel = systemHealthCamerasTreeManager.flow.replayCache.firstOrNull() ?: return
        val filterType = _currentFilterPage.value ?: return
        val itemWithCorrectId = when (item) {
            is CamerasReportStateItem.Item -> item
            is CamerasReportStateItem.ServerFolder -> item
            is CamerasReportStateItem.Folder -> CamerasReportStateItem.Folder.withRealId(item) ?: return
        }
        val isChecked = when (checkedState) {
            ToggleableState.On -> true
            ToggleableState.Off -> false
            ToggleableState.Indeterminate -> return
        }
        val includeChildren = when (item) {
            is CamerasReportStateItem.Item -> false
            is CamerasReportStateItem.Folder -> true
            is CamerasReportStateItem.ServerFolder -> filterType == EventsLogFilterType.Cameras
        }
        setTreeItemFilter(filterType, itemWithCorrectId, currentTreeLevel, includeChildren, isChecked)
    }

    fun onCameraTreeNavigateBack() {
        cameraTreeHelper.goBack()
    }

    fun onCameraTreeNavigateToRoot() {
        cameraTreeHelper.goToRoot()
    }

    fun onIsSearchActiveChanged(
        isActive: Boolean,
        shouldSkipStateUpdate: Boolean = false,
        onComplete: (() -> Unit)? = null,
    ) {
        cameraTreeHelper.onIsSearchActiveChanged(isActive, shouldSkipStateUpdate, onComplete)
    }

    /**
     * Search works only on the Cameras page. A non-empty term turns off only-problem mode so that
     * search results are not hidden.
     */
    fun onSearchValueChanged(
        value: String,
        shouldSkipStateUpdate: Boolean = false,
        onComplete: (() -> Unit)? = null,
    ) {
        if (_currentFilterPage.value != EventsLogFilterType.Cameras) return
        if (value.isNotEmpty()) {
            _onlyProblemCamerasState.value = false
        }
        cameraTreeHelper.onSearchValueChanged(
            value,
            shouldSkipStateUpdate,
            onComplete = onComplete,
        )
    }

    /**
     * NO_CAMERA_ID is stored in the Cameras set like a camera id. It goes through a placeholder
     * item with no children, so only that one id is toggled.
     */
    fun onIsNonCamerasEventsFilterActiveChanged(isActive: Boolean) {
        val currentTreeLevel = systemHealthCamerasTreeManager.flow.replayCache.firstOrNull() ?: return
        val dummyItem = CamerasReportStateItem.Item(NO_CAMERA_ID, "", CamerasReportStateItem.Problem.NoProblem, null, null, emptyList(), ExpandableState.Collapsed, isActive)
        setTreeItemFilter(EventsLogFilterType.Cameras, dummyItem, currentTreeLevel, false, isActive)
    }

    /**
     * Rebuilds the cached level right away so the list reflects the new mode.
     */
    fun onIsOnlyProblemCamerasActiveChanged(isActive: Boolean) {
        _onlyProblemCamerasState.value = isActive
        systemHealthCamerasTreeManager.flow.replayCache.firstOrNull()?.let { level ->
            viewModelScope.launch {
                handleTreeLevel(level)
            }
        }
    }

    /**
     * Returns the summary text for a filter, or null when the filter is not set. For Cameras it is
     * the number of selected ids without NO_CAMERA_ID; for example, {c1, c2, NO_CAMERA_ID} gives
     * "2", and {NO_CAMERA_ID} alone gives null. EventType and Servers show the size of their set,
     * and Period shows the formatted date.
     */
    fun getSelectedFilterString(filterType: EventsLogFilterType): String? {
        return when (filterType) {
            EventsLogFilterType.Cameras -> {
                val value =
                    (_filtersState.value[filterType] as? EventsLogFilterInfo.MultiChoiceFilter)
                        ?.values?.toMutableSet() ?: mutableSetOf()
                value.remove(NO_CAMERA_ID)
                if (value.isEmpty()) null else "${value.count()}"
            }

            EventsLogFilterType.EventType,
            EventsLogFilterType.Servers,
                -> (_filtersState.value[filterType] as? EventsLogFilterInfo.MultiChoiceFilter)?.values?.size?.toString()

            EventsLogFilterType.Period ->
                (_filtersState.value[filterType] as? EventsLogFilterInfo.DateTimeFilter)?.dateTime
                    ?.let { dateTimeFormatHelper.getFormattedDateTime(it) }
        }
    }

    /**
     * Follows the order of the enum entries. Cameras and Servers are offered only when the report
     * has more than one camera or server, so both stay hidden until a report has loaded. Period is
     * always offered, and EventType is never offered.
     */
    fun getAvailableFilters(): List<EventsLogFilterType> {
        return EventsLogFilterType.entries.mapNotNull { filterType ->
            when (filterType) {
                EventsLogFilterType.Cameras ->
                    filterType.takeIf { (camerasReport?.cameraInfo?.size ?: 0) > 1 }
                EventsLogFilterType.Servers ->
                    filterType.takeIf { (camerasReport?.serverInfo?.size ?: 0) > 1 }
                EventsLogFilterType.Period -> filterType
                EventsLogFilterType.EventType -> null
            }
        }
    }

    /**
     * An empty list removes the EventType entry, so clearing the last type counts as having no
     * filter.
     */
    private fun setEventTypesFilter(eventTypes: List<SystemHealthEventType>) {
        if (_currentFilterPage.value != EventsLogFilterType.EventType) return
        val newMap = _filtersState.value.toMutableMap()
        if (eventTypes.isEmpty()) newMap.remove(EventsLogFilterType.EventType)
        else newMap[EventsLogFilterType.EventType] =
            EventsLogFilterInfo.MultiChoiceFilter(eventTypes.map { it.id }.toSet())
        setNewFiltersState(newMap)
    }

    private fun onCamerasTreeItemClicked(item: CamerasReportStateItem, currentTreeLevel: CamerasTreeLevel<HealthCamera>) {
        // The click is handled on the IO dispatcher, off the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            handleCamerasTreeItemClick(item, currentTreeLevel)
        }
    }

    /**
     * Only server folders react here. On turns into unchecked, while Off and Indeterminate turn
     * into checked. A null state ignores the click. Only the server id is toggled, never its
     * children.
     */
    private fun onServersTreeItemClicked(item: CamerasReportStateItem, currentTreeLevel: CamerasTreeLevel<HealthCamera>) {
        if (item !is CamerasReportStateItem.ServerFolder) return
        val oldCheckedState = item.toggleableState ?: return
        val newCheckedState = when (oldCheckedState) {
            ToggleableState.On -> false
            ToggleableState.Off, ToggleableState.Indeterminate -> true
        }
        setTreeItemFilter(EventsLogFilterType.Servers, item, currentTreeLevel, false, newCheckedState)
    }

    /**
     * Works only for Cameras and Servers, on the Default dispatcher. It adds or removes the item
     * id together with its child camera ids. On the Cameras page, folder and server ids are then
     * removed again, so the set holds only camera ids and possibly NO_CAMERA_ID. For example,
     * checking a folder F with cameras c1 and c2 gives {F, c1, c2} and then {c1, c2}.
     */
    internal fun setTreeItemFilter(
        filterType: EventsLogFilterType,
        item: CamerasReportStateItem,
        treeLevel: CamerasTreeLevel<HealthCamera>,
        includeChildren: Boolean,
        isChecked: Boolean,
    ) {
        if (filterType != EventsLogFilterType.Cameras && filterType != EventsLogFilterType.Servers) return
        viewModelScope.launch(Dispatchers.Default) {
            // A null result (no server id) aborts the whole update.
            val childrenIds = getChildrenIds(item, includeChildren) ?: return@launch
            // The working map is read only after the children lookup, so the edit is made on the
            // latest filters.
            val newMap = _filtersState.value.toMutableMap()
            val oldFilter =
                (newMap[filterType] as? EventsLogFilterInfo.MultiChoiceFilter) ?: EventsLogFilterInfo.MultiChoiceFilter(
                    emptySet()
                )
            val newValues = oldFilter.values.toMutableSet()
            if (isChecked) {
                newValues.add(item.id)
                newValues.addAll(childrenIds)
            } else {
                newValues.remove(item.id)
                newValues.removeAll(childrenIds)
            }
            if (filterType == EventsLogFilterType.Cameras) {
                when (item) {
                    is CamerasReportStateItem.Folder,
                    is CamerasReportStateItem.ServerFolder,
                        -> newValues.remove(item.id)

                    is CamerasReportStateItem.Item -> {}
                }
            }
            // An empty set removes the entry, so the summary text and the change check treat it as
            // no filter.
            if (newValues.isEmpty()) newMap.remove(filterType)
            else newMap[filterType] = oldFilter.copy(values = newValues)
            setNewFiltersState(newMap)
            // Rebuilds the level so the check states reflect the new set.
            handleTreeLevel(treeLevel)
        }
    }

    /**
     * Returns an empty set when children are not wanted, and null when the item has no server id.
     * It sends the server id to the data source before asking the tree manager for every child
     * camera of the item.
     */
    private suspend fun getChildrenIds(item: CamerasReportStateItem, includeChildren: Boolean): Set<String>? {
        if (!includeChildren) return emptySet()
        val serverId = when (item) {
            is CamerasReportStateItem.Folder -> item.serverId
            is CamerasReportStateItem.Item -> item.serverId
            is CamerasReportStateItem.ServerFolder -> item.id
        } ?: return null
        systemHealthCamerasTreeDataSource.send(SystemHealthCamerasTreeDataSource.CurrentServerId(serverId))
        // Give the data source time to apply the current server before reading its children
        delay(200)
        return systemHealthCamerasTreeManager.getAllChildCameraItems(item.id).map { it.id }.toSet()
    }

    /**
     * On the main page it compares with the saved filters from the manager. On a sub-page it
     * compares with filtersCache. For example, setting Period on its page while the cache has no
     * Period makes this true.
     */
    private fun setChangesState() {
        _changesState.value = if (_currentFilterPage.value == null) _filtersState.value != extractFilters()
        else _filtersState.value != filtersCache
    }

    private fun setNonCamerasFilterState() {
        _nonCamerasEventsFilterState.value =
            (_filtersState.value[EventsLogFilterType.Cameras] as? EventsLogFilterInfo.MultiChoiceFilter)?.values?.contains(
                NO_CAMERA_ID
            ) == true
    }

    /**
     * Every change to the working map goes through this method, so changesState and the no-camera
     * flag stay in step with it.
     */
    private fun setNewFiltersState(filters: Map<EventsLogFilterType, EventsLogFilterInfo>) {
        _filtersState.value = filters
        setChangesState()
        setNonCamerasFilterState()
    }

    /**
     * After the copy the working map equals the cache, so changesState becomes false on a
     * sub-page.
     */
    private fun saveFiltersToCache() {
        filtersCache = _filtersState.value
        setChangesState()
        setNonCamerasFilterState()
    }

    /**
     * The manager is written only here, from the main page's apply.
     */
    private fun saveFilters() {
        filtersCache = _filtersState.value
        eventsFilterManager.setFilters(filtersCache)
    }

    /**
     * Builds the folder items and the camera items in parallel. Each async writes its own
     * variable, and joinAll waits for both before they are read. Folders come first in the result
     * and cameras after them. The only-problem filter is applied last, to the whole list.
     */
    internal suspend fun handleTreeLevel(camerasTreeLevel: CamerasTreeLevel<HealthCamera>) =
        withContext(Dispatchers.Default) {
            var folderItems: List<CamerasReportStateItem> = emptyList()
            var cameraItems: List<CamerasReportStateItem> = emptyList()
            listOf(
                async { folderItems = getFolderItems(camerasTreeLevel.folders) },
                async { cameraItems = getCameraItems(camerasTreeLevel.items) },
            ).joinAll()
            val itemsInfo = buildList {
                addAll(folderItems)
                addAll(cameraItems)
            }
            _treeItemsState.update { oldState ->
                oldState.copy(
                    items =
                        when {
                            _onlyProblemCamerasState.value -> CamerasReportStateItem.filteredByCameraProblems(itemsInfo)
                            else -> itemsInfo
                        }
                )
            }
        }

    /**
     * Returns nothing unless the Cameras or Servers page is open. Server folders appear on both
     * pages, plain folders only on the Cameras page, and tree items that are not folders are
     * dropped.
     */
    internal suspend fun getFolderItems(folders: List<TreeItem>): List<CamerasReportStateItem> {
        val filterType = _currentFilterPage.value ?: return emptyList()
        if (filterType != EventsLogFilterType.Cameras && filterType != EventsLogFilterType.Servers) return emptyList()
        return folders.mapNotNull { item ->
            val payload = item.payload
            when {
                item.type != TreeItemType.Folder -> null
                payload is SystemHealthReport.Cameras.ServerFolderTreeItemPayload ->
                    CamerasReportStateItem.ServerFolder(
                        id = item.id,
                        name = item.name,
                        status = getServerFolderStatus(filterType, payload),
                        failedCamerasCount = payload.failedCamerasCount,
                        toggleableState = getFolderCheckedState(item.id, filterType)
                    )

                payload is SystemHealthReport.Cameras.FolderTreeItemPayload && _currentFilterPage.value != EventsLogFilterType.Servers ->
                    CamerasReportStateItem.Folder.withCombinedId(
                        CamerasReportStateItem.Folder(
                            id = item.id,
                            name = item.name,
                            serverName = payload.serverInfo?.name,
                            serverId = payload.serverInfo?.id,
                            failedCamerasCount = payload.failedCamerasCount,
                            toggleableState = getFolderCheckedState(item.id, filterType)
                        )
                    )

                else -> null
            }
        }
    }

    /**
     * Camera leaves appear only on the Cameras page. The server name and id come from the tree
     * item looked up by the camera's serverId, and a camera is checked when its id is in the
     * Cameras set.
     */
    internal suspend fun getCameraItems(cameras: List<HealthCamera>): List<CamerasReportStateItem> {
        if (_currentFilterPage.value != EventsLogFilterType.Cameras) return emptyList()
        return cameras.map { camera ->
            val parentItem = systemHealthCamerasTreeManager.tryGetItem(camera.serverId)
            CamerasReportStateItem.Item(
                id = camera.id,
                name = camera.name,
                problem = CamerasReportStateItem.Problem.fromStatus(camera.info.status),
                serverName = parentItem?.name,
                serverId = parentItem?.id,
                streamStates = emptyList(),
                streamsExpandableState = ExpandableState.Collapsed,
                checked = getCameraCheckedState(camera.id),
            )
        }
    }

    /**
     * For Cameras it compares the folder's child cameras with the selection. All selected gives
     * On, some selected gives Indeterminate, and none gives Off. A folder without cameras is Off.
     * For example, cameras {c1, c2, c3} with {c2} selected is Indeterminate. For Servers, the
     * state is On only if the server id is in the set. Other types return null.
     */
    private suspend fun getFolderCheckedState(id: String, filterType: EventsLogFilterType): ToggleableState? {
        val filters =
            (_filtersState.value[filterType] as? EventsLogFilterInfo.MultiChoiceFilter)?.values
                ?: emptySet()
        return when (filterType) {
            EventsLogFilterType.Cameras -> {
                val cameras = systemHealthCamerasTreeManager.getAllChildCameraItems(id).map { it.id }.toSet()
                val intersect = filters.intersect(cameras)
                when {
                    intersect.size == cameras.size && cameras.isNotEmpty() -> ToggleableState.On
                    intersect.isNotEmpty() -> ToggleableState.Indeterminate
                    else -> ToggleableState.Off
                }
            }

            EventsLogFilterType.Servers ->
                when {
                    filters.contains(id) -> ToggleableState.On
                    else -> ToggleableState.Off
                }

            else -> null
        }
    }

    private fun getServerFolderStatus(
        filterType: EventsLogFilterType,
        payload: SystemHealthReport.Cameras.ServerFolderTreeItemPayload,
    ): ServerStatus =
        when (filterType) {
            // Server health is shown only on the Cameras page; the Servers page always shows
            // Working.
            EventsLogFilterType.Cameras -> payload.status
            else -> ServerStatus.Working
        }

    private fun getCameraCheckedState(id: String): Boolean =
        (_filtersState.value[EventsLogFilterType.Cameras] as? EventsLogFilterInfo.MultiChoiceFilter)
            ?.values?.contains(id) ?: false

    /**
     * The saved filters are the latest value in the manager flow's replay cache, or an empty map
     * if there is none.
     */
    private fun extractFilters() =
        eventsFilterManager.flow.replayCache.firstOrNull() ?: emptyMap()

    /**
     * Refetches the cameras report with up to two attempts, and leaves the filters as they are if
     * both fail. Both the working map and the cache are pruned to ids still present in the report.
     * If the open page is left with at most one camera or server, it leaves the page, which
     * getAvailableFilters would no longer offer.
     */
    internal suspend fun onServerConfigUpdated() {
        var report: SystemHealthReport? = null
        // Up to two attempts to get the cameras report
        for (attempt in 0 until 2) {
            report = runCatching {
                systemHealthManager.getSystemHealthInfo(SystemHealthReportType.Cameras)
            }.getOrNull()
            if (report is SystemHealthReport.Cameras) break
        }
        val cameras = report as? SystemHealthReport.Cameras ?: return
        _filtersState.value = getUpdatedFilters(cameras, _filtersState.value)
        filtersCache = getUpdatedFilters(cameras, filtersCache)
        setChangesState()
        when (currentFilterPage.value) {
            EventsLogFilterType.Cameras -> {
                val availableCamerasCount = cameras.cameraInfo.size
                if (availableCamerasCount <= 1) {
                    navigateBackIfCan()
                }
            }

            EventsLogFilterType.Servers -> {
                val availableServersCount = cameras.serverInfo.size
                if (availableServersCount <= 1) {
                    navigateBackIfCan()
                }
            }

            else -> { /* Other filter types do not require checks */ }
        }
    }

    /**
     * Only Cameras and Servers entries holding a MultiChoiceFilter are checked. An entry whose
     * pruned set is empty is removed.
     */
    private fun getUpdatedFilters(
        camerasReport: SystemHealthReport.Cameras,
        filters: Map<EventsLogFilterType, EventsLogFilterInfo>,
    ): Map<EventsLogFilterType, EventsLogFilterInfo> {
        val result = filters.toMutableMap()
        filters.forEach { (filterType, filter) ->
            if (filterType != EventsLogFilterType.Cameras && filterType != EventsLogFilterType.Servers) return@forEach
            val oldFiltersIds = (filter as? EventsLogFilterInfo.MultiChoiceFilter)?.values ?: return@forEach
            val newFilterIds = updateFilteredIds(camerasReport, filterType, oldFiltersIds)
            if (!newFilterIds.isNullOrEmpty()) result[filterType] =
                EventsLogFilterInfo.MultiChoiceFilter(newFilterIds)
            else result.remove(filterType)
        }
        return result
    }

    /**
     * Keeps the selected ids that are still in the report. For the Cameras type, NO_CAMERA_ID is
     * kept whenever it was selected, whatever the report holds. For example, {c1, c9,
     * NO_CAMERA_ID} with report cameras {c1, c2} gives {c1, NO_CAMERA_ID}. Other types return
     * null.
     */
    private fun updateFilteredIds(
        camerasReport: SystemHealthReport.Cameras,
        type: EventsLogFilterType,
        filterIds: Set<String>,
    ): Set<String>? {
        val newIds = when (type) {
            EventsLogFilterType.Cameras -> camerasReport.cameraInfo.map { it.id }.toSet()
            EventsLogFilterType.Servers -> camerasReport.serverInfo.map { it.id }.toSet()
            else -> return null
        }
        val result = filterIds.intersect(newIds).toMutableSet()
        if (type == EventsLogFilterType.Cameras && filterIds.contains(NO_CAMERA_ID)) {
            result.add(NO_CAMERA_ID)
        }
        return result
    }
}
