/*
 * Runs the final step of editing a moment block: it shows the block's name, icon, camera and event
 * counts, the only-alarm switch and the update interval, and warns when the expected number of
 * events looks wrong. In onCreateView the fragment subscribes to the view model's LiveData and
 * wires the controls. Each change the user makes is passed straight back to the view model.
 * onResume hands the fragment arguments to the view model, and the state observer then drives the
 * result. The done button shows a wait dialog that stays up until the state becomes NavigateNext
 * or Error, and both of those pop the back stack.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.features.events.domain.R as EventsR
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.useOnlyAlarmEventsCategories
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.databinding.MomentBlockFinalSettingsFragmentBinding
import com.valradex.mobile.features.moments.ui.settings.dto.Error
import com.valradex.mobile.features.moments.ui.settings.dto.Loaded
import com.valradex.mobile.features.moments.ui.settings.dto.Loading
import com.valradex.mobile.features.moments.ui.settings.dto.NavigateNext
import com.valradex.mobile.features.moments.ui.settings.dto.None
import com.valradex.mobile.features.moments.ui.settings.dto.Updated
import com.valradex.mobile.features.moments.ui.settings.viewModel.MomentBlockFinalSettingsViewModel
import com.valradex.mobile.gui.controls.CenteredImageSpan
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.WaitDialogFragment
import com.valradex.mobile.gui.ext.crossFadeTo
import com.valradex.mobile.gui.ext.setBottomLineErrorStyle
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.listener.CustomOnFocusChangeListener
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.EmptyStringValidator
import com.valradex.mobile.gui.validation.IValidationController

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * The Hilt entry point injects the lateinit fields below before they are used. The class also acts
 * as a focus listener, and onFocusChange hides the keyboard.
 */
@AndroidEntryPoint(Fragment::class)
class MomentBlockFinalSettingsFragment : Hilt_MomentBlockFinalSettingsFragment(), View.OnFocusChangeListener {

    /**
     * This holds a value only between onCreateView and onDestroyView; reading `binding` outside
     * that window throws a NullPointerException.
     */
    private var _binding: MomentBlockFinalSettingsFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * The view model is scoped to this fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    private val viewModel: MomentBlockFinalSettingsViewModel by viewModels()

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var momentsBlocksEditManager: MomentsBlocksEditManager

    /**
     * The done button sets this to the wait dialog it shows; NavigateNext and Error dismiss it. A
     * safe call is needed because it stays null if done was never pressed.
     */
    private var loadingIndicator: WaitDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MomentBlockFinalSettingsFragmentBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The content stays hidden behind the loading view until the first momentBlock emission
        // cross-fades between them.
        binding.mainContent.isVisible = false
        binding.loading.isVisible = true

        // Every observer here uses viewLifecycleOwner, so each subscription ends with the view and
        // is added again when the view is recreated.
        initBlockObserver()
        initIconEditor()
        initNextStepEnabledObserver()

        initIntervalPicker()

        initStateObserver()

        binding.fabDone.setOnClickListener {
            loadingIndicator = dialogHelper.showLoadingIndicator(
                this,
                localizationService.getLocalizedString(CoreStrings.savingBlock),
                null,
                false
            )
            // Saving is only requested here; the result arrives later through the state observer.
            viewModel.onNavigateNext()
        }

        viewModel.isUseOnlyAlarmEventsEnabled.observe(viewLifecycleOwner) {
            binding.onlyAlarm.isVisible = it
        }

        // The confirm callback pops back to backNavigationId with inclusive=false, so that
        // destination stays on the stack. It then discards the temporary blocks held by the edit
        // manager.
        binding.fabCancel.setOnClickListener {
            dialogHelper.showConfirmDialog(
                requireContext(),
                CoreStrings.empty,
                CoreStrings.cancelEditingBlockConfirmation,
                okCallback = {
                    googleAnalyticsReporter.reportEvent("moments_exit_editor_step", mapOf("step" to "final"))
                    findNavController().popBackStack(viewModel.backNavigationId, false)
                    momentsBlocksEditManager.removeTempMomentBlocks()
                }
            )
        }

