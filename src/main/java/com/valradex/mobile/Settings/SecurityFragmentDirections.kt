/*
 * Single factory that gives argument-less directions for the security-to-passcode action, without
 * the bundle that navigateToPasscodeFragment builds.
 */
package com.valradex.mobile.Settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class SecurityFragmentDirections private constructor() {
    companion object {
        fun SecurityFragmentToPasscodeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.SecurityFragment_to_PasscodeFragment)
    }
}
