package com.valradex.mobile.Storage

/**
 * Cleanup step used by [ServersRepositoryImpl] when a server is removed:
 * removes all cameras stored for the given server.
 */
internal suspend fun ServersRepositoryImpl.removeCamerasForServer(serverStorageId: String) {
    // The server id goes only to the factory; the removal call below takes no id.
    val repo = camerasRepositoryFactory.get(serverStorageId)
    repo.removeAllForServer()
}
