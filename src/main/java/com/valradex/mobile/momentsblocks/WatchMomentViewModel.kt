package com.valradex.mobile.momentsblocks

/**
 * 10_000 ms, i.e. 10 seconds.
 */
private const val MOMENTS_DURATION_MILLIS = 10_000L
private const val NATIVE_DECODER_ERRORS_COUNT_TO_USE_MOBILE_STREAM = 3
