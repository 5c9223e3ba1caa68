/*
 * Returns the store of the lazily resolved owner. The first call triggers resolution, and later
 * calls reuse that owner.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
