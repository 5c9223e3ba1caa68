/*
 * Forwards each call to the wrapped owner producer, so the owner is resolved afresh on every call.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer()
  }
}
