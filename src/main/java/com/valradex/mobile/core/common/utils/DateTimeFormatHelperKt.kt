/*
 * Tick, epoch-shift and pattern constants used by DateTimeFormatHelper for binary conversion and
 * text formatting.
 */
package com.valradex.mobile.core.common.utils

internal const val ticksPerSecond: Long = 10_000_000
internal const val nanosPerTick = 100L
internal const val yearOffset = -62135596800L
internal const val defaultDatetimeFormat = "dd.MM.yyyy HH:mm:ss"
internal const val secondsInHour = 3600.0