        // If there is no active server config, the update is ignored. If the new config turns
        // unified log off, the editor throws away the temp blocks, closes every dialog and leaves.
        // Otherwise the view model is told to refresh.
        attachToServerConfigUpdateEvent(serverConfigUpdateManager) {
            val config = serverManager.activeServerConfig() ?: return@attachToServerConfigUpdateEvent

            lifecycleScope.launch {
                if (!config.isUnifiedLogEnabled) {
                    momentsBlocksEditManager.removeTempMomentBlocks()
                    DialogHelper.closeAllDialogs()
                    findNavController().popBackStack(viewModel.backNavigationId, false)
                } else {
                    viewModel.onServerConfigUpdated()
                }
            }
        }

        return binding.root
    }

    /**
     * This runs on every resume, including the return from camera or event selection, so the view
     * model is re-initialised each time with the same arguments.
     */
    override fun onResume() {
        super.onResume()
        viewModel.init(arguments)
    }
    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The keyboard is hidden only when a view that is not a TextInputEditText loses focus. The
     * `v!!` throws if a null view arrives under those conditions.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val isFocusOnEditValue: Boolean = v is TextInputEditText
        if (!hasFocus && !isFocusOnEditValue) {
            hideKeyboard(v!!)
        }
    }

    /**
     * None and Updated leave the view untouched. Loading shows the spinner with neutral text, and
     * Loaded hides the spinner and then judges the event count.
     */
    private fun initStateObserver() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                None -> {}
                Loading -> {
                    binding.countInfoText.text = "${localizationService.getLocalizedString(CoreStrings.loadingEventsCount)}"
                    binding.loader.isVisible = true
                    binding.countInfoText.setTextColor(requireContext().getColor(CoreColors.mainTextColor))
                }
                is Loaded<*> -> {
                    binding.loader.isVisible = false
                    setLoadedState(it)
                }
                is Updated<*> -> {}

                is NavigateNext -> {
                    loadingIndicator?.dismiss()
                    findNavController().popBackStack(it.navigationResId, false)
                }
                is Error -> {
                    loadingIndicator?.dismiss()
                    DialogHelper.closeAllDialogs()
                    // On an error the screen closes all dialogs and returns to the destination the
                    // error names, rather than to backNavigationId.
                    findNavController().popBackStack(it.popStackId, false)
                }
            }
        }
    }

    /**
     * Only the first entry of statedEvents is checked, so the list must hold at least one entry,
     * or indexing throws. A count of 0 shows the zero-events warning and 1 to 50 hides the
     * warning. Anything else, such as 120 or a negative number, shows the expected-events warning.
     */
    private fun setLoadedState(loaded: Loaded<*>) {
        val ssb = SpannableStringBuilder()
        when (loaded.statedEvents[0].eventsCount) {
            0 -> {
                binding.countInfo.isVisible = true
                // The leading dash is the character at index 0 that setErrorText covers with the
                // info icon span, and the two spaces keep the icon apart from the text.
                ssb.append(
                    "-  " +
                        "${localizationService.getLocalizedString(CoreStrings.zeroEvents)} ")
                ssb.append("${localizationService.getLocalizedString(CoreStrings.recommendEditSettings)}")
                setErrorText(ssb)
            }

            in 1..50 -> {
                binding.countInfo.isVisible = false
            }

            else -> {
                binding.countInfo.isVisible = true
                ssb.append(
                    "-  " +
                        "${localizationService.getLocalizedString(CoreStrings.expectingEventsCount)} ")
                ssb.append("${localizationService.getLocalizedString(CoreStrings.recommendEditSettings)}")
                setErrorText(ssb)
            }
        }
    }

    /**
     * This turns the text red, tints the info drawable red, sizes it to its intrinsic bounds and
     * lays it over the first character. The spanned text is set only inside `let`, so if the
     * drawable cannot be loaded the text stays as it was, though its color has already changed.
     */
    private fun setErrorText(ssb: SpannableStringBuilder) {
        binding.countInfoText.setTextColor(requireContext().getColor(CoreColors.red))
        val drawable = ContextCompat.getDrawable(requireContext(), CoreIcons.info)
        drawable?.let {
            drawable.setTint(requireContext().getColor(CoreColors.red))
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // ALIGN_CENTER on ImageSpan exists only from API 29 (Q), so older devices use
            // CenteredImageSpan instead.
            ssb.setSpan(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                else CenteredImageSpan(drawable),
                0,
                1,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.countInfoText.setText(ssb, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * The dropdown text follows the view model's current interval, and that same text is passed as
     * the preselected value in the choice dialog.
     */
    private fun initIntervalPicker(){
        viewModel.currentUpdatingInterval.observe(viewLifecycleOwner){
            binding.intervalPicker.dropdownText = it
        }
        binding.intervalPicker.setClickToOpenDialogListener {
            val availableIntervals = viewModel.availableIntervals
            // availableIntervals is read once per click. The chosen item is turned back into its
            // index in that same list, and indexOf gives -1 for an item it does not contain.
            dialogHelper.showSingleChoiceDialog(
                requireContext(),
                CoreStrings.intervalPicker,
                availableIntervals,
                defaultValue = binding.intervalPicker.dropdownText,
                onItemSelected = {
                    viewModel.onSelectedIntervalChanged(availableIntervals.indexOf(it))
                },
            )
        }
    }

    // Number of icon columns that fit the screen width, rounded to the nearest whole column
    private fun calculateColumnsCount() : Int{
        // For example, a 1080 px wide screen at density 3 is 360 dp, and 360 / 60 + 0.5 = 6.5
        // gives 6 columns. A tablet 1600 px wide at density 2 is 800 dp, and 800 / 120 + 0.5 =
        // 7.17 gives 7 columns.
        val widthInDP = if (deviceInfoProvider.isTablet()) 120f else 60f
        val displayMetrics = requireContext().resources.displayMetrics
        return (displayMetrics.widthPixels / displayMetrics.density / widthInDP + 0.5).toInt()
    }

    /**
     * Each tap builds a new bottom sheet that cannot be dragged. The list of icons is fixed, and
     * the block's current icon is passed to the adapter.
     */
    private fun initIconEditor(){
        binding.iconSelector.setOnClickListener {
            val bottomSheetDialog = dialogHelper.getCustomizedBottomDialog(requireContext())
            bottomSheetDialog.behavior.isDraggable = false
            val view = layoutInflater.inflate(R.layout.select_icon_dialog_layout, null)
            val recycler = view.findViewById<RecyclerView>(R.id.icons)
            // This holds the icon clicked in the grid until Apply is pressed. If the sheet is
            // closed another way, the choice is lost; if Apply is pressed with nothing clicked,
            // the sheet just closes.
            var tempIconResId: Int? = null
            view.findViewById<MaterialButton>(R.id.apply).setOnClickListener {
                if (tempIconResId != null) {
                    // The view model and the preview image are updated together here, because the
                    // momentBlock observer is not relied on to refresh the icon.
                    viewModel.onIconChanged(tempIconResId!!)
                    binding.iconImage.setImageResource(tempIconResId!!)
                }
                bottomSheetDialog.dismiss()
            }
            val columnsCount = calculateColumnsCount()
            recycler.layoutManager = GridLayoutManager(context, columnsCount)

            recycler.adapter = IconsAdapter(
                iconsResIds = listOf(
                    EventsR.drawable.icon_guard_shild,
                    R.drawable.icon_upside_down_shild,
                    R.drawable.icon_alert,
                    EventsR.drawable.icon_camera_thin,
                    R.drawable.icon_disabled_camera_thin,
                    R.drawable.icon_siren,
                    R.drawable.icon_sound_bell,
                    R.drawable.icon_clock_alarm,
                    R.drawable.icon_running,
                    R.drawable.icon_lightning,
                    R.drawable.icon_lock_key,
                    R.drawable.icon_key,
                    R.drawable.icon_car,
                    R.drawable.icon_star,
                    EventsR.drawable.icon_bookmark,
                    EventsR.drawable.icon_sound_thin,
                    EventsR.drawable.icon_fire,
                    EventsR.drawable.icon_mask,
                    EventsR.drawable.icon_sabotage,
                    EventsR.drawable.icon_chair,
                    EventsR.drawable.icon_briefcase,
                    EventsR.drawable.icon_hard_hat,
                    EventsR.drawable.icon_person,
                    EventsR.drawable.icon_shelf,
                    EventsR.drawable.icon_people_fall,
                    EventsR.drawable.icon_peoples,
                    EventsR.drawable.icon_people_counting,
                    EventsR.drawable.icon_queue_counting,
                    EventsR.drawable.icon_tracking,
                    EventsR.drawable.icon_cars_detecting,
                    EventsR.drawable.icon_special_transport,
                    EventsR.drawable.icon_brain,
                    CoreIcons.alarmSquare,
                    R.drawable.icon_brain_alert
                ),
                viewModel.blockSelectedIcon,
                object : OnItemClickListener<Int> {
                    override fun onItemClick(item: Int) {
                        tempIconResId = item
                    }
                }
            )
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
    }
    private fun initBlockObserver() {
        // Each emission refills every field. Setting the name text fires the TextWatcher and
        // setting isChecked fires the checked listener, so these values are echoed back to the
        // view model. LiveData delivers only once the view is started, so both listeners are
        // attached by then.
        viewModel.momentBlock.observe(viewLifecycleOwner) { block ->
            binding.textEditName.setText(block.name)
            // The camera and event pickers show only how many items are selected, not their names.
            binding.selectedCameras.dropdownText = block.cameras.size.toString()
            binding.selectedEvents.dropdownText = block.events.size.toString()
            binding.onlyAlarm.isChecked = block.useOnlyAlarmEventsCategories()
            binding.iconImage.setImageResource(block.iconResId)

            // This runs on every emission, not just the first.
            binding.loading.crossFadeTo(binding.mainContent)
        }

        initBlockNameEditor()

        binding.onlyAlarm.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onOnlyAlarmValueChanged(isChecked)
        }

        // If no block has been loaded yet, the tap does nothing. Otherwise it opens camera
        // selection for this block and passes the same backNavigationId, so that screen can return
        // to the same place.
        binding.selectedCameras.setClickToOpenDialogListener {
            val block = viewModel.momentBlock.value ?: return@setClickToOpenDialogListener
            val bundle = Bundle().apply {
                putString("MOMENT_BLOCK_ID", block.uniqueId)
                putBoolean("REMOVE_TEMP_BLOCK_WHEN_POP_BACK", false)
                putInt("BACK_NAVIGATION_ID", viewModel.backNavigationId)
            }
            googleAnalyticsReporter.reportEvent("moments_return_to_cameras")
            findNavController().navigate(
                R.id.MomentBlockFinalSettingsFragment_to_SelectingChannelsFragment,
                bundle
            )
        }

        // This opens event settings for this block in single-selection mode with the step-2 title.
        // It also passes both navigation ids and a flag saying the user came from this page.
        binding.selectedEvents.setClickToOpenDialogListener {
            val block = viewModel.momentBlock.value ?: return@setClickToOpenDialogListener
            val bundle = Bundle().apply {
                putInt("BACK_NAVIGATION_ID", viewModel.backNavigationId)
                putInt("ROOT_NAVIGATION_ID", viewModel.rootNavigationId)
                putString("MOMENT_BLOCK_ID", block.uniqueId)
                putInt("TITLE_RES_ID", CoreStrings.settingsStep2)
                putBoolean("MULTI_SELECTION_ENABLED", false)
                putBoolean("WAS_NAVIGATED_FROM_FINAL_SETTING_PAGE_BUNDLE_KEY", true)
            }
            googleAnalyticsReporter.reportEvent("moments_return_to_events")
            findNavController().navigate(
                R.id.MomentBlockFinalSettingsFragment_to_EventsSettingsMomentsBlocksFragment,
                bundle
            )
        }
    }

    private fun initBlockNameEditor() {
        // The controller does nothing, so the validator only produces error text and blocks
        // nothing.
        val controller = object : IValidationController {
            override fun processValidation() {}
        }
        val nameValidator = EmptyStringValidator(controller)

        binding.textEditName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The error is recomputed on every keystroke, and the name is sent to the view
                // model even when validation fails.
                binding.textLayoutName.error = nameValidator.validate(s.toString(), localizationService)
                viewModel.onBlockNameChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // This assignment replaces any earlier focus listener on the name field, so the field
        // shows validation on focus change through CustomOnFocusChangeListener.
        binding.textEditName.onFocusChangeListener = CustomOnFocusChangeListener(
            textInputLayout = binding.textLayoutName,
            editText = binding.textEditName,
            stringValidator = nameValidator,
            localizationService = localizationService,
        )

        // This styles how the name error appears under the field.
        binding.textLayoutName.setBottomLineErrorStyle(requireContext())
    }

    private fun initNextStepEnabledObserver() {
        viewModel.isNextStepEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.fabDone.isEnabled = isEnabled
            // A disabled done button is dimmed to 30% opacity so that its disabled state is
            // visible.
            binding.fabDone.alpha = if (isEnabled) 1f else 0.3f
        }
    }

    private fun hideKeyboard(view: View): Unit {
        // The soft keyboard is closed using the window token of the view that lost focus.
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
