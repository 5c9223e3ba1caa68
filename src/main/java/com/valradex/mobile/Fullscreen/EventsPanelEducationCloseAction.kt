/*
 * Acts as a no-argument function that closes the given events panel education step on the
 * fragment.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.features.events.domain.EventsPanelEducation

internal class EventsPanelEducationCloseAction(
    private val fragment: FullscreenFragment,
    private val education: EventsPanelEducation,
) : () -> Unit {
    override fun invoke() {
        fragment.closeEventsPanelEducation(education)
    }
}
