/*
 * Returns the view model store of the lazily resolved owner, which creates the owner on the first
 * call.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
