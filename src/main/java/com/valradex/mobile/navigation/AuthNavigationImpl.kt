/*
 * Turns each AuthDirection into one navigation step for the sign-in flow. Most cases build an
 * arguments Bundle from the direction's fields and fire an action through safeNavigate on the
 * injected NavController. BackToLoginFragment instead unwinds the back stack, and ToMainActivity
 * leaves the graph by starting MainActivity and finishing the current activity. Unlike the other
 * navigators here, the NavController is injected directly rather than through a Provider, so it is
 * fixed when this object is built.
 */
package com.valradex.mobile.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import com.valradex.mobile.MainActivity
import com.valradex.mobile.R
import com.valradex.mobile.auth.domain.AuthDirection
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.navigation.NavigationApi
import javax.inject.Inject

class AuthNavigationImpl @Inject constructor(
    private val navController: NavController
) : NavigationApi<AuthDirection> {

    /**
     * Bundle keys are plain strings that the receiving screens must read under the same names.
     * Enum modes are sent as their toString() text, so they arrive as strings, not enums.
     */
    override fun navigate(direction: AuthDirection) {
        when (direction) {
            is AuthDirection.LoginFragmentToRegisterFragment -> {
                // Every case that builds a Bundle copies isNavigatedFromSettingsFragment under the
                // same key, so the flag is carried through the login, register and code steps.
                val arguments = Bundle().apply {
                    putString("FRAGMENT_MODE", direction.mode.toString())
                    putBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", direction.isNavigatedFromSettingsFragment)
                }
                navController.safeNavigate(R.id.LoginFragment_to_RegisterFragment, arguments)
            }

            AuthDirection.LoginFragmentToServersFragment -> {
                navController.safeNavigate(R.id.LoginFragment_to_ServersFragment)
            }

            AuthDirection.LoginFragmentToTabbedFragment -> {
                navController.safeNavigate(R.id.LoginFragment_to_TabbedFragment)
            }

            is AuthDirection.LoginRegisterFragmentToLoginFragment -> {
                val arguments = Bundle().apply {
                    putBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", direction.isNavigatedFromSettingsFragment)
                    putBoolean("IS_NAVIGATED_BY_USER_BUNDLE", direction.isNavigatedByUser)
                }
                navController.safeNavigate(R.id.LoginRegisterFragment_to_LoginFragment, arguments)
            }

            is AuthDirection.LoginRegisterFragmentToRegisterFragment -> {
                val arguments = Bundle().apply {
                    putBoolean("IS_SERVER_AUTO_CONNECTION_ENABLED", direction.isServerAutoConnectionEnabled)
                    putBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", direction.isNavigatedFromSettingsFragment)
                }
                navController.safeNavigate(R.id.LoginRegisterFragment_to_RegisterFragment, arguments)
            }

            AuthDirection.LoginRegisterFragmentToServersFragment -> {
                navController.safeNavigate(R.id.LoginRegisterFragment_to_ServersFragment)
            }

            is AuthDirection.RegisterFragmentToCodeFragment -> {
                val arguments = Bundle().apply {
                    putString("EMAIL_BUNDLE", direction.email)
                    putString("PASSWORD_BUNDLE", direction.password)
                    putBoolean("SAVE_METRICA_ACTIVE", direction.saveMetricaActive)
                    putBoolean("SAVE_ADS_ACTIVE", direction.saveAdsActive)
                    // The code screen gets its mode under CODE_FRAGMENT_MODE, a different key from
                    // the FRAGMENT_MODE used for the register screen.
                    putString("CODE_FRAGMENT_MODE", direction.mode.toString())
                    putBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", direction.isNavigatedFromSettingsFragment)
                }
                navController.safeNavigate(R.id.RegisterFragment_to_CodeFragment, arguments)
            }

            is AuthDirection.UserAccountInfoFragmentToCodeFragment -> {
                val arguments = Bundle().apply {
                    putString("EMAIL_BUNDLE", direction.email)
                    putString("PASSWORD_BUNDLE", direction.password)
                    // Same keys as RegisterFragmentToCodeFragment minus the two SAVE_ flags, so
                    // those keys are absent when the code screen is reached from account info.
                    putString("CODE_FRAGMENT_MODE", direction.mode.toString())
                    putBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", direction.isNavigatedFromSettingsFragment)
                }
                navController.safeNavigate(R.id.UserAccountInfoFragment_to_CodeFragment, arguments)
            }

            AuthDirection.BackToLoginFragment -> {
                // inclusive = false pops every destination above LoginFragment but keeps
                // LoginFragment itself. If LoginFragment is not on the back stack, popBackStack
                // returns false and nothing changes.
                navController.popBackStack(R.id.LoginFragment, false)
            }

            is AuthDirection.ToMainActivity -> {
                val fragment = direction.fragment
                // requireActivity() throws IllegalStateException if the fragment is no longer
                // attached, so this direction must be sent while the fragment is alive.
                val activity = fragment.requireActivity()
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                // Finishing after startActivity removes the auth activity, so Back from
                // MainActivity does not return to the login screens.
                activity.finish()
            }

            AuthDirection.CodeFragmentToServersFragment -> {
                navController.safeNavigate(R.id.CodeFragment_to_ServersFragment)
            }

            AuthDirection.CodeFragmentToTabbedFragment -> {
                navController.safeNavigate(R.id.CodeFragment_to_TabbedFragment)
            }
        }
    }
}
