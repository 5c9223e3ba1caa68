/*
 * Receives each events panel education step from a flow and starts that step on the fragment's
 * lifecycle scope.
 */
package com.valradex.mobile.Fullscreen

import androidx.lifecycle.lifecycleScope

import com.valradex.mobile.features.events.domain.EventsPanelEducation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class EventsPanelEducationCollector(
    private val fragment: FullscreenFragment,
) : FlowCollector<EventsPanelEducation> {
    override suspend fun emit(value: EventsPanelEducation) {
        // The launch lets emit return at once, so collection does not wait for the step, and steps
        // can run side by side.
        fragment.lifecycleScope.launch {
            runEducationFlowStep(
                fragment = fragment,
                educationStep = value,
            )
        }
    }
}
