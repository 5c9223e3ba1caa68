package com.valradex.mobile.features.moments.data

/**
 * Blocks are fetched and removed per storage by serverStorageId; every property here is mutable.
 */
data class MomentsBlockEntity(
    var name: String,
    var uniqueId: String,
    var serverStorageId: String,
    var ordinal: Int,
    var type: Int,
    var cameras: List<String>,
    var iconResId: Int,
    var eventsCategories: List<Int>,
    var isViewed: Boolean,
    var events: List<String>,
    var hoursCount: Int,
    var isEditable: Boolean
)
