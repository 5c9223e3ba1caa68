/*
 * Suspending; passes the server storage id to watermarkSettingsRepository.removeAllForServer.
 */
package com.valradex.mobile.Storage

private suspend fun removeWatermarkSettings(impl: ServersRepositoryImpl, serverStorageId: String) {
    impl.watermarkSettingsRepository.removeAllForServer(serverStorageId)
}
