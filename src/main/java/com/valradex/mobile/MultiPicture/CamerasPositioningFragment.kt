/*
 * Shows a multipicture in editor mode so the user can rearrange cameras and change the column
 * count, then hands the result back to the screen that opened it through back stack data.
 * onViewCreated subscribes to the view model state, wires the save and column-count callbacks, and
 * asks the view model to prepare positioning from the navigation arguments. When the state becomes
 * Ready, the grid view is initialised with the view model's multipicture and cameras and the save
 * button becomes active. A Failed state or a missing multipicture leaves the screen through the
 * activity's back press. Confirming sends the column count and camera ids; cancelling sends a null
 * payload.
 */
package com.valradex.mobile.MultiPicture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.valradex.mobile.BuildConfig
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureState
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureViewModel
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentCamerasPositioningBinding
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.ext.setBackStackData
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.gui.orientation.attachImmersiveMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Фрагмент отображения мультикадра для редактирования (смены положения) камер.
 *
 * Инициализация осуществляется аргументами навигации:
 * TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY,
 * CONFIRMED_CALLBACK_BUNDLE_KEY,
 * CANCELED_CALLBACK_BUNDLE_KEY,
 * SELECTED_CAMERA_IDS_BUNDLE_KEY,
 * COLUMNS_COUNT_BUNDLE_KEY.
 */
@AndroidEntryPoint(Fragment::class)
class CamerasPositioningFragment : Hilt_CamerasPositioningFragment() {

    /**
     * Resolves the toolbar subtitle from the resource id passed in the arguments.
     */
    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var immersiveModeManager: ImmersiveModeManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Outside that window,
     * binding fails in checkNotNull with IllegalStateException.
     */
    private var _binding: FragmentCamerasPositioningBinding? = null
    private val binding get() = checkNotNull(_binding)

    private val viewModel: MultipictureViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCamerasPositioningBinding.inflate(inflater, container, false)
        // The system back button and the toolbar arrow both go through onCanceled, so the caller
        // gets a cancel result either way.
        attachToSystemButtonBackPressedEvent { onCanceled() }
        binding.toolbar.setNavigationOnClickListener { onCanceled() }

        (arguments?.getInt("TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY") ?: 0)
            .takeIf { it != 0 }
            ?.let {
                // The subtitle view is nullable in the binding, so a layout variant without it is
                // skipped silently. Bundle.getInt returns 0 for a missing key, so a missing key
                // and missing arguments both leave the subtitle hidden.
                binding.toolbarSubtitle?.text = localizationService.getLocalizedString(it)
                binding.toolbarSubtitle?.visibility = View.VISIBLE
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view, so the fragment instance does not keep the destroyed
        // view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachImmersiveMode(immersiveModeManager)

        // Ready and Failed states produced by prepareForPositioning drive the rest of the setup
        // through this observer.
        initStateObserver()

        // Подготовка настроек отображения
        binding.multipicture.setSaveMultipictureRequested { multipicture ->
            viewModel.saveMultipicture(multipicture)
        }

        // Reports each column-count change made in the editor as an analytics event carrying the
        // new count.
        binding.multipicture.setOnColumnsCountChanged {
            binding.multipicture.googleAnalyticsReporter.reportEvent(
                "view_editor_save_columns_count",
                mapOf(Pair("count", it)),
            )
        }

        // Запуск мультикадра
        val selectedCameraIds = arguments
            ?.getStringArrayList("SELECTED_CAMERA_IDS_BUNDLE_KEY") ?: emptyList()

        // Falls back to -1 only when there are no arguments at all. A bundle without the key
        // yields 0, because that is Bundle.getInt's default.
        val columnCount = arguments
            ?.getInt("COLUMNS_COUNT_BUNDLE_KEY") ?: -1

        // Only starts loading. The grid is filled later, in handleReadyState, once the state
        // observer sees Ready.
        viewModel.prepareForPositioning(selectedCameraIds, columnCount)
    }

