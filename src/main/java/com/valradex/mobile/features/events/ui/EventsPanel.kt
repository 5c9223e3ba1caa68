/*
 * Hosts the event log of one camera: every constructor inflates the layout, and init then wires
 * the two lists, the button clicks and the flow collectors to a view model found through the view
 * tree. init also adds an observer that resumes and pauses that view model. User actions (filter
 * taps, item callbacks, scrolls, counter and scroll-up clicks) are forwarded to the view model.
 * Its flows come back through the collectors into the internal methods below, which switch
 * placeholders, the counter, the scroll button and the adapter contents. The binding exists from
 * construction, but the adapters and the lifecycle owner exist only after an init that found a
 * lifecycle owner.
 */
package com.valradex.mobile.features.events.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.listeners.ItemAppearanceListener
import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventFilter
import com.valradex.mobile.features.events.ui.databinding.EventsPanelBinding
import com.valradex.mobile.features.events.ui.filters.EventFiltersAdapter
import com.valradex.mobile.features.events.ui.log.EventLogAdapter
import com.valradex.mobile.features.events.ui.log.EventLogAdapterFactory
import com.valradex.mobile.features.events.ui.log.EventLogDataItem
import com.valradex.mobile.features.events.ui.log.EventLogDisplayingMode
import com.valradex.mobile.features.events.ui.log.EventLogItemModification
import com.valradex.mobile.features.events.ui.log.EventLogItemsListener
import com.valradex.mobile.features.events.ui.viewmodel.EventsViewModel
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.valradex.mobile.core.common.R as CommonR

/**
 * Largest count shown as a number: 42 shows as "42", while 150 is capped and shows as "99+".
 */
private const val maxNumberOfNewEvents = 99

