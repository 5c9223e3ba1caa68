/*
 * Exposes the NavController and FragmentManager that a navigation-hosting activity provides.
 */
package com.valradex.mobile.navigation

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

interface NavigationActivity {

    val navController: NavController

    val navFragmentManager: FragmentManager
}
