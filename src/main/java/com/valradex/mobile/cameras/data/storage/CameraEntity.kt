package com.valradex.mobile.cameras.data.storage

import androidx.room.Entity

/**
 * The key includes serverStorageId, so the same cameraId on two server storages is stored as two
 * separate rows.
 */
@Entity(
    tableName = "CAMERAS",
    primaryKeys = ["serverStorageId", "cameraId"],
)
/**
 * Stores a camera's name, its time zone offset and its capability and recording flags as plain
 * columns.
 */
internal data class CameraEntity(
    var serverStorageId: String,
    var cameraId: String,
    var name: String,
    var timeZoneOffset: Float,
    var isArchiveEnabled: Boolean,
    var isRealtimeEnabled: Boolean,
    var isArchiveRecOn: Boolean,
    var isPtzEnabled: Boolean,
    var isSoundEnabled: Boolean,
    var isTransmitSoundOn: Boolean,
    var isPeopleCountingEnabled: Boolean,
    var isFaceRecOn: Boolean,
    var isObjectCountingEnabled: Boolean,
    var isArchiveSoundEnabled: Boolean
)
