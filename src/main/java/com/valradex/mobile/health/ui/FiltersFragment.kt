package com.valradex.mobile.health.ui

/**
 * Milliseconds, so 300 means 0.3 s per transition.
 */
private const val transitionDurationMs = 300
