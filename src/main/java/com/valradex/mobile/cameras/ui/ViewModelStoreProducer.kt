/*
 * Returns the view model store of an owner that is resolved lazily, on the first invoke.
 */
package com.valradex.mobile.cameras.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    private val ownerDelegate by ownerDelegate
    override fun invoke() = ownerDelegate.viewModelStore
}
