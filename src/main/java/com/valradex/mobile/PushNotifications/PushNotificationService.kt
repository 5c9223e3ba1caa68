package com.valradex.mobile.PushNotifications

/**
 * Timeout of 15000 ms, that is 15 seconds.
 */
private const val requestTimeoutMs = 15000L

const val minVersionSupportsAdditionEventInfo = "4.0.0"
