/*
 * Defines the closed set of screen states; Updating and Moving each keep the state they were
 * entered from, and the sealed base lets a `when` cover all seven cases without an else branch.
 */
package com.valradex.mobile.viewgrids.ui

sealed class ViewGridsViewModelState {

    data object Loading : ViewGridsViewModelState()

    /**
     * Wraps the prior state, to which the screen returns once the update is done.
     */
    data class Updating(
        val previousState: ViewGridsViewModelState
    ) : ViewGridsViewModelState()

    data class Viewing(
        val isEditable: Boolean
    ) : ViewGridsViewModelState()

    data object Editing : ViewGridsViewModelState()

    data class ViewGridEditing(
        val editorType: ViewGridEditorType
    ) : ViewGridsViewModelState()

    /**
     * The button's enabled flag and text are stored beside the selection, not derived from it, so
     * a copy that changes one should set the others too.
     */
    data class Selecting(
        val selectedViewGridIds: Set<String>,
        val isSelectedItemsButtonEnabled: Boolean,
        val selectedItemsButtonText: String,
    ): ViewGridsViewModelState()

    /**
     * Omitting buttonText gives an empty string.
     */
    data class Moving(
        val itemIds: List<String>,
        val initialFolderId: String,
        val previousState: ViewGridsViewModelState,
        val disabledFolderIds: Set<String>,
        val buttonText: String = ""
    ) : ViewGridsViewModelState()
}
