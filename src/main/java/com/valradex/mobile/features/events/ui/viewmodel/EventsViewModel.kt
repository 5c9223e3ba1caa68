/*
 * Drives one camera's event log panel. It loads realtime or archive events through the loader,
 * stores them in the per-camera cache and publishes the list as `EventLogDataItem`s. UI state,
 * item actions, filters and preview info each go out on their own flows. New batches are held back
 * as pending while the user is scrolled or has an item expanded, and are shown later through
 * `emitPendingEvents`. `init` must run before anything that reads `camera`. After that, panel
 * state, filter changes and mode changes decide which receiving jobs run.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.ext.asSubscriberDependentSharedFlow
import com.valradex.mobile.core.common.ext.asSubscriberDependentStateFlow
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.AutoPlateDetectedEvent
import com.valradex.mobile.features.events.domain.CustomEventFilter
import com.valradex.mobile.features.events.domain.DefaultEventFilter
import com.valradex.mobile.features.events.domain.DefaultEventPanelFilterType
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventFilter
import com.valradex.mobile.features.events.domain.EventFilterInfo
import com.valradex.mobile.features.events.domain.EventInitiator
import com.valradex.mobile.features.events.domain.EventPreviewInfo
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.events.domain.EventsCacheManager
import com.valradex.mobile.features.events.domain.EventsLoader
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFlowItem
import com.valradex.mobile.features.events.domain.EventsPanelState
import com.valradex.mobile.features.events.domain.EventsPanelStateManager
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository
import com.valradex.mobile.features.events.domain.EventsPreviewInfoLoader
import com.valradex.mobile.features.events.domain.EventsPreviewInfoLoaderFactory
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.events.domain.Extensions.getEventDateTime
import com.valradex.mobile.features.events.domain.Extensions.isServerSupportEvents
import com.valradex.mobile.features.events.domain.FaceDetectedEvent
import com.valradex.mobile.features.events.domain.SpecialArchiveEvent
import com.valradex.mobile.features.events.ui.Archive
import com.valradex.mobile.features.events.ui.ArchiveParams
import com.valradex.mobile.features.events.ui.EventsPanelMode
import com.valradex.mobile.features.events.ui.EventsPanelRouter
import com.valradex.mobile.features.events.ui.Paused
import com.valradex.mobile.features.events.ui.Realtime
import com.valradex.mobile.features.events.ui.filters.EventLogFilters
import com.valradex.mobile.features.events.ui.filters.EventLogFiltersData
import com.valradex.mobile.features.events.ui.filters.EventLogFiltersPlaceholder
import com.valradex.mobile.features.events.ui.filters.EventLogFiltersUnavailable
import com.valradex.mobile.features.events.ui.log.ArchiveOpeningItem
import com.valradex.mobile.features.events.ui.log.DisplayingMode
import com.valradex.mobile.features.events.ui.log.EventInfo
import com.valradex.mobile.features.events.ui.log.EventInfoItem
import com.valradex.mobile.features.events.ui.log.EventLogActionState
import com.valradex.mobile.features.events.ui.log.EventLogDataItem
import com.valradex.mobile.features.events.ui.log.EventLogDisplayingMode
import com.valradex.mobile.features.events.ui.log.EventLogUiState
import com.valradex.mobile.features.events.ui.log.LoadingEventInfoItem
import com.valradex.mobile.features.events.ui.log.LoadingEvents
import com.valradex.mobile.features.events.ui.log.NewEvents
import com.valradex.mobile.features.events.ui.log.NoAction
import com.valradex.mobile.features.events.ui.log.ResetModifiedItems
import com.valradex.mobile.features.events.ui.log.ScrollToEvent
import com.valradex.mobile.features.events.ui.log.Scrolled
import com.valradex.mobile.features.events.ui.log.ScrolledUp
import com.valradex.mobile.features.events.ui.log.SetItemModification
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription

/**
 * Hilt-injected ViewModel. Almost every path reads `camera.id`, so `init(camera, router)` has to
 * be called before `setMode`, item callbacks or filter selection.
 */
