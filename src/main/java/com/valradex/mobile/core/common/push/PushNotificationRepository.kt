/*
 * Declares how push notifications are saved and looked up per server storage id, including an
 * unviewed count, the extra info and removal for one server.
 */
package com.valradex.mobile.core.common.push

import kotlinx.coroutines.flow.SharedFlow

interface PushNotificationRepository {
    /**
     * Emits Unit, so it carries no data; collectors must call the getters to see the current
     * state.
     */
    val flow: SharedFlow<Unit>

    fun saveNotification(notification: InternalPushNotification)

    fun getNotifications(serverStorageId: String): List<InternalPushNotification>

    fun getUnviewedNotificationsCount(serverStorageId: String): Int

    fun getNotificationsInfo(serverStorageId: String): List<PushNotificationAdditionalInfo>

    fun removeAllForServer(serverStorageId: String)

    companion object {
        const val MAX_DISPLAYED_NOTIFICATIONS_COUNT = 99
        const val MAX_NOTIFICATIONS_COUNT = 500
    }
}
