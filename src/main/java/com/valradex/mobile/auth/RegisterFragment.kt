/*
 * Shows a form that takes an email and password and, depending on the mode, asks the server for a
 * one-time code to create an account or to restore a password. onCreateView reads the mode from
 * the arguments, adjusts labels and checkboxes, attaches text watchers that feed the two
 * validators, and validates once so the enter button reflects any prefilled text.
 * processValidation enables the button only when both validators report valid input. Pressing the
 * button runs sendCode, which either reuses an earlier request for the same email or posts a form
 * through makeCall. onCodeSent then hands every entered value to the code screen.
 */
package com.valradex.mobile.Auth

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valradex.mobile.Helpers.AccountPasswordValidator
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentRegisterBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setBottomLineErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.resources.CoreStyles
import com.valradex.mobile.gui.validation.EmailValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

@AndroidEntryPoint(Fragment::class)
class RegisterFragment : Hilt_RegisterFragment(), IValidationController {

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var otpTimerHelper: OtpTimerHelper

    @Inject
    lateinit var logger: Logger

    private var _binding: FragmentRegisterBinding? = null
    /**
     * Both validators get this fragment as their IValidationController, whose processValidation
     * reads their isValid flags.
     */
    private val accountPasswordValidator = AccountPasswordValidator(this)
    private val emailValidator = EmailValidator(this)
    /**
     * Defaults to CreateUser and is replaced in onCreateView only when the arguments carry MODE.
     */
    internal var mode: AuthMode = AuthMode.CreateUser

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        arguments?.let {
            if (it.containsKey(MODE)) {
                // A present key is treated as a guarantee of a non-null name, and valueOf throws
                // IllegalArgumentException if the string matches no AuthMode constant.
                val modeName = it.getString(MODE)!!
                mode = AuthMode.valueOf(modeName)
            }
        }

        if (mode == AuthMode.RestorePassword) {
            binding.toolbarText.text = requireContext().getString(R.string.restore_password)
            binding.adsAgreement.visibility = View.GONE
            binding.metricaAgreement.visibility = View.GONE
            binding.textLayoutEmail.hint = requireContext().getString(R.string.email_restoring_hint)
            binding.textLayoutPassword.hint = requireContext().getString(R.string.new_password)
            binding.buttonEnter.text = requireContext().getString(R.string.confirm_by_code)
            binding.hintRegister.visibility = View.GONE

            // Sets the enter button state at once in restore mode, before the user types anything.
            processValidation()
        } else {

            // The checkbox mirrors the stored first-start flag, which reads as true when the
            // preference was never written, and the agreement row is hidden when that flag is
            // false.
            binding.metricaCheckBox.isChecked = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("pref_is_first_start_key", true)
            if (!binding.metricaCheckBox.isChecked) {
                binding.metricaAgreement.visibility = View.GONE
            }
            // In create mode the ads agreement always starts checked, whatever was chosen before.
            binding.adsCheckBox.isChecked = true
        }

        binding.hintRegister.paintFlags = binding.hintRegister.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.hintRegister.setOnClickListener {
            googleAnalyticsReporter.reportEvent("account_why_ads_and_analytics")
            var message = "<br/><b>"+getString(R.string.why_ads_header)+"</b><br/><br/>"+getString(R.string.why_ads_need)
            // The analytics explanation is appended only while its agreement row is visible, so
            // restore mode or a false first-start flag shows the ads text alone.
            if (binding.metricaAgreement.visibility == View.VISIBLE) {
                message += "<br/><br/><b>"+getString(R.string.why_metrica_header)+"</b><br/><br/>"+
                        getString(R.string.metrica_agreement_message1)+
                        getString(R.string.metrica_agreement_message2)
            }
            // The single-argument fromHtml is deprecated, and the annotation silences that
            // warning.
            @Suppress("DEPRECATION")
            val formattedResult: Spanned = Html.fromHtml(message)
            MaterialAlertDialogBuilder(requireContext(), CoreStyles.appCompatAlertDialogStyle).apply {
                setTitle(binding.hintRegister.text)
                setCancelable(true)
                setMessage(formattedResult)
                setPositiveButton(
                    getString(CoreStrings.understood)
                ) { _, _ -> }
            }.create().apply {
                setCanceledOnTouchOutside(true)
                // Each dialog adds itself to the shared DialogHelper.openedDialogs list before
                // showing and removes itself on dismiss, so the list keeps only dialogs that are
                // still open.
                setOnDismissListener {
                    DialogHelper.openedDialogs.remove(this)
                }
                DialogHelper.openedDialogs.add(this)
                show()
            }
        }

