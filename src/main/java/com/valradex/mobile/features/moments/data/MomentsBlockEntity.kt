/*
 * Room row for one moments block, keyed by uniqueId and grouped by serverStorageId.
 */
package com.valradex.mobile.features.moments.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The eventsCategories property is stored in the eventTypes column, so SQL must use that name.
 */
@Entity(tableName = "moment_blocks")
data class MomentsBlockEntity(
    var name: String,
    @PrimaryKey
    var uniqueId: String,
    var serverStorageId: String,
    var ordinal: Int,
    var type: Int,
    var cameras: List<String>,
    var iconResId: Int,
    @ColumnInfo(name = "eventTypes")
    var eventsCategories: List<Int>,
    var isViewed: Boolean,
    var events: List<String>,
    var hoursCount: Int,
    var isEditable: Boolean
)
