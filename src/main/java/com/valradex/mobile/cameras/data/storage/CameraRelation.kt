package com.valradex.mobile.cameras.data.storage

/**
 * A camera may lack a geo position or archive stream info. Either list may be empty.
 */
internal data class CameraRelation(
    val cameraEntity: CameraEntity,
    val geoPositionEntity: GeoPositionEntity?,
    val archiveStreamInfoEntity: ArchiveStreamInfoEntity?,
    val userScenarioEntities: List<UserScenarioEntity>,
    val streamInfoEntities: List<StreamInfoEntity>,
)
