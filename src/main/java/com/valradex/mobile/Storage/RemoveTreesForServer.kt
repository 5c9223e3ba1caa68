package com.valradex.mobile.Storage

/**
 * Cleanup step used by [ServersRepositoryImpl] when a server is removed:
 * removes all trees stored for the given server.
 */
internal suspend fun ServersRepositoryImpl.removeTreesForServer(serverStorageId: String) {
    // The server id goes only to the factory; the removal call takes no id.
    val repo = treesRepositoryFactory.get(serverStorageId)
    repo.removeAllForServer()
}
