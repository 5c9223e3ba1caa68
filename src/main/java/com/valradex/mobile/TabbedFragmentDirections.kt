/*
 * Lists the navigation actions that leave the tabbed screen, one companion function per action id
 * in the generated R class. Each returns an ActionOnlyNavDirections holding the id and an empty
 * argument bundle, so callers pass it straight to NavController.navigate. That call throws if the
 * current destination lacks the action.
 */
package com.valradex.mobile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated; only its companion is used.
 */
class TabbedFragmentDirections private constructor() {
    companion object {
        fun TabbedFragmentToViewEditorSelectingChannelsFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.TabbedFragment_to_ViewEditorSelectingChannelsFragment
            )

        fun TabbedFragmentToVideoSettingsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_VideoSettingsFragment
        )

        fun TabbedFragmentToFeedbackFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_FeedbackFragment
        )

        fun TabbedFragmentToApplicationSettingsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_ApplicationSettingsFragment
        )

        /**
         * The passcode screen reached here has its own exits, listed in
         * PasscodeFragmentDirections.
         */
        fun TabbedFragmentToPasscodeFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_PasscodeFragment
        )

        fun TabbedFragmentToMultiPictureSwipeFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_MultiPictureSwipeFragment
        )

        fun TabbedFragmentToSecurityFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_SecurityFragment
        )

        fun TabbedFragmentToTabbedReportProblemFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_TabbedReportProblemFragment
        )

        fun TabbedFragmentToPushLogFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_PushLogFragment
        )

        fun TabbedFragmentToPushSettingsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_PushSettingsFragment
        )

        /**
         * Has the same target as the login/register action in PasscodeFragmentDirections but a
         * separate action id, so each action must exist under its own source destination.
         */
        fun TabbedFragmentToLoginRegisterFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_LoginRegisterFragment
        )

        fun TabbedFragmentToUserAccountInfoFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_UserAccountInfoFragment
        )

        fun TabbedFragmentToGenerateQrCodeFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_GenerateQrCodeFragment
        )

        fun TabbedFragmentToMomentsBlocksSettingsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_MomentsBlocksSettingsFragment
        )

        fun TabbedFragmentToCamerasFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_CamerasFragment
        )
        fun TabbedFragmentToCamerasPositioningFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_CamerasPositioningFragment
        )

        fun TabbedFragmentToViewGridsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_ViewGridsFragment
        )

        fun TabbedFragmentToAboutFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_AboutFragment
        )

        /**
         * Each R.id constant here comes from an action in the navigation resources, so a new
         * action must be added there before a function like this compiles.
         */
        fun TabbedFragmentToSystemHealthFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.TabbedFragment_to_SystemHealthFragment
        )
    }
}
