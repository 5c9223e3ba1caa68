package com.valradex.mobile.cameras.data.storage

/**
 * Matched to its camera by the same serverStorageId and cameraId pair as CameraEntity.
 */
internal data class ArchiveStreamInfoEntity(
    val serverStorageId: String,
    val cameraId: String,
    val streamType: Int,
    val videoStreamFormat: Int,
    val rotationMode: Int
)
