/*
 * Drives the system health screen: it loads one report type at a time (servers, cameras or
 * events), turns each report into display items and publishes them as state flows the UI observes.
 * Alongside the report it publishes the selected tab, search, problem filter, event filters, tree
 * navigation and server count. init starts a coroutine that sets report params and collects the
 * manager's report flow into a ReportCollector holding this view model; stop, tryStart, reset and
 * reload manage that single loading job. Built server and camera lists are kept unfiltered in
 * itemsState, and the search and problem filters derive the shown list from it while keeping
 * expand states the user toggled. Camera tree navigation and camera search go to CameraTreeHelper,
 * which shares the navigation and search flows.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.health.domain.EventsFilterManager
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource
import com.valradex.mobile.health.domain.SystemHealthManager
import com.valradex.mobile.health.domain.SystemHealthNavigationDirection
import com.valradex.mobile.health.domain.enums.ArchiveError
import com.valradex.mobile.health.domain.enums.CameraStatus
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.enums.ServerProblem
import com.valradex.mobile.health.domain.models.EventInfo
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import com.valradex.mobile.health.domain.models.ServerInfo
import com.valradex.mobile.health.domain.reports.HealthCamera
import com.valradex.mobile.health.domain.reports.HealthServer
import com.valradex.mobile.health.domain.reports.ReportParams
import com.valradex.mobile.health.domain.reports.ServerStatus
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.health.domain.reports.SystemHealthReportType
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SystemHealthViewModel @Inject constructor(
    internal val systemHealthManager: SystemHealthManager,
    private val systemHealthCamerasTreeManager: CamerasTreeManager<HealthCamera>,
    private val systemHealthCamerasTreeDataSource: SystemHealthCamerasTreeDataSource,
    private val eventsFilterManager: EventsFilterManager,
    private val serverManager: ServerManager,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    internal val monitoringSessionManager: MonitoringSessionManager,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    internal val localizationService: LocalizationService,
    internal val navigation: NavigationApi<SystemHealthNavigationDirection>,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : ViewModel() {
    /**
     * Assigned once in init. The helper receives the navigation and search flows themselves, so it
     * updates them directly rather than through this class.
     */
    internal var cameraTreeHelper: CameraTreeHelper

    /**
     * Internal rather than private, so code elsewhere in this module can read and set the selected
     * tab directly.
     */
    internal val _flowSelectedTab = MutableStateFlow(ReportScreenType.Servers)
    val flowSelectedTab: StateFlow<ReportScreenType> = _flowSelectedTab.asStateFlow()

    /**
     * Starts as Loading for the report type of the initially selected tab, which is Servers.
     */
    private val _flowState = MutableStateFlow<SystemHealthState>(SystemHealthState.Loading(_flowSelectedTab.value.reportType))
    val flowState: StateFlow<SystemHealthState> = _flowState.asStateFlow()

    private val _flowNavigationState = MutableStateFlow<TreeNavigationState?>(null)
    val flowNavigationState: StateFlow<TreeNavigationState?> = _flowNavigationState.asStateFlow()

    private val _flowSearchState = MutableStateFlow<SearchState>(SearchState.default())
    val flowSearchState: StateFlow<SearchState> = _flowSearchState.asStateFlow()

    /**
     * True while the problems-only filter is on. It is cleared by every tab selection and by any
     * non-empty search value.
     */
    private val _flowProblemsFilterState = MutableStateFlow(false)
    val flowProblemsFilterState: StateFlow<Boolean> = _flowProblemsFilterState.asStateFlow()

    internal val _flowEventsFilterState = MutableStateFlow(EventsFilterState.default())
    val flowEventsFilterState: StateFlow<EventsFilterState> = _flowEventsFilterState.asStateFlow()

    /**
     * Null until the first servers report arrives. After that it is the size of that report's
     * server list, counting servers that are still waiting.
     */
    private val _flowServersCount = MutableStateFlow<Int?>(null)
    val flowServersCount: StateFlow<Int?> = _flowServersCount.asStateFlow()

    /**
     * The one coroutine collecting a report flow. init cancels and replaces it, and only stop sets
     * it back to null, so tryStart does nothing while any job is recorded, finished or not.
     */
    private var loadingInfoJob: Job? = null
    /**
     * Last full, unfiltered server or camera list. Search and problem filters are applied to this,
     * not to the shown list. stop clears it.
     */
    private var itemsState: SystemHealthState? = null
    /**
     * Report type of the last init call, used by tryStart and stop to restart or reset the same
     * report.
     */
    private var reportType: SystemHealthReportType? = null
    /**
     * True once no more events are expected. While it is false, loading placeholders are appended
     * after the events list. Every tab selection resets it.
     */
    internal var lastEventReached = false
    /**
     * Job for the latest visible-items report; each new report cancels the previous one.
     */
    private var scrollingJob: Job? = null

    init {
        cameraTreeHelper = CameraTreeHelper(
            scope = viewModelScope,
            treeNavigationState = _flowNavigationState,
            searchState = _flowSearchState,
            localizationService = localizationService,
            systemHealthCamerasTreeManager = systemHealthCamerasTreeManager,
            systemHealthCamerasTreeDataSource = systemHealthCamerasTreeDataSource
        )

        // Each of the three flows is collected for the life of viewModelScope by a collector
        // object holding this view model. Collection starts at construction, before any init call.
        viewModelScope.launch {
            systemHealthCamerasTreeManager.flow.collect(CamerasTreeCollector(model = this@SystemHealthViewModel))
        }
        viewModelScope.launch {
            eventsFilterManager.flow.collect(EventsFilterCollector(model = this@SystemHealthViewModel))
        }
        viewModelScope.launch {
            serverConfigUpdateManager.configFlow.collect(ServerConfigCollector(model = this@SystemHealthViewModel))
        }
    }

    /**
     * Resets the cameras tree manager and clears all event filters when the view model is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        systemHealthCamerasTreeManager.invalidate()
        eventsFilterManager.clearAllFilters()
    }

    /**
     * Starts or restarts loading of a report. Cancelling the previous job first means only one
     * report flow is collected at a time. Report params are cleared, then set again only for the
     * events report.
     */
    fun init(reportType: SystemHealthReportType) {
        loadingInfoJob?.cancel()

        loadingInfoJob = viewModelScope.launch {
            this@SystemHealthViewModel.reportType = reportType
            systemHealthManager.clearParams()

            if (reportType == SystemHealthReportType.Events) {
                // Takes the most recent cached filter map without waiting. With nothing cached,
                // the map is empty and every filter value below is null.
                val filter = eventsFilterManager.flow.replayCache.firstOrNull() ?: mapOf()
                val filterCameras = (filter[EventsLogFilterType.Cameras] as? EventsLogFilterInfo.MultiChoiceFilter)?.values?.toList()
                val filterServers = (filter[EventsLogFilterType.Servers] as? EventsLogFilterInfo.MultiChoiceFilter)?.values?.toList()
                val filterEventTypes = (filter[EventsLogFilterType.EventType] as? EventsLogFilterInfo.MultiChoiceFilter)?.values?.toList()
                // The period's date time is converted from local time to UTC using the device
                // offset and the active server config. It stays null when no server config is
                // active.
                val filterPeriod = (filter[EventsLogFilterType.Period] as? EventsLogFilterInfo.DateTimeFilter)?.dateTime?.let { time ->
                    serverManager.activeServerConfig()?.let { serverConfig ->
                        val localTimeZoneOffset = dateTimeFormatHelper.getLocalTimeZoneOffset()
                        dateTimeFormatHelper.convertLocalToUtc(time, localTimeZoneOffset, serverConfig)
                    }
                }

                systemHealthManager.setParams(ReportParams.EventsFilter(
                    cameraIds = filterCameras,
                    serverIds = filterServers,
                    eventTypeIds = filterEventTypes,
                    dateTimeUtc = filterPeriod,
                    count = eventsCount,
                    language = localizationService.getCurrentLocale().language
                ))
            }

            // Collection suspends here for as long as the report flow emits. The job therefore
            // stays active until the flow completes or the job is cancelled.
            systemHealthManager.startLoadingSystemHealthReportFlow(reportType).collect(ReportCollector(model = this@SystemHealthViewModel, reportType = reportType))
        }
    }

    /**
     * Shows Loading at once, even if a report of this type is already displayed, then restarts
     * loading. setLoadingState, by contrast, keeps a loaded report on screen.
     */
    fun reload(reportType: SystemHealthReportType) {
        _flowState.value = SystemHealthState.Loading(reportType)
        init(reportType)
    }

    /**
     * Resumes the last report only after stop has cleared the job, and only if init was called at
     * least once.
     */
    fun tryStart() {
        if (loadingInfoJob != null) return

        reportType?.let { init(it) }
    }

    /**
     * Cancels loading, forgets the built list and shows Loading for the same report. It then
     * reselects the matching tab, which resets search, the problem filter and lastEventReached; a
     * Summary report leaves the tab unchanged.
     */
    fun stop() {
        loadingInfoJob?.cancel()
        loadingInfoJob = null

        reportType?.let {
            itemsState = null
            _flowState.value = SystemHealthState.Loading(it)
            when (it) {
                SystemHealthReportType.Servers -> selectReportType(ReportScreenType.Servers)
                SystemHealthReportType.Cameras -> selectReportType(ReportScreenType.Cameras)
                SystemHealthReportType.Events -> selectReportType(ReportScreenType.Events)
                SystemHealthReportType.Summary -> {}
            }
        }

    }

    /**
     * When search is on, it is first turned off for the tab being left, which clears the search
     * value through onSearchValueChanged. In both branches the new tab gets default search, the
     * problem filter off and lastEventReached false.
     */
    fun selectReportType(tab: ReportScreenType) {
        if (_flowSearchState.value.isActive) {
            onIsSearchActiveChanged(
                isActive = false,
                reportType = _flowSelectedTab.value.reportType
            )
            _flowSelectedTab.value = tab
            _flowSearchState.value = SearchState.default()
            _flowProblemsFilterState.value = false
            lastEventReached = false
        } else {
            _flowSelectedTab.value = tab
            _flowSearchState.value = SearchState.default()
            _flowProblemsFilterState.value = false
            lastEventReached = false
        }
    }

    /**
     * Works on the list currently shown, matched by id, so a server hidden by a filter cannot be
     * toggled. It does nothing unless the servers report is shown and the item is a NormalItem.
     */
    fun toggleServerProblems(item: ServersReportStateItem.NormalItem) {
        val state = _flowState.value as? SystemHealthState.ServersReportState ?: return
        val updatedItem = state.items.firstOrNull { it.id == item.id } as? ServersReportStateItem.NormalItem ?: return
        val newItem = updatedItem.copy(problemsExpandableState = ExpandableState.toggle(updatedItem.problemsExpandableState))
        _flowState.value = state.copy(items = state.items.map { if (it.id == newItem.id) newItem else it })
    }

    /**
     * Same lookup and replacement as toggleServerProblems, applied to the additional-info section.
     */
    fun toggleServerAdditionalInfo(item: ServersReportStateItem.NormalItem) {
        val state = _flowState.value as? SystemHealthState.ServersReportState ?: return
        val updatedItem = state.items.firstOrNull { it.id == item.id } as? ServersReportStateItem.NormalItem ?: return
        val newItem = updatedItem.copy(additionalInfoExpandableState = ExpandableState.toggle(updatedItem.additionalInfoExpandableState))
        _flowState.value = state.copy(items = state.items.map { if (it.id == newItem.id) newItem else it })
    }

    /**
     * Folder and server-folder items navigate into the folder. Camera items expand or collapse
     * their stream list in place.
     */
    fun onCameraTreeItemClicked(item: CamerasReportStateItem) {
        when (item) {
            is CamerasReportStateItem.Folder -> goToFolder(item)
            is CamerasReportStateItem.Item -> toggleCameraInfo(item.id)
            is CamerasReportStateItem.ServerFolder -> goToFolder(item)
        }
    }

    fun onCameraTreeNavigateUp() {
        cameraTreeHelper.goBack()
    }

    fun onCameraTreeNavigateToRoot() {
        cameraTreeHelper.goToRoot()
    }

    /**
     * The search value is cleared before the active flag changes, both when opening and when
     * closing search. An analytics event is sent only when search is opened on the Servers or
     * Cameras tab.
     */
    fun onIsSearchActiveChanged(
        isActive: Boolean,
        reportType: SystemHealthReportType,
        shouldSkipStateUpdate: Boolean = false,
        onComplete: (() -> Unit)? = null
    ) {
        onSearchValueChanged("", reportType, shouldSkipStateUpdate, onComplete)
        val state = _flowSearchState.value
        _flowSearchState.value = state.copy(isActive = isActive)

        if (isActive && reportType != SystemHealthReportType.Events) {
            val screenName = when (reportType) {
                SystemHealthReportType.Servers -> "tab_servers"
                SystemHealthReportType.Cameras -> "tab_cameras"
                SystemHealthReportType.Events -> null
                SystemHealthReportType.Summary -> null
            }
            if (screenName != null) {
                googleAnalyticsReporter.reportEvent(
                    eventName = "system_health_use_search",
                    params = mapOf(Pair("screen_name", screenName))
                )
            }
        }
    }

    /**
     * A non-empty value switches the problem filter flag off, so search and the problem filter are
     * not active together. For Summary and Events it returns without calling onComplete.
     */
    fun onSearchValueChanged(
        value: String,
        reportType: SystemHealthReportType,
        shouldSkipStateUpdate: Boolean = false,
        onComplete: (() -> Unit)? = null
    ) {
        if (value.isNotEmpty()) {
            _flowProblemsFilterState.value = false
        }

        when (reportType) {
            // For servers, CameraTreeHelper receives a callback. When run, it filters the
            // unfiltered itemsState by name and shows the result unless shouldSkipStateUpdate is
            // set; it does nothing if no servers list has been built yet.
            SystemHealthReportType.Servers -> cameraTreeHelper.onSearchValueChanged(
                value,
                shouldSkipStateUpdate,
                {
                (itemsState as? SystemHealthState.ServersReportState)?.let {
                    if (!shouldSkipStateUpdate) _flowState.value = it.copy(items = ServersReportStateItem.filterByName(it.items, value))
                }
                },
                onComplete
            )

            // Camera search is handled entirely by CameraTreeHelper.
            SystemHealthReportType.Cameras -> cameraTreeHelper.onSearchValueChanged(value, shouldSkipStateUpdate, onComplete = onComplete)
            SystemHealthReportType.Summary -> return
            SystemHealthReportType.Events -> return
        }
    }

    /**
     * The flag is stored first, so a report built later applies it even when the list cannot be
     * refiltered now. The list is rebuilt from itemsState only when the matching report is on
     * screen, and switching the filter off shows the full list again. Analytics are sent only when
     * the filter is turned on.
     */
    fun onIsProblemsFilterActiveChanged(isActive: Boolean, reportType: SystemHealthReportType) {
        _flowProblemsFilterState.value = isActive

        when (reportType) {
            SystemHealthReportType.Servers -> {
                if (_flowState.value !is SystemHealthState.ServersReportState) return
                val state = itemsState as? SystemHealthState.ServersReportState ?: return
                // Items come from itemsState, so the expand states shown after this are those of
                // the last built list.
                _flowState.value = state.copy(items = if (isActive) ServersReportStateItem.filteredByServerProblems(state.items) else state.items)
                if (isActive) {
                    googleAnalyticsReporter.reportEvent(
                        eventName = "system_health_use_filter",
                        params = mapOf(Pair("filter_name", "problem_servers"))
                    )
                }
            }
            SystemHealthReportType.Cameras -> {
                if (_flowState.value !is SystemHealthState.CamerasReportState) return
                val state = itemsState as? SystemHealthState.CamerasReportState ?: return
                _flowState.value = state.copy(items = if (isActive) CamerasReportStateItem.filteredByCameraProblems(state.items) else state.items)
                if (isActive) {
                    googleAnalyticsReporter.reportEvent(
                        eventName = "system_health_use_filter",
                        params = mapOf(Pair("filter_name", "problem_cameras"))
                    )
                }
            }
            SystemHealthReportType.Summary -> return
            SystemHealthReportType.Events -> return
        }
    }

    /**
     * The state is captured before launching, and each call cancels the previous job, so only the
     * newest set of visible indices is processed. It does nothing unless the events report is
     * shown.
     */
    fun onEventsLogVisibleItemsChanged(indices: List<Int>, gridState: LazyGridState) {
        val state = _flowState.value as? SystemHealthState.EventReportState ?: return
        scrollingJob?.cancel()
        scrollingJob = viewModelScope.launch {
            handleEventsLogVisibleItems(state, indices, gridState)
        }
    }

    /**
     * Clears every event filter, then restarts loading through reset so the events params are
     * rebuilt from the empty filter.
     */
    fun clearEventFilters() {
        eventsFilterManager.clearAllFilters()
        reset()
    }

    fun openEventFilters() {
        navigation.navigate(SystemHealthNavigationDirection.ToFilters)
    }

    /**
     * stop runs in viewModelScope, then after one second tryStart calls init with the same report
     * type. Because stop nulls the job, this restarts the last report unless init ran again in the
     * meantime.
     */
    internal fun reset() {
        viewModelScope.launch {
            stop()
            delay(1000)
            tryStart()
        }
    }

    /**
     * Shows Loading only when the screen does not already hold a report of this type, so a refresh
     * keeps existing content visible. For Summary it always shows Loading.
     */
    internal fun setLoadingState(reportType: SystemHealthReportType) {
        val isLoaded = when (reportType) {
            SystemHealthReportType.Servers -> _flowState.value is SystemHealthState.ServersReportState
            SystemHealthReportType.Cameras -> _flowState.value is SystemHealthState.CamerasReportState
            SystemHealthReportType.Events -> _flowState.value is SystemHealthState.EventReportState
            SystemHealthReportType.Summary -> false
        }

        if (!isLoaded) {
            _flowState.value = SystemHealthState.Loading(reportType)
        }
    }

    /**
     * Replaces whatever is shown, including a loaded report, with an error for this type.
     */
    internal fun setErrorState(reportType: SystemHealthReportType) {
        _flowState.value = SystemHealthState.Error(reportType)
    }

    /**
     * Builds items on Dispatchers.Default, then publishes them on the main dispatcher. Servers
     * still Waiting become LoadingItems. Other servers keep the expand states of the item with the
     * same id in the state shown when building began.
     */
    internal suspend fun setServersReportState(servers: List<HealthServer>) = withContext(Dispatchers.Default) {
        _flowServersCount.value = servers.size

        // Snapshot of the shown state at build time, used only to carry over expand states.
        val state = _flowState.value as? SystemHealthState.ServersReportState
        val stateItems = state?.items?.associateBy { it.id } ?: mapOf()
        val items = servers.map {
            if (it.status == ServerStatus.Waiting) {
                return@map ServersReportStateItem.LoadingItem(
                    id = it.info.serverId,
                    name = it.info.serverName
                )
            } else {
                val previousItem = stateItems[it.info.serverId] as? ServersReportStateItem.NormalItem
                val problemsExpandableState = previousItem?.problemsExpandableState ?: ExpandableState.Collapsed
                val additionalInfoExpandableState = previousItem?.additionalInfoExpandableState ?: ExpandableState.Collapsed

                // Example: 3 cameras with 2 Ok gives camerasCount "2/3"; cpu 37.6 gives "38%";
                // ramMb 6144 of 16384 gives "6.0/16.0" plus the localized GB unit.
                return@map ServersReportStateItem.NormalItem(
                    id = it.info.serverId,
                    name = it.info.serverName,
                    status = ServersReportStateItem.Status.fromServerStatus(it.status),
                    camerasCount = "${it.info.cameras.count { camera -> camera.status == CameraStatus.Ok }}/${it.info.cameras.size}",
                    cpu = "${getFormattedValue(it.info.cpu, 0)}%",
                    ram = "${getGB(it.info.ramMb)}/${getGB(it.info.totalRamMb)} ${localizationService.getLocalizedString(CoreStrings.gb)}",
                    problems = getServerProblems(it.info),
                    problemsExpandableState = problemsExpandableState,
                    additionalInfo = getServerAdditionalInfo(it.info),
                    additionalInfoExpandableState = additionalInfoExpandableState
                )
            }
        }

        withContext(Dispatchers.Main.immediate) {
            // Expand states toggled while the list was built are taken from the state shown now.
            val currentItems = (_flowState.value as? SystemHealthState.ServersReportState)?.items?.associateBy { it.id } ?: mapOf()
            val itemsList = items.map { item ->
                val currentItem = currentItems[item.id] as? ServersReportStateItem.NormalItem
                if (item is ServersReportStateItem.NormalItem && currentItem != null) item.copy(problemsExpandableState = currentItem.problemsExpandableState, additionalInfoExpandableState = currentItem.additionalInfoExpandableState) else item
            }

            // The unfiltered list goes to itemsState. The shown list applies an active search
            // first, otherwise the problem filter, otherwise nothing.
            val newState = SystemHealthState.ServersReportState(itemsList)
            itemsState = newState
            _flowState.value = newState.copy(
                items = if (_flowSearchState.value.isActive) {
                    ServersReportStateItem.filterByName(itemsList, _flowSearchState.value.value)
                } else if (_flowProblemsFilterState.value) {
                    ServersReportStateItem.filteredByServerProblems(itemsList)
                } else {
                    itemsList
                }
            )
        }
    }

    /**
     * Hands the report's server and camera info to the tree data source as one TreeInfo; this
     * method does not change the shown state.
     */
    internal suspend fun sendCamerasData(camerasReport: SystemHealthReport.Cameras) {
        systemHealthCamerasTreeDataSource.send(SystemHealthCamerasTreeDataSource.TreeInfo(camerasReport.serverInfo, camerasReport.cameraInfo))
    }

    /**
     * Merges incoming events into those already shown and republishes only when something changed.
     * Nothing happens without an active server config, since every time and date is formatted for
     * it.
     */
    internal fun setEventsReportState(events: List<EventInfo>) {
        val serverConfig = serverManager.activeServerConfig() ?: return

        // Converts each event for display. Its timestamp is formatted from the UTC time using the
        // offset chosen by getEventTimeZoneOffset.
        fun toStateItems(events: List<EventInfo>): Set<EventsReportStateItem.Event> {
            return buildSet {
                events.forEach {
                    val offset = getEventTimeZoneOffset(it.localDateTime, it.dateTimeUtc, serverConfig)
                    add(
                        EventsReportStateItem.Event(
                            id = it.id,
                            index = it.index,
                            message = it.message,
                            localDateTime = it.localDateTime,
                            dateTimeUtc = it.dateTimeUtc,
                            timestamp = dateTimeFormatHelper.getFormattedTime(it.dateTimeUtc, offset, serverConfig),
                            serverName = it.serverName
                        )
                    )
                }
            }
        }
        // Expects events already sorted newest first and inserts a Date header whenever the
        // formatted date differs from the previous event's. For example, two events on one day and
        // one on the day before give header, event, event, header, event. The header id is the
        // hash of the date text.
        fun withDates(events: List<EventsReportStateItem.Event>): Set<EventsReportStateItem> {
            return buildSet {
                var currentDate = ""

                events.forEach {
                    val offset = getEventTimeZoneOffset(it.localDateTime, it.dateTimeUtc, serverConfig)
                    val date = dateTimeFormatHelper.getFormattedDate(it.dateTimeUtc, offset, serverConfig, true)

                    if (currentDate != date) {
                        currentDate = date
                        add(
                            EventsReportStateItem.Date(
                                id = date.hashCode().toString(),
                                value = date
                            )
                        )
                    }
                    add(it)
                }
            }
        }
        // While more events are expected, appends EVENTS_PLACEHOLDERS_COUNT Loading rows with ids
        // Loading_0 to Loading_4.
        fun withLoadingPlaceholders(events: Set<EventsReportStateItem>): List<EventsReportStateItem> {
            return if (lastEventReached) {
                events.toMutableList()
            } else {
                events.toMutableList().apply {
                    addAll(List(EVENTS_PLACEHOLDERS_COUNT) {
                        EventsReportStateItem.Loading(id = "Loading_$it")
                    })
                }
            }
        }

        // If events are not shown yet, the merge starts from an empty report.
        val state = (_flowState.value as? SystemHealthState.EventReportState) ?: SystemHealthState.EventReportState(listOf())
        val events = toStateItems(events)
        val previousEvents = state.items.filterIsInstance<EventsReportStateItem.Event>()
        // Previous and new events are merged in a set, so an incoming event equal to one already
        // held adds nothing. A change in size signals that new events arrived.
        val newEvents = previousEvents.toMutableSet()

        val isNewEventsCountDifferent = run {
            newEvents.addAll(events)
            newEvents.size != previousEvents.size
        }
        // `is` binds tighter than `!=`, so this is true when a trailing placeholder does not match
        // whether more events are expected. That covers placeholders shown with lastEventReached
        // true, or none shown with it false.
        val isNeedToRemoveLoadingPlaceholders = state.items.lastOrNull() is EventsReportStateItem.Loading != !lastEventReached

        if (isNewEventsCountDifferent || isNeedToRemoveLoadingPlaceholders) {
            // The whole list is rebuilt: merged events sorted newest first by UTC time, date
            // headers inserted, then placeholders if needed.
            val newItems = withLoadingPlaceholders(withDates(newEvents.sortedByDescending { it.dateTimeUtc }))
            _flowState.value = state.copy(items = newItems)
        }
    }

    /**
     * Uses the device time zone offset when the server config says to show local time. Otherwise
     * the helper derives the offset from the event's own local and UTC times.
     */
    private fun getEventTimeZoneOffset(localDateTime: LocalDateTime, dateTimeUtc: LocalDateTime, serverConfig: ServerConfig): Float {
        return if (dateTimeFormatHelper.getUseLocalTime(serverConfig)) {
            dateTimeFormatHelper.getLocalTimeZoneOffset()
        } else {
            dateTimeFormatHelper.getTimeZoneOffset(localDateTime, dateTimeUtc)
        }
    }

    /**
     * Folder and camera items are built concurrently on Dispatchers.Default, with folders listed
     * before cameras. The result is published on the main dispatcher.
     */
    internal suspend fun setCamerasReportState(camerasTreeLevel: CamerasTreeLevel<HealthCamera>) = withContext(Dispatchers.Default) {
        val folders = async { getFolderItems(camerasTreeLevel.folders) }
        val items = async { getCameraItems(camerasTreeLevel.items) }
        val builtItems = folders.await() + items.await()

        withContext(Dispatchers.Main.immediate) {
            // Expand states toggled while the level was built are taken from the state shown now.
            val currentItems = (_flowState.value as? SystemHealthState.CamerasReportState)?.items?.associateBy { it.id } ?: mapOf()
            val itemsList = builtItems.map { item ->
                val currentItem = currentItems[item.id] as? CamerasReportStateItem.Item
                if (item is CamerasReportStateItem.Item && currentItem != null) item.copy(streamsExpandableState = currentItem.streamsExpandableState) else item
            }

            // As with servers, itemsState keeps the unfiltered level. Here the shown list applies
            // only the problem filter.
            val newState = SystemHealthState.CamerasReportState(itemsList)
            itemsState = newState

            _flowState.value = newState.copy(items = if (_flowProblemsFilterState.value) CamerasReportStateItem.filteredByCameraProblems(itemsList) else itemsList)
        }
    }

    /**
     * Rounds to the given number of decimals in the default locale, so the separator may be a
     * comma. For example, 12.5 with 2 decimals gives "12.50" and 37.6 with 0 gives "38".
     */
    private fun getFormattedValue(value: Double, decimals: Int = 2): String {
        return String.format("%.${decimals}f", value)
    }

    /**
     * Converts megabytes to gigabytes by dividing by 1024 and keeps one decimal, e.g. 1536 gives
     * "1.5".
     */
    private fun getGB(valueMB: Double): String {
        return String.format("%.1f", valueMB / 1024)
    }

    /**
     * Problems are listed in a fixed order: camera problems first when any camera is not Ok, then
     * server problems, then archive errors. NoProblems appears only when the list would otherwise
     * be empty, so the result is never empty.
     */
    private fun getServerProblems(info: ServerInfo): List<ServersReportStateItem.Problems> {
        fun getServerProblems(problems: List<ServerProblem>): List<ServersReportStateItem.Problems> {
            return problems.map {
                when (it) {
                    ServerProblem.LicenseProblem -> ServersReportStateItem.Problems.LicenseProblem
                    ServerProblem.NoConfigSynchronization -> ServersReportStateItem.Problems.NoConfigSynchronization
                    ServerProblem.ReservedModeActivated -> ServersReportStateItem.Problems.ReservedModeActivated
                    ServerProblem.SubSystemsOverload -> ServersReportStateItem.Problems.SubSystemsOverload
                }
            }
        }
        fun getArchiveProblems(errors: List<ArchiveError>): List<ServersReportStateItem.Problems> {
            return errors.map {
                when (it) {
                    ArchiveError.BadSmartStatus -> ServersReportStateItem.Problems.BadSmartStatus
                    ArchiveError.ErrorAllDrives -> ServersReportStateItem.Problems.ErrorAllDrives
                    ArchiveError.ErrorDb -> ServersReportStateItem.Problems.ErrorDb
                    ArchiveError.ErrorFrameSaving -> ServersReportStateItem.Problems.ErrorFrameSaving
                    ArchiveError.ErrorFramesShrinked -> ServersReportStateItem.Problems.ErrorFramesShrinked
                }
            }
        }

        return buildList {
            if (info.cameras.any { it.status != CameraStatus.Ok }) {
                add(ServersReportStateItem.Problems.ProblemsWithCameras)
            }
            addAll(getServerProblems(info.problems))
            addAll(getArchiveProblems(info.archiveErrors))
            if (isEmpty()) {
                add(ServersReportStateItem.Problems.NoProblems)
            }
        }
    }

    /**
     * Plural forms use the value truncated to an integer, so an archive depth of 2.75 days shows
     * "2.75" with the plural form for 2.
     */
    private fun getServerAdditionalInfo(info: ServerInfo): ServersReportStateItem.AdditionalInfo {
        return ServersReportStateItem.AdditionalInfo(
            clientsCount = info.clients.size,
            archiveWriteSpeed = "${getFormattedValue(info.archiveWriteSpeedMBps)} ${localizationService.getLocalizedString(CoreStrings.mbytesPerSec)}",
            archiveSize = "${getGB(info.archiveSizeMb)} ${localizationService.getLocalizedString(CoreStrings.gb)}",
            archiveDepth = "${getFormattedValue(info.archiveDepthDays)} ${localizationService.getLocalizedQuantityString(CoreStrings.daysPlural, info.archiveDepthDays.toInt())}",
            serverVersion = info.serverVersion,
            uptimeHours = "${getFormattedValue(info.uptimeHours)} ${localizationService.getLocalizedQuantityString(CoreStrings.hoursPlural, info.uptimeHours.toInt())}",
        )
    }

    private fun goToFolder(item: CamerasReportStateItem) {
        cameraTreeHelper.goToFolder(item)
    }

    /**
     * Toggles a camera's stream list in the shown list. It does nothing unless the cameras report
     * is shown and the id matches a camera item.
     */
    private fun toggleCameraInfo(cameraId: String) {
        val state = _flowState.value as? SystemHealthState.CamerasReportState ?: return
        val updatedItem = state.items.firstOrNull { it.id == cameraId } as? CamerasReportStateItem.Item ?: return
        val newItem = updatedItem.copy(streamsExpandableState = ExpandableState.toggle(updatedItem.streamsExpandableState))
        _flowState.value = state.copy(items = state.items.map { if (it.id == newItem.id) newItem else it })
    }

    /**
     * Only items of type Folder with one of the two known payloads produce entries. A folder whose
     * withCombinedId returns null is skipped, and other types and payloads are dropped.
     */
    internal fun getFolderItems(folders: List<TreeItem>): List<CamerasReportStateItem> {
        return buildList {
            folders.forEach { item ->
                when (item.type) {
                    TreeItemType.Folder -> {
                        when (val payload = item.payload) {
                            is SystemHealthReport.Cameras.FolderTreeItemPayload -> {
                                CamerasReportStateItem.Folder.withCombinedId(CamerasReportStateItem.Folder(
                                    id = item.id,
                                    name = item.name,
                                    serverName = payload.serverInfo?.name,
                                    serverId = payload.serverInfo?.id,
                                    failedCamerasCount = payload.failedCamerasCount,
                                    toggleableState = null
                                ))?.let { add(it) }
                            }
                            is SystemHealthReport.Cameras.ServerFolderTreeItemPayload -> {
                                add(CamerasReportStateItem.ServerFolder(
                                    id = item.id,
                                    name = item.name,
                                    status = payload.status,
                                    failedCamerasCount = payload.failedCamerasCount,
                                    toggleableState = null
                                ))
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Reads the shown cameras state once, before building, to keep each camera's streams expand
     * state. Only enabled streams are listed, with bitrate at two decimals. Server name and id are
     * null when tryGetItem finds no server.
     */
    internal suspend fun getCameraItems(cameras: List<HealthCamera>): List<CamerasReportStateItem> {
        val oldItems = (_flowState.value as? SystemHealthState.CamerasReportState)?.items
        return buildList {
            cameras.forEach { camera ->
                val oldItem = oldItems?.firstOrNull { it.id == camera.id } as? CamerasReportStateItem.Item
                systemHealthCamerasTreeManager.tryGetItem(camera.serverId).let { server ->
                    add(CamerasReportStateItem.Item(
                        id = camera.id,
                        name = camera.name,
                        problem = CamerasReportStateItem.Problem.fromStatus(camera.info.status),
                        serverName = server?.name,
                        serverId = server?.id,
                        streamStates = camera.info.streamsStatus.filter { it.isEnabled }.map {
                            CamerasReportStateItem.StreamState(
                                stream = CamerasReportStateItem.Stream.fromType(it.streamType),
                                videoMbps = getFormattedValue(it.videoMbps)
                            )
                        },
                        streamsExpandableState = oldItem?.streamsExpandableState ?: ExpandableState.Collapsed,
                        checked = null
                    ))
                }
            }
        }
    }

    companion object {
        /**
         * Number of Loading rows appended to the events list while lastEventReached is false.
         */
        const val EVENTS_PLACEHOLDERS_COUNT = 5
    }
}
