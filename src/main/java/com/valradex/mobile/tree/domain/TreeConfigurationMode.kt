/*
 * States of a tree screen: viewing, selecting with chosen and disabled ids, or editing with chosen
 * ids.
 */
package com.valradex.mobile.tree.domain

sealed class TreeConfigurationMode {

    data object Viewing : TreeConfigurationMode()

    data class Selecting(
        val selectedIds: Set<String>,
        val disabledIds: Set<String>,
    ) : TreeConfigurationMode()

    data class Editing(val selectedIds: Set<String>) : TreeConfigurationMode()
}
