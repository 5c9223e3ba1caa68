/*
 * Action asking to remove the tree entry identified by id.
 */
package com.valradex.mobile.viewgrids.ui

data class Remove(val id: String) : ViewGridsItemAction()
