/*
 * Paging constants for the events log.
 */
package com.valradex.mobile.health.ui

internal const val eventsCount = 20

internal const val scrollingDelayMs = 300L

/**
 * Evaluates to 20 / 4 = 5 cells of look-ahead.
 */
internal const val eventsCountToLoadNew = eventsCount / 4
