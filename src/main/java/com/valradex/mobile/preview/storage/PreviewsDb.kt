/*
 * Room database at schema version 1 holding only the previews table and exposing its DAO.
 */
package com.valradex.mobile.preview.storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        PreviewEntity::class
    ],
    version = 1,
    exportSchema = false,
)
internal abstract class PreviewsDb : RoomDatabase() {
    abstract fun previewsDao(): PreviewsDao
}
