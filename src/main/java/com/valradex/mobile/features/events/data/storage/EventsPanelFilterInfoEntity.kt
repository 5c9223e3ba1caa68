/*
 * Room row holding a filter's name and its event id, category and initiator lists, keyed by the
 * same server, camera and filter triple as the filter rows.
 */
package com.valradex.mobile.features.events.data.storage

import androidx.room.Entity
import androidx.room.TypeConverters
import com.valradex.mobile.core.common.room.IntListToStringConverter
import com.valradex.mobile.core.common.room.StringListToStringConverter

@Entity(
    tableName = "filter_info",
    primaryKeys = ["serverStorageId", "cameraId", "filterId"]
)
/**
 * Shares the key triple with filters; the list columns are stored through the list converters.
 */
data class EventsPanelFilterInfoEntity(

    var serverStorageId: String,
    var cameraId: String,
    var filterId: String,
    val filterName: String,

    @TypeConverters(StringListToStringConverter::class)
    val eventIds: List<String>,
    @TypeConverters(IntListToStringConverter::class)
    val eventCategories: List<Int>,
    @TypeConverters(IntListToStringConverter::class)
    val eventInitiators: List<Int>
)
