/*
 * Drives the screen where a one-time code is entered for one of four account actions: create user,
 * restore password, change password and remove account. The mode, email, password and consent
 * flags come from the fragment arguments. When the code input calls onCodeFullSet, the entered
 * code is posted with the credentials to the endpoint for the current mode. A repeat button asks
 * for a new code and stays locked while a countdown runs out the rest of a minute since the
 * email's last stored code request, as kept by the OTP timer helper. Success saves or clears the
 * account through the auth service, drops that timestamp and navigates on; failures show the error
 * block under the code.
 */
package com.valradex.mobile.Auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.valradex.mobile.MainActivity
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentCodeBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

@AndroidEntryPoint(Fragment::class)
class CodeFragment : Hilt_CodeFragment(), InputCodeReadyListener {
    /**
     * Set in onCreateView; binding throws while it is null, and restartRepeatTimer wraps its late
     * UI updates in try/catch, so such a throw there is swallowed.
     */
    private var _binding: FragmentCodeBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var otpTimerHelper: OtpTimerHelper

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var rebranding: IRebranding

    /**
     * False unless SAVE_ADS_ACTIVE is present; sent as isAdsEnabled on registration and stored
     * with the new account.
     */
    private var saveAdsActive = false
    /**
     * When true, a successful registration also switches on the analytics consent preference; read
     * from SAVE_METRICA_ACTIVE.
     */
    private var saveMetricaActive = false
    /**
     * Length the code input is initialised with in onCreateView.
     */
    private val maxCodeSize = 6
    /**
     * Read from EMAIL and PASSWORD, defaulting to empty strings; email is also the key for the OTP
     * timer entries.
     */
    private var email = ""
    private var password = ""
    /**
     * CreateUser unless a MODE argument is given; picks the toolbar title, the request
     * onCodeFullSet sends and the mode form field.
     */
    private var mode: AuthMode = AuthMode.CreateUser

