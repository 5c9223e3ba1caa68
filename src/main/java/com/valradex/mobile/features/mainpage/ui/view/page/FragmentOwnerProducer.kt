/*
 * Returns the fragment it was built with, serving as an owner producer lambda.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
