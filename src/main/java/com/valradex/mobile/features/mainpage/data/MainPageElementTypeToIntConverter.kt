/*
 * Room converters that store a favourite element type as its enum ordinal and read it back by
 * index, so an integer outside the enum's range throws.
 */
package com.valradex.mobile.features.mainpage.data

import androidx.room.TypeConverter
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType

class MainPageElementTypeToIntConverter {

    @TypeConverter
    fun toMainPageElementType(value: Int) = enumValues<FavoriteElementType>()[value]

    @TypeConverter
    fun fromMainPageElementType(value: FavoriteElementType) = value.ordinal
}
