/*
 * Lets Room store a widget type as its enum position number and read it back.
 */
package com.valradex.mobile.features.mainpage.data

import androidx.room.TypeConverter
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

class MainPageWidgetTypeToIntConverter {

    /**
     * Indexes into values(), so a number outside the enum range throws, and reordering the
     * constants remaps stored rows.
     */
    @TypeConverter
    fun toMainPageWidgetType(value: Int): MainPageWidget.WidgetType =
        MainPageWidget.WidgetType.values()[value]

    @TypeConverter
    fun fromMainPageWidgetType(value: MainPageWidget.WidgetType): Int = value.ordinal
}
