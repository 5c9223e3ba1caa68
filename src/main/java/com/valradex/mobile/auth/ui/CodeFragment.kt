/*
 * Lets the user enter a six-character one-time code and uses it for the action chosen by the
 * AuthMode in the arguments: creating a user, restoring or changing a password, or removing the
 * account. onCreateView reads email, password, mode and flags from the arguments and registers
 * this fragment as the code field's listener. When the field reaches maxCodeSize it calls
 * onCodeFullSet, which picks the handler for the mode. Each handler shows a loading dialog, calls
 * authService on Dispatchers.IO, then switches to Main to dismiss the dialog and either show the
 * error or run the success steps. Those steps save the account, report analytics, clear the OTP
 * timestamp and navigate. The resend button stays locked by restartRepeatTimer, which reads
 * per-email timestamps from otpTimerHelper.
 */
package com.valradex.mobile.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.AuthDirection
import com.valradex.mobile.auth.domain.AuthService
import com.valradex.mobile.auth.domain.model.AuthError
import com.valradex.mobile.auth.domain.model.AuthMode
import com.valradex.mobile.auth.domain.model.AuthResult
import com.valradex.mobile.auth.ui.databinding.FragmentCodeBinding
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.withMinimumDuration
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passed to withMinimumDuration around each of the four authService calls in this fragment.
 */
private const val minLoadingDurationMs = 1_000L

@AndroidEntryPoint(Fragment::class)
class CodeFragment : Hilt_CodeFragment(), InputCodeReadyListener {

    private var _binding: FragmentCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the getter throws once _binding
     * is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var camerasTreeFetcher: CamerasTreeFetcher

    @Inject
    lateinit var viewGridsTreeFetcher: ViewGridsTreeFetcher

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var navigation: NavigationApi<AuthDirection>

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var otpTimerHelper: OtpTimerHelper

    /**
     * These three flags come from the arguments and all default to false when their keys are
     * absent.
     */
    private var saveAdsActive = false
    private var saveMetricaActive = false
    private var isNavigatedFromSettingsFragment = false

    /**
     * Passed to the code field, which fires onCodeFullSet each time its text length equals this
     * value.
     */
    private val maxCodeSize = 6

    private var email = ""
    private var password = ""
    /**
     * CreateUser is used when the arguments carry no MODE key.
     */
    private var mode: AuthMode = AuthMode.CreateUser

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCodeBinding.inflate(inflater, container, false)
        // This key is a literal string rather than one of the companion constants.
        if (arguments != null) {
            isNavigatedFromSettingsFragment =
                requireArguments().getBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", false)
        }

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The code field must be set up before the user types, so that onCodeFullSet is wired to
        // this fragment and the underline count matches the code size.
        binding.code.init(maxCodeSize, this)

        arguments?.let {
            if (it.containsKey(MODE)) {
                // If the stored string is not an AuthMode name, valueOf throws
                // IllegalArgumentException and view creation fails.
                mode = AuthMode.valueOf(it.getString(MODE)!!)
            }
            if (it.containsKey(SAVE_METRICA_ACTIVE)) {
                saveMetricaActive = requireArguments().getBoolean(SAVE_METRICA_ACTIVE)
            }

            if (it.containsKey(SAVE_ADS_ACTIVE)) {
                saveAdsActive = requireArguments().getBoolean(SAVE_ADS_ACTIVE)
            }
        }
        // Only three modes set a title. CreateUser and any other mode keep the title from the
        // layout.
        when (mode) {
            AuthMode.RestorePassword ->
                binding.toolbarText.text =
                    requireContext().getString(R.string.restore_password)

            AuthMode.CreateUser -> {}
            AuthMode.ChangePassword ->
                binding.toolbarText.text =
                    requireContext().getString(R.string.change_password_auth)

            AuthMode.RemoveAccount ->
                binding.toolbarText.text = requireContext().getString(R.string.removing_account)

            else -> {
            }
        }
        // requireArguments throws here if there is no bundle, so this fragment always needs
        // arguments even though the reads above tolerate their absence.
        email = requireArguments().getString(EMAIL, "")
        password = requireArguments().getString(PASSWORD, "")

