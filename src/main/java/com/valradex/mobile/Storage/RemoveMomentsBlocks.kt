/*
 * Gets this server's moments blocks edit manager from the factory, then calls its removeAll.
 */
package com.valradex.mobile.Storage

private suspend fun removeMomentsBlocks(impl: ServersRepositoryImpl, serverStorageId: String) {
    val momentsBlocksEditManager =
        impl.momentsRepositoryFactory.getMomentsBlocksEditManager(serverStorageId)

    momentsBlocksEditManager.removeAll()
}
