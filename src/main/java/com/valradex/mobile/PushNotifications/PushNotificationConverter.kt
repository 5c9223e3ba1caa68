/*
 * Turns an incoming push payload into the app's internal notification record, but only when the
 * payload matches a locally known server with pushes enabled for the same user. The time zone
 * comes from the matched channel's config, and the event type from its textual description.
 */
package com.valradex.mobile.PushNotifications

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.utils.SERVER_VERSION_WITH_FIX_CHANNELS_TIMEZONES
import com.valradex.mobile.core.common.utils.VersionUtils
import com.valradex.mobile.features.events.domain.EventType

class PushNotificationConverter(private val serversRepository: ServersRepository) {

    /**
     * Returns null when no server matches, so the message is dropped. Otherwise a missing time
     * zone becomes 0f and an unrecognised event type becomes a null type id.
     */
    fun convert(message: PushNotificationDto, messageId: String): InternalPushNotification? {
        val server = tryGetServer(message)

        if (server == null) return null

        val timeZoneOffset = tryGetTimeZone(message) ?: 0f

        val eventType = EventType.fromDescriptionOrNull(message.eventType)

        return InternalPushNotification(
            messageId,
            server.uniqueId,
            message.serverId,
            server.name,
            message.channelId,
            message.channelName,
            message.messageText,
            message.dateTime,
            timeZoneOffset,
            message.userName,
            eventType?.eventTypeId
        )
    }

    /**
     * Picks the first server in a snapshot of the repository whose config has the same serverId,
     * whose push flag is exactly true (null counts as off) and whose user equals the payload's
     * user. A blank serverId, channelId or userName returns null right away.
     */
    private fun tryGetServer(dto: PushNotificationDto): Server? {
        val serverId = dto.serverId
        val channelId = dto.channelId
        val user = dto.userName

        if (serverId.isEmpty() || channelId.isEmpty() || user.isEmpty()) {
            return null
        }

        return serversRepository.servers.toList()
            .firstOrNull {
                val serverConfig = serversRepository.tryGetServerConfig(it.uniqueId)
                serverConfig?.serverId == serverId && it.arePushNotificationsEnabled == true && it.user == user
            }
    }

    private fun tryGetTimeZone(dto: PushNotificationDto): Float? {
        val server = tryGetServer(dto)
        val channelId = dto.channelId

        if (server == null || channelId.isEmpty()) {
            return null
        }

        val serverConfig = serversRepository.tryGetServerConfig(server.uniqueId) ?: return null

        val camera = serverConfig.channels.firstOrNull {
            it.id == channelId
        } ?: return null

        // The channel offset is used when the server version is at least the threshold version or
        // the config turns time zones on. Otherwise the result is null, which convert turns into
        // 0f.
        if ((VersionUtils.isServerVersionBiggerOrEquals(serverConfig.serverVersion, SERVER_VERSION_WITH_FIX_CHANNELS_TIMEZONES)))
        {
            return camera.timeZoneOffset
        } else if (serverConfig.useTimeZones) {
            return camera.timeZoneOffset
        }

        return null;
    }
}
