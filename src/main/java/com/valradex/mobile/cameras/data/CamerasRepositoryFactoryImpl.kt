/*
 * Hands out one CamerasRepositoryImpl per server storage id and caches it in a map. All of these
 * repositories share one Room database that is built once, when the factory is constructed. If the
 * build throws, the error is logged and the database stays null, and that null is passed to every
 * repository created afterwards.
 */
package com.valradex.mobile.cameras.data

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.cameras.data.storage.CamerasDb
import com.valradex.mobile.cameras.domain.CamerasRepository
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.core.common.services.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CamerasRepositoryFactoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    logger: Logger,
) : CamerasRepositoryFactory {

    private val map: MutableMap<String, CamerasRepository> = mutableMapOf()
    /**
     * Stays null when the build in init threw.
     */
    private var db: CamerasDb? = null

    init {
        try {
            db = Room.databaseBuilder(
                context,
                CamerasDb::class.java,
                "cameras_database.db"
            ).build()
        } catch (ex: Exception) {
            logger.logError(
                ex,
                "6f06e2a8-962f-42da-80d2-8a66202c4d25",
                "fail cameras database"
            )
        }
    }

    /**
     * Synchronized because the map is a plain mutable map, so two threads asking for the same id
     * cannot both create a repository.
     */
    @Synchronized
    override fun get(serverStorageId: String): CamerasRepository {
        val result = map[serverStorageId]
        if (result != null) {
            return result
        }
        // Reached only on the first request for an id; later calls return this same cached
        // instance.
        val newValue = CamerasRepositoryImpl(
            serverStorageId = serverStorageId,
            db = db,
        )
        map[serverStorageId] = newValue
        return newValue
    }
}
