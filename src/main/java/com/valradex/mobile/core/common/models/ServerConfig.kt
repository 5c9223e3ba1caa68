/*
 * Holds one server's feature flags, identity and version strings, watermark mode, and its channel
 * and channel-config lists as a mutable, serializable value. Equality and hashing are hand-written
 * over the same set of fields, leaving out isMobileServerEnabled, isMonitoringEnabled and
 * configRevId.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

/**
 * The kotlinx serialization plugin builds the serializer, and since every property has a default,
 * keys absent from the input decode to false, an empty string, Always or an empty list.
 */
@Serializable
data class ServerConfig(
    var isConnectionEnabled: Boolean = false,
    var isPtzEnabled: Boolean = false,
    var isSoundEnabled: Boolean = false,
    var isTransmitSoundEnabled: Boolean = false,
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
    var isWatermarkEnabled: Boolean = false,
    var watermarkDisplayMode: WatermarkDisplayMode = WatermarkDisplayMode.Always,
    var isMonitoringEnabled: Boolean = false,
    var channelsConfig: MutableList<ChannelsConfigElement> = mutableListOf(),
    var channels: MutableList<Camera> = mutableListOf(),
) {
    /**
     * Checks identity first, then the exact runtime class, so a subclass instance is never equal;
     * two configs that differ only in isMobileServerEnabled, isMonitoringEnabled or configRevId
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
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
        // Comparing sizes first keeps the index loop below from reading past the end of
        // other.channels.
        if (channels.size != other.channels.size) return false
        if (isTransmitSoundEnabled != other.isTransmitSoundEnabled) return false
        if (isWatermarkEnabled != other.isWatermarkEnabled) return false
        if (watermarkDisplayMode != other.watermarkDisplayMode) return false

        // Compared position by position, so the same cameras in a different order make the configs
        // unequal.
        for (i in channels.indices)
            if (other.channels[i] != channels[i]) return false

        // The same size guard protects the indexed channelsConfig loop.
        if (channelsConfig.size != other.channelsConfig.size) return false

        for (i in channelsConfig.indices)
            if (other.channelsConfig[i] != channelsConfig[i]) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, in a fixed order, so equal configs always get
     * equal hash codes.
     */
    override fun hashCode(): Int = listOf(
        isConnectionEnabled, isPtzEnabled, isSoundEnabled, isTransmitSoundEnabled,
        areUserScenariosEnabled, arePushNotificationEnabled, isArchiveEnabled,
        isArchiveExportEnabled, isGisEnabled, isProfilesEnabled, isUnifiedLogEnabled,
        serverId, useTimeZones, serverVersion, isWatermarkEnabled, watermarkDisplayMode,
        channelsConfig, channels,
    ).hashCode()
}
