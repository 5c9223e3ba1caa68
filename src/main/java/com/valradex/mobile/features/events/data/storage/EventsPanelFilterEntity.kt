/*
 * Room row for one events-panel filter per server and camera, holding its sort position and active
 * flag.
 */
package com.valradex.mobile.features.events.data.storage

import androidx.room.Entity

@Entity(
    tableName = "filters",
    primaryKeys = ["serverStorageId", "cameraId", "filterId"]
)
data class EventsPanelFilterEntity(

    var serverStorageId: String,
    var cameraId: String,
    var filterId: String,

    var ordinal: Int,
    var isActive: Boolean
)
