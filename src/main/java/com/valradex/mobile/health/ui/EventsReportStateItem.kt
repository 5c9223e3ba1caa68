/*
 * Models events report rows as one sealed type: date headers, event entries and loading
 * placeholders, each with a string id.
 */
package com.valradex.mobile.health.ui

import java.time.LocalDateTime

sealed interface EventsReportStateItem {
    val id: String

    data class Date(override val id: String, val value: String): EventsReportStateItem

    data class Event(
        override val id: String,
        val index: Int,
        val message: String,
        val localDateTime: LocalDateTime,
        val dateTimeUtc: LocalDateTime,
        val timestamp: String,
        val serverName: String,
    ): EventsReportStateItem

    data class Loading(override val id: String): EventsReportStateItem
}
