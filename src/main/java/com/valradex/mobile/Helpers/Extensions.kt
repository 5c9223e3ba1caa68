/*
 * Collects a Flow only while the lifecycle owner is at least in the given state (RESUMED by
 * default), cancelling collection when it drops below that state and restarting it when it reaches
 * the state again.
 */
package com.valradex.mobile.Helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object Extensions {

    fun <T> Flow<T>.attachCollectOnStateAction(
        owner: LifecycleOwner,
        state: Lifecycle.State = Lifecycle.State.RESUMED,
        action: (T) -> Unit
    ) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                collect { action(it) }
            }
        }
    }
}
