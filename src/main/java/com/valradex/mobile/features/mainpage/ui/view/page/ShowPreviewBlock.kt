/*
 * Shows a camera preview bitmap in a row: the image is set, the no-connection frame and loader are
 * hidden, and the image is revealed. The camera id is then dropped from the adapter's
 * no-connection ids, undoing what ShowNoConnectionBlock records.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import android.graphics.Bitmap

import com.valradex.mobile.features.mainpage.ui.view.items.MainPageCameraItemHolder
import com.valradex.mobile.gui.ext.safeSetImageBitmap
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation

internal class ShowPreviewBlock(
    private val holder: MainPageCameraItemHolder,
    private val mainPageAdapter: MainPageAdapter,
    private val bitmap: Bitmap,
    private val cameraId: String,
) {

    operator fun invoke() {
        holder.previewImage.safeSetImageBitmap(mainPageAdapter.context, bitmap)
        holder.noConnectionFrame.setVisibilityWithAnimation(false)
        holder.loaderView.setVisibilityWithAnimation(false)
        holder.previewImage.setVisibilityWithAnimation(true)

        // Removing an id that is not present leaves the collection as it was.
        mainPageAdapter.noConnectionCameraIds.remove(cameraId)
    }

}
