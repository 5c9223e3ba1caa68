/*
 * Room database that stores moments blocks and their event info, saving string and integer lists
 * through the two converters and exposing its one DAO.
 */
package com.valradex.mobile.features.moments.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valradex.mobile.core.common.room.IntListToStringConverter
import com.valradex.mobile.core.common.room.StringListToStringConverter

@Database(
    version = 14,
    entities = [
        MomentsBlockEntity::class,
        MomentEventInfoEntity::class
    ]
)
@TypeConverters(value = [StringListToStringConverter::class, IntListToStringConverter::class])
abstract class MomentsDb : RoomDatabase() {
    abstract fun momentsBlocksDao(): MomentsBlocksDao
}
