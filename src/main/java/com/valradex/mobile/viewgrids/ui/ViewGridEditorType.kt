/*
 * Marks whether an editor creates or edits a view grid; both cases carry its id.
 */
package com.valradex.mobile.viewgrids.ui

sealed interface ViewGridEditorType {
    val viewGridId: String

    data class Creation(
        override val viewGridId: String,
    ) : ViewGridEditorType

    data class Editing(
        override val viewGridId: String,
    ) : ViewGridEditorType
}
