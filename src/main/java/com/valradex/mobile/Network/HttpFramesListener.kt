package com.valradex.mobile.Network

/**
 * Frame delay in milliseconds, used by the HTTP frame listener.
 */
private const val framesDelayMs = 10L
