/*
 * Shows the main page: a grid of widgets and elements fed by MainPageViewModel, a pull-to-refresh
 * moments area, floating add and done buttons, a context menu and guided education overlays.
 * onCreateView wires the parts in a fixed order: notifications, buttons and listeners, the
 * RecyclerView with its adapter, then the debounced view model flows, back-stack results from the
 * adding screens, the refresh layout and the education observer. The moments blocks are attached
 * only once the fragment is resumed. The current value of modeFlow is the shared switch that
 * decides FAB visibility, whether refresh and drag-and-drop are enabled, which drag directions
 * apply and whether the context menu shows. Views are reached through the nullable binding, which
 * is valid only between onCreateView and onDestroyView.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import android.graphics.Paint
import android.os.Bundle
import android.text.Spanned
import android.text.SpannedString
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.enums.Side
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.ui.databinding.FragmentMainPageBinding
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageAdapterFactory
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageElementController
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageLayoutManager
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageWidgetController
import com.valradex.mobile.features.mainpage.ui.view.page.viewmodel.MainPageViewModel
import com.valradex.mobile.features.moments.domain.MomentsBlocksRouter
import com.valradex.mobile.features.moments.domain.ui.MomentsBlockViewProvider
import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource
import com.valradex.mobile.gui.controls.EducationView
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.attachCollectOnStateAction
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.ext.getBackStackData
import com.valradex.mobile.gui.ext.initDragAndDrop
import com.valradex.mobile.gui.ext.launchWhenResumed
import com.valradex.mobile.gui.ext.pxToDp
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation
import com.valradex.mobile.gui.fragment.ExitableAppFragment
import com.valradex.mobile.gui.fragment.TabVisibilityAware
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Debounce window for every view model flow collected in initFlows: emissions closer together than
 * 300 ms collapse into the last one, so the UI is updated once per burst.
 */
private const val flowDebounceTimeMs = 300L

/**
 * Grid column counts picked in initRecyclerView: 2 for phones in portrait, 3 for any other device
 * in portrait, and 4 for every device in landscape.
 */
private const val phoneColumnsCount = 2
private const val tabletColumnsCount = 3
private const val landscapeColumnsCount = 4

/**
 * Pull distances for setDistanceToTriggerSync. The portrait value is also used for tablets in
 * landscape, so only non-tablet devices in landscape get the shorter 150.
 */
private const val landscapeDistanceToTriggerSync = 150
private const val portraitDistanceToTriggerSync = 300

/**
 * Width and height in dp of the add FAB's highlight in the system health education. The 25f radius
 * used there is half of 50, so the highlight is a circle.
 */
private const val fabSizeDp = 50f

