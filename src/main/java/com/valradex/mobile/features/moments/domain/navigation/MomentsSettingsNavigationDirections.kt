/*
 * Holds a single sealed settings navigation target, camera selection.
 */
package com.valradex.mobile.features.moments.domain.navigation

sealed interface MomentsSettingsNavigationDirections {
    /**
     * Carries two separate callback keys, one for confirmation and one for cancellation.
     */
    data class ToCameraSelecting(
        val initiallySelectedCameraIds: List<String>,
        val confirmCallbackKey: String,
        val cancelCallbackKey: String,
        val title: String,
    ) : MomentsSettingsNavigationDirections
}
