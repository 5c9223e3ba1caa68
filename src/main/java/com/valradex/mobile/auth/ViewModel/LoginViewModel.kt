/*
 * Drives the login screen: intents queue on an unbounded channel, one collector started at
 * construction dispatches them, and results are published as AccountState values. Logging in posts
 * the credentials as a multipart form to the authorize endpoint, decodes the user data and passes
 * it to the conflict resolver. The resolver calls back into this class to report success, to ask
 * the user to resolve a data conflict, or to apply the account's settings to shared preferences.
 * After each successful login a brand info upload runs, until one upload succeeds.
 */
package com.valradex.mobile.Auth.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.Auth.AuthService
import com.valradex.mobile.Auth.AuthServiceConflictResolver
import com.valradex.mobile.Auth.AuthServiceConflictResolverFactory
import com.valradex.mobile.Auth.IAuthServiceConflictResolverCallback
import com.valradex.mobile.Auth.UserDataDto
import com.valradex.mobile.Auth.getCall
import com.valradex.mobile.MainApplication
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.Language
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody

private const val wasUserBrandInfoUpdatedKey = "was_user_brand_info_updated_key"

class LoginViewModel @Inject constructor(
    private val logger: Logger,
    internal val authService: AuthService,
    private val sharedPrefRepository: SharedPrefRepository,
    private val rebranding: IRebranding,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : ViewModel(), IAuthServiceConflictResolverCallback {

    /**
     * Field-injected after construction, so the resolver below is lazy and is first built when an
     * intent needs it; reading it before injection throws.
     */
    @Inject
    lateinit var authServiceConflictResolverFactory: AuthServiceConflictResolverFactory
    internal val authServiceConflictResolver: AuthServiceConflictResolver by lazy {
        authServiceConflictResolverFactory.create(this)
    }

    /**
     * A capacity of Int.MAX_VALUE means unlimited, so senders never suspend and intents queue
     * while a login runs.
     */
    val userIntent = Channel<AccountUserIntent>(Int.MAX_VALUE)
    private val _state = MutableStateFlow<AccountState>(AccountState.Unknown)
    val state: StateFlow<AccountState> = _state.asStateFlow()
    /**
     * Skips response fields that UserDataDto does not declare instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * consumeAsFlow allows only one collection, so this must stay the only call to handleIntent.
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

    override fun saveAndApplySettings(userDataDto: UserDataDto) {
        // Account data without settings leaves preferences untouched and emits no state.
        val newSettings = userDataDto.settings ?: return

        viewModelScope.launch(Dispatchers.IO) {
            val currentLanguageSlug = sharedPrefRepository.getLanguage()

            sharedPrefRepository.saveValue(PREF_FULLSCREEN_FPS_KEY, newSettings.fullScreenFps)
            sharedPrefRepository.saveValue(PREF_MULTI_PICTURE_FPS_KEY, newSettings.multiPictureFps)
            sharedPrefRepository.saveValue(PREF_USE_ADAPTIVE_VIEWGRID_KEY, newSettings.adaptCorridorCameras)
            sharedPrefRepository.saveValue(PREF_SHOW_ADDITIONAL_FULLSCREEN_INFO_KEY, newSettings.videoStreamInfo)
            sharedPrefRepository.saveValue(PREF_IS_YANDEX_METRICA_ALLOWED_KEY, newSettings.yandexMetricaActive)
            sharedPrefRepository.saveValue(PREF_USE_DEVICE_TIME_KEY, newSettings.useDeviceTime)
            sharedPrefRepository.saveValue(PREF_EXPORT_WITH_TIMESTAMPS_KEY, newSettings.exportWithTimeStamps)
            sharedPrefRepository.saveValue(PREF_CACHE_SYSTEM_CONFIG_KEY, newSettings.useCaching)
            sharedPrefRepository.saveValue(PREF_USE_ONLY_HTTP_PROTOCOL, newSettings.useOnlyHttp)
            sharedPrefRepository.saveValue(PREF_USER_RATED_THE_APPLICATION_KEY, newSettings.doNotShowRateAppDialog)

            // The account stores the language as a Language ordinal. For example, current ordinal
            // 0 and account value 2 emit SettingsApplied for the entry with ordinal 2, while a
            // value with no matching entry emits nothing.
            if (currentLanguageSlug.ordinal != newSettings.language) {
                val newLanguage = Language.entries.firstOrNull { it.ordinal == newSettings.language }
                newLanguage ?: return@launch
                _state.value = AccountState.SettingsApplied(newLanguage)
            }
        }
    }

    /**
     * Enter suspends this collector until the login finishes, so later intents wait. FetchUser
     * returns at once because fetchUser launches its own coroutine.
     */
    private fun handleIntent() = viewModelScope.launch {
        userIntent
            .consumeAsFlow()
            .collect { intent ->
                when (intent) {
                    is AccountUserIntent.FetchUser -> fetchUser()
                    is AccountUserIntent.Enter -> enter(intent.login, intent.password)
                    is AccountUserIntent.SaveDataFromAccount -> authServiceConflictResolver.onConflictResolvedByUser()
                    is AccountUserIntent.SaveDataToAccount -> authService.notifyNewChangedDetected()
                }
            }
    }

    internal fun fetchUser() {
        viewModelScope.launch {
            _state.value = AccountState.LoginLoaded(authService.login, authService.password)

            // The flag is read and set on MainApplication, not per view model, and it is set
            // before enter runs. Auto-login is tried at most once while it stays set, even after a
            // failure.
            val wasAutoLoginAttemptHappenedBefore = MainApplication.wasAutoLoginAttemptHappened
            if (!wasAutoLoginAttemptHappenedBefore && authService.isUserAccountActive()) {
                MainApplication.wasAutoLoginAttemptHappened = true

                googleAnalyticsReporter.reportEvent("account_auto_login_started")
                enter(authService.login, authService.password)
            }
        }
    }

    /**
     * Sets Loading first. Failures end in Error; success and conflict states come only from the
     * resolver callbacks.
     */
    internal suspend fun enter(login: String, password: String): Unit = coroutineScope {
        _state.value = AccountState.Loading

        val formBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", login)
            .addFormDataPart("password", password)
            .build()

        val call = getCall("authorize", formBody, rebranding, authService.authServiceUrl)

        // Both are assigned inside the IO block and read after it.
        var httpCode = 0
        var responseString: String? = null

        try {
            // The pause and the blocking execute both run on the IO dispatcher, off the caller's
            // thread.
            val response = withContext(Dispatchers.IO) {
                // Short pause before sending the authorize request
                delay(1000)

                call.execute().also {
                    httpCode = it.code
                    // The whole body is read here, and a null body throws into the catch, giving
                    // Error(-1).
                    responseString = it.body!!.string()
                }
            }

            // For example, a 401 reply publishes Error(401) and skips decoding and the brand info
            // upload.
            if (!response.isSuccessful) {
                _state.value = AccountState.Error(httpCode)
                response.close()
                return@coroutineScope
            }
            googleAnalyticsReporter.reportEvent("account_success_login")

            // Malformed JSON throws and becomes Error(-1). Otherwise the resolver receives the
            // data along with the credentials just used.
            json.decodeFromString(UserDataDto.serializer(), responseString!!)
                .also {
                    authServiceConflictResolver.resolveServiceData(it, login, password)
                }

            // An exception here is caught too, setting Error(-1) even though authorize succeeded.
            sendBrandInfo()

            response.close()
        } catch (e: Exception) {
            logger.logError(e, "fa5eec29-f747-4304-a2a6-403efb926481", "fail make call authorize")
            _state.value = AccountState.Error(-1)
        }
    }

    /**
     * The flag is set only on a successful reply, so the upload repeats after each login until one
     * succeeds; failed replies are otherwise ignored.
     */
    private suspend fun sendBrandInfo() = withContext(Dispatchers.IO) {
        if (sharedPrefRepository.getValue(WAS_USER_BRAND_INFO_UPDATED_KEY, false)) return@withContext
        
        val formBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", authService.login)
            .addFormDataPart("password", authService.password)
            .addFormDataPart("name", authService.name)
            .addFormDataPart("phone", authService.phone)
            .addFormDataPart("isAdsActive", authService.adsValue.toString())
            .build()

        val call = getCall("updateauthdata", formBody, rebranding, authService.authServiceUrl)
        val response = call.execute()

        if (response.isSuccessful) {
            sharedPrefRepository.saveValue(WAS_USER_BRAND_INFO_UPDATED_KEY, true)
        }

        response.close()
    }

    /**
     * Keys under which saveAndApplySettings stores account settings and sendBrandInfo stores its
     * done flag.
     */
    companion object {
        private const val PREF_FULLSCREEN_FPS_KEY = "pref_fullscreen_fps_key"
        private const val PREF_MULTI_PICTURE_FPS_KEY = "pref_multipicture_fps_key"
        private const val PREF_USE_ADAPTIVE_VIEWGRID_KEY = "pref_use_adaptive_viewgrid_key"
        private const val PREF_SHOW_ADDITIONAL_FULLSCREEN_INFO_KEY = "pref_show_additional_fullscreen_info_key"
        private const val PREF_IS_YANDEX_METRICA_ALLOWED_KEY = "pref_is_yandex_metrica_allowed_key"
        private const val PREF_USE_DEVICE_TIME_KEY = "pref_use_device_time_key"
        private const val PREF_EXPORT_WITH_TIMESTAMPS_KEY = "pref_export_with_timestamps_key"
        private const val PREF_CACHE_SYSTEM_CONFIG_KEY = "pref_cache_system_config_key"
        private const val PREF_USE_ONLY_HTTP_PROTOCOL = "pref_use_only_http_protocol"
        private const val PREF_USER_RATED_THE_APPLICATION_KEY = "pref_user_rated_the_application_key"

        private const val WAS_USER_BRAND_INFO_UPDATED_KEY = "was_user_brand_info_updated_key"
    }
}
