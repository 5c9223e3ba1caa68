/*
 * Room row for one archived event of a moments block, linked to that block by blockId; only
 * isViewed can change after creation.
 */
package com.valradex.mobile.features.moments.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a parent block row cascades to its event rows.
 */
@Entity(
    tableName = "moments_archive_events",
    foreignKeys = [
        ForeignKey(
            entity = MomentsBlockEntity::class,
            parentColumns = ["uniqueId"],
            childColumns = ["blockId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("id")]
)
data class MomentEventInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val eventId: String,
    var isViewed: Boolean,
    val cameraId: String,
    val timeStamp: String,
    val blockId: String
)
