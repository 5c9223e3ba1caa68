/*
 * Collects layout states into LayoutStateCollector while the lifecycle is at least the given
 * state, cancelling when it falls below and restarting when it returns.
 */
package com.valradex.mobile.Fullscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> LifecycleOwner.collectLayoutState(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: FullscreenFragment
) {
    repeatOnLifecycle(
        state = state
    ) {
        flow.collect(
            collector = LayoutStateCollector(
                fragment = fragment
            )
        )
    }
}
