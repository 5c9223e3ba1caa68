/*
 * Shows the event-log filter screen as Compose UI inside a fragment: an overview list of filters
 * and one page per filter type (period, cameras, event type, servers). The view model holds the
 * open page, the load state, pending changes and the values of each filter. The composables here
 * collect its flows and send user actions back to it. onCreateView builds a Scaffold in which the
 * collapsing toolbar and the content share the toolbar offset. MainContent animates between pages
 * above the apply and reset buttons, and FilterContent picks the body of each page. Back from the
 * toolbar, the system or Apply first asks the view model to step back, and the fragment is popped
 * only when it cannot.
 */
package com.valradex.mobile.health.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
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
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.ext.now
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.compose.Checkbox
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import com.valradex.mobile.health.ui.components.CamerasTab
import com.valradex.mobile.health.ui.components.CommonControls
import com.valradex.mobile.health.ui.components.Filters
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import javax.inject.Inject

/**
 * Length in milliseconds of the slide part of page transitions; the fades that go with it use
 * their default duration.
 */
private const val transitionDurationMs = 300

@AndroidEntryPoint(Fragment::class)
class FiltersFragment : Hilt_FiltersFragment() {

    /**
     * Fragment-scoped view model created on first access; every flow collected below comes from
     * it, so pending selections outlive configuration changes together with it.
     */
    private val viewModel: FiltersViewModel by viewModels()

    @Inject
    lateinit var dateTimeFormatHelper: DateTimeFormatHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    /**
     * The title follows currentFilterPage, and the navigation icon goes through onBackPressed, so
     * on a filter page it returns to the list instead of leaving the screen.
     */
    @Composable
    internal fun Toolbar(modifier: Modifier) {
        val pageState = viewModel.currentFilterPage.collectAsState()
        // Remembered so the toolbar receives the same callback instance on every recomposition.
        val onBackClick = remember {
            { onBackPressed() }
        }
        val orientation = Orientation.fromConfiguration(LocalConfiguration.current)

        // The when covers every enum value plus null, so a new filter type will not compile until
        // it gets a title here.
        val titleRes = when (pageState.value) {
            EventsLogFilterType.Period -> R.string.period_filter
            EventsLogFilterType.Cameras -> R.string.cameras_filter
            EventsLogFilterType.EventType -> R.string.event_type_filter
            EventsLogFilterType.Servers -> R.string.servers_filter
            null -> R.string.filters
        }

        Toolbar.CommonToolbar(
            modifier = modifier,
            title = stringResource(titleRes),
            onNavigationClick = onBackClick,
            orientation = orientation
        )
    }

