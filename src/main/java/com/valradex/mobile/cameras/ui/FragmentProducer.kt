/*
 * Wraps a fragment as a function that always returns it.
 */
package com.valradex.mobile.cameras.ui

import androidx.fragment.app.Fragment

private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
