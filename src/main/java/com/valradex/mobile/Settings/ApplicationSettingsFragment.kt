/*
 * Builds the application settings screen, linking the controls in its inflated layout to
 * ApplicationViewModel in both directions. For each toggle, LiveData from the view model sets the
 * checked state, and user changes go back through a matching view-model callback. The language and
 * theme rows show the current value from LiveData and open a single-choice dialog. A chosen label
 * is turned into an enum by its position in the list, then passed to the view model. The binding
 * exists only between onCreateView and onDestroyView, and every observer is tied to the view
 * lifecycle.
 */
package com.valradex.mobile.Settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.core.common.R
import com.valradex.mobile.BuildConfig
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.Language
import com.valradex.mobile.core.common.utils.Theme
import com.valradex.mobile.core.common.utils.ThemeUtils
import com.valradex.mobile.databinding.FragmentApplicationSettingsBinding
import com.valradex.mobile.gui.controls.SettingsItemView
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ApplicationSettingsFragment : Hilt_ApplicationSettingsFragment() {

    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentApplicationSettingsBinding? = null
    /**
     * Throws if read while _binding is null, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: ApplicationViewModel by viewModels()

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var themeUtils: ThemeUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        _binding = FragmentApplicationSettingsBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        initCheckBox(binding.useDeviceTime, viewModel.useDeviceTime) { isChecked ->
            viewModel.onUseDeviceTimeChanged(isChecked)
        }

        initCheckBox(binding.useFastHttpSync, viewModel.useFastHttp) { isChecked ->
            viewModel.onUseFastHttpChanged(isChecked)
        }

        initCheckBox(binding.useOnlyHttp, viewModel.useOnlyHttp) { isChecked ->
            viewModel.onUseOnlyHttpChanged(isChecked)
        }

        initCheckBox(binding.cacheSystemConfig, viewModel.cacheSystemConfig) { isChecked ->
            viewModel.onCacheSystemConfigChanged(isChecked)
        }

        initCheckBox(binding.exportWithTimestamps, viewModel.exportWithTimestamps) { isChecked ->
            viewModel.onExportWithTimestampsChanged(isChecked)
        }

        // Is false when there are no arguments or the key is missing.
        val isNavigatedFromServerListFragment =
            arguments?.getBoolean("IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE", false) ?: false

        // The fast HTTP row is shown only in builds where BuildConfig.AUTOTEST is true.
        binding.useFastHttpSync.visibility = if (BuildConfig.AUTOTEST) View.VISIBLE else View.GONE
        // The only-HTTP row can be changed only when this screen was opened with the servers-list
        // flag set.
        binding.useOnlyHttp.setEnabled(isNavigatedFromServerListFragment)

        initLanguageSelector()
        initThemeSelector()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    private fun initCheckBox(itemView: SettingsItemView, liveData: LiveData<Boolean>, changeFun: (Boolean) -> Unit) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which keeps
        // binding access in range.
        liveData.observe(viewLifecycleOwner) { checked ->
            itemView.isChecked = checked
        }

        itemView.setOnCheckedChangeListener { _, isChecked ->
            changeFun(isChecked)
        }
    }

    private fun initLanguageSelector() {
        // For the Eocortex brand the selector is hidden, and no observer or click listener is set.
        if (rebranding.brand == Brand.Eocortex) {
            binding.languageSelector.visibility = View.GONE
        } else {
            viewModel.language.observe(viewLifecycleOwner) { language ->
                binding.languageSelector.dropdownText = language
            }

            // The labels are built once per view creation, in the order getAvailableLanguages
            // returns.
            val availableLanguages = localizationService.getAvailableLanguages()
                .map { localizationService.getLocalizedString(it.localizedStringId) }

            binding.languageSelector.setClickToOpenDialogListener {
                dialogHelper.showSingleChoiceDialog(
                    requireContext(),
                    R.string.app_language,
                    availableLanguages,
                    binding.languageSelector.dropdownText,
                    { selected ->
                        // The chosen entry's position in the list maps to the language's ordinal
                        val selectedLanguage = Language.values()
                            .firstOrNull { it.ordinal == availableLanguages.indexOf(selected) }
                        // If the label is not found, indexOf gives -1, which matches no ordinal,
                        // so nothing changes.
                        if (selectedLanguage != null) {
                            viewModel.onLanguageChanged(selectedLanguage)
                        }
                    })
            }
        }
    }

    private fun initThemeSelector() {
        viewModel.theme.observe(viewLifecycleOwner) { theme ->
            binding.themeSelector.dropdownText = theme
        }

        // The label list is read once. Its order sets the index passed to Theme.fromInt, so
        // picking the second entry gives fromInt(1).
        val availableThemes = viewModel.getAvailableThemes()

        binding.themeSelector.setClickToOpenDialogListener {
            dialogHelper.showSingleChoiceDialog(
                requireContext(),
                R.string.app_theme,
                availableThemes,
                binding.themeSelector.dropdownText,
                {
                    lifecycleScope.launch {
                        viewModel.onThemeChanged(Theme.fromInt(availableThemes.indexOf(it)))
                        // Runs after onThemeChanged in the same coroutine, so the theme is applied
                        // only after the new value has been passed on.
                        themeUtils.applyThemeFromSettings()
                    }
                })
        }
    }
}
