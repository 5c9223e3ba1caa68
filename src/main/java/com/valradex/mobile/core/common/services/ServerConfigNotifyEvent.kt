/*
 * Carries a config and its server to ServerConfigUpdateManager's callback, with a success-message
 * flag.
 */
package com.valradex.mobile.core.common.services

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig

data class ServerConfigNotifyEvent(
    val showSuccessMessage: Boolean,

    val serverConfig: ServerConfig,
    val server: Server
)
