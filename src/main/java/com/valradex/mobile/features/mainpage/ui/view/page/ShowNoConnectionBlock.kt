/*
 * Puts a camera row into its no-connection state by showing the frame and hiding the loader, then
 * records the camera id among the adapter's no-connection ids.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.ui.view.items.MainPageCameraItemHolder
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation

internal class ShowNoConnectionBlock(
    private val holder: MainPageCameraItemHolder,
    private val mainPageAdapter: MainPageAdapter,
    private val cameraId: String
) {

    operator fun invoke(): Boolean {
        holder.noConnectionFrame.setVisibilityWithAnimation(true)
        holder.loaderView.setVisibilityWithAnimation(false)

        // The caller receives the Boolean result of add.
        return mainPageAdapter.noConnectionCameraIds.add(cameraId)
    }
}
