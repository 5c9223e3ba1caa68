/*
 * Navigation target with preselected camera ids, confirm and cancel key strings, and a subtitle
 * string resource.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

import androidx.annotation.StringRes

data class ToCameraSelecting(
    val initiallySelectedCameraIds: List<String>,
    val confirmCallbackKey: String,
    val cancelCallbackKey: String,
    @StringRes val subtitleResId: Int
) : MainPageNavigationDirections
