/*
 * Callback that reports which cell indexes are now visible, together with the current column
 * count.
 */
package com.valradex.mobile.MultiPicture

import kotlin.ranges.IntRange

interface OnVisibleItemsChangedListener {
    fun onVisibleItemsChanged(activeCells: IntRange, columnsCount: Int)
}
