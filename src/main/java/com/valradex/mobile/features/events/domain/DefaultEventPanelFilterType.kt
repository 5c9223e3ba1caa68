/*
 * Lists the predefined event panel filters, each pairing a fixed identifier string with a
 * localized label, and maps stored identifiers back to entries.
 */
package com.valradex.mobile.features.events.domain

import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R

/**
 * Event panel filter types.
 */
enum class DefaultEventPanelFilterType(val id: String, @StringRes val localizedStringId: Int) {
    All("c75be399-4daa-42ff-960d-dabf7f13d471", R.string.features_events_filter_all),
    Alarms("c996b641-a227-463d-8e31-b5f1cfa544de", R.string.features_events_filter_alarms),
    Motion("9241bb79-b7d0-4abe-86c4-4b26cb547565", R.string.features_events_filter_motion),
    Analytics("49c157d2-82e6-4ebb-a76d-1c7f52477f68", R.string.features_events_filter_analytics),
    Diagnostics("c26d7dd3-e07f-405c-b00d-0797d7ed8b60", R.string.features_events_filter_diagnostics);

    companion object {
        /**
         * Scans entries in declaration order for an exact, case-sensitive match; any unknown id
         * yields null.
         */
        fun fromIdOrNull(id: String): DefaultEventPanelFilterType? = entries.find { it.id == id }
    }
}
