/*
 * Feeds every education step from the given flow into a collector that starts each step for the
 * fragment.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.features.events.domain.EventsPanelEducation

import kotlinx.coroutines.flow.Flow

internal class EventsPanelEducationFlowObserver(
    private val flow: Flow<EventsPanelEducation>,
    private val fragment: FullscreenFragment,
) {
    suspend fun observe() {
        flow.collect(
            EventsPanelEducationCollector(
                fragment = fragment,
            )
        )
    }
}
