package com.valradex.mobile.features.events.data.services

/**
 * Previews are requested at 128×64, width twice the height.
 */
private const val delayMs = 200L
private const val previewHeight = 64
private const val previewWidth = 128