    /**
     * Lays out the animated page area above the bottom buttons. topPadding is the toolbar offset
     * in pixels. It is added to the Scaffold's top padding because the toolbar is moved with
     * graphicsLayer, which does not change its layout space.
     */
    @Composable
    private fun MainContent(
        values: PaddingValues,
        topPadding: Float,
        type: EventsLogFilterType?,
        gridState: LazyGridState,
        scrollState: ScrollState
    ) {
        val orientation = Orientation.fromConfiguration(LocalConfiguration.current)
        val deviceIdiom: DeviceIdiom = deviceInfoProvider.deviceIdiom

        // Converted with the current density; at density 2 an offset of -80 px becomes -40 dp.
        val topPaddingDp = with(LocalDensity.current) { topPadding.toDp() }

        val pageState = viewModel.state.collectAsState()
        val changesState = viewModel.changesState.collectAsState()

        // Apply stores the selection before navigating. From a filter page the back step then
        // lands on the list, and from the list it closes the fragment.
        val onApplyClick = remember {
            {
                viewModel.apply()
                onBackPressed()
            }
        }

        val onClearClick = remember {
            { viewModel.clear() }
        }

        val onReloadClick = remember {
            { viewModel.loadTreeInfo() }
        }

        // Only a loaded period page uses the dialog background; its loading and error states keep
        // the main color.
        val mainBackgroundColor =
            if (
                (type == EventsLogFilterType.Period) &&
                (pageState.value == FiltersViewModel.State.Loaded)
            ) {
                colorResource(CoreColors.dialogBackgroundColor)
            } else {
                colorResource(CoreColors.mainBackgroundColor)
            }

        val applyButtonTextString = stringResource(R.string.apply_filter)

        val closeButtonTextString = stringResource(R.string.close_filter)

        // Starts as a disabled Apply button and is replaced by the effect below right after the
        // first composition.
        val applyButtonState = remember {
            mutableStateOf(
                Filters.ApplyButtonState(
                    text = applyButtonTextString,
                    isEnabled = false
                )
            )
        }

        // Pending changes win, and any change gives an enabled Apply. Without changes a filter
        // page shows an enabled Close and the list shows a disabled Apply. Example: opening the
        // cameras page with nothing changed shows Close, and once changesState turns true it
        // becomes Apply.
        LaunchedEffect(type, changesState.value) {
            applyButtonState.value = when {
                changesState.value -> Filters.ApplyButtonState(
                    text = applyButtonTextString,
                    isEnabled = true
                )

                type != null -> Filters.ApplyButtonState(
                    text = closeButtonTextString,
                    isEnabled = true
                )

                else -> Filters.ApplyButtonState(
                    text = applyButtonTextString,
                    isEnabled = false
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(mainBackgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The key pairs the page with the load state, so a page switch or a load-state change
            // starts a transition. The body draws from the animated state, so the outgoing page
            // keeps its own content while it leaves. The top padding is clamped: 56 dp of Scaffold
            // padding plus a -40 dp offset gives 16 dp, while a -75 dp offset would give -19 dp
            // and is raised to 0.
            AnimatedContent(
                targetState = type to pageState.value,
                modifier = Modifier
                    .padding(top = (values.calculateTopPadding() + topPaddingDp).coerceAtLeast(0.dp))
                    .weight(1f),
                transitionSpec = {
                    filtersTransitionSpec(initialState, targetState)
                },
                label = "Filter Content"
            ) { currentState ->
                FilterContent(currentState.first, currentState.second, onReloadClick, gridState, scrollState)
            }

            // The reset button is wired to the view model's clear.
            Filters.BottomButtons(
                applyButtonState = applyButtonState.value,
                onApplyClick = onApplyClick,
                onResetClick = onClearClick,
                orientation = orientation,
                deviceIdiom = deviceIdiom
            )
        }
    }

    /**
     * Load state takes precedence: the error and loading screens replace every page, and only a
     * loaded state picks the body by filter type, with null meaning the list.
     */
    @Composable
    private fun FilterContent(
        type: EventsLogFilterType?,
        state: FiltersViewModel.State,
        onReloadClick: () -> Unit,
        gridState: LazyGridState,
        scrollState: ScrollState
    ) {
        when (state) {
            // Retry reloads the tree info through the view model.
            FiltersViewModel.State.Error -> CommonControls.ErrorScreen(onReloadClick)
            FiltersViewModel.State.Loading -> Filters.FiltersLoader()
            FiltersViewModel.State.Loaded -> {
                when (type) {
                    EventsLogFilterType.Period -> PeriodFilterContent()
                    EventsLogFilterType.Cameras -> CamerasFilterContent(gridState)
                    EventsLogFilterType.EventType -> EventTypeFilterContent(gridState)
                    EventsLogFilterType.Servers -> ServersFilterContent(gridState)
                    null -> AllFiltersContent(scrollState)
                }
            }
        }
    }

    @Composable
    private fun AllFiltersContent(state: ScrollState) {
        // Only the lambda is remembered; the card calls it on each composition, so it reflects the
        // view model's filters at that moment.
        val availableFilters = remember {
            { viewModel.getAvailableFilters() }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state)
                .testTag("com.valradex.mobile:id/health_filters_all"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CommonControls.CardContainer(
                modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp),
                values = PaddingValues(horizontal = 0.dp, vertical = 10.dp),
                content = AllFiltersContentItems(availableFilters, this@FiltersFragment)()
            )

            Spacer(modifier = Modifier.weight(1f))
        }
    }

    /**
     * Internal because the items builder calls it with the fragment as receiver. The
     * selected-value label is read from the view model on each composition of the item; only the
     * function that reads it is remembered.
     */
    @Composable
    internal fun FilterListItem(type: EventsLogFilterType) {
        val onClick = remember {
            { viewModel.openFilter(type) }
        }

        val selectedString = remember {
            { viewModel.getSelectedFilterString(type) }
        }

        Filters.FilterListItem(type, selectedString(), onClick)
    }

    /**
     * Checkbox row for the non-cameras events filter; a tap on the row and a tap on the checkbox
     * both change the same view-model flag.
     */
    @Composable
    fun NonCamerasFilter() {
        val isActive = viewModel.nonCamerasEventsFilterState.collectAsState()
        val onClick = remember {
            {
                // Reads the flow's value at click time rather than the collected snapshot, so the
                // toggle starts from the latest state.
                val oldValue = viewModel.nonCamerasEventsFilterState.value
                viewModel.onIsNonCamerasEventsFilterActiveChanged(!oldValue)
            }
        }

        val onValueChanged = remember {
            { value: Boolean -> viewModel.onIsNonCamerasEventsFilterActiveChanged(value) }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(CoreColors.textPrimaryDesign)),
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Checkbox.CommonCheckbox(
                modifier = Modifier
                    .padding(start = 9.dp)
                    .align(alignment = Alignment.CenterVertically),
                enabled = true,
                checked = isActive.value,
                onCheckedChange = onValueChanged
            )

            Text(
                text = stringResource(R.string.non_cameras_events_filter),
                modifier = Modifier
                    .padding(end = 20.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .weight(1f),
                color = colorResource(CoreColors.textPrimaryDesign),
                style = TextStyles.bodyMedium
            )
        }
    }

    /**
     * Period page body: it works out the formatted date and time strings and the AM/PM flag and
     * passes them, with the stored filter, to the shared period component.
     */
    @Composable
    private fun PeriodFilterContent() {
        val currentFilterPage = viewModel.currentFilterPage
        val pageState = currentFilterPage.collectAsState()
        val filtersState = viewModel.filtersState.collectAsState()

        // During an exit animation this body can still be composed after the view model has moved
        // to another page; in that case it draws nothing.
        if (pageState.value != EventsLogFilterType.Period) return

        // The safe cast gives null when no period filter is stored or the stored value has another
        // type.
        val filter = filtersState.value[pageState.value] as? EventsLogFilterInfo.DateTimeFilter
        val dateTime = filter?.dateTime ?: now()

        // Keyed on dateTime and filter so the lambda joins the picked date with the current time
        // and sees a filter that "No later than" just set. Nothing happens while no period filter
        // exists, since dateTime is then only the now() fallback.
        val onDateChange = remember(dateTime, filter, viewModel) {
            { value: LocalDate ->
                if (filter != null)
                    viewModel.setPeriodFilter(dateTime.with(value))
            }
        }

        // Keyed on dateTime and filter so the picked time is joined with the current date. Like
        // the date callback, it does nothing while no period filter exists.
        val onTimeChange = remember(dateTime, filter, viewModel) {
            { value: LocalTime ->
                if (filter != null)
                    viewModel.setPeriodFilter(dateTime.with(value))
            }
        }

        // Accepts null and passes it to the view model as is, so the period can be cleared.
        val onPeriodChange = remember {
            { value: LocalDateTime? -> viewModel.setPeriodFilter(value) }
        }

        val dateTimeString = dateTimeFormatHelper.getFormattedShortDateTime(dateTime)
        // Everything before the first space counts as the date, and timeString keeps the rest,
        // including that space. For "D T" this gives "D" and " T"; with no space the date is the
        // whole string and the time is empty.
        val dateString = dateTimeString.split(" ")[0]
        val timeString = dateTimeString.substring(dateString.length)
        val currentLocale = localizationService.getCurrentLocale()
        // The AM/PM flag is true for only one brand value and false for every other brand.
        val isEocortexBrand = (rebranding.brand == Brand.Eocortex)

        Filters.PeriodFilterContent(
            filter = filter,
            dateTime = dateTime,
            dateString = dateString,
            timeString = timeString,
            isAmPmFormat = isEocortexBrand,
            currentLocale = currentLocale,
            onPeriodChange = onPeriodChange,
            onDateChange = onDateChange,
            onTimeChange = onTimeChange
        )
    }

    /**
     * Cameras page: a search bar, the tree navigation panel, and then either the item grid or an
     * empty screen when treeItemsState holds no items.
     */
    @Composable
    private fun CamerasFilterContent(state: LazyGridState) {
        val items = viewModel.treeItemsState.collectAsState()
        val treeNavigationState = viewModel.treeNavigationState.collectAsState()
        val navigationPanelListener = rememberTreeNavigationPanelListener()

        // Both tree callbacks are remembered so the grid gets stable instances; a click and a
        // check-state change go to separate view-model handlers.
        val onTreeItemClick = remember {
            { item: CamerasReportStateItem -> viewModel.onTreeItemClicked(item) }
        }
        val onTreeItemCheckStateChanged = remember {
            { item: CamerasReportStateItem, state: ToggleableState ->
                viewModel.onTreeItemCheckedStateChanged(item, state)
            }
        }
        // Not remembered; the grid calls it to read the current search text, and any non-empty
        // text counts as a query.
        val hasQuery = { viewModel.searchState.value.value.isNotEmpty() }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_filters_cameras"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SearchBar()
            CamerasTab.NavigationPanel(
                state = treeNavigationState.value,
                navigationListener = navigationPanelListener
            )

            // An empty item list shows the cameras empty screen, whether or not a search is
            // active.
            if (items.value.items.isEmpty()) {
                CommonControls.EmptyScreen(
                    iconRes = CommonControls.EmptyScreenRes.CamerasIcon.resId,
                    textRes = CommonControls.EmptyScreenRes.CamerasText.resId
                )
            } else {
                // The grid parameters come from a shared helper and are held for the life of this
                // composable.
                val lazyGridParams = remember { CameraTreeHelper.treeLazyGridParams }
                CamerasTab.TreeItemsGrid(
                    params = lazyGridParams,
                    gridState = state,
                    camerasState = items.value,
                    onItemClick = onTreeItemClick,
                    toggleMultiple = onTreeItemCheckStateChanged,
                    isSearchActive = hasQuery
                )
            }
        }
    }

    /**
     * The text field value starts from the view model's search text and is saved across
     * configuration changes with TextFieldValue.Saver. Edits go out through the search actions,
     * and the view model's text comes back in through the effect.
     */
    @Composable
    private fun SearchBar(modifier: Modifier = Modifier) {
        val onlyProblemCameras = viewModel.onlyProblemCamerasState.collectAsState()
        val search = viewModel.searchState.collectAsState()

        val textFieldValue =
            rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(
                    TextFieldValue(
                        text = search.value.value
                    )
                )
            }

        // Keeps the text field in sync with the search value held by the view model
        LaunchedEffect(search.value.value) {
            textFieldValue.value = textFieldValue.value.copy(text = search.value.value)
        }

        // All callbacks live in one remembered object, so the search bar gets the same instances
        // on each recomposition.
        val searchActions = rememberSearchActions()

        CommonControls.SearchBar(
            searchHint = stringResource(R.string.cameras_search_hint),
            isFilterActive = onlyProblemCameras.value,
            filterLabel = stringResource(R.string.with_problems),
            onIsFilterActiveChanged = searchActions.onIsOnlyProblemCamerasActiveChanged,
            onSearchValueChanged = searchActions.onSearchValueChanged,
            onIsSearchActiveChanged = searchActions.onIsSearchActiveChanged,
            modifier = modifier,
            value = textFieldValue.value,
            isSearchActive = search.value.isActive
        )
    }

