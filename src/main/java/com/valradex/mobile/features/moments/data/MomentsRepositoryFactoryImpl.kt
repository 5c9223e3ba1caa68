/*
 * Hands out one moments blocks repository per server storage id and serves the watch, update and
 * edit roles from that same object. One Room database is built when the singleton is created and
 * is shared by every repository. If the build fails, the error is logged and repositories receive
 * null instead. Lookups run under a lock, so callers with the same id get the same instance.
 */
package com.valradex.mobile.features.moments.data

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksUpdateManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MomentsRepositoryFactoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    logger: Logger,
) : MomentsRepositoryFactory {

    private val map = mutableMapOf<String, MomentsBlocksRepositoryImpl>()
    /**
     * Nullable so that a failed build does not stop the factory from being created.
     */
    private val db: MomentsDb? = try {
        Room.databaseBuilder(context, MomentsDb::class.java, "database15.db")
            .build()
    } catch (e: Exception) {
        logger.logError(e, "8cefa397-e166-4e70-959e-02a99908a968", "fail init moments database")
        null
    }

    override fun getMomentsBlocksWatchManager(serverStorageId: String): MomentsBlocksWatchManager =
        get(serverStorageId)

    override fun getMomentsBlocksUpdateManager(serverStorageId: String): MomentsBlocksUpdateManager =
        get(serverStorageId)

    override fun getMomentsBlocksEditManager(serverStorageId: String): MomentsBlocksEditManager =
        get(serverStorageId)

    /**
     * Locking on this keeps two threads from each creating a repository for the same id.
     */
    private fun get(serverStorageId: String): MomentsBlocksRepositoryImpl = synchronized(this) {
        val containerRepo = map[serverStorageId]
        return@synchronized if (containerRepo == null) {
            val repo = MomentsBlocksRepositoryImpl(serverStorageId, db)
            map[serverStorageId] = repo
            repo
        } else containerRepo
    }

}
