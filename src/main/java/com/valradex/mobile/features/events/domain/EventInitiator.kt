/*
 * Names the integer initiator codes carried by events and gives each a localized label.
 */
package com.valradex.mobile.features.events.domain

import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R

/**
 * Event initiators.
 */
enum class EventInitiator(val value: Int, @StringRes val localizedStringResId: Int) {
    System(0, R.string.features_events_initiator_system),
    User(1, R.string.features_events_initiator_user),
    Scenario(2, R.string.features_events_initiator_scenario),
    /**
     * Reuses the User label, so both show the same text.
     */
    UserScenario(3, R.string.features_events_initiator_user),
    Scheduler(4, R.string.features_events_initiator_scheduler),
    ExternalEvent(8, R.string.features_events_initiator_external_event),
    Undefined(Int.MAX_VALUE, R.string.features_events_undefined);

    companion object {
        /**
         * Returns null for any code without an entry, for example 5; only Int.MAX_VALUE yields
         * Undefined.
         */
        fun fromIntOrNull(value: Int): EventInitiator? {
            return EventInitiator.entries.find { it.value == value }
        }
    }
}
