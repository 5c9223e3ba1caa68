package com.valradex.mobile.health.data

/**
 * In milliseconds, so 2000 is two seconds.
 */
private const val intervalMs = 2000L
private const val maxAttempts = 2
