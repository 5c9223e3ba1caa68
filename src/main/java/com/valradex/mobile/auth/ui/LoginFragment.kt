/*
 * Drives the sign-in screen. Two flags read from the arguments decide where the user goes next.
 * Email and password validators enable the enter button, and taps become intents sent on the view
 * model's userIntent channel. The view model answers through its state flow, which
 * handleViewModelState turns into field prefills, a cancellable loading dialog, error text, a
 * data-conflict choice, a locale change or navigation. Opened from settings, the screen leads to
 * the tabbed screen or, after disconnect clears the session and cached trees, back to the main
 * activity; otherwise it leads to the servers screen. A second flow shows offline mode and may
 * enter it automatically.
 */
package com.valradex.mobile.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valradex.mobile.auth.domain.AuthDirection
import com.valradex.mobile.auth.domain.model.AuthError
import com.valradex.mobile.auth.domain.model.AuthMode
import com.valradex.mobile.auth.ui.databinding.FragmentLoginBinding
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.WaitDialogFragment
import com.valradex.mobile.gui.ext.setBottomLineErrorStyle
import com.valradex.mobile.gui.listener.IDismissListener
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.EmailValidator
import com.valradex.mobile.gui.validation.EmptyStringValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment(), IValidationController {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so callbacks that can
     * fire later check view or _binding before using binding, which throws while this is null.
     */
    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!

    /**
     * When true, FetchUser is sent with false and offline mode is never entered automatically on
     * an Error reason.
     */
    internal var isNavigatedByUser = false
    private var isNavigatedFromSettingsFragment = false

    internal val viewModel: LoginViewModel by viewModels()
    @Inject lateinit var navigation: NavigationApi<AuthDirection>
    @Inject lateinit var logger: Logger
    @Inject lateinit var dialogHelper: DialogHelper
    @Inject lateinit var localizationService: LocalizationService
    @Inject lateinit var serverManager: ServerManager
    @Inject lateinit var camerasTreeFetcher: CamerasTreeFetcher
    @Inject lateinit var viewGridsTreeFetcher: ViewGridsTreeFetcher
    @Inject lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Both validators get this fragment as their IValidationController; processValidation reads
     * their isValid results to toggle the enter button.
     */
    private val emptyStringValidator = EmptyStringValidator(this)
    private val emailValidator = EmailValidator(this)

    /**
     * Keeps the dialog shown for the last Loading state so that later Error, conflict, success and
     * offline states can dismiss it; null until the first Loading.
     */
    private var loadingIndicator: WaitDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        // Both flags stay false when there are no arguments or a key is absent.
        if (arguments != null) {
            isNavigatedFromSettingsFragment = requireArguments().getBoolean(
                "IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", false)
            isNavigatedByUser = requireArguments().getBoolean("IS_NAVIGATED_BY_USER_BUNDLE", false)
        }
        // The view model is told "more" when opened from settings and "servers" otherwise.
        val host = if (isNavigatedFromSettingsFragment) "more" else "servers"
        viewModel.setHost(host)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Collect view model state while the view is at least started
        val stateOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels the collector when the view stops and starts a new one on each
        // start, so every restart collects the state flow again.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { handleViewModelState(it) }
            }
        }
        binding.forgetPassword.setOnClickListener {
            googleAnalyticsReporter.reportEvent("account_go_to_password_restoring")
            // Password recovery reuses the register screen in RestorePassword mode, passing the
            // settings flag on so that screen can route back the same way.
            navigation.navigate(AuthDirection.LoginFragmentToRegisterFragment(
                AuthMode.RestorePassword, isNavigatedFromSettingsFragment))
        }

        initOfflineMode()

        binding.buttonEnter.setOnClickListener {
            // userIntent.send suspends, so each tap launches a coroutine that sends the field
            // texts as read at tap time.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.userIntent.send(AccountUserIntent.Enter(
                    binding.textInputEmail.text.toString(),
                    binding.textInputPassword.text.toString()
                ))
            }
        }

        binding.textLayoutEmail.setBottomLineErrorStyle(requireContext())
        binding.textLayoutPassword.setBottomLineErrorStyle(requireContext())

        binding.textInputEmail.addTextChangedListener(InputFieldTextWatcher(
            binding.textLayoutEmail, emailValidator,
            getString(CoreStrings.incorrectEmail), localizationService)
        )
        binding.textInputPassword.addTextChangedListener(InputFieldTextWatcher(
            binding.textLayoutPassword, emptyStringValidator,
            getString(CoreStrings.stringCannotBeEmptyWarning), localizationService)
        )

        // Text watchers fire only on change, so the current, possibly restored, text is validated
        // once here to set the initial button state.
        validateAllFields()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Uses the fragment's scope rather than the view's; FetchUser receives true only when
            // the screen was not opened by the user, for example on automatic entry.
            viewModel.userIntent.send(AccountUserIntent.FetchUser(!isNavigatedByUser))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any read of binding throws, which is why processValidation and the dialog
        // callbacks guard against a missing view.
        _binding = null
    }

    override fun processValidation() {
        // Validation can be triggered after the view is destroyed; without this check binding
        // would throw.
        if (_binding == null) {
            return
        }
        // Enter is enabled only when both fields pass; when disabled it is drawn at 30% opacity as
        // a visual cue.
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
            is AccountState.Unknown -> {}
            is AccountState.LoginLoaded -> {
                // Empty values leave the field as it is, so a partly stored account does not wipe
                // text the user already entered.
                if (accountState.login.isNotEmpty()) {
                    binding.textInputEmail.setText(accountState.login)
                }
                if (accountState.password.isNotEmpty()) {
                    binding.textInputPassword.setText(accountState.password)
                }
            }
            is AccountState.Loading -> {
                val dismissListener = object : IDismissListener {
                    override fun onDismiss() {
                        // If the dialog is dismissed after the view is gone, viewLifecycleOwner
                        // throws; runCatching swallows that, so neither the event report nor the
                        // CancelConnect intent escapes as a crash.
                        runCatching {
                            googleAnalyticsReporter.reportEvent(
                                eventName = "account_cancel_login")
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.userIntent.send(AccountUserIntent.CancelConnect)
                            }
                        }
                    }
                }
                loadingIndicator = dialogHelper.showLoadingIndicator(
                        this@LoginFragment,
                            requireContext().getString(R.string.make_authorization),
                            dismissListener,
                            true)
            }
            is AccountState.Error -> {
                loadingIndicator?.dismiss()
                handleError(accountState)
            }
            is AccountState.AccountDataConflict -> {
                loadingIndicator?.dismiss()
                // The first choice keeps the account's data (SaveDataFromAccount) and navigates
                // with newServersData true; the second pushes device data to the account and
                // navigates with false. Each callback does nothing if the view is already gone.
                dialogHelper.showConfirmDialog(requireContext(), CoreStrings.empty,
                    R.string.sync_acc_data,
                    R.string.sync_to_device, {
                        view?.let {
                            googleAnalyticsReporter.reportEvent(
                                eventName = "account_transfer_from_account"
                            )
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.userIntent.send(AccountUserIntent.SaveDataFromAccount)
                            }
                            successNavigateNext(true)
                        }
                    },
                    R.string.sync_to_acc, {
                        view?.let {
                            googleAnalyticsReporter.reportEvent(
                                eventName = "account_transfer_from_device")
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.userIntent.send(AccountUserIntent.SaveDataToAccount)
                            }
                            successNavigateNext(false)
                        }
                    }, false
                )
            }
            is AccountState.LoginSuccess -> {
                loadingIndicator?.dismiss()
                successNavigateNext(accountState.newServersData)
            }
            is AccountState.SettingsApplied -> {
                // The new language from the applied settings is set inside a view-scoped
                // coroutine, so it is dropped if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    localizationService.setLocalization(accountState.newLanguage)
                }
            }
            is AccountState.LoginOfflineMode -> {
                loadingIndicator?.dismiss()
                navigateNextOffline()
            }
            is AccountState.PassWasChangedError -> {
                // The message is shown as a toast, then navigateToStartApp picks the destination
                // from the settings flag.
                val localizedString = localizationService.getLocalizedString(
                    R.string.wrong_account_pass)
                dialogHelper.showToast(localizedString, requireContext())
                navigateToStartApp()
            }
        }
    }

    /**
     * Shows the error panel. AuthorizeError and UserNotExistError get their own messages, and
     * every other AuthError falls through to the generic unknown-error text.
     */
    private fun handleError(accountState: AccountState.Error) {
        binding.errorInfo.visibility = View.VISIBLE
        when (accountState.error) {
            AuthError.AuthorizeError ->
                binding.errorText.text = requireContext().getString(
                    R.string.wrong_account_pass)
            AuthError.UserNotExistError ->
                binding.errorText.text = requireContext().getString(
                    R.string.user_doesnt_exist)
            else ->
                binding.errorText.text = requireContext().getString(
                    R.string.unknown_error_happend)
        }
        loadingIndicator?.dismiss()
    }

    /**
     * Three outcomes. Not opened from settings leads to the servers screen. Opened from settings
     * with newServersData false leads to the tabbed screen. Opened from settings with
     * newServersData true shows an info dialog, and its OK disconnects and restarts the main
     * activity so the synced servers are loaded fresh.
     */
    private fun successNavigateNext(newServersData: Boolean) {
        binding.errorInfo.visibility = View.GONE
        Toast.makeText(
            context, requireContext().getString(R.string.authorize_success),
            Toast.LENGTH_LONG
        ).show()
        if (!isNavigatedFromSettingsFragment) {
            navigation.navigate(AuthDirection.LoginFragmentToServersFragment)
        } else if (!newServersData) {
            navigation.navigate(AuthDirection.LoginFragmentToTabbedFragment)
        } else {
            lifecycleScope.launch {
                dialogHelper.showInfoDialog(
                    requireContext(),
                    messageResId = R.string.servers_sync_from_account,
                    okCallback = {
                        try {
                            // disconnect logs its own failures, so this catch records exceptions
                            // thrown by the navigate call inside the dialog callback instead of
                            // letting them propagate.
                            disconnect()
                            navigation.navigate(
                                AuthDirection.ToMainActivity(this@LoginFragment))

                        } catch (error: Exception) {
                            logger.logError(error,
                                    "8d199625-3546-40b5-9760-07c38801902a",
                                    "fail reset session and go to servers " +
                                        "during sync servers from account"
                            )
                        }
                    })
            }
        }
    }

    private fun validateAllFields() {
        emailValidator.validate(binding.textInputEmail.text.toString(), localizationService)
        emptyStringValidator.validate(
            binding.textInputPassword.text.toString(), localizationService)
    }

    private fun initOfflineMode() {
        // Availability is reset before the collector below subscribes, so this view starts from
        // the view model's reset value.
        viewModel.resetOfflineModeAvailability()

        val offlineModeOwner = viewLifecycleOwner
        offlineModeOwner.lifecycleScope.launch {
            offlineModeOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.offlineModeAvailabilityState.collect {
                    // A null value hides the offline option. A non-null value shows it, and when
                    // the screen was not opened by the user and the reason is Error, offline mode
                    // is entered without a tap.
                    if (it == null) {
                        binding.offlineMode.visibility = View.GONE
                    } else {
                        binding.offlineMode.visibility = View.VISIBLE
                        if (!isNavigatedByUser &&
                            it.reason == LoginViewModel.OfflineModeAvailabilityReason.Error) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.userIntent.send(AccountUserIntent.EnterWithOfflineMode)
                            }
                        }
                    }
                }
            }
        }

        // The hint icon only explains offline mode; it sends no intent.
        binding.ivOfflineModeHint.setOnClickListener {
            dialogHelper.showInfoDialog(
                requireContext(),
                messageResId = R.string.auth_dialog_offline_mode
            )
        }

        // Manual entry into offline mode reports an event first, then sends the same intent the
        // automatic path uses.
        binding.tvOfflineMode.setOnClickListener {
            googleAnalyticsReporter.reportEvent(
                eventName = "account_offline_mode_started"
            )
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.userIntent.send(AccountUserIntent.EnterWithOfflineMode)
            }
        }
    }

    /**
     * Routes to the same destinations as successNavigateNext but never shows the sync dialog. From
     * settings it goes to the tabbed screen, otherwise to the servers screen.
     */
    private fun navigateNextOffline() {
        binding.errorInfo.visibility = View.GONE
        Toast.makeText(
            context,
            requireContext().getString(R.string.auth_toast_offline_mode_success),
            Toast.LENGTH_LONG
        ).show()

        if (isNavigatedFromSettingsFragment) {
            navigation.navigate(AuthDirection.LoginFragmentToTabbedFragment)
        } else {
            navigation.navigate(AuthDirection.LoginFragmentToServersFragment)
        }
    }

    /**
     * From settings, the session is torn down and the main activity restarted; otherwise the user
     * lands on the servers screen without disconnecting.
     */
    private fun navigateToStartApp() {
        if (isNavigatedFromSettingsFragment) {
            disconnect()
            navigation.navigate(AuthDirection.ToMainActivity(this))
        } else {
            navigation.navigate(AuthDirection.LoginFragmentToServersFragment)
        }
    }

    /**
     * The steps run in order: server disconnect, then the camera tree and the view-grid tree are
     * invalidated. An exception stops the remaining steps and is logged rather than rethrown, so
     * callers always go on to navigate.
     */
    private fun disconnect() {
        try {
            serverManager.disconnect()
            camerasTreeFetcher.invalidate()
            viewGridsTreeFetcher.invalidate()
        } catch (error: Exception) {
            logger.logError(error,
                "6fa270d9-f089-4d53-9dc2-00812d9934f9",
                "fail disconnect from server"
            )
        }
    }
}
