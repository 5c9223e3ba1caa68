/*
 * Pairs a server config with its server for ServerConfigUpdateManager's flows.
 */
package com.valradex.mobile.core.common.services

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig

data class ServerConfigUpdateEvent(val serverConfig: ServerConfig, val server: Server)
