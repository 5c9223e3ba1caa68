/*
 * Holds the value of an events-log filter in one of three shapes.
 */
package com.valradex.mobile.health.domain.models

import java.time.LocalDateTime

/**
 * Sealed, so a when over it covers all three cases without an else branch.
 */
sealed interface EventsLogFilterInfo {
    data class MultiChoiceFilter(
        val values: Set<String>
    ) : EventsLogFilterInfo

    data class SingleChoiceFilter(
        val value: String
    ) : EventsLogFilterInfo

    data class DateTimeFilter(
        val dateTime: LocalDateTime
    ) : EventsLogFilterInfo
}
