/*
 * Pairs a fixed Server with a reassignable storage state and notification count.
 */
package com.valradex.mobile.Servers

import com.valradex.mobile.core.common.models.Server

data class ServerModel(
    val server: Server,
    var state: ServerStorageState,
    var notificationsCount: Int
)
