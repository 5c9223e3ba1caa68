/*
 * Room row for one main page favourite: a camera or view grid id, its type, its position, and the
 * server storage it belongs to.
 */
package com.valradex.mobile.features.mainpage.data

import androidx.room.Entity
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType

@Entity(primaryKeys = ["type", "cameraOrViewId", "serverStorageId"]) // уникальны вид+сервер+камера
data class MainPageElementEntity(
    var cameraOrViewId: String,
    var type: FavoriteElementType,
    var ordinal: Int,
    var serverStorageId: String
)
