/*
 * Suspends while getting this server's view grids repository from the factory and calling its
 * removeAllForServer.
 */
package com.valradex.mobile.Storage

private suspend fun removeViewGrids(impl: ServersRepositoryImpl, serverStorageId: String) {
    val viewGridsRepository = impl.viewGridsRepositoryFactory.get(serverStorageId)

    viewGridsRepository.removeAllForServer()
}
