package com.valradex.mobile.Fullscreen

import com.valradex.mobile.features.events.domain.EventsPanelState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flag is a shared BooleanRef, so clearing it here is seen by the caller and by collectors
 * created later.
 */
internal class EventsPanelStateCollector<T>(
    private val shouldDisableForTests: Ref.BooleanRef,
    private val fragment: FullscreenFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An unchecked cast, so any value that is not an EventsPanelState throws here.
        val state = value as EventsPanelState
        // The first enabled state is swallowed once when tests asked for the panel to stay disabled
        if (state == EventsPanelState.Enabled && shouldDisableForTests.element) {
            fragment.binding.eventsPanel.disableEventsPanel()
            shouldDisableForTests.element = false
        } else {
            fragment.handleEventsPanelState(state)
        }
    }
}
