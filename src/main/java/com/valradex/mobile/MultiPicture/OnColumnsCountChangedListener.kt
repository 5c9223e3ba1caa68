/*
 * Callback that reports a new number of grid columns to a listener.
 */
package com.valradex.mobile.MultiPicture

interface OnColumnsCountChangedListener {
    fun onColumnsCountChanged(columnsCount: Int)
}
