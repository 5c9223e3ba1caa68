/*
 * Builds navigation directions for five actions that leave the server list, each being an action
 * id with no arguments. ServersFragment navigates by the raw ids with safeNavigate instead, and
 * calls that need a bundle, such as the editor with a server id, cannot be made with these.
 */
package com.valradex.mobile.Servers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class ServersFragmentDirections private constructor() {
    companion object {
        fun ServersFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.ServersFragment_to_SettingsFragment)

        fun ServersFragmentToUserAccountInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.ServersFragment_to_UserAccountInfoFragment)

        fun ServersFragmentToLoginRegisterFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.ServersFragment_to_LoginRegisterFragment)

        fun ServersFragmentToQrCodeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.ServersFragment_to_QrCodeFragment)

        fun ServersFragmentToServerEditorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.ServersFragment_to_ServerEditorFragment)
    }
}
