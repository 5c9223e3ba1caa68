/*
 * Security settings screen that toggles the app passcode and biometric unlock and opens the
 * change-passcode flow. onCreateView reads two navigation action ids from the arguments and wires
 * the controls. onResume rebuilds every switch from PasscodeMaster and the default shared
 * preferences while a loader is shown. Turning the passcode on goes through a confirmation bottom
 * sheet and then to the passcode screen. Turning it off disables the passcode at once and unchecks
 * biometric unlock, which can be used only while a passcode is set.
 */
package com.valradex.mobile.Settings

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.button.MaterialButton
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.utils.PasscodeMaster
import com.valradex.mobile.databinding.FragmentSecurityBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SecurityFragment : Hilt_SecurityFragment() {

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if read outside that window, for example from a callback that runs after the view is
     * gone.
     */
    private var _binding: FragmentSecurityBinding? = null

    private val binding get() = _binding!!
    /**
     * Both action ids stay -1 when the arguments omit them; navigateToPasscodeFragment returns
     * early only when both are -1.
     */
    private var passcodeToSecurityActionId: Int = -1
    private var securityToPasscodeActionId: Int = -1

    @Inject
    lateinit var passcodeMaster: PasscodeMaster

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Starts false, so the passcode listener ignores every change until the first onResume has
     * loaded the stored state.
     */
    private var needCheckPassCode =
        false //костыль, чтобы не обрабатывать ручной вызов setChecked при обновлении состояния onResume

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecurityBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The keys are the same strings as SettingsFragment's action-id constants, whose values it
        // puts in its navigation bundle.
        if (arguments != null) {
            passcodeToSecurityActionId =
                requireArguments().getInt(
                    "PasscodeToSecurityActionId",
                    -1
                )
            securityToPasscodeActionId =
                requireArguments().getInt(
                    "SecurityToPasscodeActionId",
                    -1
                )
        }
        // Writes the toggle straight to default shared preferences with apply(), which stores
        // asynchronously; onResume reads the same key back.
        binding.useFaceTouch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val editor = prefs.edit()
            googleAnalyticsReporter.reportEvent(
                "settings_security_toggle_touch_face",
                mapOf("enabled" to isChecked)
            )
            editor.putBoolean("pref_use_face_or_touch_id", isChecked)
            editor.apply()
        }
        // Checking the switch asks for confirmation before anything changes, while unchecking
        // disables the passcode immediately with no dialog.
        binding.usePasscode.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (needCheckPassCode) {
                if (isChecked) showConfirmationDialog()
                else
                    disablePasscode()
            }
        }

        binding.changePasscode.setOnClickListener {
            googleAnalyticsReporter.reportEvent(
                "settings_security_pin_code",
                mapOf("action" to "change")
            )
            navigateToPasscodeFragment()
        }
        binding.mainContent.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        return binding.root
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onResume() {
        super.onResume()
        binding.mainContent.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        val biometricManager = BiometricManager.from(requireContext())
        // Shown only when the weak-biometric check maps to AuthBiometric.Enabled and the device
        // runs API 30 or later (strictly above Q, which is 29).
        binding.useFaceTouch.visibility =
            if (AuthBiometric.fromInt(biometricManager.canAuthenticate(BIOMETRIC_WEAK)) == AuthBiometric.Enabled
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
            ) View.VISIBLE else View.GONE
        binding.faceTouchSeparator.visibility =
            if (binding.useFaceTouch.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

        googleAnalyticsReporter.reportEvent(
            "settings_security_open_bio",
            mapOf("enabled" to (binding.useFaceTouch.visibility == VISIBLE))

        )

        // Clearing the flag around this assignment keeps the listener quiet; otherwise restoring
        // false would call disablePasscode and restoring true would open the confirmation dialog
        // on every resume.
        needCheckPassCode = false
        binding.usePasscode.isChecked = passcodeMaster.usePasscode
        needCheckPassCode = true
        // This set is outside the guard; the checked-change listener fires only if the value
        // actually changes, and then it rewrites the same preference and reports the toggle event.
        binding.useFaceTouch.isChecked = prefs.getBoolean("pref_use_face_or_touch_id", false)
        // Biometric unlock is usable only while the passcode is on; when disabled it is dimmed to
        // 30% opacity.
        binding.useFaceTouch.isEnabled = binding.usePasscode.isChecked
        if (binding.useFaceTouch.isEnabled)
            binding.useFaceTouch.alpha = 1f
        else
            binding.useFaceTouch.alpha = 0.3f
        binding.changePasscode.paintFlags =
            binding.changePasscode.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.changePasscode.visibility = if (binding.usePasscode.isChecked) VISIBLE else GONE
        binding.mainContent.visibility = View.VISIBLE
        binding.loader.visibility = View.GONE
    }

    /**
     * isPositive records which button was pressed, and the dismiss listener copies it into the
     * switch, so Next leaves the switch on and Cancel or a back press turns it off. Because
     * needCheckPassCode is true here, turning it off passes through the usePasscode listener and
     * runs disablePasscode.
     */
    private fun showConfirmationDialog() {
        googleAnalyticsReporter.reportEvent(
            "settings_passcode_dialog",
            mapOf("action" to "shown")
        )
        val customizedBottomDialog =
            dialogHelper.getCustomizedBottomDialog(requireContext())
        customizedBottomDialog.setCanceledOnTouchOutside(false)
        val dialogView = layoutInflater.inflate(R.layout.set_passcode_dialog, null)
        var isPositive = false
        dialogView.findViewById<MaterialButton>(R.id.button_next).setOnClickListener {
            isPositive = true
            googleAnalyticsReporter.reportEvent(
                "settings_passcode_dialog",
                mapOf("action" to "applied")
            )
            customizedBottomDialog.dismiss()
            navigateToPasscodeFragment()
        }
        dialogView.findViewById<MaterialButton>(R.id.button_cancel).setOnClickListener {
            isPositive = false
            googleAnalyticsReporter.reportEvent(
                "settings_passcode_dialog",
                mapOf("action" to "canceled")
            )
            customizedBottomDialog.dismiss()
        }
        customizedBottomDialog.setOnDismissListener {
            binding.usePasscode.isChecked = isPositive
        }
        customizedBottomDialog.setContentView(dialogView)
        customizedBottomDialog.show()
    }

    /**
     * Serves both changing an existing passcode and setting a new one after confirmation. The
     * bundle asks the passcode screen to confirm the entry, titles it with the new-passcode string
     * and passes both action ids on.
     */
    private fun navigateToPasscodeFragment() {
        if (securityToPasscodeActionId == -1 && passcodeToSecurityActionId == -1)
            return
        val bundle = Bundle()
        bundle.putBoolean(
            "needConfirm",
            true
        )
        bundle.putString(
            "header",
            getString(com.valradex.mobile.core.common.R.string.new_passcode)
        )
        bundle.putInt(
            "PasscodeToSecurityActionId",
            passcodeToSecurityActionId
        )
        bundle.putInt(
            "SecurityToPasscodeActionId",
            securityToPasscodeActionId
        )
        findNavController().navigate(securityToPasscodeActionId, bundle)
    }

    private fun disablePasscode() {
        googleAnalyticsReporter.reportEvent(
            "settings_security_pin_code",
            mapOf("action" to "disable")
        )
        passcodeMaster.disablePasscode()
        // The biometric switch is changed only when visible; unchecking it fires its listener,
        // which stores false under the face/touch preference key.
        if (binding.useFaceTouch.visibility == View.VISIBLE) {
            binding.useFaceTouch.isChecked = false
            binding.useFaceTouch.isEnabled = false
            binding.useFaceTouch.alpha = 0.3f
        }
        binding.changePasscode.visibility = View.GONE
    }

}
