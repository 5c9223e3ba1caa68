/*
 * Runs the first step of editing a moments block. It reads the block id and navigation targets
 * from its arguments, opens a camera-selecting screen, and takes that screen's result back through
 * back-stack keys. On first visit it may show an education dialog first; otherwise it calls init
 * directly. init watches the edit manager's block flow and checks INITIALIZED_BUNDLE_KEY to choose
 * between opening camera selection and registering result callbacks. A confirmed selection is
 * written into the temporary block before moving to the next settings step, while a server config
 * without unified log support discards temporary blocks and pops back.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsEducation
import com.valradex.mobile.features.moments.domain.navigation.MomentsSettingsNavigationDirections
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.databinding.FragmentMomentsEditorBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.getBackStackData
import com.valradex.mobile.gui.ext.launchWhenResumed
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
internal class SelectChannelsFragment : Hilt_SelectChannelsFragment() {

    companion object {
        /**
         * Keys under which results are read back from the back stack in initBackStackCallbacks;
         * the confirm and cancel keys are also handed to the camera-selecting destination, and
         * confirm carries the selected camera ids as a list of strings.
         */
        const val CONFIRM_CALLBACK_BUNDLE_KEY = "MOMENTS_CONFIRM_CALLBACK_BUNDLE_KEY"
        const val CANCEL_CALLBACK_BUNDLE_KEY = "MOMENTS_CANCEL_CALLBACK_BUNDLE_KEY"
        const val BACK_PRESSED_CALLBACK_BUNDLE_KEY = "MOMENTS_BACK_PRESSED_CALLBACK_BUNDLE_KEY"
        /**
         * Written into this fragment's own arguments to record that camera selection was already
         * opened, so a later pass through init registers callbacks instead of navigating again.
         */
        const val INITIALIZED_BUNDLE_KEY = "INITIALIZED_BUNDLE_KEY"
        /**
         * Argument key; when true, onBackPressed removes temporary blocks and pops to
         * backNavigationId instead of doing a plain pop.
         */
        const val REMOVE_TEMP_BLOCK_WHEN_POP_BACK = "REMOVE_TEMP_BLOCK_WHEN_POP_BACK"
    }

    @Inject
    lateinit var momentsBlocksEditManager: MomentsBlocksEditManager

    @Inject
    lateinit var momentsBlocksEducationManager: MomentsBlocksEducationManager

    @Inject
    lateinit var navigation: NavigationApi<MomentsSettingsNavigationDirections>

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Filled from arguments in init; until init runs they keep these defaults.
     */
    private var removeTempBlockWhenNavigateBack = false
    private var handleConfigUpdatedJob: Job? = null
    /**
     * Set when init finds the block in the flow; goNext returns without doing anything while it is
     * null.
     */
    private var momentBlock: MomentsBlock? = null
    /**
     * -1 means no id was passed; the config handler falls back from rootNavigationId to this one.
     */
    private var backNavigationId = -1
    private var rootNavigationId = -1
    private var educationDialog: Dialog? = null

    override fun onDestroyView() {
        // Dismissed here so the dialog, which was built with this fragment's context, does not
        // stay shown after the view is gone.
        educationDialog?.dismiss()
        educationDialog = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMomentsEditorBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The job runs in the fragment's lifecycleScope rather than the view's, so it outlives a
        // recreated view; cancelling first keeps only one collector per fragment.
        handleConfigUpdatedJob?.cancel()
        handleConfigUpdatedJob = lifecycleScope.launch {
            serverConfigUpdateManager.configFlow.collect {
                // Leave the editor once the server no longer supports the unified log
                if (!it.serverConfig.isUnifiedLogEnabled) {
                    momentsBlocksEditManager.removeTempMomentBlocks()
                    // Prefers the root target, e.g. root -1 and back 12 pops to 12, while root 5
                    // pops to 5 whatever back holds.
                    val destinationId = if (rootNavigationId != -1) rootNavigationId else backNavigationId
                    findNavController().popBackStack(destinationId, false)
                }
            }
        }

        lifecycleScope.launch {
            // The check suspends; when the dialog is shown, init waits for its button instead of
            // running here.
            if (momentsBlocksEducationManager.canShowEducation(MomentsEducation.CamerasSettings)) {
                showEducationDialogIfNeed()
            } else {
                init()
            }
        }
    }

    private fun initBackStackCallbacks() {
        // launchWhenResumed holds the handling until this fragment is resumed again after
        // returning from camera selection.
        getBackStackData<List<String>>(CONFIRM_CALLBACK_BUNDLE_KEY) { cameraIds ->
            launchWhenResumed { goNext(cameraIds) }
        }
        getBackStackData<Unit>(CANCEL_CALLBACK_BUNDLE_KEY) {
            launchWhenResumed { onBackPressed() }
        }
        getBackStackData<Unit>(BACK_PRESSED_CALLBACK_BUNDLE_KEY) {
            // Clearing the flag makes init open camera selection again instead of registering
            // callbacks.
            launchWhenResumed {
                arguments?.putBoolean(INITIALIZED_BUNDLE_KEY, false)
                init()
            }
        }
    }

    fun init() {
        // Without arguments there is no block to edit, so the fragment leaves at once.
        val args = arguments ?: run {
            findNavController().popBackStack()
            return
        }

        removeTempBlockWhenNavigateBack = args.getBoolean(REMOVE_TEMP_BLOCK_WHEN_POP_BACK, false)
        backNavigationId = args.getInt("BACK_NAVIGATION_ID", -1)
        rootNavigationId = args.getInt("ROOT_NAVIGATION_ID", -1)

        val momentBlockId: String? = args.getString("MOMENT_BLOCK_ID")
        val flowBlocks = momentsBlocksEditManager.flowBlocks
        val owner = viewLifecycleOwner
        // repeatOnLifecycle restarts collection each time the view reaches STARTED, and the branch
        // below runs on every emission that contains the block, not only the first.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flowBlocks.collect { blocks ->
                    blocks.find { it.uniqueId == momentBlockId }?.let {
                        momentBlock = it
                        val isInitialized = arguments?.getBoolean(INITIALIZED_BUNDLE_KEY, false) ?: false
                        if (isInitialized) {
                            initBackStackCallbacks()
                        } else {
                            // Set before navigating, so when this view starts again and the flow
                            // emits, the callbacks branch runs instead of reopening selection.
                            arguments?.putBoolean(INITIALIZED_BUNDLE_KEY, true)
                            navigation.navigate(
                                MomentsSettingsNavigationDirections.ToCameraSelecting(
                                    it.cameras,
                                    CONFIRM_CALLBACK_BUNDLE_KEY,
                                    CANCEL_CALLBACK_BUNDLE_KEY,
                                    localizationService.getLocalizedString(CoreStrings.settingsStep1)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun goNext(cameraIds: List<String>) {
        val momentBlock = momentBlock ?: return

        // Stopped before moving forward, so a config change while the next step is shown no longer
        // pops from this fragment.
        handleConfigUpdatedJob?.cancel()
        handleConfigUpdatedJob = null

        // The selection is stored in the temporary block first, because the next screen reads that
        // block by MOMENT_BLOCK_ID.
        momentsBlocksEditManager.updateTempMomentBlockCameras(cameraIds)

        // Back and root ids are forwarded so the next step can return to the same destinations.
        val bundle = Bundle().apply {
            putString("MOMENT_BLOCK_ID", momentBlock.uniqueId)
            putInt("TITLE_RES_ID", CoreStrings.settingsStep2)
            putInt("BACK_NAVIGATION_ID", backNavigationId)
            putInt("ROOT_NAVIGATION_ID", rootNavigationId)
            putBoolean("MULTI_SELECTION_ENABLED", false)
        }

        // Reports the number of chosen cameras along with a bucket that
        // AnalyticsValues.getElementsRange derives from that number.
        googleAnalyticsReporter.reportEvent(
            "moments_add_cameras",
            mapOf(
                "count" to cameraIds.size,
                "range" to AnalyticsValues.getElementsRange(cameraIds.size),
            )
        )
        findNavController().navigate(R.id.SelectingChannelsFragment_to_EventsSettingsMomentsBlocksFragment, bundle)
    }

    fun onBackPressed() {
        // A plain pop keeps temporary blocks; otherwise they are removed and the stack pops to
        // backNavigationId.
        if (!removeTempBlockWhenNavigateBack) {
            findNavController().popBackStack()
        } else {
            // Removal is launched on the IO dispatcher and the pop below happens without waiting
            // for it to finish.
            lifecycleScope.launch(Dispatchers.IO) { momentsBlocksEditManager.removeTempMomentBlocks() }
            findNavController().popBackStack(backNavigationId, false)
        }
    }

    private suspend fun showEducationDialogIfNeed() {
        // Marked as shown before the dialog is built, so the mark does not depend on the user
        // pressing the button.
        momentsBlocksEducationManager.saveEducationWasShown(MomentsEducation.CamerasSettings)

        educationDialog = Dialog(requireContext())
            .apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(CoreColors.transparent)))
                setContentView(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.moments_settings_hint_dialog_view, null)
                        .apply {
                            findViewById<TextView>(R.id.text).text =
                                localizationService.getLocalizedString(CoreStrings.settingsHintStep1Header)
                            findViewById<TextView>(R.id.sub_text).text =
                                localizationService.getLocalizedString(CoreStrings.settingsHintStep1Text)
                            findViewById<ImageView>(R.id.image)
                                .setImageResource(R.drawable.education_cameras_selecting)
                            // In this path init starts only after the button closes the dialog.
                            findViewById<TextView>(R.id.understood).setOnClickListener {
                                dismiss()
                                init()
                            }
                        }
                )
                show()

                window?.decorView?.apply {
                    // Converts 20 dp to pixels, e.g. density 3.0 gives 60 px; set after show so
                    // the decor view already exists.
                    val bottomPadding = (20 * this@SelectChannelsFragment.resources.displayMetrics.density).toInt()
                    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
                }
            }
    }
}
