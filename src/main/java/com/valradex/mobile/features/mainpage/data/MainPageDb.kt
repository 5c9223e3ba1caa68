/*
 * Declares the Room database that holds main page element rows and widget rows, with enum columns
 * stored as integers, and exposes one DAO for both tables.
 */
package com.valradex.mobile.features.mainpage.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [MainPageElementEntity::class, MainPageWidgetEntity::class], version = 1)
@TypeConverters(MainPageElementTypeToIntConverter::class, MainPageWidgetTypeToIntConverter::class)
abstract class MainPageDb : RoomDatabase() {

    abstract fun dao(): MainPageElementsDao
}
