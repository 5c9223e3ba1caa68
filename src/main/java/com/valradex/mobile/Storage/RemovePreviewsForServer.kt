package com.valradex.mobile.Storage

/**
 * Cleanup step used by [ServersRepositoryImpl] when a server is removed:
 * removes all previews stored for the given server.
 */
internal suspend fun ServersRepositoryImpl.removePreviewsForServer(serverStorageId: String) {
    // Only the factory receives the server id; removeAllForServer takes no argument.
    previewsRepositoryFactory.get(serverStorageId).removeAllForServer()
}
