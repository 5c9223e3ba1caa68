/*
 * One event entry with an index, id, message, server name and its time both locally and in UTC.
 */
package com.valradex.mobile.health.domain.models

import java.time.LocalDateTime

data class EventInfo(
    val index: Int,
    val id: String,
    val message: String,
    val localDateTime: LocalDateTime,
    val dateTimeUtc: LocalDateTime,
    val serverName: String,
)
