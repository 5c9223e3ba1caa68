/*
 * Renders a login form, checks the email and password fields as the user types, and sends the
 * user's actions to LoginViewModel as intents on its userIntent channel. While the view is
 * resumed, the fragment collects the view model's state and reacts to each kind of state: it fills
 * the fields, shows or dismisses a loading dialog, shows error text, offers a data-sync choice,
 * applies a language or navigates away. Both validators are built with this fragment as their
 * IValidationController, and processValidation turns their two results into the Enter button's
 * enabled state. The view binding is only usable between onCreateView and onDestroyView.
 */
package com.valradex.mobile.Auth

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.Auth.ViewModel.AccountState
import com.valradex.mobile.Auth.ViewModel.AccountUserIntent
import com.valradex.mobile.Auth.ViewModel.LoginViewModel
import com.valradex.mobile.MainActivity
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentLoginBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.WaitDialogFragment
import com.valradex.mobile.gui.ext.setBottomLineErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.EmailValidator
import com.valradex.mobile.gui.validation.EmptyStringValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment(), IValidationController {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    internal val viewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var localizationService: LocalizationService

    private val emptyStringValidator = EmptyStringValidator(this)
    private val emailValidator = EmailValidator(this)

    private var _binding: FragmentLoginBinding? = null
    /**
     * The !! throws if binding is read before onCreateView or after onDestroyView, including from
     * a callback that arrives after the view is gone.
     */
    internal val binding get() = _binding!!

    /**
     * Holds the last dialog returned for a Loading state so that Error, conflict and success
     * states can dismiss it. Each Loading state replaces the reference.
     */
    private var loadingIndicator: WaitDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, because the fragment manager
        // adds the returned root itself.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Collect view model states only while the fragment is resumed
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view lifecycle drops below RESUMED and starts again
            // on each return to RESUMED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { state ->
                    handleViewModelState(state)
                }
            }
        }

        // The bitwise or adds underlining while keeping the paint flags already set on the view.
        binding.forgetPassword.paintFlags = binding.forgetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.forgetPassword.setOnClickListener {
            // This check makes a second quick tap do nothing once navigation has left this
            // destination. Without it, navigate would throw because the action is not defined on
            // the new destination.
            if (findNavController().currentDestination?.id == R.id.LoginFragment) {
                googleAnalyticsReporter.reportEvent("account_go_to_password_restoring")
                val data = Bundle()
                // The restore-password mode is passed as the string form of
                // AuthMode.RestorePassword under the FRAGMENT_MODE key.
                data.putString(
                    "FRAGMENT_MODE",
                    AuthMode.RestorePassword.toString()
                )
                findNavController().navigate(R.id.LoginFragment_to_RegisterFragment, data)
            }

        }

        binding.buttonEnter.setOnClickListener {
            // The email and password are read when the button is clicked, and the send runs in a
            // coroutine because the channel send may suspend.
            lifecycleScope.launch {
                viewModel.userIntent.send(
                    AccountUserIntent.Enter(
                        binding.textInputEmail.text.toString(),
                        binding.textInputPassword.text.toString()
                    )
                )
            }
        }

        binding.textLayoutEmail.setBottomLineErrorStyle(requireContext())
        binding.textLayoutPassword.setBottomLineErrorStyle(requireContext())

        // Each field has its own watcher with its own validator and warning text: an email format
        // check for the email, and a non-empty check for the password.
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
                emptyStringValidator, getString(CoreStrings.stringCannotBeEmptyWarning),
                localizationService
            )
        )
        // Runs both validators once on the starting text, so they hold a result before the user
        // types anything.
        validateAllFields()

        lifecycleScope.launch {
            // Asks the view model for the stored credentials, which come back as a LoginLoaded
            // state.
            viewModel.userIntent.send(AccountUserIntent.FetchUser)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive. Any later binding
        // access throws.
        _binding = null
    }

    override fun processValidation() {
        // Enter is enabled only when both fields pass. If either fails, the button is disabled and
        // dimmed to 0.3 alpha.
        if (emailValidator.isValid() && emptyStringValidator.isValid()) {
            binding.buttonEnter.isEnabled = true
            binding.buttonEnter.alpha = 1f
        } else {
            binding.buttonEnter.isEnabled = false
            binding.buttonEnter.alpha = 0.3f
        }
    }

    internal fun handleViewModelState(accountState: AccountState) {
        when (accountState) {
            is AccountState.Unknown -> Unit
            is AccountState.LoginLoaded -> {
                // Empty stored values are skipped, so blank credentials never overwrite the
                // fields. Setting text fires the text watchers, which checks the field again.
                if (accountState.login.isNotEmpty())
                    binding.textInputEmail.setText(accountState.login)
                if (accountState.password.isNotEmpty())
                    binding.textInputPassword.setText(accountState.password)
            }

            is AccountState.Loading -> {
                val massage = requireContext().getString(R.string.make_authorization)
                // Keeps the dialog reference so that a later state can close it.
                loadingIndicator = dialogHelper.showLoadingIndicator(this, massage)
            }

            is AccountState.Error -> {
                // The safe call covers an error that arrives without an earlier Loading state,
                // when no dialog exists.
                loadingIndicator?.dismiss()
                handleError(accountState, this)
            }

            is AccountState.AccountDataConflict -> {
                loadingIndicator?.dismiss()
                // The dialog cannot be cancelled, so the user must choose a direction. Green sends
                // SaveDataFromAccount and navigates with newServersData true; red sends
                // SaveDataToAccount and navigates with false. In both cases navigation starts at
                // once, without waiting for the send to finish.
                dialogHelper.showConfirmDialog(
                    requireContext(),
                    titleTextId = R.string.sync_acc_data,
                    greenButtonText = R.string.sync_to_device,
                    greenButtonAction = {
                        googleAnalyticsReporter.reportEvent("account_transfer_from_account")
                        lifecycleScope.launch { viewModel.userIntent.send(AccountUserIntent.SaveDataFromAccount) }
                        successNavigateNext(true)
                    },
                    redButtonText = R.string.sync_to_acc,
                    redButtonAction = {
                        googleAnalyticsReporter.reportEvent("account_transfer_from_device")
                        lifecycleScope.launch { viewModel.userIntent.send(AccountUserIntent.SaveDataToAccount) }
                        successNavigateNext(false)
                    },
                    cancelable = false,
                )
            }

            is AccountState.LoginSuccess -> {
                loadingIndicator?.dismiss()
                successNavigateNext(accountState.newServersData)
            }

            is AccountState.SettingsApplied -> {
                val localization = accountState.newLanguage
                // The language change runs in a coroutine so that handling of later states is not
                // held up.
                lifecycleScope.launch { localizationService.setLocalization(localization) }
            }
        }
    }

    /**
     * Shows the error banner and picks the message from the HTTP status: 401 gives
     * wrong_account_pass, 404 gives user_doesnt_exist, and any other code, for example 500, falls
     * to unknown_error_happend. The loginFragment argument is always this fragment.
     */
    private fun handleError(
        accountState: AccountState.Error,
        loginFragment: LoginFragment
    ) {
        binding.errorInfo.visibility = View.VISIBLE
        when (accountState.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                binding.errorText.text =
                    loginFragment.requireContext().getString(R.string.wrong_account_pass)
                loadingIndicator?.dismiss()
            }

            HttpURLConnection.HTTP_NOT_FOUND -> {
                binding.errorText.text =
                    loginFragment.requireContext().getString(R.string.user_doesnt_exist)
                loadingIndicator?.dismiss()
            }

            else -> {
                binding.errorText.text =
                    loginFragment.requireContext().getString(R.string.unknown_error_happend)
                loadingIndicator?.dismiss()
            }
        }
    }

    /**
     * Hides any earlier error and shows a success toast. If the host is MainActivity, it goes to
     * the servers screen. Otherwise it opens the tabbed screen, or, when newServersData is true,
     * it shows a dialog and then restarts MainActivity.
     */
    private fun successNavigateNext(newServersData: Boolean) {
        binding.errorInfo.visibility = View.GONE
        Toast.makeText(
            context,
            requireContext().getString(R.string.authorize_success),
            Toast.LENGTH_LONG
        )
            .show()
        val currentActivity = requireActivity()
        if (MainActivity.isMainActivity(currentActivity)) {
            // The same destination guard as forgetPassword, which keeps a repeated success state
            // from navigating twice.
            if (findNavController().currentDestination?.id == R.id.LoginFragment) {
                findNavController().navigate(R.id.LoginFragment_to_ServersFragment)
            }
        } else {
            if (!newServersData) {
                findNavController().navigate(R.id.LoginFragment_to_TabbedFragment)
            } else {
                // Posting to the main looper shows the dialog after the current state handling has
                // returned.
                Handler(Looper.getMainLooper()).post {
                    dialogHelper.showInfoDialog(
                        requireContext(),
                        message = R.string.servers_sync_from_account,
                        action = {
                            try {
                                // Starts a new MainActivity and finishes the current one, so the
                                // app continues in MainActivity with the servers taken from the
                                // account.
                                currentActivity.startActivity(
                                    Intent(
                                        currentActivity,
                                        MainActivity::class.java
                                    )
                                )
                                currentActivity.finish()
                            } catch (ex: Exception) {
                                // A failed restart is logged with a fixed code marker, and the
                                // exception is not rethrown.
                                logger.logError(
                                    exception = ex,
                                    codeMarker = "8d199625-3546-40b5-9760-07c38801902a",
                                    message = "fail reset session and go to servers during sync servers from account"
                                )
                            }
                        },
                    )
                }
            }
        }
    }


    /**
     * Checks the current text of both fields with the same validators that the text watchers use.
     */
    private fun validateAllFields() {
        emailValidator.validate(binding.textInputEmail.text.toString(), localizationService)
        emptyStringValidator.validate(
            binding.textInputPassword.text.toString(),
            localizationService
        )
    }
}
