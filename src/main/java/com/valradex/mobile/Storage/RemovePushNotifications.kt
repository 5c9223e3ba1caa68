/*
 * Non-suspending; passes the server storage id to pushNotificationRepository.removeAllForServer.
 */
package com.valradex.mobile.Storage

private fun removePushNotifications(impl: ServersRepositoryImpl, serverStorageId: String) {
    impl.pushNotificationRepository.removeAllForServer(serverStorageId)
}
