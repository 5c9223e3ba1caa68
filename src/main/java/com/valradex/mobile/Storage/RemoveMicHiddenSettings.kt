/*
 * Suspending wrapper that passes the server storage id to impl.removeMicHiddenSettings.
 */
package com.valradex.mobile.Storage

private suspend fun removeMicHiddenSettings(impl: ServersRepositoryImpl, serverStorageId: String) {
    impl.removeMicHiddenSettings(serverStorageId)
}
