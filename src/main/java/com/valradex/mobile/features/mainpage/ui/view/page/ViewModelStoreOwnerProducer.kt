/*
 * Turns a producer of any object into a store owner producer; a null or non-owner result fails the
 * cast with an exception.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
