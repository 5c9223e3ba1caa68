/*
 * Stores the cameras of one server storage id in a database and keeps an in-memory, softly
 * referenced map of them keyed by camera id. Reads go through getInternal: it answers from the map
 * when the map is loaded, and otherwise starts a background fill and reads the database directly.
 * Writes change the database first and then patch the map, but only if the map is already loaded.
 * Every access to the cache reference happens under a lock on the repository instance. With a null
 * db, reads return empty lists and writes do nothing.
 */
package com.valradex.mobile.cameras.data

import com.valradex.mobile.cameras.data.storage.ArchiveStreamInfoEntity
import com.valradex.mobile.cameras.data.storage.CameraEntity
import com.valradex.mobile.cameras.data.storage.CameraRelation
import com.valradex.mobile.cameras.data.storage.CamerasDb
import com.valradex.mobile.cameras.data.storage.GeoPositionEntity
import com.valradex.mobile.cameras.data.storage.StreamInfoEntity
import com.valradex.mobile.cameras.data.storage.UserScenarioEntity
import com.valradex.mobile.cameras.domain.CamerasRepository
import com.valradex.mobile.core.common.ext.SQLITE_MAX_VARIABLE_NUMBER
import com.valradex.mobile.core.common.ext.putAllItemsAtFirst
import com.valradex.mobile.core.common.ext.soft
import com.valradex.mobile.core.common.ext.toLinkedMap
import com.valradex.mobile.core.common.models.Camera
import java.lang.ref.SoftReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CamerasRepositoryImpl(
    private val serverStorageId: String,
    private val db: CamerasDb?,
) : CamerasRepository {

    /**
     * <cameraId, Camera>
     */
    private var cache: SoftReference<LinkedHashMap<String, Camera>>? = null
    /**
     * Used only by fillCacheIfNeed, so the caller that found the cache empty does not wait for the
     * map to be built.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val converter = CamerasConverter()

    override suspend fun get(): List<Camera> = withContext(Dispatchers.IO) {
        getInternal()
    }

    override suspend fun get(cameraId: String): Camera? = withContext(Dispatchers.IO) {
        getInternal(listOf(cameraId)).firstOrNull()
    }

    override suspend fun get(cameraIds: List<String>): List<Camera> = withContext(
        Dispatchers.IO
    ) {
        getInternal(cameraIds)
    }

    override suspend fun save(cameras: List<Camera>): Unit = withContext(Dispatchers.IO) {
        val dao = db?.camerasDao() ?: return@withContext
        val cameraEntities = mutableListOf<CameraEntity>()
        val archiveStreamInfoEntities = mutableListOf<ArchiveStreamInfoEntity>()
        val userScenarioEntities = mutableListOf<UserScenarioEntity>()
        val geoPositionEntities = mutableListOf<GeoPositionEntity>()
        val streamInfoEntities = mutableListOf<StreamInfoEntity>()

        // Each camera yields one camera entity and one archive stream entity, any number of
        // scenario and stream entities, and a geo entity only when its geoPosition is non-null.
        cameras.forEach { camera ->
            cameraEntities.add(camera.camerasEntity)
            archiveStreamInfoEntities.add(camera.archiveStreamInfoEntity)
            userScenarioEntities.addAll(camera.userScenarioEntities)
            streamInfoEntities.addAll(camera.streamInfoEntities)
            camera.geoPositionEntity?.let {
                geoPositionEntities.add(it)
            }
        }
        dao.save(
            cameraEntities = cameraEntities,
            geoPositionEntities = geoPositionEntities,
            userScenarioEntities = userScenarioEntities,
            archiveStreamInfoEntities = archiveStreamInfoEntities,
            streamInfoEntities = streamInfoEntities,
        )
        // An unloaded cache is left alone, because the next read reloads it from the database,
        // which already holds this save. If an id appears twice in cameras, the last camera wins
        // but keeps the slot of its first occurrence in linkedMap.
        synchronized(this@CamerasRepositoryImpl) {
            cache?.get()?.let {
                val linkedMap = linkedMapOf<String, Camera>()
                cameras.forEach { camera ->
                    linkedMap[camera.id] = camera
                }
                it.putAllItemsAtFirst(linkedMap)
            }
        }
    }

    override suspend fun removeCameras(cameraIds: List<String>) = withContext(Dispatchers.IO) {
        val camerasDao = db?.camerasDao() ?: return@withContext
        // Batches keep each delete within the SQLite bound-parameter limit. For example, with a
        // limit of 500, 1200 ids go out as deletes of 500, 500 and 200.
        cameraIds.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach {
            camerasDao.removeCameras(serverStorageId, it)
        }
        synchronized(this@CamerasRepositoryImpl) {
            cameraIds.forEach {
                cache?.get()?.remove(it)
            }
            // An emptied map is dropped so that the next read reloads from the database rather
            // than answering with an empty list.
            if (cache?.get()?.isEmpty() == true) {
                invalidateCache()
            }
        }
    }

    override suspend fun removeAllForServer() = withContext(Dispatchers.IO) {
        val camerasDao = db?.camerasDao() ?: return@withContext
        camerasDao.removeAllCameras(serverStorageId)
        invalidateCache()
    }



    override fun invalidateCache() {
        synchronized(this) {
            cache = null
        }
    }

    private fun getInternal(
        cameraIds: List<String>? = null,
        shouldSkipCache: Boolean = false,
    ): List<Camera> {
        // shouldSkipCache is true only when called from fillCacheIfNeed, so the fill reads the
        // database without looking at the cache again.
        if (!shouldSkipCache) {
            synchronized(this) {
                cache?.get()?.let {
                    // Results follow the order of cameraIds. An id missing from the map is
                    // skipped, so get(cameraId) returns null for it.
                    return if (cameraIds != null) {
                        cameraIds.mapNotNull { cameraId ->
                            it[cameraId]
                        }
                    } else {
                        it.values.toList()
                    }
                }
                // The fill coroutine takes the same lock, so it starts only after this block
                // exits. This call then reads the database itself.
                fillCacheIfNeed()
            }
        }
        val dao = db?.camerasDao() ?: return emptyList()
        val cameraRelations = if (cameraIds != null) {
            val res = mutableListOf<CameraRelation>()
            cameraIds.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach {
                res.addAll(
                    dao.getRelations(
                        serverStorageId = serverStorageId,
                        cameraIds = it,
                    )
                )
            }
            res
        } else {
            // With no ids, this loads every camera stored for this server storage id.
            dao.getRelations(serverStorageId)
        }
        return cameraRelations.map {
            converter.convertToModel(
                cameraEntity = it.cameraEntity,
                geoPositionEntity = it.geoPositionEntity,
                userScenarioEntities = it.userScenarioEntities,
                streamInfoEntities = it.streamInfoEntities,
                archiveStreamInfoEntity = it.archiveStreamInfoEntity,
            )
        }
    }

    private val Camera.camerasEntity: CameraEntity
        get() = converter.convertToEntity(serverStorageId, this)

    private val Camera.archiveStreamInfoEntity: ArchiveStreamInfoEntity
        get() = converter.convertToEntity(
            serverStorageId = serverStorageId,
            cameraId = id,
            archiveStreamType = archiveStreamType,
            archiveStreamFormat = archiveStreamFormat,
            archiveRotationMode = archiveRotationMode,
        )

    private val Camera.userScenarioEntities: List<UserScenarioEntity>
        get() = userScenarios.map {
            converter.convertToEntity(serverStorageId, id, it)
        }

    private val Camera.geoPositionEntity: GeoPositionEntity?
        get() = geoPosition?.let {
            converter.convertToEntity(serverStorageId, id, it)
        }

    private val Camera.streamInfoEntities: List<StreamInfoEntity>
        get() = streams.map {
            // Every conversion passes a fresh random UUID, so saving the same camera twice gives
            // its streams different values for that argument.
            converter.convertToEntity(UUID.randomUUID().toString(), serverStorageId, id, it)
        }

    /**
     * The database load runs while holding the lock, so cache reads and writes on other threads
     * wait until the map is built.
     */
    private fun fillCacheIfNeed() {
        scope.launch {
            synchronized(this@CamerasRepositoryImpl) {
                // Several misses can launch several fills. This check lets only the first one
                // build the map and keeps later fills from replacing it.
                if (cache?.get() == null) {
                    cache = getInternal(shouldSkipCache = true)
                        .associateBy(Camera::id)
                        .toLinkedMap()
                        .soft()
                }
            }
        }
    }
}
