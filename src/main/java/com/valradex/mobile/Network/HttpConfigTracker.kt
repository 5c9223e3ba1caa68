package com.valradex.mobile.Network

/**
 * Check timeout of 180,000 ms, which is three minutes.
 */
private const val CHECK_TIMEOUT_MS = 180_000L
