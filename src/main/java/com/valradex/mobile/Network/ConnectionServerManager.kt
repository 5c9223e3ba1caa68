package com.valradex.mobile.Network

const val maxWaitWebsocketOpeningTimeoutSec = 10L
/**
 * Minimum server versions below which each named feature is unavailable.
 */
const val minVersionSupportsViewGrids = "2.5.0"
const val minVersionSupportsWebSocket = "3.4.67"
const val minVersionSupportsWebSocketChangeEventAndRevId = "4.0.0"
