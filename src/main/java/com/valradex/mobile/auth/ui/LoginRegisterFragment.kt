/*
 * Shows the entry screen where the user chooses to log in, register or skip authentication, and
 * may move on by itself as soon as it opens. Arguments from the caller set two flags: whether
 * skipping is disabled and whether the screen came from settings. These flags decide whether the
 * skip button and toolbar are shown, and they are passed along in the navigation directions. After
 * wiring the listeners, onViewCreated takes at most one automatic route: auto login for an active
 * account, straight to servers when a skip was saved earlier, or to servers when start QR info is
 * present.
 */
package com.valradex.mobile.auth.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.AuthDirection
import com.valradex.mobile.auth.ui.databinding.FragmentLoginRegisterBinding
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.R.string as CommonStrings
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.CommonVariables
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LoginRegisterFragment : Hilt_LoginRegisterFragment() {
    private var _binding: FragmentLoginRegisterBinding? = null

    @Inject
    lateinit var navigation: NavigationApi<AuthDirection>

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var camerasTreeFetcher: CamerasTreeFetcher

    @Inject
    lateinit var viewGridsTreeFetcher: ViewGridsTreeFetcher

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Read from the IS_SKIP_DISABLED argument. When true, the skip button is hidden, the toolbar
     * stays visible and registration gets server auto connection turned off.
     */
    private var isSkipDisabled = false
    /**
     * When true, the login and register directions carry the settings origin, and skipAuth
     * disconnects and returns to the main activity instead of opening servers.
     */
    private var isNavigatedFromSettingsFragment = false

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of this fragment and is kept
         * when the fragment is recreated. While it stays true, the auto-login branch in
         * onViewCreated is passed over.
         */
        var isAutoEnterDisable = false

        const val IS_SKIP_DISABLED = "IS_SKIP_DISABLED"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation. The helper itself stops showing its dialog once the stored
        // flag has been saved.
        requestNotificationsPermissionIfNeed()

        if (arguments != null) {
            // The also block copies the argument into isSkipDisabled, and the skip button is
            // hidden only when that value is true. A missing key leaves the flag false.
            if (requireArguments().containsKey(IS_SKIP_DISABLED) &&
                requireArguments().getBoolean(IS_SKIP_DISABLED).also {
                    isSkipDisabled = it
                }
            ) {
                binding.skip.visibility = View.GONE
            }
            isNavigatedFromSettingsFragment = requireArguments().getBoolean(
                "IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE",
                false
            )
        }

        binding.toolbar.setNavigationOnClickListener {
            // The back arrow hands off to the activity's back handling. The toolbar is only
            // visible when skipping is disabled.
            requireActivity().onBackPressed()
        }

        // Skip allowed means the normal start flow, so the toolbar is hidden and the opening is
        // reported with source start.
        if (!isSkipDisabled) {
            binding.toolbar.visibility = View.GONE

            googleAnalyticsReporter.reportEvent("account_open", mapOf("source" to "start"))
        }

        binding.skip.setOnClickListener {
            // With an active account the user must confirm first, because skipAuth removes a
            // stored login together with its servers. Without an active account the skip happens
            // at once.
            if (accountManager.isUserAccountActive()) {
                dialogHelper.showConfirmDialog(
                    guiContext = requireContext(),
                    messageResId = CommonStrings.confirm_leave_login_page_message,
                    okCallback = {
                        skipAuth()
                    }
                )
            } else {
                skipAuth()
            }
        }

        binding.buttonLogin.setOnClickListener {
            googleAnalyticsReporter.reportEvent("account_go_to_login")

            // isNavigatedByUser is true here and false in the automatic route below, so the login
            // screen can tell the two apart.
            navigation.navigate(
                AuthDirection.LoginRegisterFragmentToLoginFragment(
                    isNavigatedFromSettingsFragment = isNavigatedFromSettingsFragment,
                    isNavigatedByUser = true
                )
            )
        }

        binding.hintAuthDecision.setOnClickListener {
            googleAnalyticsReporter.reportEvent("account_why_register")

            dialogHelper.showInfoDialog(
                guiContext = requireContext(),
                messageResId = CoreStrings.whyText,
            )
        }

        binding.buttonRegister.setOnClickListener {
            googleAnalyticsReporter.reportEvent("account_go_to_register_page")

            // Server auto connection is turned off exactly when the caller disabled skipping.
            navigation.navigate(
                AuthDirection.LoginRegisterFragmentToRegisterFragment(
                    isServerAutoConnectionEnabled = !isSkipDisabled,
                    isNavigatedFromSettingsFragment = isNavigatedFromSettingsFragment
                )
            )
        }

        // если аккаунт активен, автоматически перелогинимся
        if (accountManager.isUserAccountActive() && !isAutoEnterDisable) {
            // Set before navigating, so a later showing of this screen skips this branch. Example:
            // active account on the first visit goes to login with isNavigatedByUser false; on the
            // second visit control falls through to the saved-skip or QR checks.
            isAutoEnterDisable = true

            navigation.navigate(
                AuthDirection.LoginRegisterFragmentToLoginFragment(
                    isNavigatedFromSettingsFragment = isNavigatedFromSettingsFragment,
                    isNavigatedByUser = false
                )
            )
        } else if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_skip_auth", false) &&
            !isSkipDisabled
        ) {
            // Reached only when auto login did not run. A skip saved earlier clears the account
            // data and goes straight to servers, unless the caller disabled skipping.
            accountManager.clearAccount()

            navigation.navigate(AuthDirection.LoginRegisterFragmentToServersFragment)
        } else if (CommonVariables.qrInfoFromStartJson.isNotBlank()) {
            // Non-blank start QR info also moves on to servers, but only after auto login and a
            // saved skip have both been ruled out.
            navigation.navigate(AuthDirection.LoginRegisterFragmentToServersFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentLoginRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed. Any
        // later use of binding throws.
        _binding = null
    }

    private fun skipAuth() {
        // This flag is what the saved-skip branch in onViewCreated checks on later visits.
        val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
        editor.putBoolean("pref_skip_auth", true)
        editor.apply()

        // если остался сохраненный логин
        if (accountManager.login.isNotEmpty()) {
            // удаляем данные о логине + пароле + серверах
            accountManager.clearAccountAndDeleteServers()
        }

        googleAnalyticsReporter.reportEvent("account_skip")
        // Opened from settings means a server session may be live, so it is closed before
        // returning to the main activity.
        if (isNavigatedFromSettingsFragment) {
            disconnect()
            navigation.navigate(AuthDirection.ToMainActivity(this))
        } else {
            navigation.navigate(AuthDirection.LoginRegisterFragmentToServersFragment)
        }
    }

    private fun requestNotificationsPermissionIfNeed() {
        // The POST_NOTIFICATIONS runtime permission exists only from Android 13 (TIRAMISU), so
        // earlier versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }

        val isGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            return
        }

        val notificationsPermissionShowedKey = "pref_was_give_me_notifications_permission_dialog_showed_key"
        val wasGiveMeNotificationsPermissionDialogShowed = sharedPrefRepository.getValue(
            notificationsPermissionShowedKey,
            false
        )!!

        if (wasGiveMeNotificationsPermissionDialogShowed) {
            return
        }

        dialogHelper.showInfoDialog(
            requireContext(),
            CoreStrings.empty,
            CommonStrings.give_me_notifications_permission_dialog,
            CoreStrings.ok
        ) {
            try {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1
                )
                // The flag is saved only after requestPermissions returns normally. If the call
                // throws, the dialog is offered again next time.
                sharedPrefRepository.saveValue(notificationsPermissionShowedKey, true)
            } catch (e: Exception) {
                logger.logError(e, "6921bce5-209b-472e-80bb-a1e6c8cf1d3f", "fail request notification permission")
            }
        }
    }

    private fun disconnect() {
        try {
            // If disconnect throws, neither fetcher is invalidated. The exception is logged and
            // swallowed either way, so skipAuth still navigates afterwards.
            serverManager.disconnect()

            camerasTreeFetcher.invalidate()
            viewGridsTreeFetcher.invalidate()
        } catch (e: Exception) {
            logger.logError(e, "74324fcb-404d-497d-8ec4-3d4cbba842b6", "fail disconnect from server")
        }
    }
}
