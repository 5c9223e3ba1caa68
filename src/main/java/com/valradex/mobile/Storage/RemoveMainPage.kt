/*
 * Gets this server's main page repository from the factory, then calls its removeAllForServer.
 */
package com.valradex.mobile.Storage

private suspend fun removeMainPage(impl: ServersRepositoryImpl, serverStorageId: String) {
    val mainPageRepository = impl.mainPageFactory.get(serverStorageId)

    mainPageRepository.removeAllForServer()
}
