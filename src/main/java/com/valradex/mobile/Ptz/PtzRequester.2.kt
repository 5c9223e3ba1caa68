package com.valradex.mobile.Ptz

/**
 * Loading timeout, in seconds.
 */
private const val loadingTimeoutSec = 10L
