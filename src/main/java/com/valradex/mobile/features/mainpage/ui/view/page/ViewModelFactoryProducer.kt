/*
 * Chooses the view model factory: the owner's default factory when the owner supplies one,
 * otherwise the fragment's own default factory.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner resolves on first use; an owner that lacks a default factory falls back
        // to the fragment.
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
