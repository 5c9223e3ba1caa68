/*
 * Reports a "screen_open" analytics event every time an app fragment resumes. The event carries
 * the fragment's simple class name and whether the fragment is in landscape or portrait. Fragments
 * whose class names start with androidx., android. or com.google.android. are skipped. Instances
 * receive resumes only once registered with a FragmentManager.
 */
package com.valradex.mobile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.gui.orientation.isLandscapeMode

class AnalyticsFragmentLifecycleCallbacks(
    private val analyticsReporter: GoogleAnalyticsReporter
) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * This fires on every resume, not only the first one, so returning to a fragment reports the
     * screen again.
     */
    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentResumed(fm, fragment)
        if (shouldTrackFragment(fragment)) {
            logScreenView(fragment)
        }
    }

    // Framework and Google library fragments are not reported as screens
    private fun shouldTrackFragment(fragment: Fragment): Boolean {
        return !fragment
            .javaClass
            .name
            .startsWith("androidx.")
            && !fragment
                .javaClass
                .name
                .startsWith("android.")
            && !fragment
                .javaClass
                .name
                .startsWith("com.google.android.")
    }
    private fun logScreenView(fragment: Fragment) {
        // The simple name has no package, so same-named fragment classes in different packages
        // report the same screen_name.
        val screenName = fragment.javaClass.simpleName
        val orientation = if (fragment
            .isLandscapeMode()
        ) {
            "landscape"
        } else {
            "portrait"
        }
        analyticsReporter.reportEvent(
            "screen_open",
            mapOf("screen_name" to screenName, "orientation" to orientation)
        )
    }
}
