package com.valradex.mobile.watermark.data

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.watermark.data.storage.WatermarkDao
import com.valradex.mobile.watermark.data.storage.toDomain
import com.valradex.mobile.watermark.data.storage.toEntity
import com.valradex.mobile.watermark.domain.WatermarkSettings
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject

class WatermarkSettingsRepositoryImpl @Inject constructor(
    private val watermarkDao: WatermarkDao,
    private val logger: Logger,
) : WatermarkSettingsRepository {

    override fun observe(
        serverStorageId: String,
        cameraId: String
    ): Flow<WatermarkSettings?> {
        // A missing row is emitted as null, meaning no settings are stored for that camera.
        val settingsFlow = watermarkDao.observe(serverStorageId, cameraId)
            .map { it?.toDomain() }
        // The tag is the runtime class's simple name.
        val tag = javaClass.simpleName
        // logSubscribers resolves with logger as the receiver in scope. The flowOn below moves the
        // DAO query, the mapping and this wrapper onto IO.
        return with(logger) {
            settingsFlow.logSubscribers(tag)
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun get(
        serverStorageId: String,
        cameraId: String
    ): WatermarkSettings? {
        return withContext(Dispatchers.IO) {
            // Returns null when nothing is stored for that server and camera pair.
            watermarkDao.get(serverStorageId, cameraId)?.toDomain()
        }
    }

    override suspend fun saveOrUpdate(
        serverStorageId: String,
        watermarkSettingsList: List<WatermarkSettings>
    ) {
        withContext(Dispatchers.IO) {
            // Each entity is stamped with the server storage id it belongs to.
            val entities = watermarkSettingsList.map { it.toEntity(serverStorageId) }
            watermarkDao.saveOrUpdate(serverStorageId, entities)
        }
    }

    override suspend fun removeAllForServer(serverStorageId: String) {
        withContext(Dispatchers.IO) {
            watermarkDao.removeAllForServer(serverStorageId)
        }
    }
}
