/*
 * Holds one named user scenario of a camera with a confirmation flag. It is keyed by its own id,
 * so a camera may have many.
 */
package com.valradex.mobile.cameras.data.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "CAMERA_USER_SCENARIOS",
)
internal data class UserScenarioEntity(
    @PrimaryKey
    val id: String,
    val serverStorageId: String,
    val cameraId: String,
    val name: String,
    val needConfirmation: Boolean,
)
