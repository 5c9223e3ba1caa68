/*
 * Keeps one TreesRepository per serverStorageId over a single shared TreesDb built at
 * construction. As a singleton, the factory's cache and database last for the whole app.
 */
package com.valradex.mobile.tree.data

import android.content.Context

import androidx.room.Room

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.tree.domain.TreesRepository
import com.valradex.mobile.tree.domain.TreesRepositoryFactory

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TreesRepositoryFactoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    logger: Logger,
) : TreesRepositoryFactory {

    private val repositories = mutableMapOf<String, TreesRepository>()

    // Stays null when the database could not be built
    private var db: TreesDb? = null

    /**
     * A build failure is logged and not rethrown, so the factory is still created and repositories
     * receive a null db.
     */
    init {
        try {
            db = Room.databaseBuilder(context, TreesDb::class.java, "trees_database.db").build()
        } catch (ex: Exception) {
            logger.logError(
                ex,
                "4648a4ab-f03d-4963-8ab5-13eda7c3d3c5",
                "fail init trees database"
            )
        }
    }

    /**
     * The first call for "a" builds and caches a repository; later calls for "a" return that same
     * instance.
     */
    override fun get(serverStorageId: String): TreesRepository {
        return repositories[serverStorageId] ?: TreesRepositoryImpl(serverStorageId, db)
            .also { repositories[serverStorageId] = it }
    }
}
