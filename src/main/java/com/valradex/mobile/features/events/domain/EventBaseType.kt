/*
 * Enumerates base event types, each pairing a localized name with an icon drawable.
 */
package com.valradex.mobile.features.events.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R as CommonR

enum class EventBaseType(@StringRes val stringResId: Int, @DrawableRes val baseIconResId: Int) {
    /**
     * Icons resolve through this module's R, while labels come from the common module's R.
     */
    Guard(CommonR.string.guard_type, R.drawable.icon_guard_shild),
    Analytics(CommonR.string.analytics_type, R.drawable.icon_brain),
    CameraAnalytics(CommonR.string.camera_analytics_type, R.drawable.icon_camera_thin),
    Others(CommonR.string.other_events, R.drawable.icon_bookmark),
    /**
     * Unknown carries -1 in place of a drawable resource.
     */
    Unknown(CommonR.string.unknown_type, -1)
}
