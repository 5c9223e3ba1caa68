/*
 * Collects the events panel flow while the lifecycle is at least the given state, restarting each
 * time it returns there.
 */
package com.valradex.mobile.Fullscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> LifecycleOwner.collectEventsPanelState(
    state: Lifecycle.State,
    flow: Flow<T>,
    shouldDisableForTests: Ref.BooleanRef,
    fragment: FullscreenFragment
) {
    repeatOnLifecycle(
        state = state
    ) {
        // Each restart makes a new collector, but the shared Ref keeps a cleared disable flag
        // cleared.
        flow.collect(
            collector = EventsPanelStateCollector(
                shouldDisableForTests = shouldDisableForTests,
                fragment = fragment
            )
        )
    }
}
