/*
 * Supplies CreationExtras for a view model lookup, in this order: the explicit producer's result,
 * the owner's default extras, and finally an empty set.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer and a null result both fall through to the owner.
        extrasProducer?.invoke()?.let { return it }
        // The lazy owner is only resolved when no explicit extras exist.
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
