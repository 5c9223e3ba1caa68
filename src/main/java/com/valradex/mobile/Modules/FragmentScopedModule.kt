/*
 * Provides navigation APIs for the settings and auth flows inside a fragment's Hilt component.
 * Each API is built around the NavController found from the fragment being injected.
 */
package com.valradex.mobile.Modules

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.valradex.mobile.auth.domain.AuthDirection
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.navigation.AuthNavigationImpl
import com.valradex.mobile.navigation.SettingsNavigationImpl
import com.valradex.mobile.settings.domain.SettingsDirection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
class FragmentScopedModule {
    @Provides
    fun provideSettingsNavigation(fragment: Fragment): NavigationApi<SettingsDirection> {
        // findNavController searches the fragment's ancestors, then its view, for a NavController
        // and throws IllegalStateException if none is found. The fragment must therefore already
        // be hosted under navigation when it is injected.
        val navController: NavController = NavHostFragment.findNavController(fragment)
        return SettingsNavigationImpl(navController)
    }

    @Provides
    fun provideAuthNavigation(fragment: Fragment): NavigationApi<AuthDirection> {
        // Unscoped, so every injection creates a new AuthNavigationImpl over the controller found
        // at that moment.
        val navController: NavController = NavHostFragment.findNavController(fragment)
        return AuthNavigationImpl(navController)
    }
}
