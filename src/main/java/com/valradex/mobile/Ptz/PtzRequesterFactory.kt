/*
 * Dagger assisted factory building a PtzRequester from a server, camera id and scope given at call
 * time, with the logger injected.
 */
package com.valradex.mobile.Ptz

import com.valradex.mobile.core.common.models.Server
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface PtzRequesterFactory {
    fun create(
        @Assisted server: Server,
        @Assisted cameraId: String,
        @Assisted scope: CoroutineScope
    ): PtzRequester
}
