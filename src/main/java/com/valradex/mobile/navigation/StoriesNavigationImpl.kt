/*
 * Sends every stories direction to the same security screen; the direction value is never
 * inspected.
 */
package com.valradex.mobile.navigation

import android.os.Bundle
import androidx.navigation.NavController
import com.valradex.mobile.R
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.features.stories.domain.StoriesDirections
import javax.inject.Inject
import javax.inject.Provider

class StoriesNavigationImpl @Inject constructor(
    private val navController: Provider<NavController>,
) : NavigationApi<StoriesDirections> {

    override fun navigate(direction: StoriesDirections) {
        // The bundle carries two further action ids as ints, for moving between the tabbed
        // passcode and security screens.
        val args = Bundle().apply {
            putInt("PasscodeToSecurityActionId", R.id.TabbedPasscodeFragment_to_SecurityFragment)
            putInt("SecurityToPasscodeActionId", R.id.TabbedSecurityFragment_to_PasscodeFragment)
        }

        navController.get().navigate(R.id.TabbedFragment_to_SecurityFragment, args)
    }
}
