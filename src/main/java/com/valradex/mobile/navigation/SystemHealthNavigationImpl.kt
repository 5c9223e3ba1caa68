/*
 * Handles system health directions: one opens the filters screen through safeNavigate, and the
 * other pops the back stack to the tabbed screen. The NavController is taken from the provider
 * once per call and shared by both branches.
 */
package com.valradex.mobile.navigation

import androidx.navigation.NavController
import com.valradex.mobile.R
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.health.domain.SystemHealthNavigationDirection
import javax.inject.Inject
import javax.inject.Provider

class SystemHealthNavigationImpl @Inject constructor(
    private val navController: Provider<NavController>
) : NavigationApi<SystemHealthNavigationDirection> {

    override fun navigate(direction: SystemHealthNavigationDirection) {
        val navController = navController.get()

        when (direction) {
            SystemHealthNavigationDirection.ToFilters -> {
                navController.safeNavigate(
                    actionId = R.id.SystemHealthFragment_to_FiltersFragment
                )
            }

            SystemHealthNavigationDirection.BackToTabbed -> {
                // With inclusive set to false, TabbedFragment itself stays on the stack and only
                // the destinations above it are removed.
                navController.popBackStack(R.id.TabbedFragment, /* inclusive = */false)
            }
        }
    }
}