@HiltViewModel
class EventsViewModel @Inject constructor(
    private val eventsLoader: EventsLoader,
    private val eventsProvider: EventsProvider,
    internal val eventsCacheManager: EventsCacheManager,
    private val eventsPanelStateManager: EventsPanelStateManager,
    private val eventsPanelFiltersRepositoryFactory: EventsPanelFiltersRepositoryFactory,
    private val eventsPreferencesRepository: EventsPreferencesRepository,
    private val eventsPreviewInfoLoaderFactory: EventsPreviewInfoLoaderFactory,
    private val localizationService: LocalizationService,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val logger: Logger,
    private val serverManager: ServerManager,
    internal val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val watermarkSettingsRepository: WatermarkSettingsRepository
) : ViewModel() {
    /**
     * Assigned only in `init`. The panel-state collector and the filters flow can run earlier, so
     * those paths check `::camera.isInitialized` instead of reading it directly.
     */
    internal lateinit var camera: Camera

    /**
     * Stays null until `init`. Every navigation call uses `?.`, so before `init` they do nothing.
     */
    private var router: EventsPanelRouter? = null

    /**
     * Although this is lazy, the `logFiltersFlow` initializer reads `.flow` during construction.
     * The repository is therefore bound to the server that is active when the ViewModel is
     * created.
     */
    private val eventsPanelFiltersRepository by lazy {
        eventsPanelFiltersRepositoryFactory.get(serverManager.activeServer()?.uniqueId ?: "")
    }

    /**
     * Set only by `handleFilters`. While it is null, all three receiving jobs return at once, so
     * no events load until the first filter item arrives. `onFilterSelected` also compares against
     * it to skip a repeated selection.
     */
    private var activeFilter: EventFilter? = null

    /**
     * Items for every camera of the server share this flow. Only items for this camera pass, and
     * the 50 ms debounce collapses a burst into a single `handleFilters` run. Each run resets the
     * list and restarts loading, and its result becomes the published filters value, starting from
     * `EventLogFiltersUnavailable`.
     */
    @OptIn(FlowPreview::class)
    val logFiltersFlow: StateFlow<EventLogFilters> = eventsPanelFiltersRepository.flow
        // The flow is shared by the server's cameras and replays only the last item: a panel that
        // subscribes after a neighbouring page's item asks for its own camera's filters again.
        .onSubscription { if (::camera.isInitialized) requestFilters() }
        .filter { ::camera.isInitialized && it.cameraId == camera.id }
        .debounce(50)
        .asSubscriberDependentStateFlow(viewModelScope, EventLogFiltersUnavailable) { repositoryFlowItem ->
            handleFilters(repositoryFlowItem)
        }

    /**
     * `replay = 1` lets a collector that attaches late still get the latest UI state, such as
     * `LoadingEvents` or `NewEvents`.
     */
    private val _eventLogUiStateFlow = MutableSharedFlow<EventLogUiState>(replay = 1)
    val eventLogUiStateFlow = _eventLogUiStateFlow.asSubscriberDependentSharedFlow(viewModelScope)

    /**
     * This also records which item is expanded or opening, and `getImmediateEmitDisabled` reads
     * it. Being a StateFlow, setting an equal value twice in a row, such as `ResetModifiedItems`,
     * produces one emission.
     */
    internal val _eventLogActionStateFlow = MutableStateFlow<EventLogActionState>(NoAction)
    val eventLogActionStateFlow =
        _eventLogActionStateFlow.asSubscriberDependentStateFlow(viewModelScope, NoAction)

    /**
     * Always carries the whole sorted list built by `saveAndEmit`, never a delta. Replay keeps the
     * last list for a new collector.
     */
    internal val _logItemsFlow = MutableSharedFlow<List<EventLogDataItem>>(replay = 1)
    val logItemsFlow = _logItemsFlow.asSubscriberDependentSharedFlow(viewModelScope)

    /**
     * Filled from the preview loader's flow by `initEventsPreviewInfoLoader`.
     */
    private val _logItemsPreviewInfoFlow = MutableSharedFlow<EventPreviewInfo>(replay = 1)
    val logItemsPreviewInfoFlow =
        _logItemsPreviewInfoFlow.asSubscriberDependentSharedFlow(viewModelScope)

    private var eventsPreviewsReceivingJob: Job? = null
    /**
     * Each start method cancels the previous handle of its kind before storing the new one, so at
     * most one job of each kind is live.
     */
    private var realtimeEventsReceivingJob: Job? = null
    private var archiveEventsReceivingJob: Job? = null
    private var timelineEventsReceivingJob: Job? = null
    private var loadingEventInfoJob: Job? = null

    /**
     * Holds the latest held-back batch. Each held batch replaces it rather than being appended. It
     * is cleared by `reset` after `emitPendingEvents` saves it.
     */
    private var pendingEvents: List<ArchiveEvent> = emptyList()
    /**
     * The last first-visible position reported by `onScrolled`. Any non-zero value, -1 included,
     * makes `getImmediateEmitDisabled` hold new events.
     */
    private var firstItemPosition: Int = 0

    internal var needHighlightNewEvents = false
    /**
     * Set by `updateArchiveModeParams` and cleared by `reset`. While it is true, archive updates
     * scroll to the cached event nearest the indicator time.
     */
    internal var needFindNearestEvent = false
    /**
     * The last requested mode. `pause` never overwrites it, because `setMode(Paused)` only stops
     * jobs, which is what lets `resume` and a re-enabled panel restart the same mode.
     */
    internal var mode: EventsPanelMode = Paused

    /**
     * Together with `displayingMode`, this gates `canStartReceiving`. Both are updated only in
     * `handleEventsPanelState`.
     */
    private var state: EventsPanelState = EventsPanelState.Enabled
    private var displayingMode: EventLogDisplayingMode = EventLogDisplayingMode.Normal

    private var eventsPreviewInfoLoader: EventsPreviewInfoLoader? = null

    /**
     * This collects for the whole ViewModel lifetime, possibly before `init`. At that point `mode`
     * is still `Paused`, so an `Enabled` state only stops jobs and never touches `camera`.
     */
    init {
        viewModelScope.launch {
            eventsPanelStateManager.flow.collect { state ->
                handleEventsPanelState(state)
            }
        }
    }

    /**
     * The camera must have archive enabled and recording on, and the server config must allow
     * archives. A missing config counts as unavailable.
     */
    private fun isArchiveAvailable() =
        camera.isArchiveEnabled && camera.isArchiveRecOn && getServerConfig()?.isArchiveEnabled == true

    private fun getServer() = serverManager.activeServer()

    private fun getServerConfig() = serverManager.activeServerConfig()

    // New events are held back while there are pending ones, the list is scrolled or an item is modified
    private fun getImmediateEmitDisabled(): Boolean {
        // Example: with no pending events and `firstItemPosition = 3`, this returns true. Once one
        // batch is held, `pendingEvents` is non-empty, so every later batch is held too until
        // `emitPendingEvents` calls `reset`.
        val currentModification =
            (_eventLogActionStateFlow.value as? SetItemModification)?.modification
        return pendingEvents.isNotEmpty() || firstItemPosition != 0 || when (currentModification) {
            is ArchiveOpeningItem, is EventInfoItem, is LoadingEventInfoItem -> true
            else -> false
        }
    }

    /**
     * Drops this camera's cached events when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        eventsCacheManager.clear(camera.id)
    }

    /**
     * `camera` and `router` are stored first because every following step reads them. The loading
     * state is shown right away, but events only start once `handleFilters` receives filters,
     * which the final `requestFilters` asks for.
     */
    fun init(camera: Camera, router: EventsPanelRouter) {
        this.camera = camera
        this.router = router

        setNewUiState(LoadingEvents)
        // A panel state emitted before this call is replayed and applied now that `camera` is set.
        // This is null if the manager has not emitted yet.
        val cachedState = eventsPanelStateManager.flow.replayCache.lastOrNull()
        if (cachedState != null) {
            handleEventsPanelState(cachedState)
        }
        initEventsPreviewInfoLoader()
        requestFilters()
    }

    /**
     * `Paused` and any other non-receiving mode only stop the jobs. `this.mode` is left unchanged
     * here, because only the realtime and archive handlers assign it.
     */
    fun setMode(mode: EventsPanelMode) {
        when (mode) {
            is Realtime -> handleRealtimeMode(mode)
            is Archive -> handleArchiveMode(mode)
            else -> stopAllJobs()
        }
    }

    /**
     * Ignored unless the current mode is archive. The update is launched because
     * `handleArchiveModeParamsUpdate` suspends, and the flag is stored before it runs so the
     * nearest-event search sees it.
     */
    fun updateArchiveModeParams(params: ArchiveParams, needFindNearestEvent: Boolean) {
        if (mode !is Archive) return

        viewModelScope.launch {
            this@EventsViewModel.needFindNearestEvent = needFindNearestEvent
            handleArchiveModeParamsUpdate(params)
        }
    }

    /**
     * This does not set `activeFilter` itself. The selection takes effect when the repository flow
     * returns an item and `handleFilters` applies it. If saving fails, the error is logged and no
     * analytics event is sent.
     */
    fun onFilterSelected(filter: EventFilter) {
        viewModelScope.launch {
            try {
                if (activeFilter == filter) return@launch
                eventsPanelFiltersRepository.setActiveFilter(camera.id, filter)
            } catch (e: Exception) {
                logger.logError(e, "fffbc907-26e6-49ce-97cd-5d2690864e86", "fail set active filter")
                return@launch
            }
            try {
                // A default filter reports its type name, a custom one reports "Custom", and any
                // other kind reports an empty name.
                val filterName = when (filter) {
                    is DefaultEventFilter -> filter.type.name
                    is CustomEventFilter -> "Custom"
                    else -> ""
                }
                googleAnalyticsReporter.reportEvent(
                    "event_log_filter",
                    mapOf("filter_name" to filterName)
                )
            } catch (e: Exception) {
                logger.logError(e, "fffbc907-26e6-49ce-97cd-5d2690864e86", "fail set active filter")
            }
        }
    }

    /**
     * Stops every job but keeps the stored mode, so `resume` can bring it back.
     */
    fun pause() {
        setMode(Paused)
    }

    /**
     * Re-applies the stored mode, which resets pending events and restarts receiving from scratch.
     */
    fun resume() {
        setMode(mode)
    }

    /**
     * The position is kept for event holding. The scroll-up indicator shows only for positions
     * other than 0 and -1: 5 gives true, while 0 and -1 give false.
     */
    fun onScrolled(firstItemPosition: Int) {
        this.firstItemPosition = firstItemPosition
        setNewUiState(Scrolled(firstItemPosition != 0 && firstItemPosition != -1))
    }

    /**
     * Only asks the UI to scroll. `firstItemPosition` changes when the list reports its new
     * position through `onScrolled`.
     */
    fun scrollUp() {
        setNewUiState(ScrolledUp)
        googleAnalyticsReporter.reportEvent("event_log_scroll_up")
    }

    /**
     * Saves the held batch first, then `reset` clears the pending list, scroll position and flags,
     * so the next batch is shown immediately. With nothing pending, `saveAndEmit` still rebuilds
     * and re-emits the cached list. The analytics name depends on the mode, and paused sends
     * nothing.
     */
    fun emitPendingEvents() {
        viewModelScope.launch(Dispatchers.IO) {
            saveAndEmit(pendingEvents)
            reset()
            val eventName = when (mode) {
                is Realtime -> "event_log_show_new_events"
                is Archive -> "event_log_refresh"
                else -> null
            }
            if (eventName != null) googleAnalyticsReporter.reportEvent(eventName)
        }
    }

    /**
     * Tapping an item that is expanded or still loading collapses it and cancels the load. Any
     * other item starts a new load, and the previous one is cancelled first.
     */
    fun toggleEventInfo(eventLogItem: EventLogDataItem) {
        if (eventLogItem.modification is EventInfoItem || eventLogItem.modification is LoadingEventInfoItem) {
            _eventLogActionStateFlow.value = ResetModifiedItems
            loadingEventInfoJob?.cancel()
            return
        }

        val event = eventLogItem.event

        loadingEventInfoJob?.cancel()
        loadingEventInfoJob = viewModelScope.launch(Dispatchers.IO) {
            // This is set before any request. While it holds, getImmediateEmitDisabled keeps new
            // events pending, so each early return below collapses the item again.
            _eventLogActionStateFlow.value = SetItemModification(
                event = event,
                modification = LoadingEventInfoItem
            )
            fun collapse() { _eventLogActionStateFlow.value = ResetModifiedItems }

            // Each missing piece collapses the item and stops: no server, no config, no event from
            // the server, or an unknown type or initiator id.
            val server = getServer() ?: return@launch collapse()
            val serverConfig = getServerConfig() ?: return@launch collapse()
            val eventFromServer = eventsProvider.loadSpecificEvent(
                server,
                camera.id,
                event.eventId,
                eventTimeUtc = event.getEventDateTime()
            ) ?: return@launch collapse()

            val eventType = EventType.fromIdOrNull(eventFromServer.eventId) ?: return@launch collapse()
            val initiator = EventInitiator.fromIntOrNull(eventFromServer.initiator)
                ?: return@launch collapse()

            // Only present when the server copy of the event carries special-event data.
            val specialEvent = eventFromServer.specialEvent?.let { specialEvent ->
                eventsProvider.extractSpecialEvent(eventFromServer, specialEvent)
            }

            googleAnalyticsReporter.reportEvent("event_log_show_info")

            // Type and initiator are localized from their resource ids. Export needs both the
            // server's export flag and `isArchiveAvailable`.
            val eventInfo = EventInfo(
                server = server.name,
                camera = camera.name,
                type = localizationService.getLocalizedString(
                    eventType.localizedStringResId
                ),
                initiator = localizationService.getLocalizedString(
                    initiator.localizedStringResId
                ),
                description = eventFromServer.eventComment,
                specialEvent = specialEvent,
                isExportAvailable = serverConfig.isArchiveExportEnabled &&
                        isArchiveAvailable()
            )

            // Replaces the loading marker with the finished info, and the item stays expanded
            // until it is toggled or reset.
            _eventLogActionStateFlow.value = SetItemModification(event, EventInfoItem(eventInfo))
        }
    }

    /**
     * The item is marked as opening before any work starts, and that marker also holds new events.
     * The special event is taken, in order, from the expanded info, then from the event itself,
     * and only then from the server.
     */
    fun openArchive(eventLogItem: EventLogDataItem) {
        val event = eventLogItem.event

        _eventLogActionStateFlow.value =
            SetItemModification(
                event = event,
                modification = ArchiveOpeningItem
            )

        viewModelScope.launch {
            val server = getServer() ?: return@launch

            // This path is taken only when the item already shows loaded info.
            val cachedSpecialEvent =
                (eventLogItem.modification as? EventInfoItem)?.eventInfo?.specialEvent
            if (cachedSpecialEvent != null) {
                val highlightedArea = calculateHighlightedArea(cachedSpecialEvent)
                router?.openArchive(
                    event = event,
                    highlightedArea = highlightedArea
                )
                return@launch
            }

            // The server is queried only when the list event carries no special event.
            val specialEvent = event.specialEvent ?: eventsProvider.loadSpecificEvent(
                server = server,
                cameraId = camera.id,
                eventId = event.eventId,
                eventTimeUtc = event.getEventDateTime()
            )?.specialEvent

            val extractedSpecialEvent = specialEvent?.let { specialEvent ->
                eventsProvider.extractSpecialEvent(event, specialEvent)
            }

            // Null when there is no special event or its type has no area, and the router then
            // receives a null area.
            val highlightedArea = extractedSpecialEvent?.let {
                calculateHighlightedArea(extractedSpecialEvent)
            }

            googleAnalyticsReporter.reportEvent("event_log_open_archive")
            router?.openArchive(
                event = eventLogItem.event,
                highlightedArea = highlightedArea
            )
        }
    }

    /**
     * Returns true only when the config enables watermarks, the active server has a `uniqueId`,
     * and the repository returns settings for this camera. A null config or server, or a server
     * without `uniqueId`, gives false.
     */
    suspend fun shouldShowWatermarkDialog(): Boolean {
        val serverConfig = serverManager.activeServerConfig()
        if (serverConfig?.isWatermarkEnabled != true) return false
        val server = serverManager.activeServer() ?: return false
        val uniqueId = server.uniqueId ?: return false
        return watermarkSettingsRepository.get(
            serverStorageId = uniqueId,
            cameraId = camera.id
        ) !== null
    }

    /**
     * Reports the export, then hands the time to the router. No export check is made here.
     */
    fun export(eventDateTime: LocalDateTime) {
        googleAnalyticsReporter.reportEvent("event_log_export")
        router?.export(eventDateTime)
    }

    /**
     * Queues a preview only for items that lack one. If no server was active at `init`, the loader
     * is null and nothing is queued.
     */
    fun onItemAppeared(eventLogItem: EventLogDataItem) {
        if (eventLogItem.eventPreviewInfo == null) {
            eventsPreviewInfoLoader?.addToQueue(eventLogItem.event)
        }
    }

    /**
     * Removes the event from the loader queue whether or not it was ever added.
     */
    fun onItemDisappeared(eventLogItem: EventLogDataItem) {
        eventsPreviewInfoLoader?.removeFromQueue(eventLogItem.event)
    }

    /**
     * Writes the preference on IO. This ViewModel reacts only through `eventsPanelStateManager`.
     */
    fun disableEventsPanel() {
        viewModelScope.launch(Dispatchers.IO) {
            eventsPreferencesRepository.updateIsEventsPanelDisabled(true)
        }
    }

    /**
     * Reads the stored flag and writes back its inverse, both on the IO dispatcher.
     */
    fun toggleEventsPanel() {
        viewModelScope.launch(Dispatchers.IO) {
            val isDisabled = eventsPreferencesRepository.getIsEventsPanelDisabled()
            eventsPreferencesRepository.updateIsEventsPanelDisabled(!isDisabled)
        }
    }

    // ---------------------------- Private ----------------------------

    private fun setNewUiState(eventLogUiState: EventLogUiState) {
        // Each state is emitted from its own coroutine, so callers can be non-suspending and never
        // wait on collectors.
        viewModelScope.launch {
            _eventLogUiStateFlow.emit(eventLogUiState)
        }
    }

    /**
     * Clears held events, scroll position and both flags, and tells the UI there are 0 new events.
     */
    private fun reset() {
        pendingEvents = emptyList()
        firstItemPosition = 0
        needHighlightNewEvents = false
        needFindNearestEvent = false

        setNewUiState(NewEvents(0, mode is Realtime))

        // Only a load that is still running is cancelled and collapsed. An item that already shows
        // its info stays expanded.
        if (loadingEventInfoJob != null && loadingEventInfoJob?.isActive == true) {
            loadingEventInfoJob?.cancel()
            _eventLogActionStateFlow.value = ResetModifiedItems
        }
    }

    /**
     * Receiving needs the panel enabled and the server supporting events. Otherwise the mode is
     * stored but no jobs start.
     */
    private fun canStartReceiving() =
        state == EventsPanelState.Enabled && displayingMode == EventLogDisplayingMode.Normal

    private fun handleRealtimeMode(mode: Realtime) {
        // The mode is stored before the gate, so a later `Enabled` state restarts realtime through
        // `setMode(mode)`.
        this.mode = mode
        if (!canStartReceiving()) return

        reset()
        _eventLogActionStateFlow.value = ResetModifiedItems

        // The first cached log event becomes a scroll target before the cache is cleared. Realtime
        // then rebuilds the list from what the flow delivers.
        val lastEvent = eventsCacheManager.getLogEvents(camera.id).firstOrNull()
        if (lastEvent != null) {
            _eventLogActionStateFlow.value = ScrollToEvent(lastEvent)
        }
        eventsCacheManager.clear(camera.id)

        googleAnalyticsReporter.reportEvent("event_log_mode", mapOf("type" to "realtime"))

        setLoadingStateIfNeed()
        startRealtimeEventsReceiving()
    }

    /**
     * Stores the mode before the gate, for the same reason as realtime.
     */
    private fun handleArchiveMode(mode: Archive) {
        this.mode = mode
        if (!canStartReceiving()) return

        // The scroll position survives `reset`, so a list the user had scrolled keeps holding new
        // archive events.
        val currentFirstItemPosition = firstItemPosition
        reset()
        firstItemPosition = currentFirstItemPosition

        googleAnalyticsReporter.reportEvent("event_log_mode", mapOf("type" to "archive"))

        setLoadingStateIfNeed()
        // Archive mode runs two jobs: a one-shot load of log events around the indicator time, and
        // a timeline flow for the visible window.
        startArchiveEventsReceiving(mode.params.currentIndicatorTime)
        startTimelineEventsReceiving(mode.params.startVisibleTime, mode.params.endVisibleTime)
    }

    /**
     * `mode` gets the new params even when receiving is gated, so a later restart uses the latest
     * window and indicator.
     */
    private suspend fun handleArchiveModeParamsUpdate(newParams: ArchiveParams) {
        val oldMode = mode as? Archive ?: return
        val oldParams = oldMode.params
        mode = oldMode.copy(params = newParams)
        if (!canStartReceiving()) return

        // If the visible window changed, only the timeline restarts and the method returns. The
        // archive list is not reloaded in that call.
        val needStartTimelineEventsReceiving =
            oldParams.endVisibleTime != newParams.endVisibleTime  ||
                    oldParams.startVisibleTime != newParams.startVisibleTime

        if (needStartTimelineEventsReceiving) {
            startTimelineEventsReceiving(newParams.startVisibleTime, newParams.endVisibleTime)
            return
        }

        // If the new position is not between the oldest and the newest loaded events,
        // events for the new position are loaded

        val events = eventsCacheManager.getLogEvents(camera.id)
        if (events.isEmpty()) return

        val sortedEvents = events.sortedBy { it.getEventDateTime() }

        val oldestEventDateTime = sortedEvents.first().getEventDateTime()
        val newestEventDateTime = sortedEvents.last().getEventDateTime()

        // Example: with cached events from 10:00 to 10:30, an indicator at 10:45 is outside, so a
        // new archive load starts unless one is already running. An indicator at 10:15 is inside,
        // so only the nearest-event scroll can happen.
        val outsideTimeline = newParams.currentIndicatorTime > newestEventDateTime
                || newParams.currentIndicatorTime < oldestEventDateTime

        // If a load is already running, this falls through to the nearest-event search over the
        // current cache.
        if (outsideTimeline && archiveEventsReceivingJob?.isActive != true) {
            startArchiveEventsReceiving(newParams.currentIndicatorTime)
            return
        }

        if (needFindNearestEvent) {
            findAndEmitNearestEvent(
                time = newParams.currentIndicatorTime,
                events = eventsCacheManager.getLogEvents(camera.id)
            )
        }
    }

    /**
     * Realtime replaces every other receiving job. Each batch from the flow goes through
     * `emitLogItems`, where it is shown or held.
     */
    private fun startRealtimeEventsReceiving() {
        realtimeEventsReceivingJob?.cancel()
        archiveEventsReceivingJob?.cancel()
        timelineEventsReceivingJob?.cancel()

        realtimeEventsReceivingJob = viewModelScope.launch(Dispatchers.IO) {
            val eventFilterInfo = activeFilter?.toEventFilterInfo() ?: return@launch
            val server = getServer() ?: return@launch

            eventsLoader.startLoadingRealtimeEventsFlow(
                server = server,
                cameraId = camera.id,
                filterInfo = eventFilterInfo
            ).collect { events ->
                emitLogItems(events)
            }
        }
    }

    /**
     * The timeline job is left running because archive mode keeps it alongside this load.
     */
    private fun startArchiveEventsReceiving(currentArchiveTime: LocalDateTime) {
        realtimeEventsReceivingJob?.cancel()
        archiveEventsReceivingJob?.cancel()

        archiveEventsReceivingJob = viewModelScope.launch(Dispatchers.IO) {
            val eventFilterInfo = activeFilter?.toEventFilterInfo() ?: return@launch
            val server = getServer() ?: return@launch

            val events = eventsLoader.loadArchiveEvents(
                server = server,
                cameraId = camera.id,
                archiveTimeUtc = currentArchiveTime,
                filterInfo = eventFilterInfo
            )

            // A null result emits nothing, so the list keeps its current items.
            if (events != null) emitLogItems(events)
        }
    }

    /**
     * The archive list job is not cancelled, so a window change leaves the log load running.
     */
    private fun startTimelineEventsReceiving(
        fromTime: LocalDateTime,
        toTime: LocalDateTime
    ) {
        realtimeEventsReceivingJob?.cancel()
        timelineEventsReceivingJob?.cancel()

        timelineEventsReceivingJob = viewModelScope.launch(Dispatchers.IO) {
            val eventFilterInfo = activeFilter?.toEventFilterInfo() ?: return@launch
            val server = getServer() ?: return@launch

            eventsLoader.startLoadingTimelineEventsFlow(
                server = server,
                cameraId = camera.id,
                startTimeUtc = fromTime,
                endTimeUtc = toTime,
                filterInfo = eventFilterInfo
            ).collect { events ->
                // The timeline window feeds the event marks of the archive timeline
                eventsCacheManager.saveTimelineEvents(camera.id, events)
            }
        }
    }

    /**
     * Stops work only. Cache, mode and pending events are kept, which is why `resume` can rebuild
     * from them.
     */
    private fun stopAllJobs() {
        realtimeEventsReceivingJob?.cancel()
        archiveEventsReceivingJob?.cancel()
        timelineEventsReceivingJob?.cancel()
        eventsPreviewsReceivingJob?.cancel()
        loadingEventInfoJob?.cancel()
    }

    /**
     * When emitting is held, the batch becomes `pendingEvents` and only a count is shown. Example:
     * a batch of 5 events of which 3 are already cached gives `NewEvents(2, …)`, while a batch
     * with none new shows nothing. When emitting is not held, the batch is saved and the full list
     * is emitted.
     */
    internal suspend fun emitLogItems(events: List<ArchiveEvent>) = withContext(Dispatchers.IO) {
        if (getImmediateEmitDisabled()) {
            pendingEvents = events

            val archive = mode as? Archive
            // In archive mode with the flag set, the list scrolls to the cached event nearest the
            // indicator even while the new batch is held.
            if (archive != null && needFindNearestEvent) {
                findAndEmitNearestEvent(
                    eventsCacheManager.getLogEvents(camera.id),
                    archive.params.currentIndicatorTime
                )
            }

            // The count relies on `ArchiveEvent` equality against the cached events.
            val newEvents = events - eventsCacheManager.getLogEvents(camera.id).toSet()
            if (newEvents.isNotEmpty()) {
                setNewUiState(NewEvents(newEvents.size, mode is Realtime))
            }

            needHighlightNewEvents = true
            return@withContext
        }

        saveAndEmit(events)
        needHighlightNewEvents = true
    }

    /**
     * The cache merges the batch, told whether this is realtime. The whole cached list is then
     * rebuilt newest first, and events with an unknown type are dropped from the emitted items.
     */
    private suspend fun saveAndEmit(events: List<ArchiveEvent>) = withContext(Dispatchers.IO) {
        eventsCacheManager.updateEvents(camera.id, events, mode is Realtime)

        val allSortedEvents =
            eventsCacheManager.getLogEvents(camera.id).sortedByDescending { it.getEventDateTime() }

        val allEventLogDataItems = allSortedEvents.mapNotNull { createEventLogDataItem(it) }

        _logItemsFlow.emit(allEventLogDataItems)
    }

    /**
     * Returns null for an event type id that `EventType` does not know. The time is formatted
     * using the camera's zone offset and the current server config.
     */
    internal fun createEventLogDataItem(event: ArchiveEvent): EventLogDataItem? {
        val eventType = EventType.fromIdOrNull(event.eventId) ?: return null
        val localizedEventName = localizationService.getLocalizedString(eventType.localizedStringResId)
        val formattedDateTime = dateTimeFormatHelper.getFormattedDateTime(
            dateTime = event.getEventDateTime(),
            channelZoneOffset = camera.timeZoneOffset,
            serverConfig = getServerConfig()
        )

        return EventLogDataItem(
            event,
            localizedEventName,
            formattedDateTime,
            isArchiveAvailable()
        )
    }

    /**
     * Picks the event with the smallest absolute distance from `time`. Example: for 10:00 with
     * events at 09:58 and 10:03, the distances are 120000 and 180000 ms, so 09:58 wins. On a tie,
     * `minByOrNull` keeps the earlier element in the list.
     */
    internal suspend fun findAndEmitNearestEvent(
        events: List<ArchiveEvent>,
        time: LocalDateTime
    ) = withContext(Dispatchers.IO) {
        if (events.isEmpty()) return@withContext

        val nearestEvent = events.minByOrNull { event ->
            abs(Duration.between(time, event.getEventDateTime()).toMillis())
        } ?: return@withContext

        _eventLogActionStateFlow.emit(ScrollToEvent(nearestEvent))
    }

    /**
     * Created only once, and only when a server is active. Its output is forwarded into the
     * preview flow for the ViewModel's lifetime.
     */
    private fun initEventsPreviewInfoLoader() {
        if (eventsPreviewInfoLoader != null) return

        val server = getServer() ?: return
        eventsPreviewInfoLoaderFactory.apply {
            eventsPreviewInfoLoader = create(
                scope = viewModelScope,
                server = server,
                cameraId = camera.id
            )
        }

        viewModelScope.launch {
            eventsPreviewInfoLoader?.flow?.let { flow ->
                _logItemsPreviewInfoFlow.emitAll(flow)
            }
        }
    }

    /**
     * Returns unavailable while receiving is gated. With filters present, it takes the stored
     * active filter or the first one, clears the list and cache, then restarts the jobs for the
     * current mode. With no filters, it saves the defaults and shows a placeholder.
     */
    internal suspend fun handleFilters(repositoryFlowItem: EventsPanelFiltersRepositoryFlowItem): EventLogFilters {
        if (!canStartReceiving()) return EventLogFiltersUnavailable

        router?.notifyEventsFilterChanged()

        val filters = repositoryFlowItem.filters
        return if (filters != null) {
            activeFilter = repositoryFlowItem.activeFilter ?: filters.first()

            reset()
            eventsCacheManager.clear(camera.id)

            setLoadingStateIfNeed()
            _eventLogActionStateFlow.value = ResetModifiedItems

            when (val currentMode = mode) {
                is Realtime -> startRealtimeEventsReceiving()

                is Archive -> {
                    startArchiveEventsReceiving(currentMode.params.currentIndicatorTime)
                    startTimelineEventsReceiving(
                        currentMode.params.startVisibleTime, currentMode.params.endVisibleTime
                    )
                }

                else -> { /* NOP */
                }
            }

            EventLogFiltersData(filters)
        } else {
            eventsPanelFiltersRepository.saveFilters(camera.id, createDefaultFilters())
            EventLogFiltersPlaceholder
        }
    }

    /**
     * Runs the repository request on the IO dispatcher. The result arrives through
     * `logFiltersFlow`.
     */
    internal fun requestFilters() {
        viewModelScope.launch(Dispatchers.IO) {
            eventsPanelFiltersRepository.requestFilters(camera.id)
        }
    }

    /**
     * The loading state appears only while this camera's cache holds no events.
     */
    private fun setLoadingStateIfNeed() {
        if (eventsCacheManager.getLogEvents(camera.id).isEmpty()) {
            setNewUiState(LoadingEvents)
        }
    }

    /**
     * The `isInitialized` guard matters because the panel state can arrive before `init`.
     */
    private fun stopFromEventsPanelState() {
        stopAllJobs()
        if (::camera.isInitialized) {
            eventsCacheManager.clear(camera.id)
        }
    }

    /**
     * `displayingMode` and `state` are both assigned before `setMode`, so `canStartReceiving` sees
     * the new values. A null server config counts as unsupported and shows the placeholder.
     */
    internal fun handleEventsPanelState(state: EventsPanelState) {
        val serverConfig = getServerConfig()
        if (serverConfig?.isServerSupportEvents() == true) {
            displayingMode = EventLogDisplayingMode.Normal
        } else {
            displayingMode = EventLogDisplayingMode.Placeholder
            stopFromEventsPanelState()
        }
        setNewUiState(DisplayingMode(displayingMode))

        this.state = state
        when (state) {
            // `Enabled` re-applies the stored mode. While that mode is still `Paused`, this only
            // stops jobs.
            EventsPanelState.Enabled -> setMode(mode)
            EventsPanelState.Disabled, EventsPanelState.Unavailable -> {
                router?.notifyEventsPanelDisabled()
                stopFromEventsPanelState()
            }
        }
    }

    /**
     * Builds one filter per default type, with only `All` active. The exhaustive `when` means a
     * new enum entry will not compile until it is handled here.
     */
    private fun createDefaultFilters() =
        DefaultEventPanelFilterType.entries.map { filter ->
            when (filter) {
                DefaultEventPanelFilterType.All -> {
                    DefaultEventFilter(
                        id = filter.id,
                        isActive = true,
                        type = filter
                    )
                }

                DefaultEventPanelFilterType.Alarms,
                DefaultEventPanelFilterType.Motion,
                DefaultEventPanelFilterType.Analytics,
                DefaultEventPanelFilterType.Diagnostics -> {
                    DefaultEventFilter(
                        id = filter.id,
                        isActive = false,
                        type = filter
                    )
                }
            }
        }

    /**
     * `Undefined` is left out of both categories and initiators. `Alarms` keeps every type id but
     * only the alarm category, while the other defaults narrow the type ids and keep all
     * categories. A custom filter supplies its own info, and any other kind gives null, so the
     * receiving jobs return.
     */
    private fun EventFilter.toEventFilterInfo(): EventFilterInfo? = when (this) {
        is DefaultEventFilter -> {
            val allEventCategories: List<EventCategory> =
                EventCategory.entries.filter { it != EventCategory.Undefined }
            val allEventInitiators: List<EventInitiator> =
                EventInitiator.entries.filter { it != EventInitiator.Undefined }

            when (this.type) {
                DefaultEventPanelFilterType.All ->
                    EventFilterInfo(
                        EventType.getAllEventTypeIds(), allEventCategories, allEventInitiators
                    )

                DefaultEventPanelFilterType.Alarms -> {
                    EventFilterInfo(
                        EventType.getAllEventTypeIds(), listOf(EventCategory.Alarm), allEventInitiators
                    )
                }

                DefaultEventPanelFilterType.Motion -> {
                    EventFilterInfo(
                        EventType.getMotionEventTypeIds(), allEventCategories, allEventInitiators
                    )
                }

                DefaultEventPanelFilterType.Analytics -> {
                    EventFilterInfo(
                        EventType.getAnalyticsEventTypeIds(), allEventCategories, allEventInitiators
                    )
                }

                DefaultEventPanelFilterType.Diagnostics -> {
                    EventFilterInfo(
                        EventType.getDiagnosticsEventTypeIds(), allEventCategories, allEventInitiators
                    )
                }
            }
        }

        is CustomEventFilter -> filterInfo
        else -> null
    }

    /**
     * Face and plate events map their `left`, `top`, `width` and `height` into the four `RectF`
     * constructor arguments in that order. Any other special event gives null.
     */
    private fun calculateHighlightedArea(
        extractedSpecialEvent: SpecialArchiveEvent
    ): RectF? = when (extractedSpecialEvent) {
        is FaceDetectedEvent -> RectF(
            extractedSpecialEvent.left.toFloat(),
            extractedSpecialEvent.top.toFloat(),
            extractedSpecialEvent.width.toFloat(),
            extractedSpecialEvent.height.toFloat()
        )

        is AutoPlateDetectedEvent -> RectF(
            extractedSpecialEvent.left.toFloat(),
            extractedSpecialEvent.top.toFloat(),
            extractedSpecialEvent.width.toFloat(),
            extractedSpecialEvent.height.toFloat()
        )

        else -> null
    }
}
