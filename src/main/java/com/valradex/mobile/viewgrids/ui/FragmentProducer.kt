/*
 * Returns the same captured Fragment on every call, as a function value.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) :
  () -> Fragment {

  override fun invoke(): Fragment {
    return fragment
  }
}
