/*
 * Holds a camera's settings as a mutable serializable model and builds it from a channel transfer
 * object. fromDto maps each DTO field to a constructor argument and converts streams, user
 * scenarios, enum codes and the optional geo position through their own fromDto functions. Streams
 * and scenarios go into insertion-ordered sets. equals and hashCode are written by hand in place
 * of the generated ones: equals checks the scalar fields, then walks both sets element by element
 * in iteration order, comparing selected fields, while hashCode folds every property together. All
 * properties are var, so changing one after the object is stored in a hashed collection changes
 * its hash.
 */
package com.valradex.mobile.core.common.models

import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import kotlinx.serialization.Serializable

/**
 * Модель камеры.
 */
@Serializable
data class Camera(
    /**
     * Идентификатор камеры.
     */
    override var id: String = "",

    /**
     * Имя камеры
     */
    override var name: String = "",

    /**
     * Смещение времени.
     */
    var timeZoneOffset: Float = 0f,

    /**
     * Разрешен ли архив.
     */
    var isArchiveEnabled: Boolean = false,

    /**
     * Разрешено ли отображение в реальном времени.
     */
    var isRealtimeEnabled: Boolean = false,

    /**
     * Идет ли архивная запись.
     */
    var isArchiveRecOn: Boolean = false,

    /**
     * Поддержка PTZ.
     */
    var isPtzEnabled: Boolean = false,

    /**
     * Поддержка звука.
     */
    var isSoundEnabled: Boolean = false,

    /**
     * Поддержка передачи звука.
     */
    var isTransmitSoundOn: Boolean = false,

    /**
     * Поддержка подсчета людей.
     */
    var isPeopleCountingEnabled: Boolean = false,

    /**
     * Включено ли распознавание лиц?
     */
    var isFaceRecOn: Boolean = false,

    /**
     * Поддержка счета объектов.
     */
    var isObjectCountingEnabled: Boolean = false,

    /**
     * Идет ли архивная запись звука.
     */
    var isArchiveSoundEnabled: Boolean = false,

    /**
     * Тип архивного потока.
     */
    var archiveStreamType: StreamType = StreamType.NotSelected,

    /**
     * Формат видеопотока.
     */
    var archiveStreamFormat: VideoStreamFormat = VideoStreamFormat.NotSelected,

    /**
     * Режим вращения видеопотока в архиве.
     */
    var archiveRotationMode: RotationMode = RotationMode.None,

    /**
     * Местоположение камеры.
     */
    var geoPosition: GeoPosition? = null,

    /**
     * Сценарии пользователя.
     */
    var userScenarios: MutableSet<UserScenario> = mutableSetOf(),

    /**
     * Видеопотоки.
     */
    var streams: MutableSet<StreamInfo> = mutableSetOf()
) : BaseCamera {

    /**
     * Kept in the companion so a Camera can be built from a DTO without an existing instance.
     */
    companion object {

        /**
         * Создает доменную модель камеры из DTO.
         *
         * @param channelDto объект передачи данных камеры.
         * @return модель камеры.
         */
        fun fromDto(channelDto: ChannelDto): Camera {

            // mutableSetOf gives a LinkedHashSet, so streams keep the DTO's order, which equals
            // later walks by position; a converted entry equal to an earlier one is stored once.
            val streams = mutableSetOf<StreamInfo>()
            channelDto.Streams.forEach {
                streams.add(StreamInfo.fromDto(it))
            }

            // Scenarios are converted the same way; an empty DTO collection yields an empty set
            // rather than null.
            val userScenarios = mutableSetOf<UserScenario>()
            channelDto.UserScenarios.forEach {
                userScenarios.add(UserScenario.fromDto(it))
            }

            // Arguments are named, so their order here does not matter; name and isTransmitSoundOn
            // appear late but still bind to their own fields.
            return Camera(
                id = channelDto.Id,
                timeZoneOffset = channelDto.TimeZoneOffset,
                isArchiveEnabled = channelDto.AllowedArchive,
                isRealtimeEnabled = channelDto.AllowedRealtime,
                isArchiveRecOn = channelDto.IsArchivingEnabled,
                isPtzEnabled = channelDto.IsPtzOn,
                isSoundEnabled = channelDto.IsSoundOn,
                isPeopleCountingEnabled = channelDto.IsPeopleCountingOn,
                isFaceRecOn = channelDto.IsFaceRecOn,
                isObjectCountingEnabled = channelDto.IsObjectCountingOn,
                isArchiveSoundEnabled = channelDto.IsSoundArchivingEnabled,
                archiveStreamType = StreamType.fromDto(channelDto.ArchiveStreamType),
                archiveStreamFormat = VideoStreamFormat.fromDto(channelDto.ArchiveVideoFormat),
                archiveRotationMode = RotationMode.fromDto(channelDto.ArchiveRotationMode),
                name = channelDto.Name,
                geoPosition = channelDto.GeoPosition?.let {
                    // Runs only when the DTO carries a position; otherwise geoPosition stays null.
                    GeoPosition.fromDto(it)
                },
                isTransmitSoundOn = channelDto.IsTransmitSoundOn,
                userScenarios = userScenarios,
                streams = streams
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        // The same reference skips every field comparison.
        if (this === other) return true
        // A null argument or any other runtime class gives false, which also keeps the cast below
        // from failing.
        if (javaClass != other?.javaClass) return false

        // After the class check this cast always succeeds and smart-casts other for the
        // comparisons below.
        other as Camera

        // Scalar and enum fields are checked first, and each returns false at the first mismatch.
        if (id != other.id) return false
        if (timeZoneOffset != other.timeZoneOffset) return false
        if (isArchiveEnabled != other.isArchiveEnabled) return false
        if (isRealtimeEnabled != other.isRealtimeEnabled) return false
        if (isArchiveRecOn != other.isArchiveRecOn) return false
        if (isPtzEnabled != other.isPtzEnabled) return false
        if (isSoundEnabled != other.isSoundEnabled) return false
        if (isPeopleCountingEnabled != other.isPeopleCountingEnabled) return false
        if (isFaceRecOn != other.isFaceRecOn) return false
        if (isObjectCountingEnabled != other.isObjectCountingEnabled) return false
        if (isArchiveSoundEnabled != other.isArchiveSoundEnabled) return false
        if (archiveStreamType != other.archiveStreamType) return false
        if (archiveStreamFormat != other.archiveStreamFormat) return false
        if (archiveRotationMode != other.archiveRotationMode) return false
        if (name != other.name) return false
        if (geoPosition != other.geoPosition) return false
        // Both size checks must run before the loops. The loops index the other list with this
        // list's indices, so a shorter other set would otherwise throw IndexOutOfBoundsException.
        if (userScenarios.size != other.userScenarios.size) return false
        if (streams.size != other.streams.size) return false
        if (isTransmitSoundOn != other.isTransmitSoundOn) return false

        // Elements are paired by their position in each set's iteration order, and only id, name
        // and needConfirmation are compared for each pair.
        val thisUserScenariosList = userScenarios.toList()
        val otherUserScenariosList = other.userScenarios.toList()
        for (i in thisUserScenariosList.indices) {
            if (thisUserScenariosList[i].id != otherUserScenariosList[i].id) return false
            if (thisUserScenariosList[i].name != otherUserScenariosList[i].name) return false
            if (thisUserScenariosList[i].needConfirmation != otherUserScenariosList[i].needConfirmation) return false
        }

        // For streams only type, format and rotation mode are compared at each position; no other
        // StreamInfo property is consulted.
        val thisStreamsList = streams.toList()
        val otherStreamsList = other.streams.toList()
        for (i in thisStreamsList.indices) {
            if (thisStreamsList[i].streamType != otherStreamsList[i].streamType) return false
            if (thisStreamsList[i].videoStreamFormat != otherStreamsList[i].videoStreamFormat) return false
            if (thisStreamsList[i].rotationMode != otherStreamsList[i].rotationMode) return false
        }

        // Reached only when every scalar field and every paired element matched.
        return true
    }

    override fun hashCode(): Int {
        // Folds the properties with multiplier 31. For example, if id hashes to 1 and name to 2,
        // the result is 31*1+2 = 33 after the next line.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + timeZoneOffset.hashCode()
        result = 31 * result + isArchiveEnabled.hashCode()
        result = 31 * result + isRealtimeEnabled.hashCode()
        result = 31 * result + isArchiveRecOn.hashCode()
        result = 31 * result + isPtzEnabled.hashCode()
        result = 31 * result + isSoundEnabled.hashCode()
        result = 31 * result + isTransmitSoundOn.hashCode()
        result = 31 * result + isPeopleCountingEnabled.hashCode()
        result = 31 * result + isFaceRecOn.hashCode()
        result = 31 * result + isObjectCountingEnabled.hashCode()
        result = 31 * result + isArchiveSoundEnabled.hashCode()
        result = 31 * result + archiveStreamType.hashCode()
        result = 31 * result + archiveStreamFormat.hashCode()
        result = 31 * result + archiveRotationMode.hashCode()
        // A null geo position contributes 0.
        result = 31 * result + (geoPosition?.hashCode() ?: 0)
        // Uses each set's own hashCode, which under the Set contract is the sum of its element
        // hashes, so element order does not change it.
        result = 31 * result + userScenarios.hashCode()
        result = 31 * result + streams.hashCode()
        return result
    }

}
