/*
 * Models whether a dialog is shown: either none, or a titled list of bottom-sheet items.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.gui.compose.dialogs.BottomSheet

sealed interface CamerasDialogState {
    data object NoDialog : CamerasDialogState

    data class SelectedCameras(
        val title: String,
        val items: List<BottomSheet.ListItem>,
    ) : CamerasDialogState
}
