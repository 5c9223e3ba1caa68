/*
 * Builds the navigation action from the about screen to the debug panel. The private constructor
 * leaves only the companion factory usable.
 */
package com.valradex.mobile.settings.ui.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class AboutFragmentDirections private constructor() {
    companion object {
        /**
         * Carries only the action id, so navigating with it passes no arguments.
         */
        fun actionAboutFragmentToDebugPanelFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_AboutFragment_to_DebugPanelFragment)
    }
}
