/*
 * Hosts the system health screen in a fragment: onCreateView returns a ComposeView whose content
 * is a scaffold with a collapsing toolbar over a tab row and a horizontal pager of report screens.
 * The selected tab lives in the view model. Pager scrolls follow it and settled pages write back
 * to it, so tabs, swipes and view model stay in step. Each report screen collects the view model's
 * shared state flow and picks a loaded, empty, error or loading view, fading between them only
 * when the state's subtype changes. The report is started on resume and stopped on pause, and
 * search, filter, expansion and tree-navigation events go to the view model.
 */
package com.valradex.mobile.health.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.ext.tryGet
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.compose.styles.Shadows
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.health.domain.reports.SystemHealthReportType
import com.valradex.mobile.health.ui.components.CamerasTab
import com.valradex.mobile.health.ui.components.CommonControls
import com.valradex.mobile.health.ui.components.EventsTab
import com.valradex.mobile.health.ui.components.ServerTab
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Length in milliseconds of both the fade-in and the fade-out in StateAnimatedContent, so a state
 * swap crosses over within 300 ms.
 */
private const val fadeDurationMs = 300

@AndroidEntryPoint(Fragment::class)
class SystemHealthFragment : Hilt_SystemHealthFragment() {
    /**
     * Read from SystemHealthFragmentContent, outside the class, to tell tablets from phones when
     * choosing whether the toolbar may collapse.
     */
    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    /**
     * Used once per tab row composition to turn each report screen's name resource into a tab
     * title.
     */
    @Inject
    lateinit var localizationService: LocalizationService