    /**
     * Event-type page; like the period page, it draws nothing once the view model's page is no
     * longer EventType.
     */
    @Composable
    private fun EventTypeFilterContent(state: LazyGridState) {
        val currentFilterPage = viewModel.currentFilterPage
        val pageState = currentFilterPage.collectAsState()
        val filtersState = viewModel.filtersState.collectAsState()

        if (pageState.value != EventsLogFilterType.EventType) return

        // Null when no multi-choice filter is stored for this type, and the component receives
        // that null.
        val filter = filtersState.value[pageState.value] as? EventsLogFilterInfo.MultiChoiceFilter

        // Built again on each composition, so the component gets a new callback instance every
        // time.
        val onEventTypeItemClick =
            { eventTypeId: String -> viewModel.onEventTypeItemClicked(eventTypeId) }

        Filters.EventTypeFilterContent(filter, onEventTypeItemClick, state = state)
    }

    /**
     * Servers page: the same tree grid and callbacks as the cameras page, but without a search bar
     * or navigation panel and with its own empty screen.
     */
    @Composable
    private fun ServersFilterContent(state: LazyGridState) {
        val items = viewModel.treeItemsState.collectAsState()

        val onTreeItemClick = remember {
            { item: CamerasReportStateItem -> viewModel.onTreeItemClicked(item) }
        }
        val onTreeItemCheckStateChanged = remember {
            { item: CamerasReportStateItem, state: ToggleableState ->
                viewModel.onTreeItemCheckedStateChanged(item, state)
            }
        }

        if (items.value.items.isEmpty()) {
            CommonControls.EmptyScreen(
                iconRes = CommonControls.EmptyScreenRes.ServersIcon.resId,
                textRes = CommonControls.EmptyScreenRes.ServersText.resId
            )
        } else {
            val lazyGridParams = remember { CameraTreeHelper.treeLazyGridParams }
            // There is no search on this page, so the grid is always told that no query is active.
            val hasQuery = remember {
                { false }
            }
            CamerasTab.TreeItemsGrid(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("com.valradex.mobile:id/health_filters_servers"),
                params = lazyGridParams,
                gridState = state,
                camerasState = items.value,
                onItemClick = onTreeItemClick,
                toggleMultiple = onTreeItemCheckStateChanged,
                isSearchActive = hasQuery
            )
        }
    }

