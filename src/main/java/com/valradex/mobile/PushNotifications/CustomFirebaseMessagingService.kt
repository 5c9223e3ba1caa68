/*
 * Receives Firebase messages and, when the user allows notifications, turns the data payload into
 * a notification. PushNotificationConverter does the conversion with the server list. The result
 * is stored, then displayed. Messages with no id, or ones the converter returns null for, are
 * dropped without saving or showing. New tokens are only logged.
 */
package com.valradex.mobile.PushNotifications

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(FirebaseMessagingService::class)
class CustomFirebaseMessagingService : Hilt_CustomFirebaseMessagingService() {

    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var serversRepository: ServersRepository
    @Inject
    lateinit var pushNotificationService: PushNotificationService
    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepositoryImpl

    /**
     * The token is only logged here and is not passed anywhere else.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        logger.logInfo(
            "New firebase push token received."
        )
    }

    override fun onMessageReceived(firebaseNotification: RemoteMessage) {
        // With notifications disabled, the message is dropped before parsing, so it is not stored
        // either.
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled())
            return

        try {
            val payload = firebaseNotification.data
            // The Firebase message id becomes the notification id, and a message without one is
            // dropped.
            val notificationId = firebaseNotification.messageId ?: return

            val pushPayload = PushNotificationDto(payload)

            // A null result drops the message without saving or showing it.
            val notification = PushNotificationConverter(serversRepository)
                .convert(pushPayload, notificationId) ?: return

            // Saving comes before showing, so the stored log holds the notification even if
            // showing it throws.
            pushNotificationRepository.saveNotification(notification)

            pushNotificationService.showNotification(notification)
        } catch (e: Exception) {
            // Parse, save and display errors are logged and not rethrown.
            logger.logError(e,"d96aa710-20c9-42a1-a404-a90712150916", "fail parse firebase push notification")
        }
    }
}
