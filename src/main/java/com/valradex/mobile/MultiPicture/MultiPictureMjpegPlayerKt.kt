/*
 * Polling period, in milliseconds, of the player's stall watchdog.
 */
@file:JvmName("MultiPictureMjpegPlayerKt")

package com.valradex.mobile.MultiPicture

internal const val connectionStateUpdatingIntervalMs = 1000L
