package com.valradex.mobile.features.events.data.services

/**
 * Alarms-only requests are capped at a 12-hour window and 100 results.
 */
private const val maxIntervalForAlarmsOnlyRequestHours = 12L
private const val maxSearchLimitCountForAlarmsOnlyRequest = 100
