/*
 * Room database, version 5, holding both grid tables and both cell tables. Changing any entity's
 * schema needs a higher version.
 */
package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        ViewGridEntity::class,
        ViewGridCellEntity::class,
        TempViewGridEntity::class,
        TempViewGridCellEntity::class,
    ],
    version = 5,
)
abstract class ViewGridsDb : RoomDatabase() {
    abstract fun viewGridsDao(): ViewGridsDao
}
