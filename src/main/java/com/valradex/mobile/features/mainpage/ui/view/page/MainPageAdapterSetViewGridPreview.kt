/*
 * Streams combined preview bitmaps for a view grid's cameras into a view grid item holder,
 * replacing its loader with the image as frames arrive.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.ui.view.items.MainPageViewGridItemHolder
import com.valradex.mobile.gui.ext.safeSetImageBitmap
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation
import com.valradex.mobile.viewgrids.domain.ViewGrid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainPageAdapter.setViewGridPreview(
    viewGrid: ViewGrid,
    viewGridItemHolder: MainPageViewGridItemHolder
) {
    // The flow gets each cell's camera id plus the column count; collect suspends until the flow
    // ends or the calling coroutine is cancelled.
    previewManager.startMultiPreviewFlow(
        context,
        viewGrid.cells.map { it.cameraId },
        viewGrid.columnsCount
    ).collect { bitmap ->
        withContext(Dispatchers.Main) {
            // Runs inside the withContext(Dispatchers.Main) block, so the view calls happen on the
            // main thread.
            viewGridItemHolder.previewImage.safeSetImageBitmap(context, bitmap)
            // The loader is hidden and the image shown again on every emitted bitmap, not only the
            // first.
            viewGridItemHolder.loaderView.setVisibilityWithAnimation(false)
            viewGridItemHolder.previewImage.setVisibilityWithAnimation(true)
        }
    }
}
