package com.valradex.mobile.health.ui

import androidx.fragment.app.Fragment

/**
 * Лямбда: возвращает фрагмент как владельца для viewModels
 */
class ViewModelFragmentLambda(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction, never its parent.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
