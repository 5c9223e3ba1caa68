/*
 * Factories that wrap fixed SettingsFragment action ids in ActionOnlyNavDirections, so each
 * navigation carries no arguments. None of the bundle values that SettingsFragment builds, such as
 * the action ids, accessRequested or the servers-mode flag, travel with these directions.
 */
package com.valradex.mobile.Settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * These give the security and passcode routes separately; goToSecuritySettings chooses
         * between its own equivalents by passcodeMaster.usePasscode, a choice these factories
         * leave to the caller.
         */
        fun SettingsFragmentToSecuritySettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.SettingsFragment_to_SecuritySettingsFragment)
        fun SettingsFragmentToPasscodeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.SettingsFragment_to_PasscodeFragment)
        fun SettingsFragmentToVideoSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.SettingsFragment_to_VideoSettingsFragment)
        fun SettingsFragmentToApplicationSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.SettingsFragment_to_ApplicationSettingsFragment)
        fun SettingsFragmentToFeedbackFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.SettingsFragment_to_FeedbackFragment)
        fun SettingsFragmentToPushSettingsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.SettingsFragment_to_PushSettingsFragment
        )
        fun SettingsFragmentToAboutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.SettingsFragment_to_AboutFragment)
    }
}
