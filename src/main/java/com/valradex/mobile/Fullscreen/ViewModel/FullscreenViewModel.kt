package com.valradex.mobile.Fullscreen.ViewModel

/**
 * Native decoder error count at which playback is expected to switch to the mobile stream.
 */
private const val NATIVE_DECODER_ERRORS_COUNT_TO_USE_MOBILE_STREAM = 3
