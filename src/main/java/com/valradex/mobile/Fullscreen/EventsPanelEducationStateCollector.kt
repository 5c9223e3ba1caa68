package com.valradex.mobile.Fullscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.valradex.mobile.features.events.domain.EventsPanelEducation

import kotlinx.coroutines.flow.Flow

/**
 * Runs the education flow observation only while the lifecycle owner is at least in the given
 * state.
 */
internal class EventsPanelEducationStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<EventsPanelEducation>,
    private val fragment: FullscreenFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle starts a new observation each time the owner reaches the state and
        // cancels it when the owner drops below it. The call suspends until the owner is
        // destroyed.
        owner.repeatOnLifecycle(state) {
            EventsPanelEducationFlowObserver(
                flow = flow,
                fragment = fragment,
            ).observe()
        }
    }
}
