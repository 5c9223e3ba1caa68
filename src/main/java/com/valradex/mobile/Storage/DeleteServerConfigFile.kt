/*
 * Deletes the server's config file, or does nothing when getFileForConfig returns null.
 */
package com.valradex.mobile.Storage

private fun deleteServerConfigFile(impl: ServersRepositoryImpl, serverStorageId: String) {
    impl.getFileForConfig(serverStorageId)?.delete()
}
