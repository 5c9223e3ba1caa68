/*
 * Wraps the CodeFragment_to_ServersFragment action id in a NavDirections object that carries no
 * arguments.
 */
package com.valradex.mobile.Auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class CodeFragmentDirections private constructor() {
    companion object {
        // NavDirections
        fun CodeFragmentToServersFragment(): NavDirections = ActionOnlyNavDirections(R.id.CodeFragment_to_ServersFragment)
    }
}
