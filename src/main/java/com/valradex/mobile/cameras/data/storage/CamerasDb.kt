/*
 * Room database holding the five camera tables at schema version 1. Queries are reached through
 * camerasDao, whose implementation Room generates.
 */
package com.valradex.mobile.cameras.data.storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        CameraEntity::class,
        GeoPositionEntity::class,
        UserScenarioEntity::class,
        ArchiveStreamInfoEntity::class,
        StreamInfoEntity::class,
    ],
    version = 1,
)
internal abstract class CamerasDb : RoomDatabase() {
    abstract fun camerasDao(): CamerasDao
}
