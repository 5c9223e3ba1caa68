/*
 * Builds the Room previews database once, when the singleton is constructed. It then hands out one
 * PreviewsRepositoryImpl per server storage id, and all of them share that database. If the
 * database build throws, the error is logged and db stays null, so every repository created after
 * that receives a null database.
 */
package com.valradex.mobile.preview

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.preview.domain.PreviewsRepository
import com.valradex.mobile.preview.domain.PreviewsRepositoryFactory
import com.valradex.mobile.preview.storage.PreviewsDb
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreviewRepositoryFactoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) : PreviewsRepositoryFactory {

    /**
     * Repositories keyed by server storage id; entries are never removed, so later calls return
     * the cached instance.
     */
    private val map = mutableMapOf<String, PreviewsRepository>()
    private var db: PreviewsDb? = null

    init {
        try {
            db = Room.databaseBuilder(
                context,
                PreviewsDb::class.java,
                "previews_database.db"
            ).build()
        } catch (e: Exception) {
            logger.logError(e, "515ac9dd-be8f-478c-b954-0ac30cb7755c", "fail init previews database")
        }
    }

    override fun get(serverStorageId: String): PreviewsRepository {
        // An unknown id creates a repository, caches it and returns it, so a second call with the
        // same id gets the same object.
        return map[serverStorageId] ?: run {
            val repository = PreviewsRepositoryImpl(context, serverStorageId, logger, db)
            map[serverStorageId] = repository
            repository
        }
    }
}
