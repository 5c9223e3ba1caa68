/*
 * Builds the main page Room database once and hands out one repository per server storage id, all
 * of them sharing that database. If building the database throws, the error is logged and every
 * repository is given a null database.
 */
package com.valradex.mobile.features.mainpage.data

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.features.mainpage.domain.MainPageRepository
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainPageRepositoryFactoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val logger: Logger
) : MainPageRepositoryFactory {

    /**
     * Holds one repository per server storage id. It is read and written only inside
     * synchronized(this) in get.
     */
    private val map = mutableMapOf<String, MainPageRepository>()
    private var db: MainPageDb? = null

    init {
        db = try {
            // Room opens the database file lazily on its first query, so this catch covers only
            // errors raised while configuring and building.
            Room.databaseBuilder(
                context = context,
                klass = MainPageDb::class.java,
                name = "database6.db"
            ).build()
        } catch (e: Exception) {
            logger.logError(e, "777fa397-e166-4e70-959e-02a99908a968", "fail init main page database")
            null
        }
    }

    override fun get(serverStorageId: String): MainPageRepository {
        // The lock makes the lookup and the insert one step, so concurrent callers asking for the
        // same id get the same repository instance.
        synchronized(this) {
            return map[serverStorageId]
                ?: MainPageRepositoryImpl(
                    context = context,
                    logger = logger,
                    serverStorageId = serverStorageId,
                    viewGridsRepositoryFactory = viewGridsRepositoryFactory,
                    db = db
                ).also {
                    map[serverStorageId] = it
                }
        }
    }
}
