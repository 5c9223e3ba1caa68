/*
 * Dagger generates this factory. create takes the scope, server and camera id, injects the rest,
 * and the returned loader starts its polling loop in that scope right away.
 */
package com.valradex.mobile.features.events.data.services

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.features.events.domain.EventsPreviewInfoLoaderFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface EventsPreviewInfoLoaderImplFactory : EventsPreviewInfoLoaderFactory {
    override fun create(
        @Assisted scope: CoroutineScope,
        @Assisted server: Server,
        @Assisted cameraId: String
    ): EventsPreviewInfoLoaderImpl
}
