/*
 * Supplies the view model factory. It prefers the owner's default factory and otherwise uses the
 * fragment's own.
 */
package com.valradex.mobile.cameras.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducer(
    private val fragment: Fragment,
    ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    private val ownerDelegate by ownerDelegate

    override fun invoke(): ViewModelProvider.Factory {
        // The lazily resolved owner is used if it has a default factory. Otherwise the fragment's
        // factory is returned.
        return (ownerDelegate as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
