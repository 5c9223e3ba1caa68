/*
 * Supplies the navigation actions that leave the passcode screen. Each companion function wraps
 * one generated action id in an argument-less ActionOnlyNavDirections for NavController.navigate,
 * which throws if the current destination does not define that action.
 */
package com.valradex.mobile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated; only the companion functions are
 * used.
 */
class PasscodeFragmentDirections private constructor() {
    companion object {
        fun PasscodeFragmentToServersFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.PasscodeFragment_to_ServersFragment
        )

        fun PasscodeFragmentToSettingsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.PasscodeFragment_to_SettingsFragment
        )

        fun PasscodeFragmentToSecurityFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.PasscodeFragment_to_SecurityFragment
        )

        fun PasscodeFragmentToLoginRegisterFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.PasscodeFragment_to_LoginRegisterFragment
        )
    }
}
