package com.valradex.mobile.features.events.data.storage

import androidx.room.Entity
import androidx.room.TypeConverters

@Entity(
    tableName = "filter_info",
    primaryKeys = ["serverStorageId", "cameraId", "filterId"]
)
/**
 * Shares the key triple with filters; the list columns are stored through Converters.
 */
data class EventsPanelFilterInfoEntity(

    var serverStorageId: String,
    var cameraId: String,
    var filterId: String,
    val filterName: String,

    @TypeConverters(Converters::class)
    val eventIds: List<String>,
    @TypeConverters(Converters::class)
    val eventCategories: List<Int>,
    @TypeConverters(Converters::class)
    val eventInitiators: List<Int>
)
