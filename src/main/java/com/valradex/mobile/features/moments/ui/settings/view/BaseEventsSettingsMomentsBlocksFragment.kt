package com.valradex.mobile.features.moments.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsEducation
import com.valradex.mobile.features.moments.ui.databinding.MomentBlocksSettingsEventsBinding
import com.valradex.mobile.features.moments.ui.settings.dto.Error
import com.valradex.mobile.features.moments.ui.settings.dto.Loaded
import com.valradex.mobile.features.moments.ui.settings.dto.Loading
import com.valradex.mobile.features.moments.ui.settings.dto.NavigateNext
import com.valradex.mobile.features.moments.ui.settings.dto.None
import com.valradex.mobile.features.moments.ui.settings.dto.StatedMomentEventType
import com.valradex.mobile.features.moments.ui.settings.dto.Updated
import com.valradex.mobile.features.moments.ui.settings.viewModel.BaseEventsSettingsMomentsBlocksViewModel
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.WaitDialogFragment
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.ext.crossFadeTo
import com.valradex.mobile.gui.ext.setMargins
import com.valradex.mobile.gui.listener.GestureListener
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreStrings
import javax.inject.Inject

/**
 * Base screen for picking moment events of type T, where the list arrives through the view model's
 * state LiveData. Subclasses supply the view model, the tile-or-list choice, the analytics step
 * name, the education dialog and the back handling.
 */
abstract class BaseEventsSettingsMomentsBlocksFragment<T> : Fragment() {

    companion object {
        /**
         * Argument key for the toolbar title's localization id, read in onCreateView and written
         * again into the bundle for the next step.
         */
        const val TITLE_RES_ID = "TITLE_RES_ID"
        /**
         * Bundle key under which NavigateNext's multi-selection flag is forwarded to the next
         * destination.
         */
        const val MULTI_SELECTION_ENABLED = "MULTI_SELECTION_ENABLED"
    }

    /**
     * Decides both the loading skeleton (grid of tiles or column of rows) and the layout manager
     * later given to the recycler view.
     */
    protected abstract val useTiles: Boolean

    protected abstract val viewModel: BaseEventsSettingsMomentsBlocksViewModel<T>

    /**
     * Sent as the "step" parameter of the exit event when the user confirms cancelling.
     */
    protected abstract val metricStepName: String

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var momentsBlocksEditManager: MomentsBlocksEditManager

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    protected var _binding: MomentBlocksSettingsEventsBinding? = null
    protected val binding get() = _binding!!

    /**
     * Created on each Loaded state and cleared in onDestroyView, so the safe calls on it do
     * nothing before the list exists.
     */
    protected var adapter: BaseSettingsEventsAdapter<T>? = null

    /**
     * Set by the Loading state and dismissed by the next Loaded state.
     */
    private var loadingIndicator: WaitDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MomentBlocksSettingsEventsBinding.inflate(inflater, container, false)

