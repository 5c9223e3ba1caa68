/*
 * Base fragment that either attaches the shared enter and exit effects or, when a subclass sets
 * shouldDisableTransitionAnimations to true, clears all four of its own transitions in onCreate.
 * In that case onResume also clears the exit and return transitions of the fragment it covers, so
 * the screen change runs with no animation on either side.
 */
package com.valradex.mobile.gui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valradex.mobile.gui.ext.attachExitAndEnterEffects

open class BaseFragment : Fragment() {

    /**
     * Read in onCreate, so an override must already give its value when the fragment is created.
     */
    open val shouldDisableTransitionAnimations: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldDisableTransitionAnimations) {
            enterTransition = null
            exitTransition = null
            reenterTransition = null
            returnTransition = null
        } else {
            attachExitAndEnterEffects()
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldDisableTransitionAnimations) {
            // Without a parent, the last other fragment of the activity is the one being covered
            val targetFragment = parentFragment ?: activity
                ?.supportFragmentManager
                ?.fragments
                ?.findLast { it != this }
            targetFragment?.run {
                exitTransition = null
                returnTransition = null
            }
        }
    }

}
