/*
 * Contract for saving, listing and index-based removal of servers, plus per-storage-id configs
 * whose lookup may return null.
 */
package com.valradex.mobile.Storage

interface IServersRepository {
    fun saveServer(server: Server)
    fun getServers(): List<Server>
    fun saveServerConfig(serverConfig: ServerConfig, serverStorageId:String)
    fun tryGetServerConfig(serverStorageId: String): ServerConfig?
    fun removeServer(serverIndex: Int)
}
