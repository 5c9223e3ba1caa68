/*
 * Shows the signed-in account's login, name, phone, ads consent and saved password, and lets the
 * user edit name, phone and ads, start a password change, remove the account or sign out.
 * onCreateView fills the views from accountManager and wires every listener. Text changes lead to
 * processValidation, which decides whether Save is enabled. Save sends profile changes to
 * authService on the IO dispatcher and stores them locally on Main only after success. Password
 * change and account removal both go through sendCode, which reuses a still-valid one-time code or
 * requests a new one before opening the code screen.
 */
package com.valradex.mobile.auth.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.AuthDirection
import com.valradex.mobile.auth.domain.AuthService
import com.valradex.mobile.auth.domain.model.AuthError
import com.valradex.mobile.auth.domain.model.AuthMode
import com.valradex.mobile.auth.domain.model.AuthResult
import com.valradex.mobile.auth.ui.databinding.FragmentUserAccountInfoBinding
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.withMinimumDuration
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setBottomLineErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.AccountPasswordValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class UserAccountInfoFragment : Hilt_UserAccountInfoFragment(), IValidationController {

    /**
     * The validator gets this fragment as its IValidationController, and its isValid() result is
     * one input to the Save gate in processValidation.
     */
    private val accountPasswordValidator = AccountPasswordValidator(this)

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var navigation: NavigationApi<AuthDirection>

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var camerasTreeFetcher: CamerasTreeFetcher

    @Inject
    lateinit var viewGridsTreeFetcher: ViewGridsTreeFetcher

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Set from the arguments in onCreateView. It decides whether signing out disconnects and opens
     * the main activity or just goes back, and it is forwarded to the code screen.
     */
    private var isNavigatedFromSettingsFragment: Boolean = false

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var otpTimerHelper: OtpTimerHelper

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentUserAccountInfoBinding? = null
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserAccountInfoBinding.inflate(inflater, container, false)

        // When arguments exist but lack the key, getBoolean returns false, so the flag stays
        // false.
        val bundle = arguments
        if (bundle != null)
            isNavigatedFromSettingsFragment =
                requireArguments().getBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE")

        binding.textInputEmail.setText(accountManager.login)
        binding.textInputName.setText(accountManager.name)
        binding.textInputPhone.setText(accountManager.phone)
        // The consent box starts checked only when the account already has a stored name or phone.
        binding.dataProtectionCheckBox.isChecked =
            accountManager.name.isNotEmpty() || accountManager.phone.isNotEmpty()
        binding.adsCheckBox.isChecked = accountManager.adsValue
        binding.textInputPasswordNonEdit.setText(accountManager.password)

        // The password starts read-only. Whether textLayoutPassword is visible is the only signal,
        // in processValidation and in the Save handler, that the user asked to change the
        // password.
        binding.textLayoutPassword.visibility = View.GONE
        binding.textLayoutPasswordNonEdit.visibility = View.VISIBLE
        binding.textLayoutPasswordNonEdit.setEndIconOnClickListener {
            // Tapping the end icon swaps in an empty editable field. The validator is then re-run
            // on that empty text, so Save reflects the new field at once.
            binding.textInputPassword.setText("")
            binding.textLayoutPassword.visibility = View.VISIBLE
            binding.textLayoutPasswordNonEdit.visibility = View.GONE
            validateAllFields()
        }

        binding.adsCheckBox.setOnCheckedChangeListener{ _, _ ->
            validateAllFields()
        }

        binding.textLayoutPassword.setBottomLineErrorStyle(requireContext())

        binding.textInputPassword.addTextChangedListener(
            InputFieldTextWatcher(
                binding.textLayoutPassword,
                accountPasswordValidator,
                getString(R.string.error_password_account),
                localizationService
            )
        )

        // A single watcher is shared by the name and phone fields, and only onTextChanged does
        // work.
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                processValidation()
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.removeAccount.setOnClickListener { confirmRemovingAccount() }
        binding.textInputPhone.addTextChangedListener(watcher)
        binding.textInputName.addTextChangedListener(watcher)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.dataProtectionCheckBox.setOnCheckedChangeListener{ _, _ ->
            validateAllFields()
        }
        binding.dataProtectionAgreementText.setOnClickListener {
            // startActivity throws if no app handles the link; the error is logged and the screen
            // stays open.
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(rebranding.dataProtectionPolicyLink))
                )
            } catch (ex: Exception) {
                logger.logError(ex, "82f5013a-d4be-4685-bede-98f3f129e0c1", "fail open data protection policy")
            }
        }

        // Each change is measured against the stored account values. For example, with the name
        // unchanged, the phone edited and ads untouched, only the name-or-phone event is reported
        // before sendUpdatedUserInfo runs.
        binding.buttonSave.setOnClickListener {
            val wasNameChanged = binding.textInputName.text.toString() != accountManager.name
            val wasPhoneChanged = binding.textInputPhone.text.toString() != accountManager.phone
            val wasAdsChanged = binding.adsCheckBox.isChecked != accountManager.adsValue

            if (wasNameChanged || wasPhoneChanged || wasAdsChanged) {
                if(wasNameChanged || wasPhoneChanged){
                    googleAnalyticsReporter.reportEvent("account_change_name_or_phone")
                }

                if(wasAdsChanged){
                    googleAnalyticsReporter.reportEvent("account_change_ads", mapOf("enabled" to binding.adsCheckBox.isChecked))
                }

                sendUpdatedUserInfo()
            }

            // This branch does not depend on the profile branch above. One tap can start a profile
            // update and also open the code screen while that update is still running.
            val isPasswordChanged = binding.textLayoutPassword.visibility == View.VISIBLE
            if (isPasswordChanged) {
                googleAnalyticsReporter.reportEvent("account_password_success_changed")
                sendCode(AuthMode.ChangePassword)
            }
        }

        binding.buttonExit.setOnClickListener {
            // On confirm, the account and servers are cleared and pref_skip_auth is reset to
            // false, so authentication is not skipped next time.
            dialogHelper.showConfirmDialog(
                requireContext(),
                messageResId = R.string.exit_account_question,
                okResId = R.string.confirm_code,
                okCallback = {
                    accountManager.clearAccountAndDeleteServers()

                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .edit { putBoolean("pref_skip_auth", false) }

                    googleAnalyticsReporter.reportEvent("account_exit")

                    if (isNavigatedFromSettingsFragment) {
                        // The server is disconnected and the cached trees are invalidated before
                        // leaving for the main activity.
                        disconnect()
                        navigation.navigate(AuthDirection.ToMainActivity(this))
                    } else
                        requireActivity().onBackPressed()
                },
                cancelResId = CoreStrings.cancel,
                cancelCallback = {}
            )
        }

        validateAllFields()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun processValidation() {
        // The validator and watchers can call in after the view is destroyed, so this returns
        // early instead of touching a null binding.
        if (_binding == null) return

        val nameChanges =
            binding.textInputName.text.toString() != accountManager.name
        val phoneChanges =
            binding.textInputPhone.text.toString() != accountManager.phone
        val adsChanged = binding.adsCheckBox.isChecked != accountManager.adsValue

        validatePrivacyPolicy(binding.textInputName, binding.textLayoutName)
        validatePrivacyPolicy(binding.textInputPhone, binding.textLayoutPhone)

        // With the password read-only and nothing changed, Save is disabled. With it read-only and
        // something changed, Save is enabled. With the editable field shown, Save is enabled only
        // if the validator passes, whether or not the profile changed.
        if (binding.textLayoutPasswordNonEdit.visibility == View.VISIBLE && !(nameChanges || phoneChanges || adsChanged))
            setSaveButtonEnabled(false)
        else {
            if ((accountPasswordValidator.isValid() && binding.textLayoutPassword.visibility == View.VISIBLE) || binding.textLayoutPasswordNonEdit.visibility == View.VISIBLE)
                setSaveButtonEnabled(true)
            else
                setSaveButtonEnabled(false)
        }
    }

    /**
     * This gate can only turn Save off. If the name or phone has text, the agreement must also be
     * checked. For example, isEnabled true, name "A" and the box unchecked give false and alpha
     * 0.3. With both fields empty, isEnabled passes through unchanged.
     */
    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        val hasNamePhoneText = binding.textInputName.text.toString().isNotEmpty() ||
                binding.textInputPhone.text.toString().isNotEmpty()
        val isAgreementChecked = binding.dataProtectionCheckBox.isChecked

        val value = if (hasNamePhoneText) isAgreementChecked && isEnabled else isEnabled

        binding.buttonSave.isEnabled = value
        binding.buttonSave.alpha = if (value) 1.0f else 0.3f
    }

    /**
     * The warning appears only when the field has text and the agreement is unchecked. Assigning
     * an empty string hides the error.
     */
    private fun validatePrivacyPolicy(text: TextInputEditText, layout: TextInputLayout) {
        val isCheckboxChecked = binding.dataProtectionCheckBox.isChecked
        layout.error =
            if (!text.text.isNullOrEmpty() && !isCheckboxChecked) {
                localizationService.getLocalizedString(R.string.privacy_policy_warning)
            } else ""
    }

    private fun confirmRemovingAccount() {
        googleAnalyticsReporter.reportEvent("account_start_account_removing")
        dialogHelper.showConfirmDialog(
            requireContext(),
            messageResId = R.string.remove_account_question,
            okCallback = {
                sendCode(AuthMode.RemoveAccount)
            }
        )
    }

    /**
     * The same path serves password change and account removal, and the mode is passed both to the
     * resend request and to the code screen.
     */
    private fun sendCode(mode: AuthMode) {
        val login = accountManager.login

        // A non-null value means a code was already requested for this login and is still
        // usable. The code screen opens without a new request or loading dialog.
        val millisSinceRequest = otpTimerHelper.getMillisSinceValidOtpRequest(login)

        // Any earlier error banner is hidden before a new attempt.
        binding.errorInfo.visibility = View.GONE

        if (millisSinceRequest != null) {
            onCodeSent(mode)
            return
        }

        val progressDialog = dialogHelper.showLoadingIndicator(this, getString(R.string.making_code))
        // The request runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed. The loading dialog is dismissed on Main for both success and error.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = withMinimumDuration(1000) {
                authService.resendCode(
                    login,
                    mode,
                    rebranding.brand.toString(),
                    false
                )
            }

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()

                when (result) {
                    is AuthResult.Success -> {
                        // The timestamp is recorded only on success, so after a failed request the
                        // next attempt goes back to the network instead of being skipped.
                        otpTimerHelper.updateOtpRequestTimestamp(login)
                        Toast.makeText(
                            context,
                            getString(R.string.making_code_success),
                            Toast.LENGTH_LONG
                        ).show()
                        onCodeSent(mode)
                    }
                    is AuthResult.Error -> showError(result.error)
                }
            }
        }
    }

    /**
     * The screen receives the editable password field's current text. For an account removal where
     * that field was never opened, this is whatever the hidden field holds.
     */
    private fun onCodeSent(mode: AuthMode) {
        navigation.navigate(
            AuthDirection.UserAccountInfoFragmentToCodeFragment(
                mode, accountManager.login,
                binding.textInputPassword.text.toString(), isNavigatedFromSettingsFragment
            )
        )
    }

    /**
     * Name, phone and ads are read on Main before the launch because views must not be touched
     * from the IO dispatcher.
     */
    private fun sendUpdatedUserInfo() {
        binding.errorInfo.visibility = View.GONE

        val waitDialog = dialogHelper.showLoadingIndicator(this, getString(R.string.sending_auth))
        val name = binding.textInputName.text.toString()
        val phone = binding.textInputPhone.text.toString()
        val adsValue = binding.adsCheckBox.isChecked
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            // The stored login and password go with the new profile values, so the server call
            // authenticates with the existing credentials.
            val result = authService.updateAuthData(
                accountManager.login,
                accountManager.password,
                name,
                phone,
                adsValue
            )

            withContext(Dispatchers.Main) {
                waitDialog.dismiss()

                when (result) {
                    is AuthResult.Success -> {
                        // The account is saved locally only after the server accepts the change.
                        // The login and password are kept, while the profile values are re-read
                        // from the views at this point.
                        accountManager.saveAccount(
                            accountManager.login,
                            accountManager.password,
                            binding.textInputName.text.toString(),
                            binding.textInputPhone.text.toString(),
                            binding.adsCheckBox.isChecked
                        )
                        Toast.makeText(
                            context,
                            getString(R.string.auth_data_success_saved),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    is AuthResult.Error -> showError(result.error)

                }
            }
        }
    }

    /**
     * This re-runs the password validator on the editable field's text, even while that field is
     * hidden.
     */
    private fun validateAllFields() {
        accountPasswordValidator.validate(
            binding.textInputPassword.text.toString(),
            localizationService
        )
    }

    /**
     * The error maps to a string resource in the banner, which stays visible until the next
     * sendCode or sendUpdatedUserInfo call hides it.
     */
    private fun showError(error: AuthError) {
        binding.errorInfo.isVisible = true
        binding.errorText.setText(error.toStringRes())
    }

    /**
     * Any exception during disconnect or invalidation is logged and swallowed, so the caller still
     * navigates afterwards.
     */
    private fun disconnect() {
        try {
            serverManager.disconnect()
            camerasTreeFetcher.invalidate()
            viewGridsTreeFetcher.invalidate()
        } catch (ex: Exception) {
            logger.logError(ex, "41457e2c-6984-4595-a3bc-1f8291c7c044", "fail disconnect from server")
        }
    }
}
