/*
 * User outcomes of a tree selection: cancel, or confirm with chosen ids.
 */
package com.valradex.mobile.tree.domain

sealed interface TreeAction {

    data object CancelSelection : TreeAction

    data class ConfirmSelection(val selectedIds: List<String>) : TreeAction
}
