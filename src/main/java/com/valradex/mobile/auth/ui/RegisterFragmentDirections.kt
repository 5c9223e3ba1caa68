/*
 * Provides the argument-free direction from the register screen to the code screen.
 */
package com.valradex.mobile.auth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class RegisterFragmentDirections private constructor() {
  companion object {
    public fun RegisterFragmentToCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.RegisterFragment_to_CodeFragment)
  }
}
