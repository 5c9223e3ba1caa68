package com.valradex.mobile.Fullscreen

/**
 * 5_000 ms, that is five seconds, between preview saves.
 */
private const val savingPreviewIntervalMs = 5_000L

private const val educationCircleSizeDp = 40f
