/*
 * Maps the two settings directions, one from the about screen and one from its tabbed variant, to
 * their debug panel actions through safeNavigate with no arguments. The NavController is injected
 * directly rather than through a Provider, so the instance is fixed when this class is created.
 */
package com.valradex.mobile.navigation

import androidx.navigation.NavController
import com.valradex.mobile.R
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.settings.domain.SettingsDirection
import javax.inject.Inject

internal class SettingsNavigationImpl @Inject constructor(
    private val navController: NavController
) : NavigationApi<SettingsDirection> {

    override fun navigate(direction: SettingsDirection) {
        when (direction) {
            is SettingsDirection.FromAboutToDebugPanel -> {
                navController.safeNavigate(
                    actionId = R.id.action_AboutFragment_to_DebugPanelFragment,
                    args = null,
                )
            }

            is SettingsDirection.FromTabbedAboutToTabbedDebugPanel -> {
                navController.safeNavigate(
                    actionId = R.id.action_TabbedAboutFragment_to_TabbedDebugPanelFragment,
                    args = null,
                )
            }

        }
    }
}
