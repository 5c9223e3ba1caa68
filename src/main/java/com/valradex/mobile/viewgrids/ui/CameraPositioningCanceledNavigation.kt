/*
 * Sends the user to camera selection with the given view grid's cameras preselected, two fixed
 * callback keys for confirm and cancel, and the subtitle resource.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection

internal class CameraPositioningCanceledNavigation(
    private val viewModel: ViewGridsViewModel,
    private val viewGrid: ViewGrid,
    private val subtitleResId: Int,
) {
    fun navigate() {
        // Keeps cell order and any repeated camera ids.
        val cameraIds = viewGrid.cells.map { cell -> cell.cameraId }
        viewModel.navigation.navigate(
            ViewGridsTreeDirection.ToCameraSelecting(
                cameraIds,
                "VG_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY",
                "VG_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY",
                subtitleResId,
            )
        )
    }
}
