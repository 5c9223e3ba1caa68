/*
 * Supplies the CreationExtras for creating a ViewModel, working them out on each call rather than
 * when the object is built.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // A caller-supplied producer wins. Otherwise the lazy owner is resolved, and an owner without
    // a default factory gives empty extras.
    return extrasProducer?.invoke()
      ?: ownerDelegate.value.let {
        when (it) {
          is HasDefaultViewModelProviderFactory -> it.defaultViewModelCreationExtras
          else -> CreationExtras.Empty
        }
      }
  }
}
