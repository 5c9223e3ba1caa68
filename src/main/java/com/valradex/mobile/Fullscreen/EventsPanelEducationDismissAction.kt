/*
 * Acts as a no-argument function that asks the fragment to close the given events panel education
 * step.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.features.events.domain.EventsPanelEducation

internal class EventsPanelEducationDismissAction(
    private val fragment: FullscreenFragment,
    private val education: EventsPanelEducation,
) : () -> Unit {
    override fun invoke() {
        fragment.closeEventsPanelEducation(education)
    }
}