@AndroidEntryPoint(ExitableAppFragment::class)
class MainPageFragment : TabVisibilityAware, Hilt_MainPageFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * its view is gone.
     */
    private var _binding: FragmentMainPageBinding? = null
    /**
     * Throws when read outside the view's lifetime. Any later callback that touches views, such as
     * router callbacks or launched coroutines, must therefore run only while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var mainPageAdapterFactory: MainPageAdapterFactory

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var momentsBlockViewProvider: MomentsBlockViewProvider

    @Inject
    lateinit var momentsDialogFragmentSource: MomentsDialogFragmentSource

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var localizationService: LocalizationService

    internal val viewModel by viewModels<MainPageViewModel>()

    /**
     * Handles to the latest adapter update coroutines. Each new emission cancels the previous job
     * before launching a new one, so an older setWidgets or setElements call cannot finish after a
     * newer one.
     */
    internal var widgetsJob: Job? = null
    internal var elementsJob: Job? = null

    /**
     * Created in initRecyclerView. Calls made while it is null are skipped through safe calls.
     */
    internal var adapter: MainPageAdapter? = null
    /**
     * Held only from initMomentsBlocks until onDestroyView. It is assigned just before injectView
     * reads it with !!.
     */
    private var momentsBlocksRouter: MomentsBlocksRouter? = null

    /**
     * Set from the router's onRefreshEnded. While true, swipe refresh stays disabled even in
     * Normal mode, in both onModeChanged and onRefreshEnded.
     */
    private var isRefreshDisabled = false

    /**
     * The binding must be inflated before any init step touches views. onModeChanged runs last to
     * apply the current mode to the fresh views at once, because the mode collector fires only
     * after RESUMED and after the debounce. Moments blocks wait for resume through
     * launchWhenResumed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainPageBinding.inflate(inflater, container, false)

        initNotifications()
        initFabs()
        initListeners()
        initRecyclerView()

        initFlows()
        initBackStackCallbacks()
        initRefreshLayout()

        initEducationObserver()

        launchWhenResumed {
            initMomentsBlocks()
        }

        onModeChanged()

        return binding.root
    }

    /**
     * After telling the view model, this closes every dialog opened through DialogHelper's static
     * call, so none is left open while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        DialogHelper.closeAllDialogs()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Releases the moments view and router before the binding is cleared. After this point any
     * access to binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        momentsBlockViewProvider.clearView()
        momentsBlocksRouter = null

        _binding = null
    }

    /**
     * Selecting this tab reports the page-opened event through the view model. Reselecting it
     * scrolls the grid back to the first item.
     */
    override fun onTabSelected() {
        reportMainPageOpenedEvent()
    }

    override fun onTabUnselected() {}

    override fun onTabReselected() {
        scrollToTop()
    }

    /**
     * Uses a smooth scroll, so a long list animates back to position 0 rather than jumping there.
     */
    private fun scrollToTop() {
        googleAnalyticsReporter.reportEvent("mainpage_scroll_by_tab")
        binding.widgets.smoothScrollToPosition(0)
    }
    private fun reportMainPageOpenedEvent() {
        viewModel.reportMainPageOpenedEvent()
    }

    /**
     * Server config updates are observed from STARTED, but the handler is deferred with
     * launchWhenResumed. Dialogs are therefore dismissed and moments refreshed only once the
     * fragment is resumed.
     */
    private fun initListeners() = with(binding) {
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        itemContextMenu.setClickToOpenDialogListener {
            openContextMenu()
        }
        addCamerasWidget.setOnClickListener {
            goToCamerasAdding()
        }
        addViewgridsWidget.setOnClickListener {
            goToViewGridsAdding()
        }
        addSystemHealthWidget.setOnClickListener {
            addSystemHealthWidget()
        }

        attachToSystemButtonBackPressedEvent {
            onBackPressed()
        }
        attachToServerConfigUpdateEvent(serverConfigUpdateManager, Lifecycle.State.STARTED) {
            launchWhenResumed {
                onServerConfigUpdated()
            }
        }
    }

    /**
     * Each flow is debounced, then collected only while the view lifecycle is at least RESUMED.
     * Emissions arriving while paused are not applied until the fragment resumes.
     */
    private fun initFlows() {
        viewModel.stateFlow.debounce(flowDebounceTimeMs).attachCollectOnStateAction(viewLifecycleOwner, Lifecycle.State.RESUMED) { state ->
            onNewState(state)
        }
        viewModel.modeFlow.debounce(flowDebounceTimeMs).attachCollectOnStateAction(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            onModeChanged()
        }
        viewModel.widgetsFlow.debounce(flowDebounceTimeMs).attachCollectOnStateAction(viewLifecycleOwner, Lifecycle.State.RESUMED) { widgets ->
            widgetsJob?.cancel()
            widgetsJob = viewLifecycleOwner.lifecycleScope.launch { adapter?.setWidgets(widgets) }
        }
        viewModel.elementsFlow.debounce(flowDebounceTimeMs).attachCollectOnStateAction(viewLifecycleOwner, Lifecycle.State.RESUMED) { elements ->
            elementsJob?.cancel()
            elementsJob = viewLifecycleOwner.lifecycleScope.launch { adapter?.setElements(elements) }
        }
    }

    /**
     * Results come back through the back stack from the adding screens. Confirmed id lists reach
     * the view model only once the fragment is resumed, while cancellations only report an
     * analytics event. The key strings must match the ones the sending screens use.
     */
    private fun initBackStackCallbacks() {
        getBackStackData<List<String>>(key = "CONFIRM_ADDING_CAMERAS_CALLBACK_KEY") { selectedIds ->
            launchWhenResumed {
                viewModel.onCamerasAdded(selectedIds)
            }
        }
        getBackStackData<List<String>>(key = "CONFIRM_ADDING_VIEW_GRIDS_CALLBACK_KEY") { selectedIds ->
            launchWhenResumed {
                viewModel.onViewGridsAdded(selectedIds)
            }
        }
        getBackStackData<Unit?>(key = "CANCEL_ADDING_CAMERAS_CALLBACK_KEY") {
            googleAnalyticsReporter.reportEvent("mainpage_cancel_cameras_adding")
        }
        getBackStackData<Unit?>(key = "CANCEL_ADDING_VIEW_GRIDS_CALLBACK_KEY") {
            googleAnalyticsReporter.reportEvent("mainpage_cancel_views_adding")
        }
    }

    /**
     * The trigger distance is fixed once, from the orientation at view creation.
     */
    private fun initRefreshLayout() = with(binding) {
        swipeRefreshLayout.setDistanceToTriggerSync(
            when(Orientation.getCurrent(this@MainPageFragment)) {
                Orientation.Portrait -> portraitDistanceToTriggerSync
                Orientation.Landscape -> when(deviceInfoProvider.deviceIdiom) {
                    DeviceIdiom.Tablet -> portraitDistanceToTriggerSync
                    else -> landscapeDistanceToTriggerSync
                }
            }
        )
        // Returns true while the grid can still scroll up (direction -1). This keeps the refresh
        // gesture from starting until the grid is at its top.
        swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.widgets.canScrollVertically(-1)
        }
        // Runs in the fragment's lifecycleScope rather than the view's. The spinner is stopped
        // later by the router's onRefreshEnded, not here.
        swipeRefreshLayout.setOnRefreshListener {
            googleAnalyticsReporter.reportEvent("moments_refresh")
            lifecycleScope.launch { RefreshMomentsAction(this@MainPageFragment)() }
        }
    }

    /**
     * Education state is collected inside a view-lifecycle coroutine, so the collection stops when
     * the view is destroyed.
     */
    private fun initEducationObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            observeEducation(viewLifecycleOwner, Lifecycle.State.RESUMED, viewModel.educationFlow)
        }
    }

    /**
     * Shows the drag-and-drop hint animation. Tapping it asks the view model to hide the current
     * education.
     */
    internal fun showDragAndDropEducation() = with(binding) {
        editModeAnimation.setVisibilityWithAnimation(true)
        editModeAnimation.setOnClickListener {
            viewModel.hideEducation()
        }
    }

    /**
     * A plain tap hides the hint. A long tap hides it with isLongTap = true and returns true to
     * consume the event, so no click follows.
     */
    internal fun showLongTapEducation() = with(binding) {
        longTapAnimation.setVisibilityWithAnimation(true)
        longTapAnimation.setOnClickListener {
            viewModel.hideEducation()
        }
        longTapAnimation.setOnLongClickListener {
            viewModel.hideEducation(isLongTap = true)
            return@setOnLongClickListener true
        }
    }

    /**
     * Chooses the highlight target. When the empty layout is visible it points at the
     * add-system-health button; otherwise it points at the add FAB. The border paint starts as the
     * default line paint and is then recoloured transparent, so the highlight has no visible
     * border.
     */
    internal fun showSystemHealthEducation(education: MainPageEducationType) {
        val educationText: Spanned = SpannedString.valueOf(requireContext().getText(R.string.health_widget_education_hint))
        val linePaint = EducationView.defaultLinePaint(requireContext(), resources)
        val highlightedBorderPaint = EducationView.defaultLinePaint(requireContext(), resources)
        highlightedBorderPaint.color = ContextCompat.getColor(requireContext(), CoreColors.transparent)
        if(binding.emptyLayout.visibility == View.VISIBLE){
            showButtonSystemHealthEducation(education, linePaint, highlightedBorderPaint, educationText)
        } else {
            showFabSystemHealthEducation(education, linePaint, highlightedBorderPaint, educationText)
        }

    }

    private fun showButtonSystemHealthEducation(
        education: MainPageEducationType,
        linePaint: Paint,
        highlightedBorderPaint: Paint,
        spannedText: Spanned
    ) = with(binding) {
        // Measured sizes are in px and are converted to dp for show(). If the button has not been
        // measured yet they are 0, and so are the size and offset.
        val addButtonWidth = addSystemHealthWidget.measuredWidth.toFloat()
        val addButtonHeight = addSystemHealthWidget.measuredHeight.toFloat()
        // The education id is the string form of the education's class, so each education subtype
        // gets its own id. The arrow end offset is 2W/3 − W/2 = W/6 for a button W dp wide; for
        // example 120 dp gives 80 − 60 = 20 dp.
        systemHealthEducation.show(
            educationId = education::class.toString(),
            highlightedView = addSystemHealthWidget,
            highlightedSizeDp = SizeF(resources.pxToDp(addButtonWidth), resources.pxToDp(addButtonHeight)),
            highlightedRadiusDp = 5f,
            arrowStartJoiningSide = Side.Bottom,
            arrowStartJoiningOffsetDp = Offset.Zero,
            arrowEndJoiningSide = Side.Top,
            arrowEndJoiningOffsetDp = Offset(
                x = ((resources.pxToDp(addButtonWidth) * 2) / 3) - (resources.pxToDp(addButtonWidth) / 2),
                y = 0f
            ),
            linePaint = linePaint,
            highlightedBorderPaint = highlightedBorderPaint,
            spannedText = spannedText,
            onTouchAction = {
                viewModel.hideEducation()
            }
        )
    }

    /**
     * The FAB variant uses a fixed 50×50 dp circle and an arrow entering from the left. It adds an
     * action button that adds the system health widget and then hides the education.
     */
    private fun showFabSystemHealthEducation(
        education: MainPageEducationType,
        linePaint: Paint,
        highlightedBorderPaint: Paint,
        spannedText: Spanned
    ) = with(binding) {
        val fabSize = SizeF(fabSizeDp, fabSizeDp)
        val actionButton = EducationView.ActionButton(
            text = localizationService.getLocalizedString(R.string.health_widget_education_action),
            onClick = {
                addSystemHealthWidget()
                viewModel.hideEducation()
            }
        )
        systemHealthEducation.show(
            educationId = education::class.toString(),
            highlightedView = fabAdd,
            highlightedSizeDp = fabSize,
            highlightedRadiusDp = 25f,
            arrowStartJoiningSide = Side.Bottom,
            arrowStartJoiningOffsetDp = Offset.Zero,
            arrowEndJoiningSide = Side.Left,
            arrowEndJoiningOffsetDp = Offset.Zero,
            linePaint = linePaint,
            highlightedBorderPaint = highlightedBorderPaint,
            spannedText = spannedText,
            onTouchAction = {
                viewModel.hideEducation()
            },
            actionButton = actionButton
        )
    }

    /**
     * Hides all three education overlays together, whichever of them is showing.
     */
    internal fun hideInteractiveEducations() {
        binding.editModeAnimation.setVisibilityWithAnimation(false)
        binding.longTapAnimation.setVisibilityWithAnimation(false)
        binding.systemHealthEducation.hide()
    }

    /**
     * FAB visibility combines the list state with the current mode, read directly from
     * modeFlow.value. For example, a non-empty list in EditElements mode gives fabAdd GONE and
     * fabDone VISIBLE. An empty list hides both FABs and shows the empty layout, and the app bar
     * is expanded only where the binding has one, since appBarLayout is nullable.
     */
    internal fun onNewState(state: MainPageState) {
        binding.loader.visibility = View.GONE
        binding.widgetsLayout.visibility = if(state.isListEmpty) View.GONE else View.VISIBLE
        val mode = viewModel.modeFlow.value
        binding.fabAdd.visibility = if(!state.isListEmpty && mode == MainPageMode.Normal) View.VISIBLE else View.GONE
        binding.fabDone.visibility = if(!state.isListEmpty && mode != MainPageMode.Normal) View.VISIBLE else View.GONE

        setContextMenuVisibility()
        setEmptyLayoutVisibility(state.isListEmpty)
        if (binding.emptyLayout.visibility == View.VISIBLE) binding.appBarLayout?.setExpanded(true)
    }

    /**
     * Span count example: a tablet in portrait gets 3 columns, and any device in landscape gets 4.
     */
    private fun initRecyclerView() {
        if(binding.widgets.adapter != null) return // prevent double init
        val spanCount = when(Orientation.getCurrent(this@MainPageFragment)) {
            Orientation.Portrait -> when(deviceInfoProvider.deviceIdiom) {
                DeviceIdiom.Phone -> phoneColumnsCount
                else -> tabletColumnsCount
            }
            Orientation.Landscape -> landscapeColumnsCount
        }
        // The adapter receives the view lifecycle owner and the same span count used by the layout
        // manager, plus controllers that route item events back to this fragment.
        adapter = mainPageAdapterFactory.create(
            viewLifecycleOwner, spanCount,
            createMainPageWidgetController(), createMainPageElementController()

        )

        // Widgets span the whole row and elements take one cell each. With 4 columns, a widget
        // fills a row alone while elements sit 4 per row.
        binding.widgets.layoutManager = MainPageLayoutManager(
            requireContext(),
            spanCount,
            spanSizeLookup = { position ->
                if (adapter?.isWidget(position) == true) spanCount else 1
            }
        )
        binding.widgets.adapter = adapter
        // The drag rules are lambdas, so they are re-read from the current mode on every drag.
        // EditElements allows all four directions, EditWidgetOrders allows only vertical moves
        // (and swaps between item types), and Normal disables dragging.
        binding.widgets.initDragAndDrop(
            draggableViewTypes = { adapter?.getDraggableViewTypes() ?: listOf() },
            dragDirs = {
                when (viewModel.modeFlow.value) {
                    MainPageMode.EditElements -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    MainPageMode.EditWidgetOrders -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    else -> 0
                }
            },
            allowSwapDifferentTypes = { viewModel.modeFlow.value == MainPageMode.EditWidgetOrders },
            isNowEnabled = { viewModel.modeFlow.value != MainPageMode.Normal },
            applySwap = { fromPosition, toPosition -> swapItems(fromPosition, toPosition) }
        )
        // A long press on the list itself opens the element editor, the same way an element's
        // onLongTap does.
        binding.widgets.setOnLongClickListener {
            googleAnalyticsReporter.reportEvent("mainpage_open_editor", mapOf("source" to "long_tap"))
            viewModel.onEditElementsRequested()
            true
        }
    }

    private fun createMainPageWidgetController(): MainPageWidgetController {
        return MainPageWidgetControllerImpl(this@MainPageFragment)
    }

    /**
     * Taps open the element for watching. Long taps and removals report analytics before
     * forwarding to the view model.
     */
    private fun createMainPageElementController(): MainPageElementController = object : MainPageElementController {
        override fun onTap(element: MainPageElement) { viewModel.onWatchElementRequested(element) }
        override fun onLongTap() {
            googleAnalyticsReporter.reportEvent("mainpage_open_editor", mapOf("source" to "long_tap"))
            viewModel.onEditElementsRequested()
        }
        override fun onRemoveElementRequested(element: MainPageElement) {
            googleAnalyticsReporter.reportEvent("mainpage_remove_element")
            viewModel.onRemoveElementRequested(element)
        }
    }

    /**
     * FAB visibility here depends on the widgetsLayout visibility last set by onNewState, so the
     * two methods agree whichever of them runs last. The edit-mode label is blank in Normal mode.
     * Swipe refresh uses the same formula as onRefreshEnded.
     */
    internal fun onModeChanged() = with(binding) {
        val mode = viewModel.modeFlow.value
        fullscreenModeText.setString(if(mode != MainPageMode.Normal) requireContext().getString(R.string.main_page_edit_mode) else "")
        fabAdd.visibility = if(mode == MainPageMode.Normal && widgetsLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        fabDone.visibility = if(mode != MainPageMode.Normal && widgetsLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        swipeRefreshLayout.isEnabled = (mode == MainPageMode.Normal && !isRefreshDisabled)
        // The grid background is transparent only while widget order is being edited; in every
        // other mode it uses the dialog background colour.
        binding.widgets.backgroundTintList = context?.getColorStateList(
            if(mode == MainPageMode.EditWidgetOrders) CoreColors.transparent
            else CoreColors.dialogBackgroundColor
        )
        adapter?.setMode(mode)
        setContextMenuVisibility()
    }

    /**
     * Dismisses any moments dialog, reloads the moments blocks and closes open dialogs so none of
     * them shows data from before the config update.
     */
    private fun onServerConfigUpdated() {
        momentsDialogFragmentSource.dismiss()
        momentsBlockViewProvider.refresh()
        DialogHelper.closeAllDialogs()
    }

    /**
     * If turnOffEditingModeRequested returns true, the press is consumed by leaving edit mode
     * without saving changes. Otherwise the press falls through to onBackPressedToExitApp.
     */
    private fun onBackPressed() {
        if(viewModel.turnOffEditingModeRequested(false)) return
        onBackPressedToExitApp()
    }

    /**
     * Returns early when there is no adapter. The analytics event depends on whether the dragged
     * item (fromPosition) is a widget. After the adapter swaps the items, its whole item list is
     * sent to the view model to update ordinals.
     */
    internal fun swapItems(fromPosition: Int, toPosition: Int) {
        val isWidget = adapter?.isWidget(fromPosition) ?: return
        googleAnalyticsReporter.reportEvent(
            eventName = when {
                isWidget -> "main_page_swap_widgets"
                else -> "mainpage_swap_element"
            }
        )

        adapter?.swapItems(fromPosition, toPosition)
        adapter?.getItems()?.let(viewModel::onUpdateOrdinalsRequested)
    }

    /**
     * Dialog state is restored before the router is created and the view is injected.
     */
    private fun initMomentsBlocks() {
        momentsDialogFragmentSource.tryRestoreState()

        momentsBlocksRouter = createMomentsBlocksRouter()

        momentsBlockViewProvider.injectView(
            layout = binding.momentsBlocksContainer,

            router = momentsBlocksRouter!!,

            layoutBottomEducationPart = binding.momentsBlocksEducationBottomContainer,
            layoutTopEducationPart = binding.momentsBlocksEducationTopContainer
        )
    }

    /**
     * The router lets the moments blocks drive refresh state, use the child fragment manager and
     * anchor their hints to this page's views.
     */
    private fun createMomentsBlocksRouter(): MomentsBlocksRouter {
        return object : MomentsBlocksRouter {

            override fun onRefreshStarted() {
                setContextMenuVisibility()
            }
            /**
             * For example, isRefreshEnabled = false sets isRefreshDisabled to true, which keeps
             * swipe refresh disabled even in Normal mode until a later refresh ends with it
             * enabled.
             */
            override fun onRefreshEnded(isRefreshEnabled: Boolean) = with(binding) {
                swipeRefreshLayout.isRefreshing = false
                setContextMenuVisibility()
                isRefreshDisabled = !isRefreshEnabled
                swipeRefreshLayout.isEnabled = (viewModel.modeFlow.value == MainPageMode.Normal && !isRefreshDisabled)
            }

            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }

            /**
             * Hint anchors: the top one is always the toolbar, and the bottom one is the empty
             * layout while it is visible, otherwise the widgets layout.
             */
            override fun getTopViewForInteractiveHint(): View {
                return binding.toolbar
            }
            override fun getBottomViewForInteractiveHint(): View {
                return if (binding.emptyLayout.visibility == View.VISIBLE) binding.emptyLayout else binding.widgetsLayout
            }
            /**
             * Allowed only while none of the three page educations is visible, so two hints never
             * overlap.
             */
            override fun canShowInteractiveHint(): Boolean {
                return binding.editModeAnimation.visibility != View.VISIBLE &&
                        binding.longTapAnimation.visibility != View.VISIBLE &&
                        binding.systemHealthEducation.visibility != View.VISIBLE
            }
        }
    }

    /**
     * The menu button shows only in Normal mode and only when at least one action is available.
     */
    private fun setContextMenuVisibility() {
        val isEditMode = viewModel.modeFlow.value != MainPageMode.Normal
        val isVisibleMenu = !isEditMode && getAvailableMainPageActions().isNotEmpty()
        binding.itemContextMenu.visibility = if(!isVisibleMenu) View.GONE else View.VISIBLE
    }

    /**
     * Camera and view grid entries are always offered. Their text switches to the widget-adding
     * string while none exist yet. The system health entry is added only when the suspend
     * availability check passes.
     */
    private suspend fun getAvailableAddingActions(): List<DialogItem> {

        val items = mutableListOf<DialogItem>()

        items += MainPageAddCamerasItem(
            iconResId = CoreIcons.camera,
            text = localizationService.getLocalizedString(
                if (!viewModel.stateFlow.value.isAnyCameras) R.string.cameras_widget_adding
                else R.string.cameras_adding
            )
        )

        items += MainPageAddViewGridsItem(
            iconResId = CoreIcons.viewGrid,
            text = localizationService.getLocalizedString(
                if (!viewModel.stateFlow.value.isAnyViewGrids) R.string.viewgrids_widget_adding
                else R.string.viewgrids_adding
            )
        )

        if (viewModel.isSystemHealthAvailable()) {
            items += MainPageAddSystemHealthItem(
                iconResId = CoreIcons.icon20Monitoring,
                text = localizationService.getLocalizedString(CoreStrings.systemHealth)
            )
        }

        return items
    }

    /**
     * Launched in the fragment's lifecycleScope because building the item list needs the suspend
     * availability check.
     */
    private fun openAddingDialog() = lifecycleScope.launch {

        val items = getAvailableAddingActions()

        dialogHelper.showItemListDialog(
            guiContext = requireContext(),
            title = localizationService.getLocalizedString(R.string.adding),
            items = items,
            onItemClick = { item ->

                when (item) {
                    is MainPageAddCamerasItem -> goToCamerasAdding()
                    is MainPageAddViewGridsItem -> goToViewGridsAdding()
                    is MainPageAddSystemHealthItem -> addSystemHealthWidget()
                }
            }
        )
    }

    /**
     * Edit and edit-order choices go to the view model with analytics. Any other item came from
     * the moments provider and is handed back to it.
     */
    private fun openContextMenu() {
        val menuItems = getAvailableMainPageActions()

        dialogHelper.showItemListDialog(
            guiContext = requireContext(),
            title = localizationService.getLocalizedString(R.string.main_page_dialog_header),
            items = menuItems,
            onItemClick = { item ->
                when (item) {
                    is MainPageEditItem -> {
                        googleAnalyticsReporter.reportEvent("mainpage_open_editor", mapOf("source" to "menu"))
                        viewModel.onEditElementsRequested()
                    }
                    is MainPageEditOrdersItem -> {
                        googleAnalyticsReporter.reportEvent("mainpage_go_widget_edit_order")
                        viewModel.onOrderChangeRequested()
                    }
                    else -> momentsBlockViewProvider.onDialogItemInvoked(item)
                }
            }
        )
    }

    /**
     * With an empty list, only the moments items are returned. Otherwise the edit item comes
     * first, then the order item, which needs at least 2 widgets in the last replayed list. If
     * nothing has been replayed yet, widgets is null and no order item is added.
     */
    private fun getAvailableMainPageActions(): List<DialogItem> {
        val momentsMenuItems = momentsBlockViewProvider.getContextMenuItems()

        if (viewModel.stateFlow.value.isListEmpty) return momentsMenuItems

        val editWidgetsDialogItem = MainPageEditItem(
            iconResId = CoreIcons.edit,
            text = localizationService.getLocalizedString(R.string.main_page_edit_label)
        )

        val widgets = viewModel.widgetsFlow.replayCache.lastOrNull()
        val setWidgetsOrderDialogItem = widgets
            ?.takeIf { it.size > 1 }
            ?.let {
                MainPageEditOrdersItem(
                    iconResId = CoreIcons.list,
                    text = localizationService.getLocalizedString(R.string.main_page_order_item)
                )
            }

        return (listOf(editWidgetsDialogItem, setWidgetsOrderDialogItem) + momentsMenuItems).filterNotNull()
    }

    /**
     * fabDone saves the changes when it leaves edit mode, unlike the back press, which passes
     * false.
     */
    private fun initFabs() {
        binding.fabAdd.setOnClickListener {
            openAddingDialog()
            googleAnalyticsReporter.reportEvent("mainpage_add_button_press")
        }

        binding.fabDone.setOnClickListener {
            viewModel.turnOffEditingModeRequested(needSaveChanges = true)
            googleAnalyticsReporter.reportEvent("mainpage_ok_button_press")
        }
    }

    /**
     * Each adding action closes open dialogs first, so the adding dialog is gone before the view
     * model moves on.
     */
    private fun goToCamerasAdding() {
        DialogHelper.closeAllDialogs()
        viewModel.onAddCamerasRequested()
    }

    private fun goToViewGridsAdding() {
        DialogHelper.closeAllDialogs()
        viewModel.onAddViewGridsRequested()
    }

    private fun addSystemHealthWidget() {
        DialogHelper.closeAllDialogs()
        viewModel.addSystemHealthWidget()
    }

    private fun initNotifications() {
        binding.itemPushLog.setOnClickListener {
            viewModel.onPushLogOpeningRequested()
        }

        handleNotificationsFlow()
    }

    private fun handleNotificationsFlow() {
        viewModel.notificationsCounterFlow.attachCollectOnStateAction(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) { notificationsCount ->
            setNotificationsCounter(notificationsCount)
        }
    }

    /**
     * A count of 0 hides the badge. Counts above 99 show "99+"; for example 150 shows "99+" and 5
     * shows "5".
     */
    internal fun setNotificationsCounter(notificationsCount: Int) {
        binding.notificationsCounter.setVisibilityWithAnimation(notificationsCount != 0)
        binding.notificationsCounterText.text =
            if (notificationsCount > 99) "99+" else notificationsCount.toString()
    }

    /**
     * A non-empty list only hides the layout. An empty one shows it and checks system health
     * availability in a coroutine, which then sets both the add button's visibility and the title
     * text.
     */
    private fun setEmptyLayoutVisibility(isListEmpty: Boolean) {
        binding.emptyLayout.visibility = if (isListEmpty) View.VISIBLE else View.GONE
        if (!isListEmpty) return
        viewLifecycleOwner.lifecycleScope.launch {
            val isSystemHealthAvailable = viewModel.isSystemHealthAvailable()
            binding.addSystemHealthWidget.visibility = if (isSystemHealthAvailable) View.VISIBLE else View.GONE
            binding.firstText.text = localizationService.getLocalizedString(
                if (isSystemHealthAvailable) CoreStrings.mainPageTitleWithSystemHealth
                else CoreStrings.mainPageTitle
            )
        }
    }

    /**
     * Marker subclasses with no members of their own. They exist so that onItemClick can tell menu
     * items apart with `is` checks.
     */
    private class MainPageAddCamerasItem(iconResId: Int, text: String) :
        DialogItem(iconResId, text)

    private class MainPageAddViewGridsItem(iconResId: Int, text: String) :
        DialogItem(iconResId, text)

    private class MainPageAddSystemHealthItem(iconResId: Int, text: String) :
        DialogItem(iconResId, text)

    private class MainPageEditItem(iconResId: Int, text: String) :
        DialogItem(iconResId, text)

    private class MainPageEditOrdersItem(iconResId: Int, text: String) :
        DialogItem(iconResId, text)

}
