/*
 * Assisted-injection factory used by ConnectionServerManager.createWs; each call supplies the
 * reconnect flag and the shared startup semaphore.
 */
package com.valradex.mobile.Network

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.util.concurrent.Semaphore

@AssistedFactory
interface CustomWebSocketListenerFactory {
    fun create(
        @Assisted isReconnecting: Boolean,
        @Assisted startedConnectionSemaphore: Semaphore
    ): CustomWebSocketListener
}
