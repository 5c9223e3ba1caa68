/*
 * Contract for drawing several previews into one bitmap with columnsCount columns, keyed by cell
 * index; a cell's preview may be null.
 */
package com.valradex.mobile.preview.domain

import android.content.Context
import android.graphics.Bitmap

interface MultiPreviewDrawer {
    fun draw(
        context: Context,
        cellIndexToImageMap: Map<Int, Preview?>,
        columnsCount: Int,
    ): Bitmap
}
