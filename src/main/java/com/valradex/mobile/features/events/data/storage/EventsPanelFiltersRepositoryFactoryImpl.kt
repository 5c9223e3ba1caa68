/*
 * Builds the filter database once per process and hands out one repository per server storage id.
 * Repositories are cached in a map, so repeated get calls share an instance. The database is
 * created in init. If building fails, the error is logged, db stays null, and every repository
 * created afterwards receives that null.
 */
package com.valradex.mobile.features.events.data.storage

import android.content.Context
import androidx.room.Room
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepository
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsPanelFiltersRepositoryFactoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    logger: Logger
) : EventsPanelFiltersRepositoryFactory {

    /**
     * Null only when the builder threw during init.
     */
    private var db: EventsPanelFiltersDb? = null
    private val map: MutableMap<String, EventsPanelFiltersRepository> = mutableMapOf()

    init {
        try {
            db = Room.databaseBuilder(
                context,
                EventsPanelFiltersDb::class.java,
                "events_panel_filters_database4.db"
            ).build()

        } catch (e: Exception) {

            logger.logError(
                e,
                "e42ce0d0-9ff6-4577-9842-99c38ce6dbba",
                "fail init events panel filters database"
            )
        }
    }

    /**
     * A repeated id returns the cached instance, and a new id creates and stores a repository
     * bound to the shared db.
     */
    override fun get(serverStorageId: String): EventsPanelFiltersRepository {

        map[serverStorageId]?.let { return it }

        val result = EventsPanelFiltersRepositoryImpl(
            serverStorageId = serverStorageId,
            db = db
        )

        map[serverStorageId] = result
        return result
    }
}
