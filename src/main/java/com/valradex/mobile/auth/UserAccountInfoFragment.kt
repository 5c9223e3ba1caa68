/*
 * Shows and edits the signed-in account's name, phone, ads opt-in and password, starting from the
 * values held by authService. onCreateView fills the fields and wires the listeners. Name and
 * phone edits run processValidation, and password and checkbox changes run validateAllFields;
 * together they decide whether Save is enabled and which field errors show. Save posts changed
 * profile data to "updateauthdata" and, when the password editor is open, requests a one-time code
 * before navigating to the code screen; account removal uses the same code path. Views may only be
 * touched between onCreateView and onDestroyView, while _binding is set.
 */
package com.valradex.mobile.Auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.Helpers.AccountPasswordValidator
import com.valradex.mobile.MainActivity
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.databinding.FragmentUserAccountInfoBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setBottomLineErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.MultipartBody

@AndroidEntryPoint(Fragment::class)
class UserAccountInfoFragment : Hilt_UserAccountInfoFragment(), IValidationController {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws a NullPointerException
     * if it is read outside that window, for example from a late network callback.
     */
    private var _binding: FragmentUserAccountInfoBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var otpTimerHelper: OtpTimerHelper

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var rebranding: IRebranding

    /**
     * The validator is given this fragment as its IValidationController, so the validator and the
     * fragment each call into the other during validation.
     */
    private var accountPasswordValidator = AccountPasswordValidator(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserAccountInfoBinding.inflate(inflater, container, false)

        // Fill fields with saved account data
        binding.textInputEmail.setText(authService.login)
        binding.textInputName.setText(authService.name)
        binding.textInputPhone.setText(authService.phone)
        // The consent box starts checked only if a name or phone was saved before, since saving
        // either one requires consent; with both empty it starts unchecked.
        binding.dataProtectionCheckBox.isChecked =
            authService.name.isNotEmpty() || authService.phone.isNotEmpty()
        binding.adsCheckBox.isChecked = authService.adsValue
        binding.textInputPasswordNonEdit.setText(authService.password)

        // Setup New Password Button
        binding.textLayoutPassword.visibility = View.GONE
        binding.textLayoutPasswordNonEdit.visibility = View.VISIBLE
        binding.textInputEmail.setText(authService.login)
        binding.textInputName.setText(authService.name)

        // Opening the editor clears the password field and hides the read-only copy. From then on,
        // Save also triggers the code request in the click handler, and processValidation requires
        // a valid password.
        binding.textLayoutPasswordNonEdit.setEndIconOnClickListener {
            binding.textInputPassword.setText("")
            binding.textLayoutPassword.visibility = View.VISIBLE
            binding.textLayoutPasswordNonEdit.visibility = View.GONE
            validateAllFields()
        }

        binding.adsCheckBox.setOnCheckedChangeListener { _, _ ->
            validateAllFields()
        }

        binding.textLayoutPassword.setBottomLineErrorStyle(requireContext())
        // Only the password field reports format errors, using the validator and the localized
        // error_password_account text.
        binding.textInputPassword.addTextChangedListener(
            InputFieldTextWatcher(
                binding.textLayoutPassword,
                accountPasswordValidator,
                getString(R.string.error_password_account),
                localizationService
            )
        )

        // Shared by the name and phone fields, so each keystroke there re-checks the consent
        // errors and the Save state directly.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                processValidation()
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        binding.removeAccount.setOnClickListener {
            confirmRemovingAccount()
        }
        binding.textInputPhone.addTextChangedListener(textWatcher)
        binding.textInputName.addTextChangedListener(textWatcher)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.dataProtectionCheckBox.setOnCheckedChangeListener { _, _ ->
            validateAllFields()
        }

        binding.dataProtectionAgreementText.setOnClickListener {
            try {
                // A missing handler or a bad link makes startActivity throw. The error is logged
                // under a fixed id instead of crashing the screen.
                val webpage: Uri = Uri.parse(rebranding.dataProtectionPolicyLink)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                startActivity(intent)
            } catch (ex: Exception) {
                logger.logError(
                    ex,
                    "82f5013a-d4be-4685-bede-98f3f129e0c1",
                    "fail open data protection policy"
                )
            }
        }

        // Setup save button
        binding.buttonSave.setOnClickListener {
            // Values are compared as raw strings with no trimming, so a stored "Ann" against a
            // typed "Ann " counts as a change.
            val nameChanged = binding.textInputName.text.toString() != authService.name
            val phoneChanged = binding.textInputPhone.text.toString() != authService.phone
            val adsChanged = binding.adsCheckBox.isChecked != authService.adsValue

            // The profile update is sent only when something differs. The ads event name ends in
            // "true" or "false" from the new checkbox state.
            if (nameChanged || phoneChanged || adsChanged) {
                if (nameChanged || phoneChanged) googleAnalyticsReporter.reportEvent("account_change_name_or_phone")
                if (adsChanged) googleAnalyticsReporter.reportEvent("account_change_ads_${binding.adsCheckBox.isChecked.toString().lowercase()}")
                sendUpdatedUserInfo()
            }

            // This step runs independently of the profile update above, so one click can both send
            // profile data and start a password change.
            if (binding.textLayoutPassword.visibility == View.VISIBLE) {
                googleAnalyticsReporter.reportEvent("account_password_success_changed")
                sendCode(AuthMode.ChangePassword)
            }
        }

        binding.buttonExit.setOnClickListener {
            dialogHelper.showConfirmDialog(
                requireContext(),
                message = R.string.exit_account_question,
                confirmText = R.string.confirm_code,
                confirm = {
                    authService.clearAccount()
                    val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    with(prefs.edit()) {
                        // Clearing this flag means the sign-in step is no longer skipped after
                        // logout.
                        putBoolean("pref_skip_auth", false)
                        apply()
                    }
                    googleAnalyticsReporter.reportEvent("account_exit")
                    serversRepository.removeAllServers()
                    if (MainActivity.isMainActivity(requireActivity())) {
                        requireActivity().onBackPressed()
                    } else {
                        val intent = Intent(requireActivity(), MainActivity::class.java)
                        requireActivity().startActivity(intent)
                        requireActivity().finish()
                    }
                },
                cancelText = CoreStrings.cancel,
                cancel = {}
            )
        }

        // Runs once after the listeners are in place, so the Save button and errors match the
        // prefilled data before any input.
        validateAllFields()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Save stays disabled when the read-only password is shown and name, phone and ads all match
     * the stored values. Otherwise it is enabled if the read-only password is shown, or if the
     * editor is open and the validator accepts the text; for example, an open editor with invalid
     * text gives false. setSaveButtonEnabled then applies the consent rule on top.
     */
    override fun processValidation() {
        val currentName = binding.textInputName.text.toString()
        val currentPhone = binding.textInputPhone.text.toString()
        val isNameChanged = currentName != authService.name
        val isPhoneChanged = currentPhone != authService.phone
        val isAdsChanged = binding.adsCheckBox.isChecked != authService.adsValue

        // Name and phone are checked separately, so each one shows its own warning.
        validatePrivacyPolicy(binding.textInputName, binding.textLayoutName)
        validatePrivacyPolicy(binding.textInputPhone, binding.textLayoutPhone)

        if (binding.textLayoutPasswordNonEdit.visibility == View.VISIBLE &&
            !isNameChanged && !isPhoneChanged && !isAdsChanged
        ) {
            setSaveButtonEnabled(false)
        } else {
            setSaveButtonEnabled(
                (accountPasswordValidator.isValid() &&
                        binding.textLayoutPassword.visibility == View.VISIBLE) ||
                        binding.textLayoutPasswordNonEdit.visibility == View.VISIBLE
            )
        }
    }

    /**
     * Consent can only turn the button off, never on. For example, name "A" with the box unchecked
     * turns a true input into disabled, drawn at 0.3 alpha; with both fields empty the input
     * passes through unchanged.
     */
    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        var enabled = isEnabled

        val name = binding.textInputName.text.toString()
        val phone = binding.textInputPhone.text.toString()
        val allCheckBoxChecked = binding.dataProtectionCheckBox.isChecked
        if (name.isNotEmpty() || phone.isNotEmpty()) {
            enabled = allCheckBoxChecked && isEnabled
        }
        binding.buttonSave.isEnabled = enabled
        binding.buttonSave.alpha = if (enabled) 1f else 0.3f
    }

