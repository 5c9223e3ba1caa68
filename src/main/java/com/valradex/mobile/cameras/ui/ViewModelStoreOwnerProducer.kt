/*
 * Casts the producer's result to ViewModelStoreOwner. A non-owner result throws
 * ClassCastException.
 */
package com.valradex.mobile.cameras.ui

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
