package com.valradex.mobile.watermark.ui

/**
 * Interval of 60,000 ms, one minute, between time updates.
 */
private const val timeUpdateMs = 60_000L