    private fun initStateObserver() {
        viewModel.state.observe(viewLifecycleOwner) {
            // Any other state, such as an intermediate one, leaves the screen unchanged.
            when (it) {
                MultipictureState.Ready -> {
                    handleReadyState()
                }
                MultipictureState.Failed -> {
                    handleFailedState()
                }
                else -> {}
            }
        }
    }

    private fun handleFailedState() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached. That
        // case is logged instead of crashing.
        try {
            // Если при получении данных возникла ошибка,
            // Выходим из редактора без результата
            requireActivity().onBackPressed()
        } catch (ex: Exception) {
            logger.logError(
                ex,
                "4ef6f6d8-cb18-4551-ab49-56a21fe0eca2",
                "camera positioning failed state received"
            )
        }
    }

    private fun handleReadyState() {
        val multipicture = viewModel.multipicture
        val cameras = viewModel.cameras

        // A Ready state without a multipicture is handled like a failure: leave without a result.
        if (multipicture == null) {
            try {
                requireActivity().onBackPressed()
            } catch (ex: Exception) {
                logger.logError(
                    ex,
                    "07852b71-b344-40d0-b002-357cb921d027",
                    "multipicture null viewGrid received"
                )
            }
            return
        }

        // editorMode = true puts the grid into its editing behaviour. The grid gets the fragment's
        // lifecycle scope, not the view's.
        binding.multipicture.init(
            multipicture = multipicture,
            cameras = cameras,
            editorMode = true,
            lifecycleScope = lifecycleScope,
        )

        // The save button is wired only after the data is ready. onConfirmed still guards against
        // a null multipicture.
        binding.buttonSave.setOnClickListener { onConfirmed() }

        // Autotest builds skip the first-run hint overlays.
        if (!BuildConfig.AUTOTEST) {
            showEducationIfNeed()
        }
    }

    /**
     * Shows a two-step first-run hint. After 500 ms the edit-mode animation appears. Tapping it
     * reveals the scale animation, and tapping that hides it. The shown flag lives in the default
     * shared preferences.
     */
    private fun showEducationIfNeed() {
        val pref = PreferenceManager.getDefaultSharedPreferences(
            requireContext()
        )

        val itWasShown = pref.getBoolean(
            "multi_picture_view_editor_education_was_shown",
            false
        )

        if (itWasShown) {
            return
        }

        // The flag is written only after the delay. If the view is destroyed first, the scope
        // is cancelled and the hint shows again on the next visit.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)

            binding.editModeAnimation.visibility = View.VISIBLE
            binding.editModeAnimation.setOnClickListener {
                binding.editModeAnimation.visibility = View.GONE
                binding.scaleAnimation.visibility = View.VISIBLE
                binding.scaleAnimation.setOnClickListener {
                    binding.scaleAnimation.visibility = View.GONE
                }
            }

            // apply() writes the flag asynchronously and does not block the main thread.
            val editor = pref.edit()
            editor.putBoolean(
                "multi_picture_view_editor_education_was_shown",
                true
            )
            editor.apply()
        }
    }

    /**
     * Does nothing if the multipicture is missing. A missing callback key becomes an empty string.
     */
    private fun onConfirmed() {
        val multipicture = viewModel.multipicture ?: return
        val callbackId = arguments
            ?.getString("CONFIRMED_CALLBACK_BUNDLE_KEY")
            ?: ""

        // Columns count comes first and camera ids second. MultiPictureFragment's confirm handler
        // reads the pair in that order.
        val data =
            Pair(
                multipicture.info.columnsCount,
                multipicture.info.cameraIds,
            )

        setBackStackData(callbackId, data)
    }

    private fun onCanceled() {
        val callbackId = arguments
            ?.getString("CANCELED_CALLBACK_BUNDLE_KEY")
            ?: ""

        // A null payload marks cancellation to the receiving screen.
        setBackStackData(callbackId, null)
    }
}