        binding.repeat.setOnClickListener {
            sendAgain()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen resumes the countdown from
        // the stored request time instead of restarting it.
        restartRepeatTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Retyping the last character after deleting it fires this again, so the same handler can be
     * submitted more than once. Modes not listed here do nothing.
     */
    override fun onCodeFullSet() {
        when (mode) {
            AuthMode.RestorePassword, AuthMode.ChangePassword -> updatePassword(mode)
            AuthMode.RemoveAccount -> removeAccount()
            AuthMode.CreateUser -> createUser()
            else -> {}
        }
    }

    private fun removeAccount() {
        val alertDialog = dialogHelper.showLoadingIndicator(
            this,
            getString(R.string.removing_account)
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = withMinimumDuration(minLoadingDurationMs) {
                // The code is read from the field when the block runs, not when the dialog was
                // shown.
                authService.removeAccount(email, binding.code.text.toString())
            }
            // The dialog and views can only be touched on the main thread, so the result is
            // handled there.
            withContext(Dispatchers.Main) {
                alertDialog.dismiss()
                when (result) {
                    is AuthResult.Success -> onAccountRemoved()
                    is AuthResult.Error -> showError(result.error)
                }
            }
        }
    }

    private fun onAccountRemoved() {
        // The local account is cleared first, and then the OTP timestamp for this email is dropped
        // so a later request is not held back by the old cooldown.
        accountManager.clearAccount()
        googleAnalyticsReporter.reportEvent("account_account_removed")
        otpTimerHelper.removeOtpRequestTimestamp(email)
        Toast.makeText(
            context,
            requireContext().getString(R.string.success_removing_account),
            Toast.LENGTH_LONG
        ).show()
        // Returns to the tabbed screen when the flow started from settings, and to the servers
        // screen otherwise.
        if (isNavigatedFromSettingsFragment) {
            navigation.navigate(AuthDirection.CodeFragmentToTabbedFragment)
        } else {
            navigation.navigate(AuthDirection.CodeFragmentToServersFragment)
        }
    }

    private fun sendAgain() {
        // Hides any error left by an earlier failed attempt.
        binding.errorInfo.visibility = View.GONE
        googleAnalyticsReporter.reportEvent("account_repeat_send_code")

        val alertDialog = dialogHelper.showLoadingIndicator(
            this,
            getString(R.string.making_code)
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = withMinimumDuration(minLoadingDurationMs) {
                authService.resendCode(
                    email,
                    mode,
                    rebranding.brand.toString(),
                    false
                )
            }
            withContext(Dispatchers.Main) {
                alertDialog.dismiss()
                when (result) {
                    is AuthResult.Success -> {
                        Toast.makeText(
                            context,
                            getString(R.string.making_code_success),
                            Toast.LENGTH_LONG
                        ).show()
                        // Clears the old code. An empty string has length 0, so this does not
                        // trigger onCodeFullSet.
                        binding.code.setText("")
                        // The timestamp must be stored before restartRepeatTimer reads it, so the
                        // countdown starts again from the new request.
                        otpTimerHelper.updateOtpRequestTimestamp(email)
                        restartRepeatTimer()
                    }

                    is AuthResult.Error -> {
                        // On failure the timer is not restarted, so the repeat button stays
                        // enabled for another try.
                        Toast.makeText(
                            context,
                            getString(R.string.send_code_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    private fun updatePassword(mode: AuthMode) {
        val alertDialog = dialogHelper.showLoadingIndicator(
            this,
            getString(R.string.change_password_progress)
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = withMinimumDuration(minLoadingDurationMs) {
                // The password from the arguments is sent together with the code and the mode,
                // which tells the service whether this is a restore or a change.
                authService.updatePassword(
                    email,
                    password,
                    binding.code.text.toString(),
                    mode,
                )
            }
            withContext(Dispatchers.Main) {
                alertDialog.dismiss()
                when (result) {
                    is AuthResult.Success -> onPasswordUpdated()
                    is AuthResult.Error -> showError(result.error)
                }
            }
        }
    }

    private fun onPasswordUpdated() {
        // The OTP timestamp is dropped in every mode before the mode-specific steps run.
        otpTimerHelper.removeOtpRequestTimestamp(email)
        when (mode) {
            AuthMode.RestorePassword -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Name, phone and ads value are kept from the current account. Only the email
                    // and password come from this screen.
                    accountManager.saveAccount(
                        email,
                        password,
                        accountManager.name,
                        accountManager.phone,
                        accountManager.adsValue
                    )
                    googleAnalyticsReporter.reportEvent("account_password_success_restored")
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.new_password_updated),
                        Toast.LENGTH_LONG
                    ).show()
                    // After a restore, the user goes back to login with the saved credentials.
                    navigation.navigate(AuthDirection.BackToLoginFragment)
                }
            }

            AuthMode.ChangePassword -> {
                accountManager.saveAccount(
                    email,
                    password,
                    accountManager.name,
                    accountManager.phone,
                    accountManager.adsValue
                )
                // Unlike restore, a change notifies listeners of the account and then pops back
                // instead of navigating.
                accountManager.notifyNewChangedDetected()

                googleAnalyticsReporter.reportEvent("account_start_change_password")
                Toast.makeText(
                    context,
                    requireContext().getString(R.string.auth_data_success_saved),
                    Toast.LENGTH_LONG
                ).show()
                requireActivity().onBackPressed()
            }

            else -> {}
        }
    }

    private fun createUser() {
        val alertDialog = dialogHelper.showLoadingIndicator(
            this,
            getString(R.string.making_registration)
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = withMinimumDuration(minLoadingDurationMs) {
                authService.createUser(
                    email,
                    password,
                    saveAdsActive,
                    binding.code.text.toString()
                )
            }
            withContext(Dispatchers.Main) {
                alertDialog.dismiss()
                when (result) {
                    is AuthResult.Success -> {
                        // A nested coroutine is needed because
                        // disableOfflineModAndDeleteServersIfNeed is a suspend function. It runs
                        // in the view's lifecycle scope on the main dispatcher.
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Captured before the offline-mode call below, so the navigation
                            // choice uses the state from before that call.
                            val wasOfflineMode = accountManager.isOfflineMode
                            disableOfflineModAndDeleteServersIfNeed(email)
                            googleAnalyticsReporter.reportEvent("account_success_register")
                            otpTimerHelper.removeOtpRequestTimestamp(email)
                            // A new user is saved with an empty name and phone, plus the ads
                            // choice passed in the arguments.
                            accountManager.saveAccount(
                                email,
                                password,
                                "",
                                "",
                                saveAdsActive
                            )

                            // This writes a true boolean to the default SharedPreferences only
                            // when the flag was passed. It never writes false.
                            if (saveMetricaActive) {
                                PreferenceManager.getDefaultSharedPreferences(requireContext())
                                    .edit {
                                        putBoolean(
                                            "pref_is_yandex_metrica_allowed_key",
                                            true
                                        )
                                    }
                            }

                            accountManager.notifyNewChangedDetected()

                            Toast.makeText(
                                context,
                                requireContext().getString(R.string.success_register),
                                Toast.LENGTH_LONG
                            ).show()

                            // From settings while offline, the fragment disconnects and opens the
                            // main activity. From settings while online, it opens the tabbed
                            // screen. From anywhere else, it opens the servers screen.
                            if (isNavigatedFromSettingsFragment) {
                                if (wasOfflineMode) {
                                    disconnect()
                                    navigation.navigate(AuthDirection.ToMainActivity(this@CodeFragment))
                                } else {
                                    navigation.navigate(AuthDirection.CodeFragmentToTabbedFragment)
                                }
                            } else {
                                navigation.navigate(AuthDirection.CodeFragmentToServersFragment)
                            }
                        }
                    }

                    is AuthResult.Error -> showError(result.error)
                }
            }
        }
    }

    /**
     * The exit event is reported only when offline mode is on, with the source taken from the
     * entry flag. The accountManager call is made in every case.
     */
    private suspend fun disableOfflineModAndDeleteServersIfNeed(email: String) {
        if (accountManager.isOfflineMode) {
            googleAnalyticsReporter.reportEvent(
                "account_offline_mode_exit",
                mapOf(
                    "source" to if (isNavigatedFromSettingsFragment) {
                        "more"
                    } else {
                        "servers"
                    }
                )
            )
        }

        accountManager.disableOfflineModeAndDeleteServersIfNeed(email)
    }

    /**
     * The error panel stays visible until sendAgain hides it.
     */
    private fun showError(error: AuthError) {
        binding.errorInfo.visibility = View.VISIBLE
        binding.errorText.setText(error.toStringRes())
    }

    // Counts down the rest of the 60-second resend cooldown, then re-enables the repeat button
    fun restartRepeatTimer() {
        // The repeat button is disabled and dimmed for the whole countdown.
        binding.repeatTimerText.visibility = View.VISIBLE
        binding.repeat.isEnabled = false
        binding.repeat.alpha = 0.3f

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null result counts as no time elapsed, so a full 60-second countdown runs.
                val elapsedMs = otpTimerHelper.getMillisSinceValidOtpRequest(email)

                val delayTime = 60000
                if (elapsedMs == null || elapsedMs < delayTime) {
                    // Whole elapsed seconds are clamped to 0..59. For example, 12_345 ms gives 12.
                    val elapsedSeconds = elapsedMs?.let { ((it / 1000).toInt()).coerceIn(0, delayTime / 1000 - 1) } ?: 0

                    // With 12 elapsed seconds, i runs from 12 to 59 and the labels go from 0:48
                    // down to 0:01, one second apart.
                    for (i in elapsedSeconds until delayTime / 1000) {
                        withContext(Dispatchers.Main) {
                            try {
                                // Values under 10 get a leading zero, so 5 shows as 0:05.
                                val seconds = (delayTime / 1000) - i
                                binding.repeatTimerText.text =
                                    "0:" + (if (seconds >= 10) seconds.toString() else "0$seconds")
                            } catch (_: Exception) {
                            }
                        }
                        delay(1000)
                    }
                }

                // Reached after the loop, or at once when 60_000 ms or more have already passed.
                withContext(Dispatchers.Main) {
                    try {
                        binding.repeatTimerText.visibility = View.GONE
                        binding.repeat.isEnabled = true
                        binding.repeat.alpha = 1f
                    } catch (_: Exception) {
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Disconnects from the server, then invalidates both tree fetchers. Any exception skips the
     * remaining steps and is only logged.
     */
    private fun disconnect() {
        try {
            serverManager.disconnect()
            camerasTreeFetcher.invalidate()
            viewGridsTreeFetcher.invalidate()
        } catch (e: Exception) {
            logger.logError(e, "ff8ed67c-ee06-441a-9b89-3b2da9b44642", "fail disconnect from server")
        }
    }
    /**
     * Bundle keys that onCreateView reads into email, password, mode and the two consent flags.
     */
    companion object {
        const val SAVE_METRICA_ACTIVE = "SAVE_METRICA_ACTIVE"
        const val MODE = "CODE_FRAGMENT_MODE"
        const val EMAIL = "EMAIL_BUNDLE"
        const val PASSWORD = "PASSWORD_BUNDLE"
        const val SAVE_ADS_ACTIVE = "SAVE_ADS_ACTIVE"
    }
}
