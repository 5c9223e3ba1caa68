/*
 * Builds the Room database once and hands out one cached ViewGridsRepository per server storage
 * Id, all sharing that database.
 */
package com.valradex.mobile.viewgrids.data

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.viewgrids.data.storage.ViewGridsDb
import com.valradex.mobile.viewgrids.domain.ViewGridsRepository
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ViewGridsRepositoryFactoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    logger: Logger
) : ViewGridsRepositoryFactory {

    private var db: ViewGridsDb? = null
    private val map = mutableMapOf<String, ViewGridsRepository>()

    init {
        try {
            // If the build fails, the error is only logged and db stays null, and that null is
            // still passed to every repository created later.
            db = Room.databaseBuilder(
                context, ViewGridsDb::class.java, "view_grids_database.db"
            ).build()
        } catch (ex: Exception) {
            logger.logError(ex, "e79b37bc-9526-4d17-b329-ae6493783d2c", "fail init view girds database")
        }
    }

    /**
     * Repeated calls with the same Id return the same instance. A new Id creates a repository and
     * stores it in the map before returning it.
     */
    override fun get(serverStorageId: String): ViewGridsRepository {

        return map[serverStorageId] ?: ViewGridsRepositoryImpl(serverStorageId, db)
            .also { map[serverStorageId] = it }
    }
}
