package com.valradex.mobile.viewgrids.ui

/**
 * Action starting to move the entry with this id to another folder.
 */
data class Move(val id: String) : ViewGridsItemAction()
