/*
 * Returns the view model store of the lazily resolved owner; the owner is computed on the first
 * call and reused after that.
 */
package com.valradex.mobile.health.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Лямбда: возвращает ViewModelStore владельца
 */
class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
