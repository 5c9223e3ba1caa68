/*
 * Runs the login screen. Intents come in over an unbounded channel and are handled in order by one
 * collector started in init. Results are published as screen state plus a nullable flag that
 * offers offline mode. A login runs in its own replaceable job through authService. On success the
 * data goes to a conflict resolver, which calls back into this class to set success or conflict
 * state or to apply saved settings. A user cancel is remembered, so the login error it may cause
 * is dropped once instead of being shown.
 */
package com.valradex.mobile.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.AuthService
import com.valradex.mobile.auth.domain.AuthServiceConflictResolver
import com.valradex.mobile.auth.domain.AuthServiceConflictResolverFactory
import com.valradex.mobile.auth.domain.IAuthServiceConflictResolverCallback
import com.valradex.mobile.auth.domain.model.AuthError
import com.valradex.mobile.auth.domain.model.AuthResult
import com.valradex.mobile.auth.domain.model.UserDataDto
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.Language
import com.valradex.mobile.core.common.utils.withMinimumDuration
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/**
 * Set to true only after updateAuthData succeeds, so sendBrandInfo runs only until the brand info
 * has been uploaded once.
 */
private const val wasUserBrandInfoUpdatedKey = "was_user_brand_info_updated_key"

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val authService: AuthService,
    private val sharedPrefRepository: SharedPrefRepository,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val conflictFactory: AuthServiceConflictResolverFactory
) : ViewModel(), IAuthServiceConflictResolverCallback {

    /**
     * Because this is lazy, the factory gets this instance only on first use, after construction;
     * the resolver's callbacks below write _state.
     */
    private val conflictResolver: AuthServiceConflictResolver by lazy {
        conflictFactory.create(this)
    }

    /**
     * With unlimited capacity, sends never suspend. consumeAsFlow allows only one collector, the
     * one in handleIntent.
     */
    val userIntent: Channel<AccountUserIntent> = Channel(Channel.UNLIMITED)

    /**
     * Null means offline mode is not offered. It is set with reason Error or Canceled, and cleared
     * on reset or on a successful login.
     */
    private val _offlineModeAvailabilityState: MutableStateFlow<OfflineModeAvailabilityState?> =
        MutableStateFlow(null)
    val offlineModeAvailabilityState: StateFlow<OfflineModeAvailabilityState?> =
        _offlineModeAvailabilityState.asStateFlow()

    private val _state: MutableStateFlow<AccountState> = MutableStateFlow(AccountState.Unknown)
    val state: StateFlow<AccountState> = _state.asStateFlow()

    /**
     * Holds the current login coroutine. startEnter cancels it through cancelConnect(false) before
     * launching a new one.
     */
    private var connectJob: Job? = null
    /**
     * Written by every cancelConnect call and read by enter. A true value swallows one Error
     * result and is then reset.
     */
    private var canceledByUser: Boolean = false
    /**
     * Makes FetchUser run once per ViewModel; later FetchUser intents are ignored.
     */
    private var wasUserFetched = false
    /**
     * Used only as the "source" of the offline-mode exit event; while it is null, that event is
     * not reported.
     */
    private var hostForAnalytics: String? = null

    /**
     * Starting the collector here means intents sent right after construction are buffered and
     * still handled.
     */
    init {
        handleIntent()
    }

    override fun successNavigateNext(newServersData: Boolean) {
        _state.value = AccountState.LoginSuccess(newServersData)
    }

    override fun resolveConflictByUser() {
        _state.value = AccountState.AccountDataConflict
    }

    /**
     * Does nothing if settings is null. The preference writes run on Dispatchers.IO, off the
     * caller's thread.
     */
    override fun saveAndApplySettings(userDataDto: UserDataDto) {
        val settingsDto = userDataDto.settings ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val oldLanguage = sharedPrefRepository.getLanguage()

            sharedPrefRepository.saveValue(
                "pref_fullscreen_fps_key",
                settingsDto.fullScreenFps
            )
            sharedPrefRepository.saveValue(
                "pref_multipicture_fps_key",
                settingsDto.multiPictureFps
            )
            sharedPrefRepository.saveValue(
                "pref_use_adaptive_viewgrid_key",
                settingsDto.adaptCorridorCameras
            )
            sharedPrefRepository.saveValue(
                "pref_show_additional_fullscreen_info_key",
                settingsDto.videoStreamInfo
            )
            sharedPrefRepository.saveValue(
                "pref_is_yandex_metrica_allowed_key",
                settingsDto.yandexMetricaActive
            )
            sharedPrefRepository.saveValue(
                "pref_use_device_time_key",
                settingsDto.useDeviceTime
            )
            sharedPrefRepository.saveValue(
                "pref_export_with_timestamps_key",
                settingsDto.exportWithTimeStamps
            )
            sharedPrefRepository.saveValue(
                "pref_cache_system_config_key",
                settingsDto.useCaching
            )
            sharedPrefRepository.saveValue(
                "pref_use_only_http_protocol",
                settingsDto.useOnlyHttp
            )
            sharedPrefRepository.saveValue(
                "pref_user_rated_the_application_key",
                settingsDto.doNotShowRateAppDialog
            )

            // settingsDto.language is compared with an enum ordinal. For example, stored ordinal 0
            // and value 1 give SettingsApplied(entries[1]). A value with no matching entry changes
            // nothing.
            if (oldLanguage.ordinal != settingsDto.language) {
                val language = Language.entries.firstOrNull { it.ordinal == settingsDto.language }
                if (language != null) _state.value = AccountState.SettingsApplied(language)
            }
        }
    }

    fun setHost(value: String) {
        hostForAnalytics = value
    }

    fun resetOfflineModeAvailability() {
        _offlineModeAvailabilityState.value = null
    }

    /**
     * Intents are handled one after another, so startEnter's 10 ms delay holds back the next
     * intent. The login itself runs in connectJob, in parallel.
     */
    private fun handleIntent() {
        viewModelScope.launch {
            userIntent.consumeAsFlow().collect {
                when (it) {
                    is AccountUserIntent.FetchUser -> {
                        if (wasUserFetched) return@collect
                        wasUserFetched = true
                        fetchUser(it.shouldAutoLogin)
                    }
                    is AccountUserIntent.Enter -> {
                        startEnter(it.login, it.password)
                    }
                    // Both conflict choices go to the resolver, which reports back through the
                    // callback methods above.
                    AccountUserIntent.SaveDataFromAccount -> {
                        conflictResolver.onConflictResolvedByUser()
                    }
                    AccountUserIntent.SaveDataToAccount -> {
                        conflictResolver.onConflictResolvedToAccount()
                    }
                    is AccountUserIntent.EnterWithOfflineMode -> {
                        enterWithOfflineMode()
                    }
                    is AccountUserIntent.CancelConnect -> cancelConnect(true)
                }
            }
        }
    }

    /**
     * Always publishes the stored credentials so the form can be filled. It logs in only when the
     * account is active and auto-login was asked for.
     */
    private suspend fun fetchUser(shouldAutoLogin: Boolean) {
        val login = accountManager.login
        val password = accountManager.password
        _state.value = AccountState.LoginLoaded(login, password)
        if (accountManager.isUserAccountActive() && shouldAutoLogin) {
            googleAnalyticsReporter.reportEvent("account_auto_login_started")
            startEnter(login, password)
        }
    }

    /**
     * cancelConnect(false) stops any earlier attempt and clears canceledByUser. It does not offer
     * offline mode, and it sets state to Unknown just before enter sets Loading.
     */
    private suspend fun startEnter(login: String, password: String) {
        delay(10)
        cancelConnect(false)
        connectJob = viewModelScope.launch {
            enter(login = login, password = password)
        }
    }

    /**
     * Loading is set before authService.login is called.
     */
    private suspend fun enter(login: String, password: String) = coroutineScope {
        _state.value = AccountState.Loading
        val result = withMinimumDuration(1000) {
            authService.login(email = login, password = password)
        }
        when (result) {
            is AuthResult.Success -> {
                resetOfflineModeAvailability()

                // The offline-mode exit event is reported only when offline mode was on and
                // setHost has supplied a source.
                val wasOfflineMode = accountManager.isOfflineMode
                if (wasOfflineMode) hostForAnalytics?.let {
                    googleAnalyticsReporter.reportEvent(
                        "account_offline_mode_exit", mapOf(
                            "source" to it
                        )
                    )
                }

                googleAnalyticsReporter.reportEvent("account_success_login")
                // The !! throws if a Success result carries null data. Brand info is sent only
                // after the resolver call returns.
                conflictResolver.resolveServiceData(result.data!!, login, password)
                sendBrandInfo()
            }
            is AuthResult.Error -> {
                // This drops the error caused by a user cancel and clears the flag for the next
                // attempt.
                if (canceledByUser) {
                    canceledByUser = false
                } else {
                    handleLoginError(result.error, login)
                }
            }
        }
    }

    /**
     * Suppose the account is active, the error is AuthorizeError and loginTried equals the stored
     * login. Then the account and servers are cleared and PassWasChangedError replaces Error. Any
     * other failure with an active account offers offline mode first. Without an active account,
     * only Error is set.
     */
    private fun handleLoginError(err: AuthError, loginTried: String) {
        if (accountManager.isUserAccountActive()) {
            val login = accountManager.login
            if (err == AuthError.AuthorizeError && login == loginTried) {
                resetOfflineModeAvailability()
                accountManager.clearAccountAndDeleteServers()
                _state.value = AccountState.PassWasChangedError
                return
            } else {
                _offlineModeAvailabilityState.value = OfflineModeAvailabilityState(
                    reason = OfflineModeAvailabilityReason.Error
                )
            }
        }
        _state.value = AccountState.Error(err)
    }

    /**
     * The flag is saved only on Success, so a failed upload is tried again after the next
     * successful login.
     */
    private suspend fun sendBrandInfo() = withContext(Dispatchers.IO) {
        val wasBrandInfoUpdated = sharedPrefRepository.getValue(
            key = wasUserBrandInfoUpdatedKey,
            defValue = false
        )
        if (wasBrandInfoUpdated) return@withContext

        val result = authService.updateAuthData(
            email = accountManager.login,
            password = accountManager.password,
            name = accountManager.name,
            phone = accountManager.phone,
            isAdsActive = accountManager.adsValue
        )
        if (result is AuthResult.Success) {
            sharedPrefRepository.saveValue(
                wasUserBrandInfoUpdatedKey,
                true
            )
        }
    }

    /**
     * Offline mode is enabled with no server call.
     */
    private fun enterWithOfflineMode() {
        accountManager.enableOfflineMode()
        _state.value = AccountState.LoginOfflineMode
    }

    /**
     * Every call resets state to Unknown and drops the job. Offline mode is offered only for a
     * user cancel while an account is active.
     */
    private fun cancelConnect(byUser: Boolean) {
        canceledByUser = byUser
        connectJob?.cancel()
        authService.cancelConnect()

        if (byUser && accountManager.isUserAccountActive()) {
            // Offer offline mode after the user cancels connecting with an active account
            _offlineModeAvailabilityState.value = OfflineModeAvailabilityState(
                reason = OfflineModeAvailabilityReason.Canceled
            )
        }

        _state.value = AccountState.Unknown
        connectJob = null
    }

    /**
     * Error comes from handleLoginError and Canceled from a user cancel in cancelConnect.
     */
    enum class OfflineModeAvailabilityReason { Error, Canceled }
    data class OfflineModeAvailabilityState(
        val reason: OfflineModeAvailabilityReason
    )
}
