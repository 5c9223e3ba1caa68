/*
 * Room database of both item tables at schema version 1, reached through TreesDao.
 */
package com.valradex.mobile.tree.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        TreeItemEntity::class,
        TempTreeItemEntity::class,
    ],
    version = 1
)
abstract class TreesDb : RoomDatabase() {

    abstract fun treesDao(): TreesDao
}
