/*
 * Room database holding both filter tables, with the list converters registered for the whole
 * database.
 */
package com.valradex.mobile.features.events.data.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valradex.mobile.core.common.room.IntListToStringConverter
import com.valradex.mobile.core.common.room.StringListToStringConverter

/**
 * Room needs a migration whenever this version changes, and the builder in the factory adds none.
 */
@Database(
    entities = [
        EventsPanelFilterEntity::class,
        EventsPanelFilterInfoEntity::class
    ],
    version = 4
)
@TypeConverters(value = [StringListToStringConverter::class, IntListToStringConverter::class])
internal abstract class EventsPanelFiltersDb : RoomDatabase() {
    abstract fun eventsPanelFiltersDao(): EventsPanelFiltersDao
}
