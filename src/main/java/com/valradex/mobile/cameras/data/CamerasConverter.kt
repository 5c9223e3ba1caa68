package com.valradex.mobile.cameras.data

import com.valradex.mobile.cameras.data.storage.ArchiveStreamInfoEntity
import com.valradex.mobile.cameras.data.storage.CameraEntity
import com.valradex.mobile.cameras.data.storage.GeoPositionEntity
import com.valradex.mobile.cameras.data.storage.StreamInfoEntity
import com.valradex.mobile.cameras.data.storage.UserScenarioEntity
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.GeoPosition
import com.valradex.mobile.core.common.models.StreamInfo
import com.valradex.mobile.core.common.models.UserScenario

/**
 * Класс для преобразования между моделями и сущностями базы данных
 */
internal class CamerasConverter {
    /**
     * Конвертировать сущность в модель
     * @param cameraEntity Сущность камеры
     * @return Модель камеры
     */
    fun convertToModel(
        cameraEntity: CameraEntity,
        geoPositionEntity: GeoPositionEntity?,
        userScenarioEntities: List<UserScenarioEntity> = listOf(),
        streamInfoEntities: List<StreamInfoEntity> = listOf(),
        archiveStreamInfoEntity: ArchiveStreamInfoEntity? = null,
    ): Camera {
        // A missing geo row leaves geoPosition null; it is not replaced by a default position.
        val geoPosition: GeoPosition? = geoPositionEntity?.let {
            convertToModel(it)
        }
        // Scenarios that convert to equal models collapse into one set element. An empty list
        // gives an empty set.
        val userScenarios = userScenarioEntities.map {
            convertToModel(it)
        }.toMutableSet()
        // StreamInfo carries no id, so two rows with the same type, format and rotation become
        // equal models and the set keeps only one of them. Insertion order of the first
        // occurrences is kept.
        val streamInfo = streamInfoEntities.map {
            convertToModel(it)
        }.toMutableSet()
        // With no archive row, the archive fields of Camera fall back to NotSelected, NotSelected
        // and None below.
        val archiveStreamInfo = archiveStreamInfoEntity?.let {
            convertToModel(it)
        }
        return Camera(
            id = cameraEntity.cameraId,
            name = cameraEntity.name,
            timeZoneOffset = cameraEntity.timeZoneOffset,
            isArchiveEnabled = cameraEntity.isArchiveEnabled,
            isRealtimeEnabled = cameraEntity.isRealtimeEnabled,
            isArchiveRecOn = cameraEntity.isArchiveRecOn,
            isPtzEnabled = cameraEntity.isPtzEnabled,
            isSoundEnabled = cameraEntity.isSoundEnabled,
            isTransmitSoundOn = cameraEntity.isTransmitSoundOn,
            isPeopleCountingEnabled = cameraEntity.isPeopleCountingEnabled,
            isFaceRecOn = cameraEntity.isFaceRecOn,
            isObjectCountingEnabled = cameraEntity.isObjectCountingEnabled,
            isArchiveSoundEnabled = cameraEntity.isArchiveSoundEnabled,
            archiveStreamType = archiveStreamInfo?.streamType ?: StreamType.NotSelected,
            archiveStreamFormat = archiveStreamInfo?.videoStreamFormat
                ?: VideoStreamFormat.NotSelected,
            archiveRotationMode = archiveStreamInfo?.rotationMode ?: RotationMode.None,
            geoPosition = geoPosition,
            userScenarios = userScenarios,
            streams = streamInfo,
        )
    }

