/*
 * Lists every navigation step the auth screens can request. Because the interface is sealed, a
 * `when` over it can be exhaustive, and adding a case makes each such `when` handle it. Steps with
 * no arguments are data objects; steps that pass values on are data classes holding them.
 */
package com.valradex.mobile.auth.domain

import androidx.fragment.app.Fragment
import com.valradex.mobile.auth.domain.model.AuthMode

sealed interface AuthDirection {
    /**
     * Carries a Fragment, not plain values like the other data-class cases.
     */
    data class ToMainActivity(val fragment: Fragment) : AuthDirection
    data object LoginFragmentToServersFragment : AuthDirection
    data object LoginFragmentToTabbedFragment : AuthDirection
    data class LoginFragmentToRegisterFragment(
        val mode: AuthMode,
        val isNavigatedFromSettingsFragment: Boolean
    ) : AuthDirection

    data object BackToLoginFragment : AuthDirection
    data object CodeFragmentToServersFragment : AuthDirection
    data object CodeFragmentToTabbedFragment : AuthDirection
    data class LoginRegisterFragmentToLoginFragment(
        val isNavigatedFromSettingsFragment: Boolean,
        val isNavigatedByUser: Boolean
    ) : AuthDirection

    data class LoginRegisterFragmentToRegisterFragment(
        val isServerAutoConnectionEnabled: Boolean,
        val isNavigatedFromSettingsFragment: Boolean
    ) : AuthDirection

    data object LoginRegisterFragmentToServersFragment : AuthDirection
    /**
     * Carries both credentials plus the saveMetricaActive and saveAdsActive flags, which
     * UserAccountInfoFragmentToCodeFragment lacks.
     */
    data class RegisterFragmentToCodeFragment(
        val mode: AuthMode,
        val email: String,
        val password: String,
        val saveMetricaActive: Boolean,
        val saveAdsActive: Boolean,
        val isNavigatedFromSettingsFragment: Boolean
    ) : AuthDirection

    data class UserAccountInfoFragmentToCodeFragment(
        val mode: AuthMode,
        val email: String,
        val password: String,
        val isNavigatedFromSettingsFragment: Boolean
    ) : AuthDirection
}
