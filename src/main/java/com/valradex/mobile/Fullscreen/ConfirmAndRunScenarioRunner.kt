/*
 * Holds one user scenario and hands it to the fragment's runScenario when run is awaited.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.core.common.models.UserScenario

internal class ConfirmAndRunScenarioRunner(
    private val fragment: FullscreenFragment,
    private val scenario: UserScenario,
) {
    suspend fun run() {
        fragment.runScenario(scenario)
    }
}
