package com.valradex.mobile.viewgrids.ui

/**
 * Action copying the entry with this id; name is the name of the original.
 */
data class Copy(
    val id: String,
    val name: String,
) : ViewGridsItemAction()