    /**
     * The view model gets the first chance to handle back and returns true when it did; only false
     * pops the fragment from the navigation back stack.
     */
    private fun onBackPressed() {
        val wasNavigateBack = viewModel.navigateBackIfCan()
        if (wasNavigateBack) return

        findNavController().popBackStack()
    }

    /**
     * A change of load state between the two states gives a plain crossfade. Otherwise the content
     * slides: right when a filter page returns to the list, and left for every other change, such
     * as list to page or page to page.
     */
    private fun AnimatedContentTransitionScope<Pair<EventsLogFilterType?, FiltersViewModel.State>>.filtersTransitionSpec(
        initialState: Pair<EventsLogFilterType?, FiltersViewModel.State>,
        targetState: Pair<EventsLogFilterType?, FiltersViewModel.State>
    ): ContentTransform {
        val (initialType, initialPageState) = initialState
        val (targetType, targetPageState) = targetState

        if (initialPageState != targetPageState) {
            return fadeIn() togetherWith fadeOut()
        }

        val direction =
            if (initialType != null && targetType == null) {
                // Назад
                AnimatedContentTransitionScope.SlideDirection.Right
            } else {
                // Вперед
                AnimatedContentTransitionScope.SlideDirection.Left
            }

        // + binds tighter than the infix calls, so each side slides and fades together,
        // togetherWith pairs the enter and exit, and using adds a size transform that jumps
        // straight to the new size without clipping.
        return slideIntoContainer(direction, tween(transitionDurationMs)) + fadeIn() togetherWith
                slideOutOfContainer(direction, tween(transitionDurationMs)) + fadeOut() using
                SizeTransform(clip = false) { _, _ -> snap(0) }
    }

