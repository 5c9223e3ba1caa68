/*
 * Picks the ViewModelProvider.Factory on each call, preferring the default factory of the lazily
 * resolved owner.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
  private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    // An owner without a default factory, such as a plain ViewModelStoreOwner, falls back to the
    // fragment's own default factory.
    return ownerDelegate.value.let {
      (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    } ?: fragment.defaultViewModelProviderFactory
  }
}
