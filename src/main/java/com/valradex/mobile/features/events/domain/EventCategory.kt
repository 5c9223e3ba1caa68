/*
 * Enumerates event categories, each tied to a localized label resource.
 */
package com.valradex.mobile.features.events.domain

import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R

/**
 * Event categories.
 */
enum class EventCategory(@StringRes val localizedStringResId: Int) {
    Info(R.string.features_events_category_info),
    Alarm(R.string.features_events_category_alarm),
    Error(R.string.features_events_category_error),
    /**
     * Shares its label resource with EventInitiator.Undefined.
     */
    Undefined(R.string.features_events_undefined),
}
