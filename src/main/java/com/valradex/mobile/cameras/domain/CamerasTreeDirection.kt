/*
 * Sealed set of navigation targets for the cameras tree, so a when expression can cover both cases
 * without an else branch.
 */
package com.valradex.mobile.cameras.domain

sealed interface CamerasTreeDirection {
    data class ToNextDestination(
        val cameraIds: List<String>,
        val navigationIds: List<Int>,
        val backDestination: Int,
        val confirmedCallbackKey: String,
        val canceledCallbackKey: String
    ) : CamerasTreeDirection

    /**
     * Carries the camera ids with the index of the selected one.
     */
    data class ToFullscreen(
        val cameraIds: List<String>,
        val selectedIndex: Int,
        val tag: String
    ) : CamerasTreeDirection
}
