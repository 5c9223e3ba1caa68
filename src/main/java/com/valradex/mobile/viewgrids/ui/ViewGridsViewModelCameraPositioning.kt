/*
 * Opens the camera positioning screen for a view grid, passing its camera ids in cell order, its
 * column count, a subtitle resource and fixed confirm and cancel callback keys.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.annotation.StringRes
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection

internal fun ViewGridsViewModel.navigateToCameraPositioning(
    viewGrid: ViewGrid,
    @StringRes subtitleResId: Int
) {
    val cameraIds = viewGrid.cells.map { it.cameraId }

    navigation.navigate(
        ViewGridsTreeDirection.ToCameraPositioning(
            cameraIds = cameraIds,
            columnsCount = viewGrid.columnsCount,
            confirmCallbackKey = "VG_CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY",
            cancelCallbackKey = "VG_CANCEL_CAMERA_POSITIONING_CALLBACK_KEY",
            subtitleResId = subtitleResId
        )
    )
}
