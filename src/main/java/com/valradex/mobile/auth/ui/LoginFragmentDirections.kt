/*
 * Navigation directions from the login screen, with one action-only direction to the servers
 * screen and one to the register screen.
 */
package com.valradex.mobile.auth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun LoginFragmentToServersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.LoginFragment_to_ServersFragment)

    fun LoginFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.LoginFragment_to_RegisterFragment)
  }
}
