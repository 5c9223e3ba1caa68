/*
 * Invokes each callback in serverRemovesCallbacks with the removed server, in iteration order.
 */
package com.valradex.mobile.Storage

import com.valradex.mobile.core.common.models.Server

private fun notifyServerRemovesCallbacks(impl: ServersRepositoryImpl, server: Server) {
    impl.serverRemovesCallbacks.forEach {
        it.invoke(server)
    }
}
