/*
 * Builds navigation directions for the three actions that leave the login/register choice screen.
 * Each one wraps only an action id and carries no arguments, and the private constructor leaves
 * the companion functions as the only way in.
 */
package com.valradex.mobile.auth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class LoginRegisterFragmentDirections private constructor() {
  companion object {
    public fun LoginRegisterFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.LoginRegisterFragment_to_RegisterFragment)

    public fun LoginRegisterFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.LoginRegisterFragment_to_LoginFragment)

    public fun LoginRegisterFragmentToServersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.LoginRegisterFragment_to_ServersFragment)
  }
}
