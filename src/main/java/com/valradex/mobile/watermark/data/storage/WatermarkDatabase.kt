/*
 * Room database with the single watermarks table at schema version 1, giving access to
 * WatermarkDao.
 */
package com.valradex.mobile.watermark.data.storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [WatermarkEntity::class],
    version = 1,
    exportSchema = false
)
abstract class WatermarkDatabase : RoomDatabase() {
    abstract fun watermarkDao(): WatermarkDao
}
