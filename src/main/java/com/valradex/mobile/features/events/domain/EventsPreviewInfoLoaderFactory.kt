/*
 * Builds an EventsPreviewInfoLoader tied to the given coroutine scope, server and camera id.
 */
package com.valradex.mobile.features.events.domain

import com.valradex.mobile.core.common.models.Server
import kotlinx.coroutines.CoroutineScope

interface EventsPreviewInfoLoaderFactory {
    fun create(
        scope: CoroutineScope,
        server: Server,
        cameraId: String
    ): EventsPreviewInfoLoader
}
