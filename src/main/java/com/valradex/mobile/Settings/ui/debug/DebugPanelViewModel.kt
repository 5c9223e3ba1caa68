/*
 * Keeps an editable copy of the debug settings for the panel UI and checks its three URLs after
 * each URL change. The state starts at the repository defaults, then each emission from the
 * repository stream replaces it. Each URL edit or reset runs validation again, and the result goes
 * to a separate flow that also decides whether save is enabled. Saving writes the current edited
 * snapshot to the repository on the IO dispatcher. Dialog visibility is a separate flag.
 */
package com.valradex.mobile.settings.ui.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.utils.UrlAddressValidator
import com.valradex.mobile.settings.domain.DebugSettings
import com.valradex.mobile.settings.domain.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DebugPanelViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val _isDialogVisible = MutableStateFlow(false)
    val isDialogVisible: StateFlow<Boolean> = _isDialogVisible

    /**
     * Seeded with defaults so the UI has a value before the first stream emission arrives.
     */
    private val _debugPanelState = MutableStateFlow(settingsRepository.defaultDebugSettings)
    val debugPanelState: StateFlow<DebugSettings> = _debugPanelState

    /**
     * Starts all-true, so fields show as valid and save is enabled until the first validation
     * runs.
     */
    private val _validationState = MutableStateFlow(ValidationState())
    val validationState: StateFlow<ValidationState> = _validationState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission replaces the whole panel state, so any unsaved edits made before it
            // arrives are lost.
            settingsRepository.debugSettings.collect { debugSettings ->
                _debugPanelState.value = debugSettings
                validateUrls()
            }
        }
    }

    fun onPushNotificationUrlChanged(value: String) {
        _debugPanelState.value = _debugPanelState.value.copy(pushServiceUrl = value)
        validateUrls()
    }

    fun onFeedbackServiceUrlChanged(value: String) {
        _debugPanelState.value = _debugPanelState.value.copy(feedbackServiceUrl = value)
        validateUrls()
    }

    fun onAuthServiceUrlChanged(value: String) {
        _debugPanelState.value = _debugPanelState.value.copy(authServiceUrl = value)
        validateUrls()
    }

    /**
     * Toggles have no effect on URL validity, so validation is not run again here or in
     * onDeepLoggingChanged.
     */
    fun onDisplayingFpsChanged(value: Boolean) {
        _debugPanelState.value = _debugPanelState.value.copy(isDisplayingFpsEnabled = value)
    }

    fun onDeepLoggingChanged(value: Boolean) {
        _debugPanelState.value = _debugPanelState.value.copy(isDeepLoggingEnabled = value)
    }

    fun resetAll() {
        // Restores defaults only in the UI state. Nothing is stored until saveDebugSettings runs.
        _debugPanelState.value = settingsRepository.defaultDebugSettings
        validateUrls()
    }

    fun showDialog() {
        _isDialogVisible.value = true
    }

    fun closeDialog() {
        _isDialogVisible.value = false
    }

    fun saveDebugSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the state value when the coroutine runs, so it stores whatever snapshot is
            // current at that moment.
            settingsRepository.saveDebugSettings(_debugPanelState.value)
        }
    }

    /**
     * Recomputes all three flags from the current state every time, not just the flag for the
     * field that changed.
     */
    private fun validateUrls() {
        val isPushServiceUrlValid = UrlAddressValidator.isValid(_debugPanelState.value.pushServiceUrl)
        val isFeedbackServiceUrlValid = UrlAddressValidator.isValid(_debugPanelState.value.feedbackServiceUrl)
        val isAuthServiceUrlValid = UrlAddressValidator.isValid(_debugPanelState.value.authServiceUrl)
        // Save is enabled only when all three URLs pass. For example, an invalid push URL makes
        // both isPushServiceUrlValid and isButtonSaveEnabled false.
        val isButtonSaveEnabled = isPushServiceUrlValid && isFeedbackServiceUrlValid && isAuthServiceUrlValid

        _validationState.value = ValidationState(
            isPushServiceUrlValid = isPushServiceUrlValid,
            isFeedbackServiceUrlValid = isFeedbackServiceUrlValid,
            isAuthServiceUrlValid = isAuthServiceUrlValid,
            isButtonSaveEnabled = isButtonSaveEnabled
        )
    }

    data class ValidationState(
        val isPushServiceUrlValid: Boolean = true,
        val isFeedbackServiceUrlValid: Boolean = true,
        val isAuthServiceUrlValid: Boolean = true,
        val isButtonSaveEnabled: Boolean = true
    )
}
