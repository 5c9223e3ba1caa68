/*
 * Navigation targets from the view-grids tree: selecting cameras, positioning cameras in a column
 * grid, or opening a multi-picture view.
 */
package com.valradex.mobile.viewgrids.domain

import androidx.annotation.StringRes

sealed interface ViewGridsTreeDirection {

    /**
     * Selecting starts from initiallySelectedCameraIds, and confirm and cancel use separate
     * callback keys.
     */
    data class ToCameraSelecting(
        val initiallySelectedCameraIds: List<String>,
        val confirmCallbackKey: String,
        val cancelCallbackKey: String,
        @StringRes val subtitleResId: Int,
    ) : ViewGridsTreeDirection

    data class ToCameraPositioning(
        val cameraIds: List<String>,
        val columnsCount: Int,
        val confirmCallbackKey: String,
        val cancelCallbackKey: String,
        @StringRes val subtitleResId: Int,
    ) : ViewGridsTreeDirection

    data class ToMultipicture(val ids: List<String>, val selectedIndex: Int) : ViewGridsTreeDirection

}
