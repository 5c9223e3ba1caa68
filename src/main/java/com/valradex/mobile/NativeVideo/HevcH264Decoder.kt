package com.valradex.mobile.NativeVideo

/**
 * These values are private to this file. Names ending in Ms are in milliseconds.
 */
private val bufferingTimeMs = 50L
private val framesBufferSize = 15
private val initialFrameRepeatCount = 5
private val decoderIsBusyDelayMs = 25L