    /**
     * The panel's back and home actions call the view model's camera-tree navigate-back and
     * navigate-to-root handlers; setMode does nothing.
     */
    @Composable
    private fun rememberTreeNavigationPanelListener(): TreeNavigation.NavigationListener {
        return remember {
            object : TreeNavigation.NavigationListener {
                override fun goBack() {
                    viewModel.onCameraTreeNavigateBack()
                }

                override fun goHome() {
                    viewModel.onCameraTreeNavigateToRoot()
                }

                override fun setMode(mode: TreeNavigation.Mode) {}
            }
        }
    }

    /**
     * The function is private, so the anonymous object's members stay visible and SearchBar can
     * read the three callbacks. They forward the search-active flag, the field's text and the
     * problem-cameras flag to the view model.
     */
    @Composable
    private fun rememberSearchActions() = remember {
        object {
            val onIsSearchActiveChanged: (Boolean) -> Unit = { value ->
                viewModel.onIsSearchActiveChanged(value)
            }

            val onSearchValueChanged: (TextFieldValue) -> Unit = { value ->
                viewModel.onSearchValueChanged(value.text)
            }

            val onIsOnlyProblemCamerasActiveChanged: (Boolean) -> Unit = { value ->
                viewModel.onIsOnlyProblemCamerasActiveChanged(value)
            }
        }
    }

