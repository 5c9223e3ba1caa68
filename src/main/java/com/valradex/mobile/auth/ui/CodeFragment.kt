package com.valradex.mobile.auth.ui

/**
 * One second in milliseconds, private to this file.
 */
private const val minLoadingDurationMs = 1_000L
