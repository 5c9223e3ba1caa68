/*
 * Wraps the three LoginRegisterFragment action ids as NavDirections with no arguments.
 * LoginRegisterFragment itself navigates by raw ids, and it passes a Bundle for registration,
 * which these factories cannot carry.
 */
package com.valradex.mobile.Auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class LoginRegisterFragmentDirections private constructor() {
    companion object {
        // NavDirections
        fun LoginRegisterFragmentToRegisterFragment(): NavDirections = ActionOnlyNavDirections(R.id.LoginRegisterFragment_to_RegisterFragment)

        fun LoginRegisterFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.LoginRegisterFragment_to_LoginFragment)

        fun LoginRegisterFragmentToServersFragment(): NavDirections = ActionOnlyNavDirections(R.id.LoginRegisterFragment_to_ServersFragment)
    }
}
