/*
 * Each implementation describes one dialog state, from no dialog to menus, confirmation or text
 * editing, and carries the text and callbacks it needs.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.ui.text.AnnotatedString
import com.valradex.mobile.gui.compose.dialogs.BottomSheet

interface ViewGridsDialogState {
    data object NoDialog : ViewGridsDialogState

    data class BottomSheetMenu(
        val title: String,
        val items: List<BottomSheet.ListItem>,
    ) : ViewGridsDialogState

    /**
     * Its title is an AnnotatedString so it can hold styled spans, unlike the plain String title
     * of BottomSheetMenu.
     */
    data class SelectedViewGrids(
        val title: AnnotatedString,
        val items: List<BottomSheet.ListItem>,
    ) : ViewGridsDialogState

    /**
     * Unlike EditItemDialog, it carries no cancel callback.
     */
    data class ConfirmDialog(
        val title: String,
        val confirmText: String,
        val onConfirm: () -> Unit,
    ) : ViewGridsDialogState

    data class EditItemDialog(
        val title: String,
        val initialText: String,
        val confirmText: String,
        val onConfirm: (String) -> Unit,
        val onCancel: () -> Unit,
    ) : ViewGridsDialogState
}
