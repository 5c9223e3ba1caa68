/*
 * Turns an untyped owner producer into the owner function that view model creation expects.
 */
package com.valradex.mobile.health.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Лямбда: получает ViewModelStoreOwner из ownerProducer
 */
class ViewModelOwnerLambda(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A result that is not a ViewModelStoreOwner, null included, makes this cast throw.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
