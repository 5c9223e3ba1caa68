/*
 * Wraps the two LoginFragment action ids, to ServersFragment and to RegisterFragment, as
 * NavDirections objects that carry no arguments.
 */
package com.valradex.mobile.Auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class LoginFragmentDirections private constructor() {
    companion object {
        // NavDirections
        fun LoginFragmentToServersFragment(): NavDirections = ActionOnlyNavDirections(R.id.LoginFragment_to_ServersFragment)

        fun LoginFragmentToRegisterFragment(): NavDirections = ActionOnlyNavDirections(R.id.LoginFragment_to_RegisterFragment)
    }
}
