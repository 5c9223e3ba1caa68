/*
 * Drives the main page screen: it turns the repository's element and widget flows into a summary
 * state, a current mode and an education hint, and turns user taps into navigation, favorites
 * changes and analytics events. Edits made in an editing mode are not written at once. Removals
 * and reorderings queue in a lock-guarded list and are applied on the IO dispatcher only when
 * editing ends with saving; otherwise they are dropped. The init block starts three long-lived
 * collectors: element changes, multipicture mediator actions and push notification changes. Only
 * one education hint is shown at a time, and every path that shows a hint first checks that the
 * education flow is None.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.push.PushNotificationRepository
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.features.mainpage.domain.MainPageBaseItem
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageManager
import com.valradex.mobile.features.mainpage.domain.MainPageRepository
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.features.mainpage.domain.navigation.MainPageNavigationDirections
import com.valradex.mobile.features.mainpage.domain.navigation.ToCameraSelecting
import com.valradex.mobile.features.mainpage.domain.navigation.ToFullScreen
import com.valradex.mobile.features.mainpage.domain.navigation.ToMultipicture
import com.valradex.mobile.features.mainpage.domain.navigation.ToPushLog
import com.valradex.mobile.features.mainpage.domain.navigation.ToSystemHealth
import com.valradex.mobile.features.mainpage.domain.navigation.ToViewGridsSelecting
import com.valradex.mobile.features.mainpage.ui.BuildConfig
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageEducationType
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageMode
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageState
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.multipicture.domain.Multipicture
import com.valradex.mobile.multipicture.domain.MultipictureAction
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class MainPageViewModel @Inject constructor(
    internal val mainPageRepository: MainPageRepository,
    private val mainPageManager: MainPageManager,
    private val navigation: NavigationApi<MainPageNavigationDirections>,
    private val serverManager: ServerManager,
    private val pushNotificationRepository: PushNotificationRepository,
    internal val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val favoritesProvider: FavoritesProvider,
    private val multipictureMediator: MultipictureMediator,
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val monitoringSessionManager: MonitoringSessionManager
) : ViewModel() {

    /**
     * Each public flow here is a read-only view of a private mutable one, so only this class
     * changes the state, education, mode and counter values.
     */
    private val _stateFlow = MutableStateFlow(MainPageState.empty)
    val stateFlow = _stateFlow.asStateFlow()

    /**
     * Starts at None and returns to None through hideEducation; a new hint replaces only None,
     * never a hint already on screen.
     */
    private val _educationFlow = MutableStateFlow<MainPageEducationType>(MainPageEducationType.None)
    val educationFlow = _educationFlow.asStateFlow()

    /**
     * Edit modes are entered only from Normal. The mode goes back to Normal through
     * turnOffEditingModeRequested or when the element list becomes empty.
     */
    private val _modeFlow = MutableStateFlow<MainPageMode>(MainPageMode.Normal)
    val modeFlow = _modeFlow.asStateFlow()

    /**
     * Both are the repository's shared flows passed straight through. onWatchElementRequested
     * reads the replayCache of elementsFlow, which stays empty until the first emission.
     */
    val widgetsFlow: SharedFlow<List<MainPageWidget>> = mainPageRepository.flowWidgets
    val elementsFlow: SharedFlow<List<MainPageElement>> = mainPageRepository.flowElements

    /**
     * Stays 0 until onResume runs or the push notification flow emits.
     */
    private val _notificationsCounterFlow = MutableStateFlow(0)
    val notificationsCounterFlow: StateFlow<Int> = _notificationsCounterFlow

    /**
     * Queued edits waiting for a save or discard. Every read and write holds the list's own
     * monitor, including the snapshot-and-clear in saveChanges.
     */
    private val pendingItemActions = mutableListOf<MainPageItemAction>()

    /**
     * The coroutines launched by these calls run in viewModelScope, so they live until the
     * ViewModel is cleared.
     */
    init {
        initFlows()
        initMultipictureMediator()
        handleNotificationsFlow()
    }

    /**
     * Sends the element count and its range bucket on every open. The SystemHealth widget event is
     * sent only when a monitoring session exists, and it reports whether that widget is already on
     * the page.
     */
    fun reportMainPageOpenedEvent() {
        viewModelScope.launch {
            val allElements = mainPageRepository.getAllElements()
            googleAnalyticsReporter.reportEvent(
                "mainpage_open_tab",
                mapOf(
                    "count" to allElements.size,
                    "range" to AnalyticsValues.getElementsRange(allElements.size)
                )
            )
            if (monitoringSessionManager.session != null) {
                val widgets = mainPageRepository.getAllWidgets()
                val isSystemHealthWidgetEnabled = widgets.any {
                    it.type == MainPageWidget.WidgetType.SystemHealth
                }
                googleAnalyticsReporter.reportEvent(
                    "system_health_widget_on_main",
                    mapOf("enabled" to isSystemHealthWidgetEnabled)
                )
            }
        }
    }

    /**
     * Only records the removal; nothing changes until saveChanges. Repeated requests for the same
     * element add separate entries, and each entry is applied in turn.
     */
    fun onRemoveElementRequested(element: MainPageElement) {
        synchronized(pendingItemActions) { pendingItemActions.add(RemoveElementAction(element)) }
    }

    fun onRemoveWidgetRequested(widget: MainPageWidget) {
        synchronized(pendingItemActions) { pendingItemActions.add(RemoveWidgetAction(widget)) }
    }

    /**
     * Only the latest ordering survives. For example, three drags queue three calls, but just the
     * last list is applied on save, because each call removes any earlier UpdateOrdinalsAction
     * first.
     */
    fun onUpdateOrdinalsRequested(items: List<MainPageBaseItem>) {
        synchronized(pendingItemActions) {
            pendingItemActions.removeAll { it is UpdateOrdinalsAction }
            pendingItemActions.add(UpdateOrdinalsAction(items))
        }
    }

    /**
     * Unlike removals and reorderings, this is applied right away on IO and is not put in
     * pendingItemActions, so discarding edits does not undo it.
     */
    fun onChangeWidgetExpandedStateRequested(widget: MainPageWidget) {
        viewModelScope.launch(Dispatchers.IO) { changeWidgetExpandedState(widget) }
    }

    /**
     * Does nothing outside Normal, so EditElements cannot switch directly to EditWidgetOrders.
     */
    fun onOrderChangeRequested() {
        if (_modeFlow.value != MainPageMode.Normal) return
        _modeFlow.value = MainPageMode.EditWidgetOrders
    }

    /**
     * Returns whether an editing mode was actually ended. The mode becomes Normal right away,
     * while a save keeps running in the background on IO.
     */
    fun turnOffEditingModeRequested(needSaveChanges: Boolean): Boolean {
        if (_modeFlow.value == MainPageMode.Normal) return false

        if (needSaveChanges) saveChanges()
        else synchronized(pendingItemActions) { pendingItemActions.clear() }

        _modeFlow.value = MainPageMode.Normal
        return true
    }

    /**
     * The mode switches synchronously. The drag-and-drop hint is considered only if
     * mainPageManager and canShowAnyEducation both allow it. After editElementsDelay the code
     * checks for None again, so a hint that appeared in the meantime is kept.
     */
    fun onEditElementsRequested() {
        if (_modeFlow.value != MainPageMode.Normal) return

        _modeFlow.value = MainPageMode.EditElements

        viewModelScope.launch {
            if (!mainPageManager.canShowDragAndDropEducation() || !canShowAnyEducation())
                return@launch

            withContext(Dispatchers.IO) { editElementsDelay() }
            if (_educationFlow.value == MainPageEducationType.None) {
                _educationFlow.value = MainPageEducationType.DragAndDrop
            }
        }
    }

    /**
     * Only a SystemHealth widget navigates, and only in Normal mode; clicks during editing are
     * ignored.
     */
    fun onWidgetClicked(widget: MainPageWidget) {
        if (_modeFlow.value == MainPageMode.Normal &&
            widget.type == MainPageWidget.WidgetType.SystemHealth
        ) {
            navigation.navigate(ToSystemHealth)
        }
    }

    /**
     * Leaving the screen dismisses the current hint, which also records it as shown, and discards
     * any unsaved edits.
     */
    fun onPause() {
        hideEducation()
        turnOffEditingModeRequested(needSaveChanges = false)
    }

    /**
     * Recomputes the counter on every resume, in addition to the recount done by the push flow
     * collector.
     */
    fun onResume() {
        _notificationsCounterFlow.value = getUnviewedNotificationsCount()
    }

    /**
     * For each hint type, mainPageManager records that the hint was shown before the flow is reset
     * to None; None does nothing. isLongTap matters only for the LongTap hint.
     */
    fun hideEducation(isLongTap: Boolean = false) {
        when (_educationFlow.value) {
            MainPageEducationType.LongTap -> {
                viewModelScope.launch {
                    mainPageManager.saveLongTapEducationWasShown()
                    _educationFlow.emit(MainPageEducationType.None)

                    // When the hint is dismissed by a long tap, waits hideEducationDelay, reports
                    // the editor as opened from the hint and enters EditElements. That step can in
                    // turn queue the drag-and-drop hint.
                    if (isLongTap) {
                        withContext(Dispatchers.IO) { hideEducationDelay() }
                        googleAnalyticsReporter.reportEvent(
                            "mainpage_open_editor",
                            mapOf("source" to "hint")
                        )
                        onEditElementsRequested()
                    }
                }
            }

            MainPageEducationType.DragAndDrop -> {
                viewModelScope.launch {
                    mainPageManager.saveDragAndDropEducationWasShown()
                    _educationFlow.value = MainPageEducationType.None
                }
            }

            MainPageEducationType.SystemHealth -> {
                viewModelScope.launch {
                    mainPageManager.saveSystemHealthEducationWasShown()
                    _educationFlow.value = MainPageEducationType.None
                }
            }

            MainPageEducationType.None -> Unit
        }
    }

    /**
     * Emitting element changes makes the element collector in initFlows recompute the page state
     * after the widget is added.
     */
    fun addSystemHealthWidget() {
        viewModelScope.launch {
            mainPageRepository.addSystemHealthWidget()
            mainPageRepository.emitNewElementsChanges()
            googleAnalyticsReporter.reportEvent("system_health_widget_added")
        }
    }

    /**
     * The selection screen opens with the current favorite view grids preselected. The confirm and
     * cancel keys from the companion tag the results of that screen.
     */
    fun onAddViewGridsRequested() {
        viewModelScope.launch {
            navigation.navigate(
                ToViewGridsSelecting(
                    initiallySelectedViewGridIds = favoritesProvider.getFavoriteIds(FavoriteElementType.ViewGrid).toList(),
                    confirmCallbackKey = CONFIRM_ADDING_VIEW_GRIDS_CALLBACK_KEY,
                    cancelCallbackKey = CANCEL_ADDING_VIEW_GRIDS_CALLBACK_KEY,
                    subtitleResId = CoreStrings.addingViewToHomePage
                )
            )
        }
    }

    fun onAddCamerasRequested() {
        viewModelScope.launch {
            navigation.navigate(
                ToCameraSelecting(
                    initiallySelectedCameraIds = favoritesProvider.getFavoriteIds(FavoriteElementType.Camera).toList(),
                    confirmCallbackKey = CONFIRM_ADDING_CAMERAS_CALLBACK_KEY,
                    cancelCallbackKey = CANCEL_ADDING_CAMERAS_CALLBACK_KEY,
                    subtitleResId = CoreStrings.addingCameraToHomePage
                )
            )
        }
    }

    /**
     * reportElementsAdded runs before addNewFavorites, so the count of new ids is taken against
     * the elements that existed before this add.
     */
    fun onCamerasAdded(cameraIds: List<String>) {
        viewModelScope.launch {
            reportElementsAdded(cameraIds, FavoriteElementType.Camera)
            favoritesProvider.addNewFavorites(cameraIds, FavoriteElementType.Camera)
        }
    }

    fun onViewGridsAdded(viewGridIds: List<String>) {
        viewModelScope.launch {
            reportElementsAdded(viewGridIds, FavoriteElementType.ViewGrid)
            favoritesProvider.addNewFavorites(viewGridIds, FavoriteElementType.ViewGrid)
        }
    }

    fun onPushLogOpeningRequested() {
        navigation.navigate(ToPushLog)
        reportGoToPushLogEvent()
    }

    /**
     * Returns silently if elementsFlow has not emitted yet. The ids are those of the same type, in
     * page order, with null ids skipped. For example, with [Camera a, ViewGrid v, Camera b],
     * watching b passes [a, b] and index 1.
     */
    fun onWatchElementRequested(element: MainPageElement) {
        val elements = elementsFlow.replayCache.firstOrNull() ?: return

        val typeElementIds = elements
            .filter { it.type == element.type }
            .mapNotNull { it.cameraOrViewId }

        val position = typeElementIds.indexOfFirst { it == element.cameraOrViewId }

        val navigationDirection = when (element.type) {
            FavoriteElementType.Camera -> ToFullScreen(
                cameraIds = typeElementIds,
                selectedIndex = position,
                tag = FULLSCREEN_DIALOG_TAG
            )

            FavoriteElementType.ViewGrid -> ToMultipicture(typeElementIds, position)
        }

        navigation.navigate(navigationDirection)
    }

    /**
     * True only when a monitoring session exists and no SystemHealth widget is on the page yet.
     */
    suspend fun isSystemHealthAvailable(): Boolean {
        val isSessionExists = monitoringSessionManager.session != null
        val widgets = mainPageRepository.getAllWidgets()
        val isWidgetExists = widgets.any { it.type == MainPageWidget.WidgetType.SystemHealth }
        return isSessionExists && !isWidgetExists
    }

    /**
     * The first coroutine waits 1000 ms once, then shows the SystemHealth hint if
     * canShowSystemHealthEducation allows it.
     */
    private fun initFlows() {
        viewModelScope.launch {
            delay(1000)
            if (canShowSystemHealthEducation()) {
                _educationFlow.emit(MainPageEducationType.SystemHealth)
            }
        }

        // Rebuilds the state on every element emission. Widgets come from the widget flow's replay
        // cache, or an empty list if it has not emitted. The state holds: page empty (both lists
        // empty), any camera, any view grid, and whether a monitoring session exists.
        viewModelScope.launch {
            mainPageRepository.flowElements.collect { elements ->
                val widgets = mainPageRepository.flowWidgets.replayCache.firstOrNull() ?: listOf()
                _stateFlow.value = MainPageState(
                    elements.isEmpty() && widgets.isEmpty(),
                    elements.any { it.type == FavoriteElementType.Camera },
                    elements.any { it.type == FavoriteElementType.ViewGrid },
                    monitoringSessionManager.session != null,
                )

                if (elements.isEmpty()) {
                    // Once no elements remain, any other mode falls back to Normal.
                    if (_modeFlow.value != MainPageMode.Normal) {
                        _modeFlow.emit(MainPageMode.Normal)
                    }
                } else if (mainPageManager.canShowLongTapEducation() && canShowAnyEducation()) {
                    // The hint is shown only once there are elements, after a short wait.
                    withContext(Dispatchers.IO) { initFlowsDelay() }
                    // Checks again after the wait, so a hint shown during initFlowsDelay is not
                    // replaced.
                    if (_educationFlow.value == MainPageEducationType.None) {
                        _educationFlow.emit(MainPageEducationType.LongTap)
                    }
                }
            }
        }
    }

    /**
     * Each emission only triggers a recount; the emitted value itself is ignored.
     */
    private fun handleNotificationsFlow() {
        viewModelScope.launch {
            pushNotificationRepository.flow.collect {
                _notificationsCounterFlow.value = getUnviewedNotificationsCount()
            }
        }
    }

    private fun initMultipictureMediator() {
        viewModelScope.launch(Dispatchers.IO) {
            // Answers the multipicture screen's info requests; a multipicture change is saved to its
            // view grid and re-emits element changes.
            multipictureMediator.flow.collect { action ->
                when (action) {
                    is MultipictureAction.RequestInfo -> {
                        // Every requested id gets an entry; ids with no matching grid get an
                        // invalid info.
                        val grids = viewGridsTreeManager.getViewGrids(action.ids).associateBy { it.id }
                        multipictureMediator.sendMultipictureInfo(action.ids.associateWith { id ->
                            grids[id]?.let { grid ->
                                Multipicture.Info(grid.name, grid.cells.map { it.cameraId }, grid.columnsCount, grid.isEditable)
                            } ?: Multipicture.Info.invalid()
                        })
                    }
                    is MultipictureAction.Changed -> {
                        val info = action.multipicture.info
                        viewGridsTreeManager.updateViewGrid(action.multipicture.id, info.cameraIds, info.columnsCount)
                        // Re-emitting makes the element collector and observers of elementsFlow
                        // see the updated grid.
                        mainPageRepository.emitNewElementsChanges()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Returns 0 when there is no active server. Otherwise it counts the unviewed notifications
     * stored for that server's uniqueId.
     */
    private fun getUnviewedNotificationsCount(): Int {
        return serverManager.activeServer()?.let { server ->
            pushNotificationRepository.getUnviewedNotificationsCount(serverStorageId = server.uniqueId)
        } ?: 0
    }

    /**
     * Takes a snapshot and clears the queue under the lock before launching, so edits queued after
     * this call belong to the next save. Reorderings are applied first, then element removals,
     * then widget removals; inside each group the queue order is kept.
     */
    private fun saveChanges() {
        val actions = synchronized(pendingItemActions) {
            pendingItemActions.toList().also { pendingItemActions.clear() }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val updateOrdinalsActions = mutableListOf<UpdateOrdinalsAction>()
            val removeElementActions = mutableListOf<RemoveElementAction>()
            val removeWidgetActions = mutableListOf<RemoveWidgetAction>()

            actions.forEach { action ->
                when (action) {
                    is UpdateOrdinalsAction -> updateOrdinalsActions.add(action)
                    is RemoveElementAction -> removeElementActions.add(action)
                    is RemoveWidgetAction -> removeWidgetActions.add(action)
                }
            }

            executeUpdateOrdinalsActions(updateOrdinalsActions)
            executeRemoveElementActions(removeElementActions)
            executeRemoveWidgetActions(removeWidgetActions)
        }
    }

    private suspend fun executeUpdateOrdinalsActions(actions: List<UpdateOrdinalsAction>) {
        withContext(Dispatchers.IO) {
            // Ordinals restart at 0 in each group: widgets, cameras, view grids. Widgets are always
            // replaced, an element group only when it has items; items of other kinds are dropped.
            actions.forEach { action ->
                val elements = action.items.filterIsInstance<MainPageElement>()
                // For example, items [W1, CamA, VG1, CamB] give W1 order 0, CamA ordinal 0, CamB
                // ordinal 1 and VG1 ordinal 0.
                val cameras = elements.filter { it.type == FavoriteElementType.Camera }.mapIndexed { i, it -> it.copy(ordinal = i) }
                val viewGrids = elements.filter { it.type == FavoriteElementType.ViewGrid }.mapIndexed { i, it -> it.copy(ordinal = i) }
                mainPageRepository.replaceWidgets(action.items.filterIsInstance<MainPageWidget>().mapIndexed { i, it -> it.copy(order = i) })
                if (cameras.isNotEmpty()) mainPageRepository.replaceElements(cameras, FavoriteElementType.Camera)
                if (viewGrids.isNotEmpty()) mainPageRepository.replaceElements(viewGrids, FavoriteElementType.ViewGrid)
            }
        }
    }

    private suspend fun executeRemoveElementActions(actions: List<RemoveElementAction>) {
        withContext(Dispatchers.IO) {
            // Makes one repository call per queued removal, each with a single-id list and that
            // element's type.
            actions.forEach { mainPageRepository.removeElements(listOf(it.element.cameraOrViewId), it.element.type) }
        }
    }

    private suspend fun executeRemoveWidgetActions(actions: List<RemoveWidgetAction>) {
        withContext(Dispatchers.IO) {
            // Widgets are removed by type, so the call names only the widget's type.
            actions.forEach { mainPageRepository.removeWidget(it.widget.type) }
        }
    }

    /**
     * Always false in AUTOTEST builds. Otherwise it is false only when the active server's
     * uniqueId equals the fixed id below; with no active server, hints are allowed.
     */
    private fun canShowAnyEducation(): Boolean {
        return if (BuildConfig.AUTOTEST) {
            false
        } else {
            val server = serverManager.activeServer()
            val isVanillaServer = server?.uniqueId == "1d077bb3-0e95-4589-a85e-acbce36db0e9"
            !isVanillaServer
        }
    }

    /**
     * Checks in order, and the first check that fails returns false: the global gate, the
     * manager's permission, no SystemHealth widget yet, an existing monitoring session, and no
     * hint currently showing.
     */
    private suspend fun canShowSystemHealthEducation(): Boolean {
        if (!canShowAnyEducation()) {
            return false
        }

        if (!mainPageManager.canShowSystemHealthEducation()) {
            return false
        }

        val widgets = mainPageRepository.getAllWidgets()
        val isSystemHealthWidgetExists = widgets.any { it.type == MainPageWidget.WidgetType.SystemHealth }
        if (isSystemHealthWidgetExists) {
            return false
        }

        val isSystemHealthSessionExists = monitoringSessionManager.session != null
        if (!isSystemHealthSessionExists) {
            return false
        }

        return _educationFlow.value == MainPageEducationType.None
    }

    /**
     * Reads the count at call time, after navigation has started, and reports it with its range
     * bucket.
     */
    private fun reportGoToPushLogEvent() {
        val count = getUnviewedNotificationsCount()
        googleAnalyticsReporter.reportEvent(
            "mainpage_go_to_push_log",
            mapOf("count" to count, "range" to AnalyticsValues.getNotificationsRange(count))
        )
    }

    /**
     * Counts only ids not already among elements of this type. List.minus keeps duplicates, so a
     * repeated new id is counted each time. For example, old ids {a} and new [a, b, c] give 2. The
     * event name is chosen by type.
     */
    private suspend fun reportElementsAdded(newElementIds: List<String>, type: FavoriteElementType) {
        run {
            val allElements = mainPageRepository.getAllElements()
            val oldIds = allElements.filter { it.type == type }
                .mapNotNull { it.cameraOrViewId }.toSet()
            val addedElementsCount = newElementIds.minus(oldIds).size
            val addElementsEvent = when (type) {
                FavoriteElementType.Camera -> "mainpage_done_cameras_adding"
                FavoriteElementType.ViewGrid -> "mainpage_done_views_adding"
            }
            googleAnalyticsReporter.reportEvent(
                addElementsEvent,
                mapOf(
                    "count" to addedElementsCount,
                    "range" to AnalyticsValues.getElementsRange(addedElementsCount)
                )
            )
        }
    }

    /**
     * FULLSCREEN_DIALOG_TAG is passed as the tag for the full-screen camera view. The callback
     * keys identify results of the camera and view-grid selection screens.
     */
    companion object {
        const val FULLSCREEN_DIALOG_TAG = "MAIN_PAGE_FULLSCREEN_DIALOG_TAG"

        const val CONFIRM_ADDING_VIEW_GRIDS_CALLBACK_KEY = "CONFIRM_ADDING_VIEW_GRIDS_CALLBACK_KEY"
        const val CANCEL_ADDING_VIEW_GRIDS_CALLBACK_KEY = "CANCEL_ADDING_VIEW_GRIDS_CALLBACK_KEY"
        const val CONFIRM_ADDING_CAMERAS_CALLBACK_KEY = "CONFIRM_ADDING_CAMERAS_CALLBACK_KEY"
        const val CANCEL_ADDING_CAMERAS_CALLBACK_KEY = "CANCEL_ADDING_CAMERAS_CALLBACK_KEY"
    }

    /**
     * The queued edit kinds. Because the class is sealed, the when in saveChanges covers all three
     * without an else branch.
     */
    private sealed class MainPageItemAction
    private data class RemoveElementAction(val element: MainPageElement) : MainPageItemAction()
    private data class RemoveWidgetAction(val widget: MainPageWidget) : MainPageItemAction()
    private data class UpdateOrdinalsAction(val items: List<MainPageBaseItem>) : MainPageItemAction()
}