        binding.buttonEnter.setOnClickListener {
            sendCode()
        }

        binding.textLayoutEmail.setBottomLineErrorStyle(requireContext())
        binding.textLayoutPassword.setBottomLineErrorStyle(requireContext())

        binding.textInputEmail.addTextChangedListener(InputFieldTextWatcher(binding.textLayoutEmail, emailValidator, getString(CoreStrings.incorrectEmail), localizationService))
        binding.textInputPassword.addTextChangedListener(InputFieldTextWatcher(binding.textLayoutPassword, accountPasswordValidator, getString(R.string.error_password_account), localizationService))

        binding.errorInfo.visibility = View.GONE

        validateAllFields()

        return binding.root
    }

    override fun processValidation() {
        // Example: a valid email with a rejected password gives false, so the button is disabled
        // and dimmed to 0.3 alpha.
        val isValid = emailValidator.isValid && accountPasswordValidator.isValid
        if (isValid) {
            binding.buttonEnter.isEnabled = true
            binding.buttonEnter.alpha = 1.0f
        } else {
            binding.buttonEnter.isEnabled = false
            binding.buttonEnter.alpha = 0.3f
        }
    }

    private fun sendCode() {
        val email = binding.textInputEmail.text.toString()
        // check first that maybe we have valid OTP for this email
        if (otpTimerHelper.getMillisSinceValidOtpRequest(email) != null) {
            onCodeSent()
            return
        }

        binding.errorInfo.visibility = View.GONE
        // Builds the multipart form for the request; mode is sent through its value property,
        // while onCodeSent passes it by toString.
        val formBody = MultipartBody.Builder()
        formBody.setType(MultipartBody.FORM)
        formBody.addFormDataPart("email",email)
        formBody.addFormDataPart("brand",rebranding.getBrand().toString())
        formBody.addFormDataPart("requestAnswer", "false")
        formBody.addFormDataPart("mode",mode.value.toString())

        // Runs in lifecycleScope, which is cancelled once the fragment's lifecycle is destroyed;
        // the callbacks use binding and requireContext, and both depend on the fragment still
        // having its view.
        lifecycleScope.launch {
            makeCall(
                formBody.build(),
                "generatecode",
                requireContext().getString(R.string.making_code),
                this@RegisterFragment,
                mode,
                logger,
                onSuccess = { response ->
                    otpTimerHelper.updateOtpRequestTimestamp(email = email)
                    Toast.makeText(context, requireContext().getString(R.string.making_code_success), Toast.LENGTH_LONG).show()
                    onCodeSent()
                },
                onError = { errorMessage ->
                    binding.errorInfo.visibility = View.VISIBLE
                    binding.errorText.text = errorMessage
                },
                dialogHelper,
                rebranding,
                authService.authServiceUrl
            )
        }
    }

    internal fun onCodeSent() {
        // navigate only while this fragment is still the current destination,
        // otherwise we already left this fragment
        if (findNavController().currentDestination?.id == R.id.RegisterFragment) {
            // go to code fragment with email and password preloaded
            val bundle = Bundle()
            // Values are read from the fields at navigation time, so on the shortcut path in
            // sendCode the code screen still receives the password currently typed.
            bundle.putString("EMAIL_BUNDLE", binding.textInputEmail.text.toString())
            bundle.putString("PASSWORD_BUNDLE", binding.textInputPassword.text.toString())
            bundle.putBoolean("SAVE_METRICA_ACTIVE", binding.metricaCheckBox.isChecked)
            bundle.putBoolean("SAVE_ADS_ACTIVE", binding.adsCheckBox.isChecked)
            bundle.putString("CODE_FRAGMENT_MODE", mode.toString())
            findNavController().navigate(R.id.RegisterFragment_to_CodeFragment, bundle)
        }
    }

    /**
     * This method is used to manually validate all input fields for cases when
     * there are values, which were set by default or restored after binding. In such values,
     * default [TextWatcher.afterTextChanged] event listener is not called.
     */
    private fun validateAllFields() {
        emailValidator.validate(binding.textInputEmail.text.toString(), localizationService)
        accountPasswordValidator.validate(binding.textInputPassword.text.toString(), localizationService)
    }

    companion object {
        /**
         * Argument key whose string value must name an AuthMode constant.
         */
        const val MODE = "FRAGMENT_MODE"
        const val IS_SERVER_AUTO_CONNECTION_ENABLED = "IS_SERVER_AUTO_CONNECTION_ENABLED"
    }
}
