/*
 * Backs the app settings screen. Each boolean switch has a private mutable LiveData that is filled
 * from shared preferences at construction and exposed read-only. A change handler sets the
 * LiveData, saves the value and, for most switches, reports an analytics event and notifies the
 * account manager when an account is active. Language and theme are not held in fields: they are
 * read live from the user-preferences flow and mapped to localized display strings.
 */
package com.valradex.mobile.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.Language
import com.valradex.mobile.core.common.utils.Theme
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ApplicationViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val sharedPrefRepository: SharedPrefRepository,
    private val localizationService: LocalizationService,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : ViewModel() {
    private val _useFastHttp = MutableLiveData<Boolean>()
    private val _useDeviceTime = MutableLiveData<Boolean>()
    private val _exportWithTimestamps = MutableLiveData<Boolean>()
    private val _cacheSystemConfig = MutableLiveData<Boolean>()
    private val _useOnlyHttp = MutableLiveData<Boolean>()

    /**
     * Each read of this property builds a new LiveData from the flow. The stored localization
     * number selects a Language entry by its position, so a number outside the entries range
     * throws.
     */
    val language: LiveData<String>
        get() = sharedPrefRepository.userPreferencesFlow.asLiveData().map { userPreferences ->
            localizationService.getLocalizedString(
                Language.entries[userPreferences.localization].localizedStringId
            )
        }
    /**
     * The theme number is resolved through Theme.fromInt rather than by position in the entries.
     */
    val theme: LiveData<String>
        get() = sharedPrefRepository.userPreferencesFlow.asLiveData().map { userPreferences ->
            localizationService.getLocalizedString(
                Theme.fromInt(userPreferences.theme).localizedStringId
            )
        }
    val useFastHttp: LiveData<Boolean> = _useFastHttp
    val useDeviceTime: LiveData<Boolean> = _useDeviceTime
    val exportWithTimestamps: LiveData<Boolean> = _exportWithTimestamps
    val cacheSystemConfig: LiveData<Boolean> = _cacheSystemConfig
    val useOnlyHttp: LiveData<Boolean> = _useOnlyHttp

    /**
     * Values are read synchronously when the ViewModel is created. With nothing stored, fast HTTP,
     * device time and HTTP-only start off, while timestamps and config caching start on.
     */
    init {
        _useFastHttp.value = sharedPrefRepository.getValue("pref_fast_http_sync", false)
        _useDeviceTime.value = sharedPrefRepository.getValue("pref_use_device_time_key", false)
        _exportWithTimestamps.value = sharedPrefRepository.getValue("pref_export_with_timestamps_key", true)
        _cacheSystemConfig.value = sharedPrefRepository.getValue("pref_cache_system_config_key", true)
        _useOnlyHttp.value = sharedPrefRepository.getValue("pref_use_only_http_protocol", false)
    }

    fun onUseOnlyHttpChanged(newValue: Boolean) {
        _useOnlyHttp.value = newValue
        onSwitchIsCheckedChanged("pref_use_only_http_protocol", newValue, "settings_app_use_only_http")
    }

    fun onCacheSystemConfigChanged(newValue: Boolean) {
        _cacheSystemConfig.value = newValue
        onSwitchIsCheckedChanged("pref_cache_system_config_key", newValue, "settings_app_use_cache")
    }

    /**
     * setLocalization runs in a launched coroutine, so the analytics event and the account
     * notification can happen before the new language is saved.
     */
    fun onLanguageChanged(language: Language) {
        viewModelScope.launch {
            localizationService.setLocalization(language)
        }
        googleAnalyticsReporter.reportEvent("settings_app_language", mapOf("language" to language.name))
        if (accountManager.isUserAccountActive()) {
            accountManager.notifyNewChangedDetected()
        }
    }

    /**
     * The caller supplies the coroutine. The event is reported only after updateTheme returns.
     */
    suspend fun onThemeChanged(theme: Theme) {
        sharedPrefRepository.updateTheme(theme.value)
        googleAnalyticsReporter.reportEvent("settings_app_theme", mapOf("theme" to theme.name))
    }

    fun onExportWithTimestampsChanged(newValue: Boolean) {
        _exportWithTimestamps.value = newValue
        onSwitchIsCheckedChanged("pref_export_with_timestamps_key", newValue, "settings_app_export_use_timestamp")
    }

    fun onUseDeviceTimeChanged(newValue: Boolean) {
        _useDeviceTime.value = newValue
        onSwitchIsCheckedChanged("pref_use_device_time_key", newValue, "settings_app_use_device_time")
    }

    /**
     * This switch only saves its value. Unlike the other switches, it reports no analytics event
     * and sends no account notification.
     */
    fun onUseFastHttpChanged(newValue: Boolean) {
        _useFastHttp.value = newValue
        sharedPrefRepository.saveValue("pref_fast_http_sync", newValue)
    }

    /**
     * Names are built for indices 0 through size minus 1 through fromInt. This makes list position
     * i the theme that fromInt(i) returns, so a chosen position maps back through fromInt.
     */
    fun getAvailableThemes(): List<String> {
        val themeNames = mutableListOf<String>()
        for (i in Theme.entries.indices) {
            themeNames.add(localizationService.getLocalizedString(Theme.fromInt(i).localizedStringId))
        }
        return themeNames
    }

    /**
     * This is the shared tail of the switch handlers. It saves first, then reports the new state
     * under "enabled", and notifies the account manager only when an account is active.
     */
    private fun onSwitchIsCheckedChanged(
        prefKey: String,
        isChecked: Boolean,
        analyticsKey: String
    ) {
        sharedPrefRepository.saveValue(prefKey, isChecked)
        googleAnalyticsReporter.reportEvent(analyticsKey, mapOf("enabled" to isChecked))
        if (accountManager.isUserAccountActive()) {
            accountManager.notifyNewChangedDetected()
        }
    }
}
