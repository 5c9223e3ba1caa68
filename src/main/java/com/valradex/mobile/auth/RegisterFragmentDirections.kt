/*
 * Builds navigation directions from the registration screen to the code screen, with no arguments
 * attached.
 */
package com.valradex.mobile.Auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class RegisterFragmentDirections private constructor() {
  companion object {
    fun RegisterFragmentToCodeFragment(): NavDirections = ActionOnlyNavDirections(R.id.RegisterFragment_to_CodeFragment)
  }
}
