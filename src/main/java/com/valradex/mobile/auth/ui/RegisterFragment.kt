/*
 * Collects an email and password for either account creation or password restore, checks both
 * fields as the user types, asks the server for a one-time code and then opens the code-entry
 * screen. onCreateView reads the arguments, sets up the screen for the mode and attaches the
 * validators and watchers; processValidation turns the validators' state into the enter button's
 * state. sendCode either reuses a code still tracked by otpTimerHelper for the same login, or
 * calls resendCode on the IO dispatcher and handles the result on the main thread. Both paths end
 * in onCodeSent. The binding exists only between onCreateView and onDestroyView.
 */
package com.valradex.mobile.auth.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valradex.mobile.auth.domain.AuthDirection
import com.valradex.mobile.auth.domain.AuthService
import com.valradex.mobile.auth.domain.model.AuthMode
import com.valradex.mobile.auth.domain.model.AuthResult
import com.valradex.mobile.auth.ui.databinding.FragmentRegisterBinding
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.withMinimumDuration
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.setMaxDialogWidth
import com.valradex.mobile.gui.ext.setBottomLineErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.resources.CoreStyles
import com.valradex.mobile.gui.validation.AccountPasswordValidator
import com.valradex.mobile.gui.validation.EmailValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class RegisterFragment : Hilt_RegisterFragment() , IValidationController {

    companion object {
        /**
         * Holds an AuthMode constant name; onCreateView parses it with valueOf, so a name that
         * matches no constant throws.
         */
        const val MODE: String = "FRAGMENT_MODE"
        const val IS_SERVER_AUTO_CONNECTION_ENABLED: String = "IS_SERVER_AUTO_CONNECTION_ENABLED"
    }

    /**
     * Non-null only from inflate in onCreateView until onDestroyView; reading binding outside that
     * window throws, which is why processValidation checks _binding directly.
     */
    private var _binding: FragmentRegisterBinding? = null
    private val binding get() = _binding!!

    /**
     * Определяет режим, в котором работает фрагмент: регистрация или восстановление пароля
     */
    @JvmField
    var mode: AuthMode = AuthMode.CreateUser

    /**
     * Taken from the arguments and passed unchanged to the code screen in onCodeSent.
     */
    private var isNavigatedFromSettingsFragment: Boolean = false


    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var navigation: NavigationApi<AuthDirection>

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Both validators receive this fragment as their IValidationController; processValidation
     * reads their isValid state to gate the enter button.
     */
    private val accountPasswordValidator = AccountPasswordValidator(this)
    private val emailValidator = EmailValidator(this)

    /**
     * Keeps a per-login time of the last successful code request; sendCode reads it and the
     * success branch updates it.
     */
    @Inject
    lateinit var otpTimerHelper: OtpTimerHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)

        arguments?.let {
            isNavigatedFromSettingsFragment =
                it.getBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", false)
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        arguments?.let {
            if (it.containsKey(MODE)) {
                // A present MODE key whose value is null fails on the !! before valueOf runs.
                mode = AuthMode.valueOf(it.getString(MODE)!!)
            }
        }

        // Restore mode hides both agreement rows, so the checkbox values sent in onCodeSent are
        // whatever the layout holds.
        if (mode === AuthMode.RestorePassword) {
            binding.toolbarText.text = requireContext().getString(R.string.restore_password)
            // галки доворного соглашения
            binding.adsAgreement.visibility = View.GONE
            binding.metricaAgreement.visibility = View.GONE
            // при регистрации не нужна эта подсказка
            binding.textLayoutEmail.hint =
                requireContext().getString(R.string.email_restoring_hint)

            binding.textLayoutPassword.hint = requireContext().getString(R.string.new_password)
            binding.buttonEnter.text = requireContext().getString(R.string.confirm_by_code)
            binding.hintRegister.visibility = View.GONE
            // Sets the button state right away in this mode; validateAllFields at the end of
            // onCreateView runs the validators on the current text.
            processValidation()
        } else {
            // согласие на метрику показывается только при первом запуске
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // A missing preference counts as a first start because the default is true. Only then
            // is the analytics row shown and pre-checked; otherwise it is hidden and unchecked, so
            // false is sent on.
            if (!sharedPrefs.getBoolean("pref_is_first_start_key", true)) {
                binding.metricaAgreement.visibility = View.GONE
                binding.metricaCheckBox.isChecked = false
            } else {
                binding.metricaCheckBox.isChecked = true
            }

            // Ads consent starts checked each time the view is created in create mode.
            binding.adsCheckBox.isChecked = true
        }

        binding.hintRegister.setOnClickListener {
            googleAnalyticsReporter.reportEvent("account_why_ads_and_analytics")
            // The message is built as HTML, and the analytics section is appended only while its
            // row is visible, which means create mode on a first start.
            var message = "<br/><b>" + getString(R.string.why_ads_header) + "</b><br/><br/>" +
                    getString(R.string.why_ads_need) +""

            if(binding.metricaAgreement.visibility == View.VISIBLE) {
                message += "<br/><br/><b>" + getString(R.string.why_metrica_header) + "</b><br/><br/>" +
                        getString(R.string.metrica_agreement_message1) +
                        getString(R.string.metrica_agreement_message2)
            }

            val spanned = Html.fromHtml(message)

            val dialogBuilder = MaterialAlertDialogBuilder(
                requireContext(),
                CoreStyles.appCompatAlertDialogStyle
            )
            dialogBuilder.setTitle(binding.hintRegister.text)
            dialogBuilder.setCancelable(true)
            dialogBuilder.setMessage(spanned)
            // The listener is empty; pressing the button just closes the dialog.
            dialogBuilder.setPositiveButton(getString(CoreStrings.understood)) { _, _ ->

            }
            val dialog = dialogBuilder.create()
            dialog.setCanceledOnTouchOutside(true)
            // The dialog is added to the shared openedDialogs list before it is shown and removed
            // on dismiss, so the list holds only dialogs that are still open.
            dialog.setOnDismissListener {
                DialogHelper.openedDialogs.remove(dialog)
            }
            DialogHelper.openedDialogs.add(dialog)
            dialog.show()
            dialog.setMaxDialogWidth()
        }

        // Tapping is possible only while processValidation has the button enabled.
        binding.buttonEnter.setOnClickListener {
            sendCode()
        }

        binding.textLayoutEmail.setBottomLineErrorStyle(requireContext())
        binding.textLayoutPassword.setBottomLineErrorStyle(requireContext())

        // Each text change re-runs the matching validator and shows the given error text on its
        // layout.
        binding.textInputEmail.addTextChangedListener(
            InputFieldTextWatcher(
                binding.textLayoutEmail,
                emailValidator,
                getString(CoreStrings.incorrectEmail),
                localizationService
            )
        )

        binding.textInputPassword.addTextChangedListener(
            InputFieldTextWatcher(
                binding.textLayoutPassword,
                accountPasswordValidator,
                getString(R.string.error_password_account),
                localizationService
            )
        )

        // Tapping the whole agreement row flips its checkbox, not just tapping the box itself.
        binding.adsAgreement.setOnClickListener { toggleAds() }
        binding.metricaAgreement.setOnClickListener { toggleMetrica() }

        binding.errorInfo.visibility = View.GONE

        // Validates whatever text the fields already hold, so the button state matches them from
        // the start.
        validateAllFields()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun processValidation() {
        // Allows this callback to run after onDestroyView without touching a released binding.
        if (_binding === null) return
        // Both valid gives an enabled button at full opacity; if either is invalid the button is
        // disabled and dimmed to 0.3.
        if (emailValidator.isValid() && accountPasswordValidator.isValid()) {
            binding.buttonEnter.isEnabled = true
            binding.buttonEnter.alpha = 1f
        } else {
            binding.buttonEnter.isEnabled = false
            binding.buttonEnter.alpha = 0.3f
        }
    }

    private fun toggleAds() {
        binding.adsCheckBox.isChecked = !binding.adsCheckBox.isChecked
    }

    private fun toggleMetrica() {
        binding.metricaCheckBox.isChecked = !binding.metricaCheckBox.isChecked
    }

    private fun sendCode() {
        // The email text is used both as the server login and as the otpTimerHelper key.
        val login = binding.textInputEmail.text.toString()

        // ранее запрошенный код ещё действителен — повторно не запрашиваем
        if(otpTimerHelper.getMillisSinceValidOtpRequest(login) != null) {
            onCodeSent()
            return
        }

        binding.errorInfo.visibility = View.GONE
        val loadingIndicator = dialogHelper.showLoadingIndicator(this, getString(R.string.making_code))
        // The job belongs to the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The resendCode call is wrapped in withMinimumDuration(1_000), and that result is
            // what the when below checks.
            val res = withMinimumDuration(1_000) {
                authService.resendCode(
                    login,
                    mode,
                    rebranding.brand.toString(),
                    false
                )
            }

            // The loader is dismissed and the binding updated on the main thread.
            withContext(Dispatchers.Main) {
                loadingIndicator.dismiss()
                when (res) {
                    is AuthResult.Error -> {
                        binding.errorInfo.visibility = View.VISIBLE
                        // The server error is shown through its string resource, and the user
                        // stays on this screen.
                        binding.errorText.setText(res.error.toStringRes())
                    }
                    is AuthResult.Success -> {
                        // The timestamp is recorded only on success, so a failed request does not
                        // block the next try for that login.
                        otpTimerHelper.updateOtpRequestTimestamp(login)
                        Toast.makeText(
                            context,
                            getString(R.string.making_code_success),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        onCodeSent()
                    }
                }
            }
        }

    }

    /**
     * Reads the fields and checkboxes at the moment of navigation and sends the mode, email,
     * password, both consent flags and the origin flag to the code screen.
     */
    private fun onCodeSent() {
        navigation.navigate(
            AuthDirection.RegisterFragmentToCodeFragment(
                mode,
                binding.textInputEmail.text.toString(),
                binding.textInputPassword.text.toString(),
                binding.metricaCheckBox.isChecked,
                binding.adsCheckBox.isChecked,
                isNavigatedFromSettingsFragment
            )
        )
    }

    /**
     * Runs both validators on the current field text without waiting for a text change.
     */
    private fun validateAllFields() {
        emailValidator.validate(binding.textInputEmail.text.toString(), localizationService)
        accountPasswordValidator.validate(
            binding.textInputPassword.text.toString(),
            localizationService
        )
    }
}
