/*
 * Shows the video settings screen: two frame-rate pickers and two switches, each read from and
 * written to SharedPrefRepository under a fixed key. onCreateView inflates the view binding, fills
 * every control with its stored value or default, and attaches listeners, and onDestroyView drops
 * the binding again. A change is saved and reported to GoogleAnalyticsReporter under its own event
 * code, and while AccountManager reports an active user account it is followed by
 * notifyNewChangedDetected. The pickers share initFpsSelector and the switches share
 * onSwitchIsCheckedChanged.
 */
package com.valradex.mobile.Settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.valradex.mobile.core.common.R
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.databinding.FragmentVideoSettingsBinding
import com.valradex.mobile.gui.controls.SettingsItemView
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills the lateinit fields when the fragment is attached, so they are ready before
 * onCreateView and its listeners read them.
 */
@AndroidEntryPoint(Fragment::class)
class VideoSettingsFragment : Hilt_VideoSettingsFragment() {
    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    private var _binding: FragmentVideoSettingsBinding? = null
    /**
     * Valid only between inflate in onCreateView and onDestroyView; reading it outside that window
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentVideoSettingsBinding.inflate(inflater, container, false)

        // The toolbar's navigation icon leaves the screen through the activity's back handling.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The fullscreen picker defaults to 10 fps out of 1..MAX_FULLSCREEN_FPS (30); the
        // multipicture picker defaults to 4 out of 1..10.
        binding.apply {
            // частота кадров в полноэкранном режиме
            initFpsSelector(
                "pref_fullscreen_fps_key",
                10,
                chooseFullscreenFps,
                MAX_FULLSCREEN_FPS,
                R.string.fullscreen_fps_setting,
                "settings_video_fullscreen_fps"

            )

            // частота кадров в multipicture режиме
            initFpsSelector(
                "pref_multipicture_fps_key",
                4,
                chooseMultipictureFps,
                10,
                R.string.multipicture_fps_setting,
                "settings_video_multip_fps"

            )

            //  адаптивный веиджет видео
            useAdaptiveViewgrid.isChecked =
                sharedPrefRepository.getValue(
                    "pref_use_adaptive_viewgrid_key", true
                )
            // isChecked was set before this listener exists, so loading the stored value is
            // neither saved back nor reported; the event is reported before the new value is
            // saved.
            useAdaptiveViewgrid.setOnCheckedChangeListener { compoundButton, isChecked ->
                googleAnalyticsReporter.reportEvent(
                    "settings_video_adapt_view",
                    mapOf("enabled" to isChecked)
                )
                onSwitchIsCheckedChanged("pref_use_adaptive_viewgrid_key", isChecked)
            }

            // показывать доп инфо о видеопотоке в полноэкранном режиме
            binding.showAdditionalFullscreenInfo.isChecked =
                sharedPrefRepository.getValue(
                    "pref_show_additional_fullscreen_info_key",
                    false
                )
            showAdditionalFullscreenInfo.setOnCheckedChangeListener { compoundButton, isChecked ->
                googleAnalyticsReporter.reportEvent(
                    "settings_video_stream_info",
                    mapOf("enabled" to isChecked)
                )
                onSwitchIsCheckedChanged("pref_show_additional_fullscreen_info_key", isChecked)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to stop holding the
        // destroyed views.
        _binding = null
    }

    /**
     * Label shows the stored value; a click opens a single-choice dialog over 1..maxFps, and the
     * pick is saved as an Int under preferenceName.
     */
    private fun initFpsSelector(
        preferenceName: String,
        defaultFps: Int,
        dropdownView: SettingsItemView,
        maxFps: Int,
        @StringRes dialogTitleResId: Int,
        metricaCode: String,
    ) {
        val startValue =
            sharedPrefRepository.getValue(preferenceName, defaultFps)
        dropdownView.dropdownText = startValue.toString()

        // Items are strings, e.g. maxFps 10 gives "1".."10", so the chosen item is parsed back
        // with toInt before saving.
        val framesPerSecond: List<String> =
            (1..maxFps).map(Int::toString).toList()

        // The default is re-read on every click rather than using startValue, so a second opening
        // highlights the value picked the first time.
        dropdownView.setClickToOpenDialogListener { _ ->
            dialogHelper.showSingleChoiceDialog(
                guiContext = requireContext(),
                titleResId = dialogTitleResId,
                items = framesPerSecond,
                defaultValue = sharedPrefRepository.getValue(preferenceName, defaultFps)
                    .toString(),
                onItemSelected = { fps ->
                    sharedPrefRepository.saveValue(preferenceName, fps.toInt())
                    googleAnalyticsReporter.reportEvent(metricaCode, mapOf("fps" to fps))
                    dropdownView.dropdownText = fps
                    if (accountManager.isUserAccountActive()) accountManager.notifyNewChangedDetected()
                },
            )
        }
    }

    /**
     * Shared by both switches: persists the Boolean, then notifies the account manager only when
     * the user account is active.
     */
    private fun onSwitchIsCheckedChanged(
        preferenceName: String,
        isChecked: Boolean,
    ) {
        sharedPrefRepository.saveValue(preferenceName, isChecked)
        if (accountManager.isUserAccountActive()) accountManager.notifyNewChangedDetected()
    }
}