    /**
     * Receives the events logged when a server section is opened.
     */
    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Scoped to this fragment through viewModels, so it outlives configuration changes and holds
     * the tab, search, filter and report state that every composable here reads.
     */
    internal val viewModel by viewModels<SystemHealthViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Captured because inside apply below, this means the ComposeView, and the content needs
        // both the view and the fragment.
        val fragment = this
        return ComposeView(requireContext()).apply {
            // Renders the compose view into a hardware layer.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Ties disposal of the composition to destruction of the fragment's view lifecycle
            // rather than to window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SystemHealthFragmentContent(this, fragment)
            }
        }
    }

    @Composable
    internal fun Toolbar(modifier: Modifier) {
        // The navigation button pops this destination off the back stack.
        Toolbar.CommonToolbar(
            modifier,
            title = stringResource(CoreStrings.systemHealth),
            onNavigationClick = { findNavController().popBackStack() },
            orientation = Orientation.getCurrent(this)
        )
    }

    @Composable
    internal fun MainContent(
        contentPadding: PaddingValues,
        toolbarHeightOffsetPx: Float,
        serversGridState: LazyGridState
    ) {
        // The offset arrives in pixels from the collapsing toolbar, so it is turned into dp before
        // it is added to the scaffold padding.
        val toolbarHeightOffset = with(LocalDensity.current) { toolbarHeightOffsetPx.toDp() }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Every change of the selected tab recomposes MainContent and feeds both the tab row and
        // the pager effects below.
        val selectedTab = viewModel.flowSelectedTab.collectAsState().value

        // Tab order is the declaration order of ReportScreenType, so an entry's ordinal is both
        // its tab index and its page index.
        val reportScreenTabs = remember { ReportScreenType.entries }
        // The pager starts on the selected tab, so a recreated screen opens on the same report
        // rather than on page 0.
        val reportPagerState = rememberPagerState(
            initialPage = selectedTab.ordinal,
            pageCount = reportScreenTabs::size
        )
        // Remembered so the tab row and pager effects get one stable callback; the ?.let skips the
        // view model call when tryGet yields null for the index.
        val onSelectReportScreen = remember<(Int) -> Unit> {
            { tabIndex -> reportScreenTabs.tryGet(tabIndex)?.let(viewModel::selectReportType) }
        }

        // Keeps the pager and the view model's selected tab in step in both directions.
        PagerLaunchedEffects(
            selectedTab = selectedTab,
            pagerState = reportPagerState,
            onSelectReportScreen = onSelectReportScreen,
            reportScreenTypes = reportScreenTabs
        )

        // Keyed on the lifecycle owner, so the observer is re-registered if the owner changes and
        // removed when MainContent leaves composition.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // The report is started again each time the screen resumes.
                    Lifecycle.Event.ON_RESUME -> viewModel.tryStart()
                    Lifecycle.Event.ON_PAUSE -> {
                        // Keep the report running across configuration changes
                        if (!requireActivity().isChangingConfigurations) {
                            viewModel.stop()
                        }
                    }

                    else -> {}
                }
            }
            // A newly added observer is brought up to the lifecycle's current state, so a screen
            // that is already resumed still receives ON_RESUME and starts the report.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // A negative offset can pull the sum below zero; coercing keeps the padding at 0 dp or
        // more, since padding does not accept negative values.
        val topPadding =
            (contentPadding.calculateTopPadding() + toolbarHeightOffset).coerceAtLeast(0.dp)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
        ) {
            // The tabs take the selected index from the view model, not from the pager, so a tap
            // shows up only after the view model updates.
            ReportTabs(
                selectedTab.ordinal,
                reportScreenTabs,
                onSelectReportScreen
            )
            // The grid state from SystemHealthFragmentContent is handed to every page; it is the
            // same one whose scroll position decides whether the toolbar counts as expanded.
            ReportPager(
                reportPagerState,
                reportScreenTabs,
                Modifier
                    .fillMaxSize()
                    .weight(1f),
                serversGridState
            )
        }
    }

    @Composable
    private fun PagerLaunchedEffects(
        selectedTab: ReportScreenType,
        pagerState: PagerState,
        onSelectReportScreen: (Int) -> Unit,
        reportScreenTypes: List<ReportScreenType>
    ) {
        // Keyed on the ordinal, so each new selection cancels a running scroll and scrolls the
        // pager to the matching page.
        LaunchedEffect(selectedTab.ordinal) {
            scrollPagerToSelectedPage(pagerState, selectedTab.ordinal)
        }

        // The pager state lives as long as MainContent, so this starts once and hands settled
        // pages to onSelectReportScreen, which stores their type in the view model.
        LaunchedEffect(pagerState) {
            collectSettledPages(
                pagerState,
                reportScreenTypes,
                onSelectReportScreen
            )
        }
    }

    @Composable
    private fun ReportTabs(
        selectedTabIndex: Int,
        reportScreenTypes: List<ReportScreenType>,
        onSelectReportScreen: (Int) -> Unit
    ) {
        // Remembered without keys, so titles are looked up once per tab row composition and reused
        // afterwards.
        val tabTitles = remember {
            reportScreenTypes.map { localizationService.getLocalizedString(it.nameResId) }
        }

        TabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = colorResource(CoreColors.dialogBackgroundColor),
            indicator = { tabPositions ->
                ReportTabIndicator(
                    tabPositions,
                    selectedTabIndex
                )
            },
            tabs = {
                ReportTabsContent(
                    tabTitles,
                    selectedTabIndex,
                    reportScreenTypes,
                    onSelectReportScreen
                )
            }
        )
    }

    @Composable
    private fun ReportPager(
        pagerState: PagerState,
        reportScreenTypes: List<ReportScreenType>,
        modifier: Modifier = Modifier,
        serversGridState: LazyGridState
    ) {
        // Pages are keyed by their ReportScreenType, so each page keeps its saved state with its
        // type rather than with its position.
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            key = { reportScreenTypes[it] }
        ) { index ->
            ReportPage(
                fragment = this@SystemHealthFragment,
                pages = reportScreenTypes,
                gridState = serversGridState,
                index = index
            )
        }
    }

    @Composable
    internal fun ServersScreen(serversGridState: LazyGridState) {
        val state = viewModel.flowState.collectAsState().value

        // Loaded server data shows the grid, Error shows the reload screen, and Loading or any
        // other state, such as one for a different report type, shows the loader.
        StateAnimatedContent(state) {
            when (it) {
                is SystemHealthState.ServersReportState -> ServersDisplayingScreen(
                    it,
                    serversGridState
                )

                is SystemHealthState.Error -> ServersErrorScreen()
                is SystemHealthState.Loading -> ServersLoadingScreen()
                else -> ServersLoadingScreen()
            }
        }
    }

    @Composable
    private fun ServersDisplayingScreen(
        state: SystemHealthState.ServersReportState,
        serversGridState: LazyGridState
    ) {
        // May be null; the search bar below only appears for more than one server.
        val serversCount = viewModel.flowServersCount.collectAsState().value

        // Toggles the problems section, then logs an analytics event with source section_problems
        // only when the passed item's problems state is not Expanded.
        val onProblemsExpandableChanged = remember {
            { item: ServersReportStateItem.NormalItem ->
                viewModel.toggleServerProblems(item)
                if (item.problemsExpandableState != ExpandableState.Expanded) {
                    googleAnalyticsReporter.reportEvent(
                        "system_health_open_server_section",
                        mapOf(
                            "source" to "section_problems"
                        )
                    )
                }
            }
        }
        // Same pattern as the problems callback, for the additional-info section, logged with
        // source section_info.
        val onAdditionalInfoExpandableChanged = remember {
            { item: ServersReportStateItem.NormalItem ->
                viewModel.toggleServerAdditionalInfo(item)
                if (item.additionalInfoExpandableState != ExpandableState.Expanded) {
                    googleAnalyticsReporter.reportEvent(
                        "system_health_open_server_section",
                        mapOf(
                            "source" to "section_info"
                        )
                    )
                }
            }
        }
        // Gives one column with 16 dp between cards, 20 dp side margins, 24 dp above the first
        // card and 8 dp below the last.
        val params = remember {
            LazyGrid.LazyGridParams(
                columns = GridCells.Fixed(1),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                contentPadding = PaddingValues(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 8.dp)
            )
        }

        Column(
            Modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_report_servers_displaying_screen")
        ) {
            // Elvis binds tighter than >, so this reads (serversCount ?: 0) > 1: null or 1 server
            // hides the bar, and 2 shows it.
            if (serversCount ?: 0 > 1) {
                SearchBar(
                    with(Shadows) { Modifier.shadow1(RectangleShape) },
                    SystemHealthReportType.Servers
                )
            }

            // This nested fade is keyed on the state's class, so a new ServersReportState with
            // changed items updates in place without a fade.
            StateAnimatedContent(state) {
                ServersGridContent(
                    it,
                    params,
                    serversGridState,
                    onProblemsExpandableChanged,
                    onAdditionalInfoExpandableChanged
                )
            }
        }
    }

    @Composable
    private fun ServersLoadingScreen() {
        val serversCount = viewModel.flowServersCount.collectAsState().value
        ServerTab.ServersLoader(serversCount)
    }

    @Composable
    private fun ServersErrorScreen() {
        // Built once; a retry asks the view model for the servers report again.
        val onReloadClick = remember {
            { viewModel.reload(SystemHealthReportType.Servers) }
        }
        ServerTab.ErrorScreen(onClick = { onReloadClick() })
    }

    @Composable
    internal fun CamerasScreen(camerasGridState: LazyGridState) {
        val state = viewModel.flowState.collectAsState().value

        Column(Modifier.fillMaxSize()) {
            // The shadow is drawn only over the error screen, and zIndex 1 puts the bar above the
            // content below so the shadow stays visible.
            SearchBar(
                (if (state is SystemHealthState.Error)
                    with(Shadows) { Modifier.shadow1(RectangleShape) } else Modifier)
                    .zIndex(1f),
                SystemHealthReportType.Cameras
            )

            StateAnimatedContent(state) {
                when (it) {
                    is SystemHealthState.CamerasReportState -> {
                        // An empty camera list still gets the navigation panel through
                        // CamerasEmptyScreen, so the user can move back up the tree.
                        if (it.items.isEmpty())
                            CamerasEmptyScreen()
                        else
                            CamerasDisplayingScreen(it, camerasGridState)
                    }

                    is SystemHealthState.Error -> CamerasErrorScreen()
                    is SystemHealthState.Loading -> CamerasLoadingScreen()
                    else -> CamerasLoadingScreen()
                }
            }
        }
    }

    @Composable
    private fun CamerasEmptyScreen() {
        val navigationState = viewModel.flowNavigationState.collectAsState().value
        // Up and home on the panel move through the camera tree in the view model.
        val navigationPanelListener = rememberTreeNavigationPanelListener()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_report_cameras_displaying_screen")
        ) {
            CamerasTab.NavigationPanel(
                state = navigationState,
                navigationListener = navigationPanelListener,
            )
            CommonControls.EmptyScreen(
                CommonControls.EmptyScreenRes.CamerasIcon.resId,
                CommonControls.EmptyScreenRes.CamerasText.resId
            )
        }
    }

    @Composable
    private fun CamerasDisplayingScreen(
        state: SystemHealthState.CamerasReportState,
        camerasGridState: LazyGridState
    ) {
        val navigationState = viewModel.flowNavigationState.collectAsState().value
        val navigationPanelListener = rememberTreeNavigationPanelListener()

        val onExpandableStateChanged = remember {
            { item: CamerasReportStateItem -> viewModel.onCameraTreeItemClicked(item) }
        }
        // Not remembered and not snapshot-tracked: it reads the view model's current search text
        // when called and is true whenever that text is non-empty.
        val isSearchActive = { viewModel.flowSearchState.value.value.isNotEmpty() }
        val lazyGridParams = remember { CameraTreeHelper.treeLazyGridParams }

        Column(
            Modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_report_cameras_displaying_screen")
        ) {
            CamerasTab.NavigationPanel(
                state = navigationState,
                navigationListener = navigationPanelListener
            )

            CamerasTab.TreeItemsGrid(
                Modifier,
                lazyGridParams,
                camerasGridState,
                state,
                onExpandableStateChanged,
                null,
                isSearchActive
            )
        }
    }

    @Composable
    private fun SearchBar(
        modifier: Modifier = Modifier,
        reportType: SystemHealthReportType
    ) {
        // Both are collected here, so the bar recomposes whenever the problems filter or the
        // search state changes.
        val problemsFilter = viewModel.flowProblemsFilterState.collectAsState().value
        val searchState = viewModel.flowSearchState.collectAsState()
        val search = searchState.value
        val actions = rememberSearchActions(reportType)

        // Only servers and cameras have a hint; for any other report type the function returns
        // before drawing anything.
        val searchHintResId = when (reportType) {
            SystemHealthReportType.Servers -> R.string.servers_search_hint
            SystemHealthReportType.Cameras -> R.string.cameras_search_hint
            else -> return
        }

        // Local field value with cursor and selection, saved across recreation; it is seeded from
        // the view model's search text only when first created.
        val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
            mutableStateOf(TextFieldValue(search.value))
        }
        // Restarts whenever the view model's search text changes, giving SearchBarEffect both the
        // view model's search state and the local field state.
        LaunchedEffect(search.value) {
            SearchBarEffect(searchState, textState)
        }

        // Writes the local field first so typing keeps its cursor, then passes the text to the
        // view model; rebuilt only if actions changes.
        val onValueChange = remember(actions) {
            { newValue: TextFieldValue ->
                textState.value = newValue
                actions.onSearchValueChanged(newValue)
            }
        }

        CommonControls.SearchBar(
            searchHint = stringResource(searchHintResId),
            isFilterActive = problemsFilter,
            filterLabel = stringResource(R.string.with_problems),
            onIsFilterActiveChanged = actions.onIsProblemsFilterActiveChanged,
            value = textState.value,
            onIsSearchActiveChanged = actions.onIsSearchActiveChanged,
            modifier = modifier,
            onSearchValueChanged = onValueChange,
            isSearchActive = search.isActive
        )
    }

    @Composable
    fun CamerasLoadingScreen() {
        CamerasTab.CamerasLoadingScreen()
    }

    @Composable
    fun CamerasErrorScreen() {
        val onReloadClick = remember {
            { viewModel.reload(SystemHealthReportType.Cameras) }
        }
        // A retry asks the view model for the cameras report again.
        CommonControls.ErrorScreen(onClick = { onReloadClick() })
    }

    @Composable
    fun EventsScreen(gridState: LazyGridState) {
        val state = viewModel.flowState.collectAsState().value
        val eventsFilterState = viewModel.flowEventsFilterState.collectAsState().value

        // Remembered so the filter panel gets the same callbacks across recompositions.
        val onClearEventFilters = remember { { viewModel.clearEventFilters() } }
        val onOpenEventFilters = remember { { viewModel.openEventFilters() } }

        Column(Modifier.fillMaxSize()) {
            EventsTab.FilterPanel(
                filterState = eventsFilterState,
                onClearFiltersClick = onClearEventFilters,
                onOpenFiltersClick = onOpenEventFilters,
            )

            StateAnimatedContent(state) {
                when (it) {
                    is SystemHealthState.EventReportState -> {
                        if (it.items.isEmpty())
                            CommonControls.EmptyScreen(
                                CommonControls.EmptyScreenRes.EventsIcon.resId,
                                CommonControls.EmptyScreenRes.EventsText.resId
                            )
                        else
                            EventsDisplayingScreen(it, gridState)
                    }

                    is SystemHealthState.Error -> EventsErrorScreen()
                    is SystemHealthState.Loading -> EventsLoadingScreen()
                    else -> EventsLoadingScreen()
                }
            }
        }
    }

    @Composable
    fun EventsDisplayingScreen(
        eventsState: SystemHealthState.EventReportState,
        gridState: LazyGridState
    ) {
        // Remembered without keys, so it keeps the grid state from the first composition and
        // passes it with every list of visible indexes.
        val onVisibleEventsListItemsChanged = remember {
            { visibleEventItemIndexes: List<Int> ->
                viewModel.onEventsLogVisibleItemsChanged(
                    visibleEventItemIndexes,
                    gridState
                )
            }
        }
        // The shown items mirror the report items, kept in a snapshot list so the events list
        // recomposes as entries change.
        val eventItems = remember { mutableStateListOf<EventsReportStateItem>() }

        // Restarts whenever the report's item list changes, syncing that list into eventItems
        // together with the grid state.
        LaunchedEffect(eventsState.items) {
            syncEventItems(gridState, eventsState, eventItems)
        }

        Box() {
            EventsTab.EventsList(
                items = eventItems,
                gridState = gridState,
                onVisibleItemsChanged = { onVisibleEventsListItemsChanged(it) },
                modifier = Modifier.testTag("com.valradex.mobile:id/health_report_events_displaying_screen")
            )

            // With a threshold of 5, the up button appears once the first visible item index
            // reaches 6.
            FabUp(
                Modifier.Companion.align(Alignment.BottomEnd),
                gridState,
                5
            )
        }
    }

    @Composable
    fun EventsLoadingScreen() {
        EventsTab.EventsLoadingScreen()
    }

    @Composable
    fun EventsErrorScreen() {
        val onReloadClick = remember {
            { viewModel.reload(SystemHealthReportType.Events) }
        }
        // A retry asks the view model for the events report again.
        CommonControls.ErrorScreen(onClick = { onReloadClick() })
    }

    @Composable
    fun FabUp(modifier: Modifier = Modifier, gridState: LazyGridState, firstVisibleItemIndexThreshold: Int) {
        val scope = rememberCoroutineScope()
        // The scroll is a suspend call, so each click launches it in a scope bound to FabUp's
        // composition.
        val onFabClick = remember<() -> Unit> {
            { scope.launch { scrollToFirstItem(gridState) } }
        }
        // derivedStateOf turns the scroll position into a Boolean, so FabUp recomposes only when
        // visibility flips, not on every scrolled item.
        val isVisible by remember {
            derivedStateOf { gridState.firstVisibleItemIndex > firstVisibleItemIndexThreshold }
        }
        val configuration = LocalConfiguration.current
        // Taken from the current configuration, so the button follows rotation.
        val orientation = Orientation.fromConfiguration(configuration)

        // Enters and leaves by fading while sliding 100 px from the right, anchored where the
        // caller's modifier places it.
        AnimatedVisibility(
            visible = isVisible,
            modifier = modifier.wrapContentSize(),
            enter = fadeIn() + slideInHorizontally { 100 },
            exit = fadeOut() + slideOutHorizontally { 100 }
        ) {
            FabUpButton(orientation) { onFabClick() }
        }
    }

    @Composable
    private fun <S> StateAnimatedContent(
        targetState: S,
        content: @Composable (targetState: S) -> Unit
    ) {
        // Both fades run together for fadeDurationMs.
        AnimatedContent(
            targetState = targetState,
            transitionSpec = {
                fadeIn(
                    animationSpec = tween(fadeDurationMs)
                ) togetherWith fadeOut(
                    animationSpec = tween(fadeDurationMs)
                )
            },
            label = "State Animation",
            contentKey = { it!!::class }
        ) { state ->
            content(state)
        }
    }

    @Composable
    private fun rememberTreeNavigationPanelListener(): TreeNavigation.NavigationListener {
        // One listener object is kept across recompositions; mode changes are ignored, and back
        // and home go to the view model's camera tree navigation.
        return remember {
            object : TreeNavigation.NavigationListener {
                override fun setMode(mode: TreeNavigation.Mode) = Unit

                override fun goBack() = viewModel.onCameraTreeNavigateUp()

                override fun goHome() = viewModel.onCameraTreeNavigateToRoot()
            }
        }
    }

    @Composable
    private fun rememberSearchActions(reportType: SystemHealthReportType): SearchActions {
        // Remembered without a key, so the actions stay bound to the report type passed at this
        // call site's first composition.
        return remember { SearchActions(reportType) }
    }

    /**
     * Inner class so its lambdas reach the fragment's viewModel; each call carries the report
     * type, telling the view model which report the search or filter belongs to.
     */
    private inner class SearchActions(private val reportType: SystemHealthReportType) {
        val onIsSearchActiveChanged: (Boolean) -> Unit =
            { isActive ->
                viewModel.onIsSearchActiveChanged(isActive, reportType)
            }
        val onSearchValueChanged: (TextFieldValue) -> Unit =
            { value ->
                viewModel.onSearchValueChanged(value.text, reportType)
            }
        val onIsProblemsFilterActiveChanged: (Boolean) -> Unit =
            { isActive ->
                viewModel.onIsProblemsFilterActiveChanged(isActive, reportType)
            }
    }
}

