/*
 * Holds one server's feature flags, identity, version and channel lists as a kotlinx-serialization
 * model, and replaces the data-class equality with a hand-written one. equals and hashCode read
 * the same fields, so two configs that compare equal also hash alike.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats every property with a default as optional, so a payload missing
 * a key decodes to false, an empty string or an empty list.
 */
@Serializable
data class ServerConfig(
    var isConnectionEnabled: Boolean = false,
    var isPtzEnabled: Boolean = false,
    var isSoundEnabled: Boolean = false,
    var isMobileServerEnabled: Boolean = false,
    var areUserScenariosEnabled: Boolean = false,
    var arePushNotificationEnabled: Boolean = false,
    var isArchiveEnabled: Boolean = false,
    var isArchiveExportEnabled: Boolean = false,
    var isGisEnabled: Boolean = false,
    var isProfilesEnabled: Boolean = false,
    var isUnifiedLogEnabled: Boolean = false,
    var serverId: String = "",
    var useTimeZones: Boolean = false,
    var serverVersion: String = "",
    var configRevId: String = "",
    var channelsConfig: MutableList<ChannelsConfigElement> = mutableListOf(),
    var channels: MutableList<Channel> = mutableListOf(),
    var serverViewGrids: MutableList<ViewGrid> = mutableListOf()
) {
    // isMobileServerEnabled, configRevId and serverViewGrids are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also returns false for null, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as ServerConfig

        if (isConnectionEnabled != other.isConnectionEnabled) return false
        if (isPtzEnabled != other.isPtzEnabled) return false
        if (isSoundEnabled != other.isSoundEnabled) return false
        if (areUserScenariosEnabled != other.areUserScenariosEnabled) return false
        if (arePushNotificationEnabled != other.arePushNotificationEnabled) return false
        if (isGisEnabled != other.isGisEnabled) return false
        if (isProfilesEnabled != other.isProfilesEnabled) return false
        if (isUnifiedLogEnabled != other.isUnifiedLogEnabled) return false
        if (isArchiveExportEnabled != other.isArchiveExportEnabled) return false
        if (isArchiveEnabled != other.isArchiveEnabled) return false
        if (serverId != other.serverId) return false
        if (useTimeZones != other.useTimeZones) return false
        if (serverVersion != other.serverVersion) return false

        // Comparing sizes first keeps the index loop inside both lists; order matters, so [a, b]
        // and [b, a] differ.
        if (channels.size != other.channels.size) return false
        for (i in 0 until channels.size) {
            if (other.channels[i] != channels[i]) return false
        }

        if (channelsConfig.size != other.channelsConfig.size) return false
        for (i in 0 until channelsConfig.size) {
            if (other.channelsConfig[i] != channelsConfig[i]) return false
        }

        return true
    }

    /**
     * Hashes the fields equals compares, in a fixed order; the list hashes depend on each Channel
     * and ChannelsConfigElement hashing consistently with its equals.
     */
    override fun hashCode(): Int = listOf(
        isConnectionEnabled, isPtzEnabled, isSoundEnabled, areUserScenariosEnabled,
        arePushNotificationEnabled, isGisEnabled, isProfilesEnabled, isUnifiedLogEnabled,
        isArchiveExportEnabled, isArchiveEnabled, serverId, useTimeZones, serverVersion,
        channels, channelsConfig
    ).hashCode()
}
