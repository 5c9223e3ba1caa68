package com.valradex.mobile.cameras.data.storage

/**
 * A camera may lack a geo position, but archive stream info is required. Either list may be empty.
 */
internal data class CameraRelation(
    val cameraEntity: CameraEntity,
    val geoPositionEntity: GeoPositionEntity?,
    val archiveStreamInfoEntity: ArchiveStreamInfoEntity,
    val userScenarioEntities: List<UserScenarioEntity>,
    val streamInfoEntities: List<StreamInfoEntity>,
)