    private fun validatePrivacyPolicy(editText: TextInputEditText, textInputLayout: TextInputLayout) {
        val allCheckBoxChecked = binding.dataProtectionCheckBox.isChecked
        // The warning appears only for a non-empty field while consent is unchecked; otherwise the
        // error text is set to an empty string.
        if (!editText.text.isNullOrEmpty() && !allCheckBoxChecked) {
            textInputLayout.error =
                localizationService.getLocalizedString(R.string.privacy_policy_warning)
        } else {
            textInputLayout.error = ""
        }
    }

    private fun confirmRemovingAccount() {
        googleAnalyticsReporter.reportEvent("account_start_account_removing")
        dialogHelper.showConfirmDialog(
            requireContext(),
            message = R.string.remove_account_question,
            confirm = { sendCode(AuthMode.RemoveAccount) }
        )
    }

    /**
     * If otpTimerHelper returns a non-null value for a still-valid earlier request for this login,
     * no new code is requested and the flow goes straight to code entry.
     */
    private fun sendCode(mode: AuthMode) {
        val login = authService.login

        val codeRequestTimestamp = otpTimerHelper.getMillisSinceValidOtpRequest(login)
        // Hides any earlier error before each attempt, including the shortcut path.
        binding.errorInfo.visibility = View.GONE

        // A still valid code was already requested, go straight to code input
        if (codeRequestTimestamp != null) {
            onCodeSent(mode)
            return
        }
        // The mode is sent as its numeric value, and requestAnswer is always "false" from this
        // screen.
        val request = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", login)
            .addFormDataPart("brand", rebranding.brand.toString())
            .addFormDataPart("requestAnswer", "false")
            .addFormDataPart("mode", mode.value.toString())
            .build()
        // The call runs in lifecycleScope, so it is tied to the fragment's lifecycle rather than
        // outliving it.
        lifecycleScope.launch {
            makeCall(
                request, "generatecode",
                requireContext().getString(R.string.making_code),
                this@UserAccountInfoFragment, mode, logger,
                { _ ->
                    otpTimerHelper.updateOtpRequestTimestamp(login)
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.making_code_success),
                        Toast.LENGTH_LONG
                    ).show()
                    onCodeSent(mode)
                },
                { errorText ->
                    binding.errorInfo.visibility = View.VISIBLE
                    binding.errorText.text = errorText
                },
                dialogHelper, rebranding, authService.authServiceUrl
            )
        }
    }

    /**
     * Navigation happens only while this fragment is still the current destination, so a second
     * callback or an earlier navigation away does not cause a repeated navigate call.
     */
    internal fun onCodeSent(mode: AuthMode) {
        val navBackStackEntry = findNavController().currentDestination
        if (navBackStackEntry != null && navBackStackEntry.id == R.id.UserAccountInfoFragment) {
            val bundle = Bundle()
            bundle.putString("EMAIL_BUNDLE", authService.login)
            // Carries whatever the editable password field holds. For account removal this is
            // usually the text left in the hidden field, which may be empty.
            bundle.putString("PASSWORD_BUNDLE", binding.textInputPassword.text.toString())
            // The mode travels as its toString name, while the request above sends mode.value.
            bundle.putString("CODE_FRAGMENT_MODE", mode.toString())
            findNavController().navigate(R.id.UserAccountInfoFragment_to_CodeFragment, bundle)
        }
    }

    /**
     * The stored login and password are sent for authentication, never the new password typed in
     * the editor.
     */
    private fun sendUpdatedUserInfo() {
        binding.errorInfo.visibility = View.GONE
        val jsonBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", authService.login)
            .addFormDataPart("password", authService.password)
            .addFormDataPart("name", binding.textInputName.text.toString())
            .addFormDataPart("phone", binding.textInputPhone.text.toString())
            .addFormDataPart("isAdsActive", binding.adsCheckBox.isChecked.toString())
            .build()
        lifecycleScope.launch {
            makeCall(
                jsonBody, "updateauthdata",
                requireContext().getString(R.string.sending_auth),
                this@UserAccountInfoFragment, AuthMode.Other, logger,
                { _ -> onUserInfoUpdated() },
                { errorText ->
                    binding.errorInfo.visibility = View.VISIBLE
                    binding.errorText.text = errorText
                },
                dialogHelper, rebranding, authService.authServiceUrl
            )
        }
    }

    internal fun onUserInfoUpdated() {
        // The field values are read when the success callback runs, not when the request was sent,
        // so edits made during the call are saved locally too.
        authService.saveAccount(
            authService.login, authService.password,
            binding.textInputName.text.toString(),
            binding.textInputPhone.text.toString(),
            binding.adsCheckBox.isChecked
        )
        Toast.makeText(
            context, requireContext().getString(R.string.auth_data_success_saved),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun validateAllFields() {
        // Re-runs the password validator on the current text. It is called on every checkbox
        // change, after opening the editor and on first display.
        accountPasswordValidator.validate(binding.textInputPassword.text.toString(), localizationService)
    }
}