        // Ties the list's bottom to the top of the Next button so the button does not cover the
        // last items in landscape.
        if (isLandscapeMode()) {
            // need for adjust landscape mode
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.mainContent)
            constraintSet.connect(binding.recyclerView.id, ConstraintSet.BOTTOM, binding.fabNext.id, ConstraintSet.TOP)
            constraintSet.applyTo(binding.mainContent)
        }

        // The skeleton views must exist in binding.loading before the cross-fade makes that
        // container visible.
        initLoadingControl()
        binding.mainContent.crossFadeTo(binding.loading)

        // Hints stay hidden until a Loaded state says whether to show them.
        binding.hintBackground.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.hintArrow.visibility = View.GONE

        // The toolbar arrow below goes through the activity's back dispatcher instead of calling
        // onBackPressed directly.
        attachToSystemButtonBackPressedEvent {
            onBackPressed()
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.fabNext.setOnClickListener {
            goNext()
        }

        // Falls back to -1 both when the argument is missing and when there are no arguments at
        // all.
        val localizationId = arguments?.getInt(TITLE_RES_ID, -1) ?: -1
        binding.toolbarText.text = localizationService.getLocalizedString(localizationId)

        // Any single or long tap on the list dismisses the hint overlay.
        binding.recyclerView.setGestureListener(object : GestureListener<Unit> {

            override fun onTouch(e: MotionEvent) {
                // nothing
            }

            override fun onSingleTap(item: Unit) {
                hideHints()
            }

            override fun onLongTap(item: Unit) {
                hideHints()
            }
        })

        binding.hintBackground.setOnClickListener {
            hideHints()
        }

        binding.fabCancel.setOnClickListener {
            // On confirmation the step is reported, the stack is popped to backNavigationId while
            // keeping that destination, and only then are the temporary blocks removed.
            dialogHelper.showConfirmDialog(
                requireContext(),
                CoreStrings.empty,
                R.string.cancel_editing_block_confirmation,
                okCallback = {
                    googleAnalyticsReporter.reportEvent(
                        "moments_exit_editor_step",
                        mapOf("step" to metricStepName)
                    )
                    findNavController().popBackStack(
                        viewModel.backNavigationId,
                        false
                    )
                    momentsBlocksEditManager.removeTempMomentBlocks()
                }
            )
        }

        // Both observers are registered here, before onViewCreated calls viewModel.init, so the
        // states that init produces reach them.
        initNextStepEnabledObserver()
        initViewModelStateObserver()

        // Next starts disabled and dimmed to the same 0.3 alpha the enabled observer uses, until
        // isNextStepEnabled emits.
        binding.fabNext.isEnabled = false
        binding.fabNext.alpha = 0.3f

        attachToServerConfigUpdateEvent(serverConfigUpdateManager) {
            onServerConfigUpdated()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(arguments)
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding = null
    }

    abstract fun showEducationDialog()

    abstract fun onBackPressed()

    /**
     * Visibility is switched without animation; the Updated branch of the state observer is what
     * cross-fades loading back to the list.
     */
    private fun onServerConfigUpdated() {
        binding.mainContent.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        viewModel.onServerConfigUpdated()
    }

    private fun initNextStepEnabledObserver() {
        viewModel.isNextStepEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.fabNext.isEnabled = isEnabled
            binding.fabNext.alpha = if (isEnabled) 1f else 0.3f
        }
    }

    /**
     * Builds placeholder views that only fill binding.loading; they carry no data.
     */
    private fun initLoadingControl() {
        if (useTiles) {
            val gridLayout = GridLayout(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // 3 columns by 5 rows matches the 15 cells added below.
                columnCount = 3
                rowCount = 5
                useDefaultMargins = true
            }

            repeat(15) {
                val shimmerView = View(requireContext()).apply {
                    setBackgroundResource(com.valradex.mobile.core.gui.R.drawable.item_placeholder_shape)
                    // A weight-1 spec on both axes with width and height 0 lets every cell take an
                    // equal share of the grid instead of sizing to content.
                    layoutParams = GridLayout.LayoutParams(
                        GridLayout.spec(
                            GridLayout.UNDEFINED,
                            GridLayout.FILL,
                            1f
                        ),
                        GridLayout.spec(
                            GridLayout.UNDEFINED,
                            GridLayout.FILL,
                            1f
                        )
                    ).apply {
                        width = 0
                        height = 0
                    }
                }
                shimmerView.setMargins(7f,7f,7f,7f)
                gridLayout.addView(shimmerView)
            }

            binding.loading.addView(gridLayout)
        } else {
            val linearLayout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }

            repeat(8) {
                val shimmerView = View(requireContext()).apply {
                    setBackgroundResource(com.valradex.mobile.core.gui.R.drawable.item_placeholder_shape)
                    // Sizes are in dp converted to pixels and truncated by toInt; at density 2.75
                    // a row is 220 px high and its margin 27 px.
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (80 * this.resources.displayMetrics.density).toInt()
                    )
                    val margin = (10 * this.resources.displayMetrics.density).toInt()
                    (layoutParams as RelativeLayout.LayoutParams).setMargins(
                        margin,
                        margin,
                        margin,
                        margin
                    )
                }
                linearLayout.addView(shimmerView)
            }

            binding.loading.addView(linearLayout)
        }
    }

    private fun initViewModelStateObserver() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // The skeleton is hidden and a modal indicator with the events-count header is
                // shown in its place.
                Loading -> {
                    binding.loading.visibility = View.GONE
                    loadingIndicator = dialogHelper.showLoadingIndicator(
                        fragment = this,
                        header = localizationService.getLocalizedString(R.string.loading_events_count),
                        null,
                        false
                    )
                }

                is Loaded<*> -> {
                    // The cast is unchecked; the view model is relied on to put
                    // StatedMomentEventType<T> items in the state.
                    @Suppress("UNCHECKED_CAST")
                    initRecyclerView(state.useHint, state.statedEvents as List<StatedMomentEventType<T>>)
                    loadingIndicator?.dismiss()

                    // With useHint the overlay is shown and both buttons hidden; hideHints
                    // reverses exactly these five views.
                    binding.hintBackground.visibility = if (state.useHint) View.VISIBLE else View.GONE
                    binding.fabCancel.visibility = if (state.useHint) View.GONE else View.VISIBLE
                    binding.fabNext.visibility = if (state.useHint) View.GONE else View.VISIBLE
                    binding.hintText.visibility = if (state.useHint) View.VISIBLE else View.GONE
                    binding.hintArrow.visibility = if (state.useHint) View.VISIBLE else View.GONE

                    binding.loading.visibility = View.GONE
                    // The fade-out started in onCreateView is cancelled (it would hide the list
                    // when it ends) and its alpha restored.
                    binding.mainContent.animate().cancel()
                    binding.mainContent.alpha = 1f
                    binding.mainContent.visibility = View.VISIBLE

                    // Called on every Loaded state, including after a server config update if it
                    // leads to Loaded again.
                    showEducationDialog()
                }

                is Updated<*> -> {
                    // Only counts are refreshed in the existing adapter; with no adapter yet
                    // nothing changes, but the cross-fade to the list still runs.
                    @Suppress("UNCHECKED_CAST")
                    adapter?.updateEventsCounts(state.statedEvents as List<StatedMomentEventType<T>>)
                    binding.loading.crossFadeTo(binding.mainContent)
                }

                is NavigateNext -> {
                    // The back and root navigation ids are passed on so later steps can pop to the
                    // same destinations as this one.
                    val bundle = Bundle().apply {
                        putString("MOMENT_BLOCK_ID", state.blockId)
                        putBoolean(MULTI_SELECTION_ENABLED, state.multiSelectionEnabled)
                        putInt(TITLE_RES_ID, state.titleResId)
                        putInt("BACK_NAVIGATION_ID", viewModel.backNavigationId)
                        putInt("ROOT_NAVIGATION_ID", viewModel.rootNavigationId)
                    }

                    findNavController().navigate(state.navigationResId, bundle)
                }

                is Error -> {
                    // Unlike the cancel path, here the temporary blocks are removed before the
                    // stack is popped to popStackId.
                    momentsBlocksEditManager.removeTempMomentBlocks()
                    findNavController().popBackStack(
                        state.popStackId,
                        false
                    )
                }

                // None leaves the screen as it is.
                None -> Unit
            }
        }
    }

    private fun initRecyclerView(useHint: Boolean, statedEvents: List<StatedMomentEventType<T>>) {
        if (useTiles) {
            // Tablets get 5 columns in either orientation, phones 4 in landscape and 3 in
            // portrait.
            val columnCount = when {
                deviceInfoProvider.isTablet() -> 5
                !deviceInfoProvider.isTablet() && isLandscapeMode() -> 4
                else -> 3
            }

            binding.recyclerView.layoutManager = object : GridLayoutManager(context, columnCount) {}

            // Height 0 lets the constraints set on the list decide its height; assigning
            // layoutParams back makes the change take effect.
            with(binding.recyclerView.layoutParams) {
                height = 0

                binding.recyclerView.layoutParams = this
            }
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        }

        // A new adapter replaces any earlier one, so each Loaded state rebuilds the list from
        // statedEvents.
        adapter = BaseSettingsEventsAdapter(
            statedEvents,
            useHint,
            useTiles,
            listener = object : SettingsMomentsBlocksEventsListener<T>() {
                // Each selection change is sent to the view model, which drives isNextStepEnabled.
                override fun onSelectionChanged(selectedItems: List<T>) {
                    viewModel.onSelectionChanged(selectedItems)
                }

                override fun onEmptyAreaTap() {
                    hideHints()
                }
            },
            multiSelectionEnabled = viewModel.isMultiSelectionEnabled
        )
        binding.recyclerView.adapter = adapter
    }

    private fun goNext() {
        // No navigation happens here; it happens when the view model emits NavigateNext.
        viewModel.onNavigateNextRequested()
    }

    /**
     * Can run several times, from list taps, the hint background and empty-area taps; each call
     * tells the adapter and reports the closed LoadingEventsCount education again.
     */
    private fun hideHints() {
        binding.hintBackground.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.hintArrow.visibility = View.GONE
        binding.fabNext.visibility = View.VISIBLE
        binding.fabCancel.visibility = View.VISIBLE
        // The adapter is told hints are off so its items stop showing hint state.
        adapter?.updateUseHintValue(false)
        viewModel.onUserClosedHint(MomentsEducation.LoadingEventsCount)
    }
}
