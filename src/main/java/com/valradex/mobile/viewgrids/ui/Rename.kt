package com.valradex.mobile.viewgrids.ui

/**
 * Action giving the entry with this id a new name.
 */
data class Rename(
    val id: String,
    val name: String,
) : ViewGridsItemAction()
