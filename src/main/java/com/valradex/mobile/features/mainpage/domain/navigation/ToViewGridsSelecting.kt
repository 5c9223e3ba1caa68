/*
 * Same shape as ToCameraSelecting but preselects view grid ids; the subtitle is a string resource.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

import androidx.annotation.StringRes

data class ToViewGridsSelecting(
    val initiallySelectedViewGridIds: List<String>,
    val confirmCallbackKey: String,
    val cancelCallbackKey: String,
    @StringRes val subtitleResId: Int
) : MainPageNavigationDirections
