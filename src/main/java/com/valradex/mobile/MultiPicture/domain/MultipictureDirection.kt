/*
 * Closed set of navigation targets for the multipicture feature: picking cameras, arranging the
 * chosen cameras in columns, and showing cameras fullscreen. The picking and positioning targets
 * carry separate keys for confirm and cancel callbacks, plus a string resource for the subtitle.
 */
package com.valradex.mobile.multipicture.domain

import androidx.annotation.StringRes

sealed interface MultipictureDirection {
    data class ToCameraSelecting(
        val initiallySelectedCameraIds: List<String>,
        val confirmCallbackKey: String,
        val cancelCallbackKey: String,
        @StringRes val subtitleResId: Int
    ) : MultipictureDirection

    data class ToCameraPositioning(
        val cameraIds: List<String>,
        val columnsCount: Int,
        val confirmCallbackKey: String,
        val cancelCallbackKey: String,
        @StringRes val subtitleResId: Int
    ) : MultipictureDirection {
        /**
         * Bundle key names that match the positioning fields, kept as compile-time constants; each
         * value equals its constant's name.
         */
        companion object {
            const val SELECTED_CAMERA_IDS_BUNDLE_KEY = "SELECTED_CAMERA_IDS_BUNDLE_KEY"
            const val COLUMNS_COUNT_BUNDLE_KEY = "COLUMNS_COUNT_BUNDLE_KEY"
            const val CONFIRMED_CALLBACK_BUNDLE_KEY = "CONFIRMED_CALLBACK_BUNDLE_KEY"
            const val CANCELED_CALLBACK_BUNDLE_KEY = "CANCELED_CALLBACK_BUNDLE_KEY"
        }
    }

    data class ToFullscreen(
        val cameraIds: List<String>,
        val selectedIndex: Int,
        val tag: String
    ) : MultipictureDirection
}