/**
 * The screen's scaffold: the collapsing toolbar above the report tabs.
 */
@Composable
internal fun SystemHealthFragmentContent(view: View, fragment: SystemHealthFragment) {
    // The one grid state shared with the pages and with the toolbar's expanded check.
    val gridState = rememberLazyGridState()
    // True only at the very top of the grid, with first item index 0 and offset 0; scrolling one
    // pixel makes it false.
    val isExpandedState = remember { derivedStateOf {
        gridState.firstVisibleItemIndex == 0 && gridState.firstVisibleItemScrollOffset == 0
    } }
    // The collapsing toolbar state follows whether the grid is at its top.
    val (appBarState, nestedScrollConnection) = Toolbar.rememberCollapsingToolbarState(isExpandedState.value)
    val emptyNestedScrollConnection = Toolbar.rememberEmptyNestedScrollConnection()
    // The toolbar collapses on scroll only on phones in landscape mode
    val connection = if (!view.isLandscapeMode() || fragment.deviceInfoProvider.isTablet()) {
        // Portrait on any device, or any tablet, even in landscape, gets a connection that leaves
        // the toolbar fixed.
        emptyNestedScrollConnection
    } else {
        nestedScrollConnection
    }

    // The chosen connection is attached to the whole scaffold, so scrolls inside the pages reach
    // it; testTagsAsResourceId exposes the testTag strings as resource ids to UI tests.
    Scaffold(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .nestedScroll(connection),
        topBar = { fragment.ToolbarWithOffset(appBarState) },
        containerColor = colorResource(id = CoreColors.mainBackgroundColor),
        content = { paddings ->
            fragment.MainContentWithPadding(paddings, appBarState, gridState)
        }
    )
}
