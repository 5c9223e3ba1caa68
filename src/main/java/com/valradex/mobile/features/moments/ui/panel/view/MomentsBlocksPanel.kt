/*
 * Shows a horizontal strip of moment blocks inside a ConstraintLayout, drives it from a view model
 * found through the view tree, and can lay education hints over host containers. The constructors
 * only inflate the panel layout; init must then be called with a router and optional containers,
 * and it wires the education views, the list and two lifecycle-bound collectors before starting
 * the view model. The state collector switches the placeholder, list, custom text and whole panel
 * visibility and reports refresh start and end to the router. The watch collector turns watch
 * requests into a stories dialog or navigation, while taps and long taps reach the view model
 * directly or through item dialogs that report analytics events. Education visibility is shared
 * state: it appears after a delay, is hidden on any tap, and is recorded as shown when hidden or
 * when the panel detaches while it is visible.
 */
package com.valradex.mobile.features.moments.ui.panel.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.core.common.utils.DividerDialogItem
import com.valradex.mobile.features.moments.domain.MomentsBlocksRouter
import com.valradex.mobile.features.moments.domain.R
import com.valradex.mobile.features.moments.domain.navigation.MomentsNavigationDirections
import com.valradex.mobile.features.moments.ui.databinding.BottomEducationPartBinding
import com.valradex.mobile.features.moments.ui.databinding.MomentsBlocksPanelBinding
import com.valradex.mobile.features.moments.ui.databinding.TopEducationPartBinding
import com.valradex.mobile.features.moments.domain.navigation.ToWatch
import com.valradex.mobile.features.moments.ui.panel.dto.Available
import com.valradex.mobile.features.moments.ui.panel.dto.DisabledByUser
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlocksPanelState
import com.valradex.mobile.features.moments.ui.panel.dto.None
import com.valradex.mobile.features.moments.ui.panel.dto.NotSupportedByServerVersion
import com.valradex.mobile.features.moments.ui.panel.dto.NotSupportedByUserPermissions
import com.valradex.mobile.features.moments.ui.panel.dto.Refreshing
import com.valradex.mobile.features.moments.ui.panel.dto.WatchEducation
import com.valradex.mobile.features.moments.ui.panel.dto.WatchMomentBlock
import com.valradex.mobile.features.moments.ui.panel.dto.WatchState
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlockPanelAdapterInfo
import com.valradex.mobile.features.moments.ui.panel.viewmodel.MomentsBlocksPanelViewModel
import com.valradex.mobile.features.stories.domain.StoriesBlocksDialogFragmentManager
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.clearAdapterDecorations
import com.valradex.mobile.gui.ext.runWhenMeasured
import com.valradex.mobile.gui.listener.GestureListener
import com.valradex.mobile.gui.listener.withDebounce
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint(ConstraintLayout::class)
class MomentsBlocksPanel : Hilt_MomentsBlocksPanel {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigation: NavigationApi<MomentsNavigationDirections>

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Assigned at the end of initConstructor, which every constructor calls, so later methods can
     * use it.
     */
    private lateinit var binding: MomentsBlocksPanelBinding

    /**
     * Stays null when init receives no container for that part; every use goes through safe calls,
     * so a missing part is silently skipped.
     */
    private var topEducationView: TopEducationPartBinding? = null
    private var bottomEducationView: BottomEducationPartBinding? = null

    /**
     * Null until init runs; until then every router callback in this class is skipped.
     */
    private var router: MomentsBlocksRouter? = null

    /**
     * Holds the delayed education display so that a newer request or detaching can cancel it.
     */
    private var educationJob: Job? = null

