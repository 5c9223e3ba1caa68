/*
 * Supplies CreationExtras for view model creation. It uses, in order, the explicit producer, the
 * owner's default extras, or Empty.
 */
package com.valradex.mobile.cameras.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner is resolved only when first read. This happens only if no explicit producer was
     * given.
     */
    private val ownerDelegate by ownerDelegate

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (ownerDelegate as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
