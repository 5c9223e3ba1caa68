/*
 * Hosts the editor where a view grid's camera layout is arranged in edit mode and then saved.
 * onCreateView inflates the binding and applies orientation settings, and onViewCreated registers
 * the observers before reading the return destination id and asking the view model to prepare from
 * the arguments. Each non-null grid from the view model initialises the multipicture editor and
 * wires the save button. Saving, like a null grid, pops back to that destination. A Failed state
 * goes back instead, and onResume and onDestroy toggle rotation and keep-screen-on.
 */
package com.valradex.mobile.ViewGrid

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.valradex.mobile.BuildConfig
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureState
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureViewModel
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentViewEditorCamerasPositioningBinding
import com.valradex.mobile.gui.orientation.OrientationManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class CamerasPositioningFragment : Hilt_CamerasPositioningFragment() {

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var orientationManager: OrientationManager

    @Inject
    lateinit var logger: Logger

    /**
     * Scoped to this fragment by viewModels(), so the grid being edited is not shared with other
     * fragments.
     */
    private val viewModel: MultipictureViewModel by viewModels()

    private var _binding: FragmentViewEditorCamerasPositioningBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * -1 means no destination was passed in; it is the target for every popBackStack call in this
     * class.
     */
    private var saveNavigationId: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentViewEditorCamerasPositioningBinding.inflate(inflater, container, false)

        // Runs on the fragment's lifecycleScope rather than the view's, so it is tied to the
        // fragment instance.
        lifecycleScope.launch {
            orientationManager.setSettingsForCurrentOrientation(this@CamerasPositioningFragment)
        }

        // Going through the back dispatcher makes the toolbar arrow behave the same as system
        // back.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initStateObserver()
        initViewGridObserver()
        // With no arguments at all, nothing is prepared and saveNavigationId stays -1.
        arguments?.let { args ->
            saveNavigationId = args.getInt(SAVE_NAVIGATION_ID_BUNDLE, -1)
            // A missing key also yields -1, so the screen is left; a failure while going back is
            // logged rather than rethrown.
            if (saveNavigationId == -1) {
                try {
                    requireActivity().onBackPressed()
                } catch (ex: Exception) {
                    logger.logError(
                        ex,
                        "ffacdd34-6213-48c0-80d3-ba17798e2e2f",
                        "fail create camera positioning fragment"
                    )
                }

                // Skips prepareForPositioning, so the view model never receives arguments without
                // a return destination.
                return
            }
            viewModel.prepareForPositioning(args)
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().apply {
            // Lets the screen rotate while editing; onDestroy forces portrait again.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().apply {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun initStateObserver() {
        // Only Failed is acted on; every other state is ignored.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                MultipictureState.Failed -> {
                    try {
                        requireActivity().onBackPressed()
                    } catch (ex: Exception) {
                        logger.logError(
                            ex,
                            "4ef6f6d8-cb18-4551-ab49-56a21fe0eca2",
                            "camera positioning failed state received"
                        )
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun initViewGridObserver() {
        viewModel.viewGrid.observe(viewLifecycleOwner) { viewGrid: ViewGrid? ->
            if (viewGrid == null) {
                try {
                    findNavController().popBackStack(saveNavigationId, false)
                } catch (ex: Exception) {
                    logger.logError(
                        ex,
                        "9a67b218-5c59-45d6-a131-45cee8ccea9f",
                        "camera positioning  null viewGrid received"
                    )
                }
                return@observe
            }
            // Every non-null emission re-initialises the editor and replaces the save listener, so
            // saving always uses the latest grid.
            binding.multipicture.init(viewGrid, isEditMode = true, scope = lifecycleScope)
            binding.buttonSave.setOnClickListener { saveViewGrid(viewGrid) }
            showEducationIfNeed()
        }
    }

    private fun showEducationIfNeed() {
        // Autotest builds never show the overlays, so they cannot block the UI under test.
        if (BuildConfig.AUTOTEST) return

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val educationWasShown = sharedPreferences.getBoolean(
            "multi_picture_view_editor_education_was_shown",
            false
        )
        if (educationWasShown) return

        // Tied to the view lifecycle, so it is cancelled if the view is destroyed during the 500
        // ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            // Two steps: tapping the edit-mode hint hides it and shows the scale hint, and tapping
            // that hides it too.
            binding.editModeAnimation.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    visibility = View.GONE
                    binding.scaleAnimation.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { visibility = View.GONE }
                    }
                }
            }
            // The flag is stored as soon as the first hint appears, not when it is dismissed, so
            // leaving early still prevents a repeat.
            sharedPreferences.edit {
                putBoolean("multi_picture_view_editor_education_was_shown", true)
            }
        }
    }

    private fun saveViewGrid(viewGrid: ViewGrid) {
        // The column count is appended to the event name; for example, 3 columns gives
        // "view_editor_save_columns_count_3".
        googleAnalyticsReporter.reportEvent("view_editor_save_columns_count_" + viewGrid.columnsCount)
        viewModel.saveViewGrid(viewGrid)
        findNavController().popBackStack(saveNavigationId, false)
    }

    companion object {
        const val JSON_VIEWGRID_BUNDLE = "JSON_VIEWGRID_BUNDLE"
        /**
         * Argument key read in onViewCreated; its Int value is the back-stack destination to
         * return to.
         */
        const val SAVE_NAVIGATION_ID_BUNDLE = "SAVE_NAVIGATION_ID_BUNDLE"

    }
}
