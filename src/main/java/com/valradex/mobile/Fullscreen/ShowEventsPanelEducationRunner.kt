/*
 * Tells the fragment's events panel education manager that the events panel education may now be
 * shown.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.features.events.domain.ShowEventsPanelEducation

internal class ShowEventsPanelEducationRunner(
    private val fragment: FullscreenFragment,
) {
    suspend fun run() {
        fragment.eventsPanelEducationManager.notifyCanShowEducation(ShowEventsPanelEducation)
    }
}
