/*
 * Reads and writes the camera data of one server storage in Room. Besides the camera table there
 * are four tables: geo positions, user scenarios, archive stream info and stream info. Every row
 * carries serverStorageId and cameraId. Writes go through save in a single transaction. Reads
 * fetch the cameras first, then load the other tables for those ids and join them in memory into
 * CameraRelation objects.
 */
package com.valradex.mobile.cameras.data.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valradex.mobile.core.common.ext.SQLITE_MAX_VARIABLE_NUMBER

@Dao
internal abstract class CamerasDao {

    /**
     * Room runs the five inserts in one transaction, so if any insert throws, none of the lists is
     * kept.
     */
    @Transaction
    open fun save(
        cameraEntities: List<CameraEntity>,
        geoPositionEntities: List<GeoPositionEntity>,
        userScenarioEntities: List<UserScenarioEntity>,
        archiveStreamInfoEntities: List<ArchiveStreamInfoEntity>,
        streamInfoEntities: List<StreamInfoEntity>,
    ) {
        saveCameras(cameraEntities)
        saveGeoPositions(geoPositionEntities)
        saveUserScenarios(userScenarioEntities)
        saveArchiveStreamInfos(archiveStreamInfoEntities)
        saveStreamInfos(streamInfoEntities)
    }

    @Query("SELECT * FROM CAMERAS c WHERE c.serverStorageId = :serverStorageId")
    @Transaction
    abstract fun getCameras(serverStorageId: String): List<CameraEntity>

    @Query("SELECT * FROM CAMERAS c WHERE c.serverStorageId = :serverStorageId AND c.cameraId IN (:cameraIds)")
    abstract fun getCameras(serverStorageId: String, cameraIds: List<String>): List<CameraEntity>

    /**
     * Each camera with its rows of the other tables; the ids go to the queries 900 at a time.
     */
    @Transaction
    open fun getRelations(serverStorageId: String): List<CameraRelation> =
        getCameras(serverStorageId).chunked(SQLITE_MAX_VARIABLE_NUMBER).flatMap { buildRelations(serverStorageId, it) }

    /**
     * Only ids found in CAMERAS come back, so unknown ids in cameraIds are dropped rather than
     * turned into empty relations.
     */
    @Transaction
    open fun getRelations(serverStorageId: String, cameraIds: List<String>): List<CameraRelation> =
        buildRelations(serverStorageId, getCameras(serverStorageId, cameraIds))

    /**
     * One query per related table covers all given ids. Rows are then matched to cameras by
     * cameraId, giving one CameraRelation per camera in input order.
     */
    private fun buildRelations(serverStorageId: String, cameraEntities: List<CameraEntity>): List<CameraRelation> {
        val cameraIds = cameraEntities.map { it.cameraId }
        // associateBy keeps one row per camera, the last if several share a cameraId. The geo key
        // is (cameraId, serverStorageId) and the query fixes the storage, so at most one row
        // matches.
        val geoPositions = getGeoPositions(serverStorageId, cameraIds).associateBy { it.cameraId }
        val archiveStreamInfos = getArchiveStreamInfos(serverStorageId, cameraIds).associateBy { it.cameraId }
        // groupBy keeps every row. With scenarios s1 and s2 for camera A and none for B, A gets
        // [s1, s2] and B falls back to an empty list below.
        val userScenarios = getUserScenarios(serverStorageId, cameraIds).groupBy { it.cameraId }
        val streamInfos = getStreamInfo(serverStorageId, cameraIds).groupBy { it.cameraId }

        return cameraEntities.map { camera ->
            CameraRelation(
                cameraEntity = camera,
                geoPositionEntity = geoPositions[camera.cameraId],
                archiveStreamInfoEntity = archiveStreamInfos[camera.cameraId],
                userScenarioEntities = userScenarios[camera.cameraId] ?: emptyList(),
                streamInfoEntities = streamInfos[camera.cameraId] ?: emptyList(),
            )
        }
    }

    /**
     * This statement deletes only CAMERAS rows and issues no delete on the other four tables.
     */
    @Query("DELETE FROM CAMERAS WHERE serverStorageId = :serverStorageId AND cameraId IN (:cameraIds)")
    abstract fun removeCameras(serverStorageId: String, cameraIds: List<String>)

    @Query("DELETE FROM CAMERAS WHERE serverStorageId = :serverStorageId")
    abstract fun removeAllCameras(serverStorageId: String)

    @Query("SELECT * FROM CAMERA_USER_SCENARIOS WHERE serverStorageId = :serverStorageId AND cameraId IN (:cameraIds)")
    abstract fun getUserScenarios(serverStorageId: String, cameraIds: List<String>): List<UserScenarioEntity>

    @Query("SELECT * FROM CAMERA_GEO_POSITIONS WHERE serverStorageId = :serverStorageId AND cameraId IN (:cameraIds)")
    abstract fun getGeoPositions(serverStorageId: String, cameraIds: List<String>): List<GeoPositionEntity>

    @Query("SELECT * FROM ARCHIVE_STREAMS_INFO WHERE serverStorageId = :serverStorageId AND cameraId IN (:cameraIds)")
    abstract fun getArchiveStreamInfos(serverStorageId: String, cameraIds: List<String>): List<ArchiveStreamInfoEntity>

    @Query("SELECT * FROM STREAMS_INFO WHERE serverStorageId = :serverStorageId AND cameraId IN (:cameraIds)")
    abstract fun getStreamInfo(serverStorageId: String, cameraIds: List<String>): List<StreamInfoEntity>

    /**
     * With REPLACE, a row whose primary key already exists is overwritten, so saving the same list
     * twice leaves one copy of each row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCameras(cameraEntities: List<CameraEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveGeoPositions(geoPositions: List<GeoPositionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveUserScenarios(userScenarios: List<UserScenarioEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveArchiveStreamInfos(archiveStreamInfos: List<ArchiveStreamInfoEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveStreamInfos(streamInfos: List<StreamInfoEntity>)
}
