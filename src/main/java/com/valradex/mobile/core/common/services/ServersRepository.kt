/*
 * Contract for storing servers and their configs by storage id. It exposes the current list and a
 * flow of lists, and lets callers register callbacks for data updates and for server removals.
 * Clearing all servers comes in both a plain and a suspend form.
 */
package com.valradex.mobile.core.common.services

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import kotlinx.coroutines.flow.SharedFlow

interface ServersRepository {

    fun saveServer(server: Server, needSendAuthData: Boolean)
    val servers: List<Server>
    val flow: SharedFlow<List<Server>>
    fun removeAllServers()
    suspend fun suspendRemoveAllServers()
    fun removeServer(serverStorageId: String)

    fun saveServerConfig(serverConfig: ServerConfig, serverStorageId: String)
    /**
     * @return null if previously saved config not found
     */
    fun tryGetServerConfig(serverStorageId: String): ServerConfig?
    fun refreshServerConfigsCache()

    fun addDataUpdatedCallback(serversUpdatedCallback: () -> Unit)
    fun addServerRemovesCallback(serverRemovesCallback: (Server) -> Unit)
}