/**
 * Event log of one camera under the live view: filter chips, the list of events with their
 * previews and details, the new events counter and the scroll-up button.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class EventsPanel : Hilt_EventsPanel, EventLogItemsListener,
    ItemAppearanceListener<EventLogDataItem>, OnItemClickListener<EventFilter> {

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var eventLogAdapterFactory: EventLogAdapterFactory

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Assigned in initConstructor, so every constructor path has it before init or any state
     * method touches the views.
     */
    internal lateinit var binding: EventsPanelBinding

    /**
     * The store owner is looked up from the view tree (the fragment holding the panel), so each
     * page of the live view gets its own view model.
     */
    internal val viewModel: EventsViewModel by lazy {
        // The `!!` throws if no view model store owner is found in the tree, so viewModel, and
        // every forwarding method that uses it, must be reached only after the panel is attached.
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[EventsViewModel::class.java]
    }

    /**
     * Null until the first successful init; the methods that use it do nothing while it is null.
     */
    internal var filtersAdapter: EventFiltersAdapter? = null
    internal var logAdapter: EventLogAdapter? = null

    /**
     * Stored once by the first init that finds an owner; it doubles as the guard against wiring a
     * second time and as the scope for export.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Set by dispatchTouchEvent from the raw gesture, before any child handles it.
     */
    private var isTouched = false

    constructor(context: Context) : super(context) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initConstructor()
    }

    private fun initConstructor() {
        // The binding is inflated without a parent, so layout params are set by hand to make the
        // content fill the panel in both directions.
        val layoutParamsRelative =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = EventsPanelBinding.inflate(inflater)
        binding.root.layoutParams = layoutParamsRelative
        addView(binding.root)
        this.binding = binding
    }

    fun init(camera: Camera, eventsPanelRouter: EventsPanelRouter) {
        // Without a lifecycle owner nothing is collected and the view model is not started.
        val owner = findViewTreeLifecycleOwner() ?: return
        // A second init keeps the collectors of the first one.
        if (lifecycleOwner == null) {
            // Stored before the wiring calls so that a later init sees a non-null owner and skips
            // this block.
            lifecycleOwner = owner
            initRecyclerViews(owner)
            initButtons()
            initCollectors(owner)
            // Loading runs only while the page is resumed, i.e. shown.
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    viewModel.resume()
                }

                override fun onPause(owner: LifecycleOwner) {
                    viewModel.pause()
                }
            })
        }
        // Runs on every call, so a later init rebinds the camera and router on the same view model
        // without rewiring the views.
        viewModel.init(camera, eventsPanelRouter)
    }

    fun setMode(mode: EventsPanelMode) {
        viewModel.setMode(mode)
    }

    fun updateArchiveModeParams(params: ArchiveParams, needFindNearestEvent: Boolean) {
        viewModel.updateArchiveModeParams(params, needFindNearestEvent)
    }

    fun disableEventsPanel() {
        viewModel.disableEventsPanel()
    }

    fun toggleEventsPanel() {
        viewModel.toggleEventsPanel()
    }

    /**
     * True while a finger is on the panel (scrolling the log or the filters).
     */
    fun isUserInteracting(): Boolean = isTouched

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // ACTION_DOWN starts a touch and UP or CANCEL ends it; moves and extra pointers leave the
        // flag as it is, and the event is always passed on to the children.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> isTouched = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isTouched = false
        }
        return super.dispatchTouchEvent(ev)
    }

    // ---------------------------- Listeners ----------------------------

    override fun openArchive(eventLogItem: EventLogDataItem) {
        viewModel.openArchive(eventLogItem)
    }

    override fun toggleEventInfo(eventLogItem: EventLogDataItem) {
        viewModel.toggleEventInfo(eventLogItem)
    }

    override fun export(eventTime: LocalDateTime) {
        // Before a successful init there is no owner and the export is dropped; launching in the
        // owner's scope cancels it when that lifecycle is destroyed.
        lifecycleOwner?.lifecycleScope?.launch {
            exportEventLog(eventTime)
        }
    }

    override fun onAppeared(item: EventLogDataItem) {
        viewModel.onItemAppeared(item)
    }

    override fun onDisappeared(item: EventLogDataItem) {
        viewModel.onItemDisappeared(item)
    }

    override fun onItemClick(item: EventFilter) {
        viewModel.onFilterSelected(item)
    }

    // ---------------------------- Log state ----------------------------

    internal fun setLogPlaceholderVisibility(isVisible: Boolean) {
        // The text is only set when showing, so hiding keeps the last text; Placeholder mode
        // writes a different message into the same view.
        if (isVisible) {
            binding.placeholderText.text =
                localizationService.getLocalizedString(CommonR.string.features_events_event_log_is_empty)
        }
        binding.placeholderText.isVisible = isVisible
        binding.placeholderImage.isVisible = isVisible
    }

    internal fun scrollToEvent(event: ArchiveEvent) {
        // Returns when there is no adapter yet; -1 means the event is not in the current list.
        val position = logAdapter?.getItemPosition(event) ?: return
        if (position == -1) return
        (binding.eventsRecyclerView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, 0)
    }

    internal fun handleItemModification(event: ArchiveEvent, modification: EventLogItemModification) {
        val adapter = logAdapter ?: return
        val position = adapter.getItemPosition(event)
        if (position == -1) return
        // Changes the look of only the row holding the event; rows not found are skipped silently.
        adapter.updateItemModification(position, modification)
    }

    internal fun resetModifiedItems() {
        logAdapter?.resetModifiedItems()
    }

    internal fun handleDisplayingMode(mode: EventLogDisplayingMode) {
        when (mode) {
            // Normal shows the list again but leaves the filters, the filters placeholder, the
            // counter and the scroll-up button as Placeholder left them; other calls must bring
            // those back.
            EventLogDisplayingMode.Normal -> {
                binding.placeholderText.isVisible = false
                binding.placeholderImage.isVisible = false
                binding.eventsRecyclerView.isVisible = true
            }

            EventLogDisplayingMode.Placeholder -> {
                // This message differs from the empty-log text of setLogPlaceholderVisibility,
                // which shares the same text view.
                binding.placeholderText.text = localizationService.getLocalizedString(
                    CoreStrings.featuresEventsEventLogIsNotAvailableDueToServerVersion
                )
                binding.placeholderText.isVisible = true
                binding.placeholderImage.isVisible = true
                binding.eventsRecyclerView.isVisible = false
                binding.filtersRecyclerView.isVisible = false
                binding.filtersPlaceholder.isVisible = false
                binding.newEventsCounter.isVisible = false
                binding.scrollUp.isVisible = false
            }
        }
    }

    /**
     * Fills the visible part of the log with placeholder rows until the events arrive.
     */
    internal fun handleLoadingState() {
        setLogPlaceholderVisibility(false)
        // getDimension returns pixels, the same unit as the view height.
        val itemHeight = resources.getDimension(R.dimen.features_events_event_view_height_dp)
        // A height of 1000 px and rows of 120 px give 8.33, cut to 8, plus 1 for the partly
        // visible last row: 9 placeholders. Before layout the height is 0 and one row is still
        // shown.
        val itemsCount = (binding.eventsRecyclerView.height / itemHeight).toInt() + 1
        logAdapter?.setPlaceholders(itemsCount)
    }

    /**
     * In realtime the count is shown ("99+" above the cap); in the archive the counter offers to
     * update the log.
     */
    internal fun setNewEventsCounter(count: Int, needShowCounter: Boolean) {
        // Zero or a negative count hides the counter and leaves its old text.
        if (count <= 0) {
            binding.newEventsCounter.isVisible = false
            return
        }
        // With the counter, 150 gives the localized label followed by ": 99+"; without it, only
        // the update-log label is shown, whatever the count.
        binding.newEventsCounter.text = if (needShowCounter) {
            val countText = if (count > maxNumberOfNewEvents) "$maxNumberOfNewEvents+" else "$count"
            "${localizationService.getLocalizedString(CoreStrings.featuresEventsNewEvents)}: $countText"
        } else {
            localizationService.getLocalizedString(CoreStrings.featuresEventsUpdateLog)
        }
        binding.newEventsCounter.isVisible = true
    }

    internal fun setScrollUpButtonVisibility(isVisible: Boolean) {
        binding.scrollUp.isVisible = isVisible
    }

    internal fun handleScrolledUp() {
        // The button is hidden at once, without waiting for the smooth scroll to finish.
        binding.eventsRecyclerView.smoothScrollToPosition(0)
        binding.scrollUp.isVisible = false
    }

    // ---------------------------- Private ----------------------------

    private fun initRecyclerViews(owner: LifecycleOwner) {
        // The panel is the click listener, so chip taps return through onItemClick to the view
        // model.
        val filtersAdapter = EventFiltersAdapter(this, localizationService)
        binding.filtersRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.filtersRecyclerView.adapter = filtersAdapter
        this.filtersAdapter = filtersAdapter

        // The panel is passed twice, as the listener for item actions and for appearance events;
        // adapter work runs in the owner's scope.
        val logAdapter = eventLogAdapterFactory.create(owner.lifecycleScope, this, this)
        val layoutManager = LinearLayoutManager(context)
        binding.eventsRecyclerView.layoutManager = layoutManager
        binding.eventsRecyclerView.adapter = logAdapter
        binding.eventsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Reports the first visible position on every scroll callback; RecyclerView also calls
            // this with zero deltas after layout changes.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.onScrolled(layoutManager.findFirstVisibleItemPosition())
            }
        })
        this.logAdapter = logAdapter
    }

    private fun initButtons() {
        binding.newEventsCounter.setOnClickListener {
            // In the archive this is the update-log action described at setNewEventsCounter.
            viewModel.emitPendingEvents()
        }
        binding.scrollUp.setOnClickListener {
            viewModel.scrollUp()
        }
    }

    private fun initCollectors(owner: LifecycleOwner) {
        // Each collector runs only while the owner is at least STARTED; repeatOnLifecycle cancels
        // the block below that state and starts it again on return.
        val state = Lifecycle.State.STARTED
        owner.lifecycleScope.launch {
            // Unlike the others, this collector gets the owner and the state and handles the
            // lifecycle repetition itself.
            collectFilters(owner, state, viewModel.logFiltersFlow)
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                collectLogItems(owner, viewModel.logItemsFlow)
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                collectLogState(viewModel.eventLogActionStateFlow)
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // The collector gets the panel itself, so UI state reaches the views through the
                // internal state methods.
                viewModel.eventLogUiStateFlow.collect(ViewModelStateCollector(this@EventsPanel))
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                collectPreviewInfo(viewModel.logItemsPreviewInfoFlow)
            }
        }
    }
}
