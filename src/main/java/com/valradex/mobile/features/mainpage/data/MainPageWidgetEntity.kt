/*
 * Room table row for one main page widget, keyed by type plus serverStorageId, so each storage has
 * at most one row per type.
 */
package com.valradex.mobile.features.mainpage.data

import androidx.room.Entity
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

@Entity(primaryKeys = ["type", "serverStorageId"])
data class MainPageWidgetEntity(
    var type: MainPageWidget.WidgetType,
    var ordinal: Int,
    var serverStorageId: String,
    var isExpanded: Boolean,
)