    /**
     * Argument keys for the bundle that opens this screen; MODE must hold an AuthMode constant
     * name because it is parsed with valueOf.
     */
    companion object {
        const val SAVE_METRICA_ACTIVE = "SAVE_METRICA_ACTIVE"
        const val SAVE_ADS_ACTIVE = "SAVE_ADS_ACTIVE"
        const val MODE = "CODE_FRAGMENT_MODE"
        const val EMAIL = "EMAIL_BUNDLE"
        const val PASSWORD = "PASSWORD_BUNDLE"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCodeBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Registers this fragment as the listener, so the code view reports a complete code
        // through onCodeFullSet.
        binding.code.init(maxCodeSize, this)

        arguments?.let { bundle ->
            if (bundle.containsKey(MODE)) {
                // valueOf throws IllegalArgumentException for a name that is not an AuthMode
                // constant, and !! throws if the key maps to null.
                mode = AuthMode.valueOf(bundle.getString(MODE)!!)
            }
            if (bundle.containsKey(SAVE_METRICA_ACTIVE)) {
                saveMetricaActive = requireArguments().getBoolean(SAVE_METRICA_ACTIVE)
            }
            if (bundle.containsKey(SAVE_ADS_ACTIVE)) {
                saveAdsActive = requireArguments().getBoolean(SAVE_ADS_ACTIVE)
            }
        }

        // CreateUser keeps the toolbar title from the layout.
        when (mode) {
            AuthMode.RestorePassword -> binding.toolbarText.text = requireContext().getString(R.string.restore_password)
            AuthMode.ChangePassword -> binding.toolbarText.text = requireContext().getString(R.string.change_password_auth)
            AuthMode.RemoveAccount -> binding.toolbarText.text = requireContext().getString(R.string.removing_account)
            else -> {}
        }

        // Read outside the arguments?.let block, so requireArguments throws IllegalStateException
        // here when no arguments were set.
        email = requireArguments().getString(EMAIL, "")
        password = requireArguments().getString(PASSWORD, "")

        binding.repeat.setOnClickListener {
            sendAgain()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started once the view exists so the repeat button begins locked; the countdown may
        // resume partway if a code was requested for this email less than a minute ago.
        restartRepeatTimer()
    }

    /**
     * Sends the complete code with the request for the current mode; any mode not listed is
     * ignored.
     */
    override fun onCodeFullSet() {
        when (mode) {
            AuthMode.CreateUser -> createUser()
            AuthMode.RestorePassword, AuthMode.ChangePassword -> updatePassword(mode)
            AuthMode.RemoveAccount -> removeAccount()
            else -> {}
        }
    }

    /**
     * Locks the repeat button and dims it to 30% alpha, then unlocks it when the coroutine below
     * finishes; also called again after each successful resend.
     */
    fun restartRepeatTimer() {
        binding.repeatTimerText.visibility = View.VISIBLE
        binding.repeat.isEnabled = false
        binding.repeat.alpha = 0.3f

        // Counts down the rest of the minute before a new code may be requested
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val restTime = otpTimerHelper.getMillisSinceValidOtpRequest(email)
                // A null result or one under 60000 ms runs the countdown; an older request skips
                // straight to unlocking the button.
                if (restTime == null || restTime < 60000L) {
                    // Example: 23500 ms elapsed gives startSecond 23, so the label shows 0:37 down
                    // to 0:01 over 37 ticks; null starts at 0, showing 0:60 first, and a negative
                    // value is clamped to 0.
                    val startSecond = if (restTime != null) (restTime / 1000).toInt().coerceIn(0, 59) else 0
                    for (i in startSecond until 60) {
                        withContext(Dispatchers.Main) {
                            try {
                                val seconds = 60 - i
                                // Pads to two digits, so 7 seconds is shown as 0:07.
                                val secondsStr = if (seconds >= 10) {
                                    seconds.toString()
                                } else {
                                    "0$seconds"
                                }
                                binding.repeatTimerText.text = "0:$secondsStr"
                            } catch (e: Exception) {  }
                        }
                        // Waits on the IO dispatcher between ticks; each label update is switched
                        // to Main because views may only be touched there.
                        delay(1000)
                    }
                }

                // Runs after the loop, or at once when the last request is a minute or more old.
                withContext(Dispatchers.Main) {
                    try {
                        binding.repeatTimerText.visibility = View.GONE
                        binding.repeat.isEnabled = true
                        binding.repeat.alpha = 1f
                    } catch (e: Exception) { }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Posts email and the entered code to the remove endpoint through makeCall; the code is read
     * from the input at the moment the form is built.
     */
    private fun removeAccount() {
        val formRequest = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("passcode", binding.code.text.toString())
            .build()

        lifecycleScope.launch {
            // Success runs onAccountRemoved; the failure callback shows the message it is given in
            // the error block.
            makeCall(
                formRequest,
                "remove",
                requireContext().getString(R.string.removing_account),
                this@CodeFragment,
                AuthMode.RemoveAccount,
                logger,
                { onAccountRemoved() },
                { message ->
                    binding.errorInfo.visibility = View.VISIBLE
                    binding.errorText.text = message
                },
                dialogHelper,
                rebranding,
                authService.getAuthServiceUrl()
            )
        }
    }

    /**
     * Clears the stored account, reports the event and drops the email's OTP request timestamp
     * before navigating.
     */
    private fun onAccountRemoved() {
        authService.clearAccount()
        googleAnalyticsReporter.reportEvent("account_account_removed")
        otpTimerHelper.removeOtpRequestTimestamp(email)

        // Navigation only happens while CodeFragment is still the current destination, so a result
        // that arrives after the user has left does not navigate from another screen.
        if (findNavController().currentDestination?.id == R.id.CodeFragment) {
            Toast.makeText(
                context,
                requireContext().getString(R.string.success_removing_account),
                Toast.LENGTH_LONG
            ).show()
            findNavController().navigate(
                if (MainActivity.isMainActivity(requireActivity())) {
                    R.id.CodeFragment_to_ServersFragment
                }
                else {
                    R.id.CodeFragment_to_TabbedFragment
                }
            )
        }
    }

    /**
     * Hides any old error, then asks generatecode for a new code with requestAnswer false and the
     * numeric mode value; the call from getCall is run synchronously on IO.
     */
    private fun sendAgain() {
        binding.errorInfo.visibility = View.GONE
        googleAnalyticsReporter.reportEvent("account_repeat_send_code")

        val formRequest = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("brand", rebranding.getBrand().toString())
            .addFormDataPart("requestAnswer", "false")
            .addFormDataPart("mode", mode.value.toString())
            .build()

        val makePostRequest = getCall(
            "generatecode",
            formRequest,
            rebranding,
            authService.getAuthServiceUrl()
        )

        val loading =
            dialogHelper.showLoadingIndicator(
                this,
                requireContext().getString(R.string.making_code)
            )

        lifecycleScope.launch(Dispatchers.IO) {
            // One-second pause before the request while the loading dialog is already on screen.
            delay(1000)

            try {
                // use closes the response whichever branch below runs, even if it throws.
                makePostRequest.execute().use { response ->

                if (!response.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            requireContext().getString(R.string.send_code_error),
                            Toast.LENGTH_LONG
                        ).show()
                        loading.dismiss()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        loading.dismiss()
                        Toast.makeText(
                            context,
                            requireContext().getString(R.string.making_code_success),
                            Toast.LENGTH_LONG
                        ).show()
                        // Clears the input, then stamps the email's request time before
                        // restartRepeatTimer reads it, so the new countdown is measured from this
                        // request.
                        binding.code.setText("")

                        otpTimerHelper.updateOtpRequestTimestamp(email)
                        restartRepeatTimer()
                    }
                }

                }
            } catch (e: Exception) {
                // Exceptions from the call or from the branches above land here; they are logged
                // with the email and get the same toast as a failed status.
                logger.logError(
                    e,
                    "6c3d7e0f-4cd5-4d77-91a6-edb80a369ddf",
                    "fail send code by $email"
                )

                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.send_code_error),
                        Toast.LENGTH_LONG
                    ).show()
                    loading.dismiss()
                }
            }
        }
    }

    /**
     * Serves both RestorePassword and ChangePassword; sends email, the password from the
     * arguments, the code and the numeric mode value through makeCall.
     */
    private fun updatePassword(mode: AuthMode) {
        val formRequest = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("password", password)
            .addFormDataPart("passcode", binding.code.text.toString())
            .addFormDataPart("mode", mode.value.toString())
            .build()

        lifecycleScope.launch {
            makeCall(
                formRequest,
                "updatepassword",
                requireContext().getString(R.string.change_password_progress),
                this@CodeFragment,
                mode,
                logger,
                { onPasswordUpdated() },
                { message ->
                    binding.errorInfo.visibility = View.VISIBLE
                    binding.errorText.text = message
                },
                dialogHelper,
                rebranding,
                authService.getAuthServiceUrl()
            )
        }
    }

    private fun onPasswordUpdated() {
        // Stores the new password while keeping the name, phone and ads value already held by
        // authService.
        authService.saveAccount(email, password, authService.getName(), authService.getPhone(), authService.getAdsValue())
        otpTimerHelper.removeOtpRequestTimestamp(email)

        when (mode) {
            AuthMode.RestorePassword -> {
                googleAnalyticsReporter.reportEvent("account_password_success_restored")

                if (findNavController().currentDestination?.id == R.id.CodeFragment) {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.new_password_updated),
                        Toast.LENGTH_LONG
                    ).show()
                    // Pops back to LoginFragment and keeps it on the stack because inclusive is
                    // false.
                    findNavController().popBackStack(R.id.LoginFragment, false)
                }
            }
            // Unlike the restore branch, this one returns to the previous screen without checking
            // the current destination.
            AuthMode.ChangePassword -> {
                authService.notifyNewChangedDetected()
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

    /**
     * Registers the account with the entered code and the ads choice; the call from getCall is run
     * here rather than through makeCall, so status 402 can be told apart from other failures.
     */
    private fun createUser() {
        val formRequest = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("password", password)
            .addFormDataPart("isAdsEnabled", saveAdsActive.toString())
            .addFormDataPart("passcode", binding.code.text.toString())
            .build()

        val makePostRequest = getCall(
            "createuser",
            formRequest,
            rebranding,
            authService.getAuthServiceUrl()
        )

        val loading =
            dialogHelper.showLoadingIndicator(
                this,
                requireContext().getString(R.string.making_registration)
            )

        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)

            try {
                makePostRequest.execute().use { response ->

                if (!response.isSuccessful) {
                    // Status 402 is shown as an expired code; any other failing status gets the
                    // generic error text.
                    if (response.code == 402) {
                        withContext(Dispatchers.Main) {
                            binding.errorInfo.visibility = View.VISIBLE
                            binding.errorText.text =
                                requireContext().getString(R.string.time_code_expired)
                            loading.dismiss()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            binding.errorInfo.visibility = View.VISIBLE
                            binding.errorText.text = requireContext().getString(R.string.unknown_error_happend)
                            loading.dismiss()
                        }
                    }
                } else {
                    googleAnalyticsReporter.reportEvent("account_success_register")
                    otpTimerHelper.removeOtpRequestTimestamp(email)

                    // Name and phone are saved empty; the ads flag is the one passed in with the
                    // arguments.
                    authService.saveAccount(email, password, "", "", saveAdsActive)
                    // The preference is only set to true here; a false flag leaves any value
                    // already stored.
                    if (saveMetricaActive) {
                        PreferenceManager
                            .getDefaultSharedPreferences(requireContext())
                            .edit()
                            .putBoolean("pref_is_yandex_metrica_allowed_key", true)
                            .apply()
                    }

                    // Called on the IO thread before switching to Main for the toast and
                    // navigation.
                    authService.notifyNewChangedDetected()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            requireContext().getString(R.string.success_register),
                            Toast.LENGTH_LONG
                        ).show()

                        loading.dismiss()

                        // Same current-destination guard and host-dependent target as
                        // onAccountRemoved.
                        if (findNavController().currentDestination?.id == R.id.CodeFragment) {
                            if (MainActivity.isMainActivity(requireActivity())) {
                                findNavController().navigate(
                                    R.id.CodeFragment_to_ServersFragment
                                )
                            }
                            else {
                                findNavController().navigate(
                                    R.id.CodeFragment_to_TabbedFragment
                                )
                            }
                        }
                    }
                }

                }
            } catch (e: Exception) {
                // Exceptions from the call or from the success branch, including navigation, end
                // here and show the generic error text.
                logger.logError(
                    e,
                    "a1cc638b-af97-452d-8500-769c61ff2b6b",
                    "fail create/restore password user by $email; mode = $mode"
                )

                withContext(Dispatchers.Main) {
                    binding.errorInfo.visibility = View.VISIBLE
                    binding.errorText.text = requireContext().getString(R.string.unknown_error_happend)
                    loading.dismiss()
                }
            }
        }
    }
}
