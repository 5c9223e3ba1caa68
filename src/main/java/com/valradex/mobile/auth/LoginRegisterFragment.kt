/*
 * Shows an entry screen with login, registration, skip and an info link, and may move on by itself
 * as soon as the view is created. An IS_SKIP_DISABLED argument of true hides skip, keeps the
 * toolbar for going back, and stops the saved skip choice from routing automatically.
 * onViewCreated first may ask for the notification permission, then wires the buttons, and then
 * picks an automatic route.
 */
package com.valradex.mobile.Auth

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.databinding.FragmentLoginRegisterBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LoginRegisterFragment : Hilt_LoginRegisterFragment() {
    private var _binding: FragmentLoginRegisterBinding? = null

    /**
     * Non-null getter over _binding, usable only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    private var isSkipDisabled = false
    companion object {
        const val IS_SKIP_DISABLED = "IS_SKIP_DISABLED"
        /**
         * Lives in the companion, so once set it stays set for every instance until the process
         * ends, which limits the automatic jump to login to once.
         */
        var isAutoEnterDisable = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        requestNotificationsPermissionIfNeed()

        // Without the argument, skip stays allowed and the screen behaves as if opened from start.
        if (arguments != null && requireArguments().containsKey(IS_SKIP_DISABLED)) {
            isSkipDisabled = requireArguments().getBoolean(IS_SKIP_DISABLED)
            if(isSkipDisabled) {
                binding.skip.visibility = View.GONE
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        if(!isSkipDisabled){
            binding.toolbar.visibility = View.GONE
            googleAnalyticsReporter.reportEvent("account_open_from_start")
        }

        with(binding.hintAuthDecision){
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        with(binding.skip){
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Saving this flag lets later visits go straight to the server list through the
                // automatic routing below.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit {
                    putBoolean("pref_skip_auth", true)
                }
                authService.clearAccount()
                val currDest = findNavController().currentDestination
                // Navigating only from this destination stops a second tap from firing an action
                // that the new destination doesn't own, if that tap arrives after the first has
                // already moved on.
                if (currDest != null && currDest.id == R.id.LoginRegisterFragment) {
                    googleAnalyticsReporter.reportEvent("account_skip")
                    findNavController().navigate(R.id.LoginRegisterFragment_to_ServersFragment)
                }
            }
        }

        binding.buttonLogin.setOnClickListener {
            val currDest = findNavController().currentDestination
            if (currDest != null && currDest.id == R.id.LoginRegisterFragment) {
                googleAnalyticsReporter.reportEvent("account_go_to_login")
                findNavController().navigate(R.id.LoginRegisterFragment_to_LoginFragment)
            }
        }

        binding.hintAuthDecision.setOnClickListener {
            googleAnalyticsReporter.reportEvent("account_why_register")

            dialogHelper.showInfoDialog(requireContext(),
                messageId = R.string.why_text)
        }

        binding.buttonRegister.setOnClickListener {
            val currDest = findNavController().currentDestination
            if (currDest != null && currDest.id == R.id.LoginRegisterFragment) {
                googleAnalyticsReporter.reportEvent("account_go_to_register_page")

                val bundle = Bundle()
                // The auto-connection flag passed on is the inverse of isSkipDisabled.
                bundle.putBoolean("IS_SERVER_AUTO_CONNECTION_ENABLED", !isSkipDisabled)
                findNavController().navigate(R.id.LoginRegisterFragment_to_RegisterFragment, bundle)
            }
        }


        // Order matters: an active account wins, but only the first time, then the saved skip flag
        // (ignored when skip is disabled), then QR start data. For example, with an active account
        // and the skip flag both set, the first visit goes to login and a later one clears the
        // account and goes to the server list.
        if(authService.isUserAccountActive() && !isAutoEnterDisable){
            findNavController().navigate(R.id.LoginRegisterFragment_to_LoginFragment)
            isAutoEnterDisable = true
        } else if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_skip_auth", false) && !isSkipDisabled){
            authService.clearAccount()
            findNavController().navigate(R.id.LoginRegisterFragment_to_ServersFragment)
        } else if (!MainApplication.qrInfoFromStartJson.isBlank()){
            // запуск с данными из QR: сразу к списку серверов
            findNavController().navigate(R.id.LoginRegisterFragment_to_ServersFragment)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoginRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed views.
        _binding = null
    }

    /**
     * Asks only on API 33 and later, only while the permission is not granted, and only until the
     * saved flag is set.
     */
    private fun requestNotificationsPermissionIfNeed() {
        // для определения версии оси, в которой нужно отпрашивать разрешение на пуши
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // tiramisu - 33 версия
            return
        }

        // Уже есть разрешение
        val currentPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        )
        if ( currentPermission == PackageManager.PERMISSION_GRANTED) {
            return
        }

        //можем спросить
        val showed =
            sharedPrefRepository.getValue("pref_was_give_me_notifications_permission_dialog_showed_key", false)


        if(showed){
            return
        }


        // The flag is saved after requestPermissions returns, so if that call throws, the error is
        // logged and the dialog can appear again on a later visit.
        dialogHelper.showInfoDialog(requireContext(), CoreStrings.empty, okStringId = CoreStrings.ok, messageId = R.string.give_me_notifications_permission_dialog) {
            try {
                ActivityCompat.requestPermissions(this.requireActivity(), arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
                sharedPrefRepository.saveValue("pref_was_give_me_notifications_permission_dialog_showed_key", true)
            } catch (e: Exception) {
                logger.logError(e, "6921bce5-209b-472e-80bb-a1e6c8cf1d3f", "fail request notification permission")
            }
        }
    }
}
