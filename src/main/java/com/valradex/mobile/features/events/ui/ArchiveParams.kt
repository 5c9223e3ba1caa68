/*
 * An immutable value holding three LocalDateTime points: a visible start, a visible end and a
 * current indicator time.
 */
package com.valradex.mobile.features.events.ui

import java.time.LocalDateTime

data class ArchiveParams(
    val startVisibleTime: LocalDateTime,
    val endVisibleTime: LocalDateTime,
    val currentIndicatorTime: LocalDateTime
)
