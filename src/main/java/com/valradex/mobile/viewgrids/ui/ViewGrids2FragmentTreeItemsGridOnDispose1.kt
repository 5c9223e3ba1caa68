/*
 * Returned from a disposable effect, it removes the given observer from the owner's lifecycle when
 * the effect leaves composition or restarts, so the observer does not outlive the grid.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ViewGrids2FragmentTreeItemsGridOnDispose1(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
