/*
 * Opens the camera selection screen with the given cameras preselected, a subtitle resource and
 * fixed confirm and cancel callback keys, without changing any view model state itself.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.annotation.StringRes
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection

internal fun ViewGridsViewModel.navigateToCameraSelection(
    cameraIds: List<String>,
    @StringRes subtitleResId: Int
) {
    navigation.navigate(
        ViewGridsTreeDirection.ToCameraSelecting(
            initiallySelectedCameraIds = cameraIds,
            confirmCallbackKey = "VG_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY",
            cancelCallbackKey = "VG_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY",
            subtitleResId = subtitleResId
        )
    )
}