    /**
     * Hosts the whole screen in a ComposeView that draws on a hardware layer. Its composition is
     * disposed when the view tree's lifecycle, the fragment's view lifecycle, is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                val gridState = rememberLazyGridState()
                val scrollState = rememberScrollState()

                val pageState = viewModel.currentFilterPage.collectAsState()

                // Tells whether the current page sits at its top. Grid pages check the first
                // visible item index and its offset, while the period page and the list both use
                // the scroll state of the list column.
                val isAtTop by remember {
                    derivedStateOf {
                        when (pageState.value) {
                            EventsLogFilterType.Cameras,
                            EventsLogFilterType.Servers,
                            EventsLogFilterType.EventType -> {
                                gridState.firstVisibleItemIndex == 0 &&
                                        gridState.firstVisibleItemScrollOffset == 0
                            }
                            EventsLogFilterType.Period, null -> scrollState.value == 0
                        }
                    }
                }

                // isAtTop goes to the collapsing toolbar state, which supplies the offset and the
                // nested scroll connection used below.
                val (toolbarState, toolbarConnection) = Toolbar.rememberCollapsingToolbarState(isAtTop)
                val emptyNestedScrollConnection = Toolbar.rememberEmptyNestedScrollConnection()

                // The toolbar collapses only in phone landscape mode and not on the period page
                val finalNestedScrollConnection =
                    if (!this@apply.isLandscapeMode() ||
                        deviceInfoProvider.isTablet() ||
                        pageState.value == EventsLogFilterType.Period
                    ) {
                        // With the empty connection, scrolling never moves the toolbar.
                        emptyNestedScrollConnection
                    } else {
                        toolbarConnection
                    }

                // Each page change expands the toolbar again, so a new page starts with the full
                // toolbar.
                LaunchedEffect(pageState.value) {
                    toolbarState.expand()
                }

                // The system back button takes the same path as the toolbar's back button.
                BackHandler {
                    onBackPressed()
                }

                // The toolbar is shifted by offsetPx through graphicsLayer, which moves only its
                // drawing, so MainContent gets the same offset to move the content with it.
                Scaffold(
                    modifier = Modifier
                        .semantics {
                            // Exposes the test tags set on the page columns as resource ids for UI
                            // automation tools.
                            testTagsAsResourceId = true
                        }
                        .nestedScroll(finalNestedScrollConnection),
                    topBar = {
                        Toolbar(Modifier.graphicsLayer { translationY = toolbarState.offsetPx })
                    },
                    containerColor = colorResource(CoreColors.mainBackgroundColor),
                    content = { values ->
                        MainContent(values, toolbarState.offsetPx, pageState.value, gridState, scrollState)
                    }
                )
            }
        }
    }
}