    /**
     * Конвертировать модель в сущность
     * @param serverStorageId ID хранилища
     * @param camera Модель камеры
     * @return Сущность камеры
     */
    fun convertToEntity(serverStorageId: String, camera: Camera): CameraEntity {
        // Only the flat camera fields are written here. Geo position, scenarios, streams and
        // archive settings go to their own entities through the other overloads, linked by
        // serverStorageId and cameraId.
        return CameraEntity(
            cameraId = camera.id,
            serverStorageId = serverStorageId,
            name = camera.name,
            timeZoneOffset = camera.timeZoneOffset,
            isArchiveEnabled = camera.isArchiveEnabled,
            isRealtimeEnabled = camera.isRealtimeEnabled,
            isArchiveRecOn = camera.isArchiveRecOn,
            isPtzEnabled = camera.isPtzEnabled,
            isSoundEnabled = camera.isSoundEnabled,
            isTransmitSoundOn = camera.isTransmitSoundOn,
            isPeopleCountingEnabled = camera.isPeopleCountingEnabled,
            isFaceRecOn = camera.isFaceRecOn,
            isObjectCountingEnabled = camera.isObjectCountingEnabled,
            isArchiveSoundEnabled = camera.isArchiveSoundEnabled,
        )
    }
    /**
     * Конвертировать модель в сущность
     * @param serverStorageId ID хранилища
     * @param geoPosition Модель гео-позиции
     * @return Сущность гео-позиции
     */
    fun convertToEntity(serverStorageId: String, cameraId: String, geoPosition: GeoPosition): GeoPositionEntity {
        return GeoPositionEntity(
            serverStorageId = serverStorageId,
            cameraId = cameraId,
            rotation = geoPosition.rotation,
            latitude = geoPosition.latitude,
            longitude = geoPosition.longitude,
        )
    }
    /**
     * Конвертировать модель в сущность
     * @param serverStorageId ID хранилища
     * @param userScenario Модель пользовательского сценария
     * @return Сущность пользовательского сценария
     */
    fun convertToEntity(serverStorageId: String, cameraId: String, userScenario: UserScenario): UserScenarioEntity {
        return UserScenarioEntity(
            id = userScenario.id,
            serverStorageId = serverStorageId,
            cameraId = cameraId,
            name = userScenario.name,
            needConfirmation = userScenario.needConfirmation,
        )
    }
    /**
     * Конвертировать модель в сущность
     * @param streamInfo Модель информации потока
     * @return Сущность информации потока
     */
    fun convertToEntity(id: String, serverStorageId: String, cameraId: String, streamInfo: StreamInfo): StreamInfoEntity {
        // The id comes from the caller because the StreamInfo model has none to copy.
        return StreamInfoEntity(
            id = id,
            serverStorageId = serverStorageId,
            cameraId = cameraId,
            streamType = streamInfo.streamType.value,
            videoStreamFormat = streamInfo.videoStreamFormat.value,
            rotationMode = streamInfo.rotationMode.value,
        )
    }
    /**
     * Конвертировать модель в сущность
     * @param serverStorageId ID хранилища
     * @param cameraId ID камеры
     * @param archiveStreamType Тип архивного потока
     * @param archiveStreamFormat Формат архивного потока
     * @param archiveRotationMode Режим вращения архивного потока
     * @return Сущность архивного потока
     */
    fun convertToEntity(
        serverStorageId: String, cameraId: String, archiveStreamType: StreamType, archiveStreamFormat: VideoStreamFormat, archiveRotationMode: RotationMode,
    ): ArchiveStreamInfoEntity {
        // Takes the three archive values separately, matching the archiveStreamType,
        // archiveStreamFormat and archiveRotationMode fields that convertToModel fills on Camera.
        return ArchiveStreamInfoEntity(
            serverStorageId = serverStorageId,
            cameraId = cameraId,
            streamType = archiveStreamType.value,
            videoStreamFormat = archiveStreamFormat.value,
            rotationMode = archiveRotationMode.value,
        )
    }
    /**
     * Конвертировать сущность в модель
     * @param geoPositionEntity Сущность гео-позиции
     * @return Модель гео-позиции
     */
    private fun convertToModel(geoPositionEntity: GeoPositionEntity): GeoPosition {
        // serverStorageId and cameraId are dropped. The model keeps only the coordinates and
        // rotation.
        return GeoPosition(
            rotation = geoPositionEntity.rotation,
            latitude = geoPositionEntity.latitude,
            longitude = geoPositionEntity.longitude,
        )
    }
    /**
     * Конвертировать сущность в модель
     * @param userScenarioEntity Сущность пользовательского сценария
     * @return Модель пользовательского сценария
     */
    private fun convertToModel(userScenarioEntity: UserScenarioEntity): UserScenario {
        // serverStorageId and cameraId are dropped. They are supplied again by the caller on the
        // way back to an entity.
        return UserScenario(
            id = userScenarioEntity.id,
            name = userScenarioEntity.name,
            needConfirmation = userScenarioEntity.needConfirmation,
        )
    }
    /**
     * Конвертировать сущность в модель
     * @param streamInfoEntity Сущность информации потока
     * @return Модель информации потока
     */
    private fun convertToModel(streamInfoEntity: StreamInfoEntity): StreamInfo {
        return StreamInfo(
            streamType = StreamType.entries[streamInfoEntity.streamType],
            videoStreamFormat = VideoStreamFormat.entries[streamInfoEntity.videoStreamFormat],
            rotationMode = RotationMode.entries[streamInfoEntity.rotationMode],
        )
    }
    /**
     * Конвертировать сущность в модель
     * @param archiveStreamInfoEntity Сущность архивного потока
     * @return Модель архивного потока
     */
    private fun convertToModel(archiveStreamInfoEntity: ArchiveStreamInfoEntity): StreamInfo {
        return StreamInfo(
            streamType = StreamType.entries[archiveStreamInfoEntity.streamType],
            videoStreamFormat = VideoStreamFormat.entries[archiveStreamInfoEntity.videoStreamFormat],
            rotationMode = RotationMode.entries[archiveStreamInfoEntity.rotationMode],
        )
    }
}
