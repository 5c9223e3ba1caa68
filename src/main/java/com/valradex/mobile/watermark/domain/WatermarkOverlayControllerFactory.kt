/*
 * Builds an overlay controller that works within the given coroutine scope.
 */
package com.valradex.mobile.watermark.domain

import kotlinx.coroutines.CoroutineScope

interface WatermarkOverlayControllerFactory {
    fun create(coroutineScope: CoroutineScope): WatermarkOverlayController
}