    /**
     * Lazy, so the lookup happens at first use rather than at construction; the !! throws if the
     * panel is not yet in a tree with a ViewModelStoreOwner, which means init must run after
     * attachment.
     */
    private val viewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[MomentsBlocksPanelViewModel::class]
    }

    /**
     * Tap callbacks pass through withDebounce; a single tap forwards the item and hides education,
     * a long tap opens the item dialog, and raw touches are ignored.
     */
    private val adapter = MomentsBlockPanelAdapter(
        object : GestureListener<MomentsBlockPanelAdapterInfo> {
            override fun onSingleTap(item: MomentsBlockPanelAdapterInfo) {
                viewModel.onItemClicked(item)
                hideEducation()
            }

            override fun onLongTap(item: MomentsBlockPanelAdapterInfo) {
                this@MomentsBlocksPanel.onLongTap(item)
            }

            override fun onTouch(e: MotionEvent) {}
        }.withDebounce()
    )

    /**
     * Each constructor ends in initConstructor, so the inflated layout exists whatever way the
     * view is created.
     */
    constructor(context: Context) : super(context) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs,
    ) {
        initConstructor()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initConstructor()
    }

    /**
     * Inflates the panel layout without a parent and adds it as the only child, filling the panel.
     */
    private fun initConstructor() {
        val layoutParamsRelative =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams = layoutParamsRelative
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = MomentsBlocksPanelBinding.inflate(inflater)
        binding.root.layoutParams = layoutParamsRelative
        addView(binding.root)
        (binding.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Assigning the params again is what makes the view pick up the changed constraint.
            binding.root.layoutParams = this
        }
        this.binding = binding
    }

    /**
     * Order matters: the router is needed by the observers and by tryRestoreState, the education
     * views must exist before the state collector can show them, and the view model starts only
     * after both collectors are launched. Each call adds new education views and launches new
     * collectors.
     */
    fun init(
        router: MomentsBlocksRouter,
        layoutBottomEducationPart: ViewGroup?,
        layoutTopEducationPart: ViewGroup?
    ) {
        this.router = router
        initEducation(layoutTopEducationPart, layoutBottomEducationPart)
        initRecyclerView()
        initStateObserver()
        initWatchObserver()
        StoriesBlocksDialogFragmentManager.tryRestoreState(router.getFragmentManager())
        viewModel.init()
    }

    fun refresh() {
        viewModel.refreshRequested()
    }

    /**
     * Same settings request as the long-tap path, but reported with source "menu" instead of
     * "long_tap".
     */
    fun onDialogItemInvoked() {
        viewModel.onSettingsOpeningRequested()
        googleAnalyticsReporter.reportEvent(
            "moments_go_to_settings",
            mapOf("source" to "menu")
        )
    }

    /**
     * Reads the current state snapshot: the settings entry is offered only while the state is
     * Available, otherwise the menu gets an empty list.
     */
    fun getContextMenuItems(): List<DialogItem> {
        if (viewModel.stateFlow.value !is Available) return emptyList()
        return listOf(
            DialogItem(
                R.drawable.icon_moments,
                localizationService.getLocalizedString(CoreStrings.momentSettingsMenu)
            )
        )
    }

    /**
     * Cancels any pending education display; if a hint is still on screen at detach, it is
     * recorded as shown, just as a tap would record it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        educationJob?.cancel()
        educationJob = null
        if (topEducationView?.root?.isVisible == true || bottomEducationView?.root?.isVisible == true)
            viewModel.saveMomentsEducationWasShown()
    }

    /**
     * Each container that is given gets its own hidden, inflated part filling it; a click on
     * either part hides both. The panel's own layout params are reset to match parent here as
     * well.
     */
    private fun initEducation(
        layoutTopEducationPart: ViewGroup?,
        layoutBottomEducationPart: ViewGroup?,
    ) {
        val layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.layoutParams = layoutParams
        topEducationView = layoutTopEducationPart?.let {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            TopEducationPartBinding.inflate(inflater).apply {
                root.isVisible = false
                root.layoutParams = layoutParams
                root.setOnClickListener { hideEducation() }
                layoutTopEducationPart.addView(root)
            }
        }
        bottomEducationView = layoutBottomEducationPart?.let {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            BottomEducationPartBinding.inflate(inflater).apply {
                root.isVisible = false
                root.layoutParams = layoutParams
                root.setOnClickListener { hideEducation() }
                layoutBottomEducationPart.addView(root)
            }
        }
    }

    /**
     * Records education as shown on every call, even when nothing was visible, since any block tap
     * lands here. Blur is turned off against the router's hint views; with no router the blur is
     * left as it was.
     */
    private fun hideEducation() {
        topEducationView?.root?.isVisible = false
        bottomEducationView?.root?.isVisible = false
        viewModel.saveMomentsEducationWasShown()
        router?.apply {
            topEducationView?.topBlurOverlay?.disableBlur(getTopViewForInteractiveHint())
            bottomEducationView?.topBlurOverlay?.disableBlur(getBottomViewForInteractiveHint())
        }
    }

    /**
     * The dialog is titled with the item name and the choice is dispatched by its subclass.
     * Removal needs a second confirmation, and its analytics event fires only on OK; picking the
     * divider matches no branch and does nothing.
     */
    private fun onLongTap(item: MomentsBlockPanelAdapterInfo) {
        dialogHelper.showItemListDialog(context, item.name, getBlockContextItems(item.isEditable)) { dialogItem ->
            when (dialogItem) {
                is EditItem -> {
                    googleAnalyticsReporter.reportEvent(
                        "moments_edit",
                        mapOf("source" to "long_tap")
                    )
                    viewModel.onBlockEditingRequested(item.id)
                }

                is DeleteItem -> dialogHelper.showConfirmDialog(
                    context,
                    CoreStrings.empty,
                    CoreStrings.deleteBlockConfirmation,
                    okCallback = {
                        googleAnalyticsReporter.reportEvent(
                            "moments_remove",
                            mapOf("source" to "long_tap")
                        )
                        viewModel.onBlockRemovingRequested(item.id)
                    }
                )

                is SettingsItem -> {
                    googleAnalyticsReporter.reportEvent(
                        "moments_go_to_settings",
                        mapOf("source" to "long_tap")
                    )
                    viewModel.onSettingsOpeningRequested()
                }
            }
        }
    }

    /**
     * Builds Edit (only for editable blocks), Delete, a divider and Settings in that order; for
     * example a non-editable block gets three entries: Delete, divider, Settings.
     */
    private fun getBlockContextItems(isEditable: Boolean): List<DialogItem> {
        val listItems = mutableListOf<DialogItem>()
        if (isEditable) listItems += EditItem(
            CoreIcons.edit,
            localizationService.getLocalizedString(CoreStrings.changeSettings)
        )
        listItems += DeleteItem(
            CoreIcons.basket,
            localizationService.getLocalizedString(CoreStrings.remove)
        )
        listItems += DividerDialogItem
        listItems += SettingsItem(
            R.drawable.icon_moments,
            localizationService.getLocalizedString(CoreStrings.momentSettingsMenu)
        )
        return listItems
    }

    /**
     * With no lifecycle owner in the view tree nothing is collected, so watch requests are never
     * acted on.
     */
    private fun initWatchObserver() {
        findViewTreeLifecycleOwner()?.let { owner ->
            owner.lifecycleScope.launch {
                viewModel.watchFlow.collectWatchFlowOnState(
                    owner,
                    Lifecycle.State.RESUMED,
                    this@MomentsBlocksPanel
                )
            }
        }
    }

    /**
     * Same as the watch observer: without a lifecycle owner the panel never leaves its inflated
     * state.
     */
    private fun initStateObserver() {
        findViewTreeLifecycleOwner()?.let { owner ->
            owner.lifecycleScope.launch {
                viewModel.stateFlow.collectStateFlowOnState(
                    owner,
                    Lifecycle.State.RESUMED,
                    this@MomentsBlocksPanel
                )
            }
        }
    }

    /** Returns true when the panel was hidden because there are no items to show. */
    internal fun setNotSupportedState(
        items: List<MomentsBlockPanelAdapterInfo>,
        isCustomViewVisible: Boolean
    ): Boolean {
        // An empty list hides the whole panel, reports onRefreshEnded and returns true.
        if (items.isEmpty()) {
            // GONE collapses the whole panel, not just the list.
            visibility = View.GONE
            router?.onRefreshEnded(false)
            return true
        } else {
            // Placeholder hidden and list shown, mirroring Available, but the optional custom text
            // can stay visible.
            binding.loadingPlaceholder.visibility = View.GONE
            binding.blocksRecyclerView.visibility = View.VISIBLE
            binding.customText.visibility = if (isCustomViewVisible) View.VISIBLE else View.GONE
            adapter.updateElements(items)
            // On this path onRefreshEnded is reported after the adapter has its items.
            router?.onRefreshEnded(false)
        }
        return false
    }

    /**
     * Horizontal, non-reversed list; each item gets a right offset of stories_blocks_padding, so
     * the last item has a trailing gap too.
     */
    private fun initRecyclerView() {
        binding.blocksRecyclerView.clearAdapterDecorations()
        binding.blocksRecyclerView.adapter = adapter
        binding.blocksRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // getDimension returns pixels as a float and toInt truncates, so for example 12.7 px
        // becomes 12.
        val blocksPadding =
            resources.getDimension(com.valradex.mobile.features.moments.ui.R.dimen.stories_blocks_padding).toInt()
        binding.blocksRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = blocksPadding
            }
        })
    }

    internal fun showInteractiveEducation(items: List<MomentsBlockPanelAdapterInfo>) {
        educationJob?.cancel()
        // The scope is not tied to the view's lifecycle; the job is stopped only through
        // educationJob, by the next call or by detaching.
        educationJob = CoroutineScope(Dispatchers.Main).launch {
            // The 1000 ms delay runs on the main dispatcher; the job is cancelled on detach or
            // when a newer call starts.
            delay(1000L)
            try {
                // Exceptions thrown by the runWhenMeasured call are logged rather than propagated.
                binding.root.runWhenMeasured {
                    router?.apply {
                        // The blur targets are assigned before the parts become visible, so the
                        // overlay already has its views when it appears.
                        topEducationView?.topBlurOverlay?.setViewForBlur(getTopViewForInteractiveHint())
                        bottomEducationView?.topBlurOverlay?.setViewForBlur(getBottomViewForInteractiveHint())
                    }
                    topEducationView?.root?.isVisible = true
                    bottomEducationView?.root?.isVisible = true
                }
            } catch (e: Exception) {
                logger.logError(e, "8d2e12b3-d579-4153-9d7e-a9d7b2c31770", "fail show moments education")
            }
        }
    }

    /**
     * Acts on each watch request while owner is at least in state: the stories tile opens the
     * stories dialog, a block opens its moments.
     */
    private suspend fun StateFlow<WatchState>.collectWatchFlowOnState(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        panel: MomentsBlocksPanel
    ) {
        // repeatOnLifecycle cancels the collection when the owner drops below the state and
        // restarts it on return; a StateFlow then delivers its current value again, so the latest
        // watch state is acted on once more after each resume.
        owner.repeatOnLifecycle(state) {
            collect { watchState ->
                when (watchState) {
                    // Opens the stories dialog with the router's fragment manager; without a
                    // router the request is dropped.
                    WatchEducation -> panel.router?.let {
                        StoriesBlocksDialogFragmentManager.showDialog(it.getFragmentManager())
                    }

                    is WatchMomentBlock -> panel.navigation.navigate(ToWatch(watchState.blockId))
                    None -> Unit
                }
            }
        }
    }

    /**
     * Renders each panel state while owner is at least in state.
     */
    private suspend fun StateFlow<MomentsBlocksPanelState>.collectStateFlowOnState(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        panel: MomentsBlocksPanel
    ) {
        // The current state is replayed on each restart, so the panel is fully re-rendered after
        // every resume.
        owner.repeatOnLifecycle(state) {
            collect { panelState ->
                when (panelState) {
                    // Only the loading placeholder is shown, and the router learns that a refresh
                    // has begun.
                    Refreshing -> {
                        panel.visibility = View.VISIBLE
                        panel.binding.loadingPlaceholder.visibility = View.VISIBLE
                        panel.binding.blocksRecyclerView.visibility = View.GONE
                        panel.binding.customText.visibility = View.GONE
                        panel.router?.onRefreshStarted()
                    }

                    is Available -> {
                        // The list is updated before the education check and before
                        // onRefreshEnded; this is the only branch that reports true.
                        panel.visibility = View.VISIBLE
                        panel.binding.loadingPlaceholder.visibility = View.GONE
                        panel.binding.blocksRecyclerView.visibility = View.VISIBLE
                        panel.binding.customText.visibility = View.GONE
                        panel.adapter.updateElements(panelState.items)
                        // Education needs both the state flag and the router's consent; a null
                        // router counts as no.
                        if (panelState.isInteractiveEducationEnabled && panel.router?.canShowInteractiveHint() == true) {
                            panel.showInteractiveEducation(panelState.items)
                        }
                        panel.router?.onRefreshEnded(true)
                    }

                    is NotSupportedByServerVersion -> panel.setNotSupportedState(panelState.items, true)
                    is NotSupportedByUserPermissions -> panel.setNotSupportedState(panelState.items, false)
                    // Hides the whole panel and ends the refresh with false, like the empty
                    // unsupported case.
                    DisabledByUser -> {
                        panel.visibility = View.GONE
                        panel.router?.onRefreshEnded(false)
                    }
                }
            }
        }
    }

    /**
     * Marker subclasses that let the long-tap callback tell the choices apart by type.
     */
    private class EditItem(resId: Int, text: String) : DialogItem(resId, text)
    private class DeleteItem(resId: Int, text: String) : DialogItem(resId, text)
    private class SettingsItem(resId: Int, text: String) : DialogItem(resId, text)
}
