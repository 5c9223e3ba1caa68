/*
 * Navigation directions from the code screen, offering one action-only direction to the servers
 * screen.
 */
package com.valradex.mobile.auth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class CodeFragmentDirections private constructor() {
  companion object {
    fun CodeFragmentToServersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.CodeFragment_to_ServersFragment)
  }
}
