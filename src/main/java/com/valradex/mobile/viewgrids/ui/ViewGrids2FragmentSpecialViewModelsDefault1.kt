package com.valradex.mobile.viewgrids.ui

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

/** Supplies the fragment itself as the owner for its view models. */
class ViewGrids2FragmentSpecialViewModelsDefault1(
    private val fragment: Fragment,
) : Lambda<Fragment>(0),
    () -> Fragment {

    /**
     * Always returns the fragment captured at construction, never another one.
     */
    override fun invoke(): Fragment = fragment
}
