/*
 * Chooses the ViewModelProvider.Factory for view model creation, going through a lazily resolved
 * owner.
 */
package com.valradex.mobile.health.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Лямбда: возвращает фабрику ViewModel владельца или фрагмента
 */
class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner that has a default factory supplies it; any other owner falls back to the
        // fragment's own default factory. The Lazy computes the owner once and reuses it on later
        // calls.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory

                ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
