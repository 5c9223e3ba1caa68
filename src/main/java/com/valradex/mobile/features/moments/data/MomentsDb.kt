package com.valradex.mobile.features.moments.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Raise the version whenever an entity schema changes, since Room checks it.
 */
@Database(
    version = 14,
    entities = [
        DbMomentBlock::class,
        DbMomentBlockCamera::class,
        DbMomentBlockEventParams::class
    ]
)
abstract class MomentsDb : RoomDatabase() {
    abstract fun momentsBlocksDao(): MomentsBlocksDao
}
