/*
 * Removes the cached config entry keyed by this server storage id.
 */
package com.valradex.mobile.Storage

private fun removeCachedServerConfig(impl: ServersRepositoryImpl, serverStorageId: String) {
    impl.cachedServerStorageIdToServerConfigMap.remove(serverStorageId)
}
