/*
 * Provides the argument-free direction from the user account info screen to the code screen,
 * wrapping only its action id.
 */
package com.valradex.mobile.auth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class UserAccountInfoFragmentDirections private constructor() {
  companion object {
    public fun UserAccountInfoFragmentToCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.UserAccountInfoFragment_to_CodeFragment)
  }
}
