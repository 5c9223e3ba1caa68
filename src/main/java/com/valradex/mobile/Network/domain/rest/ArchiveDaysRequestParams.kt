/*
 * Holds the camera id and UTC bounds used in the archive-days URL.
 */
package com.valradex.mobile.network.domain.rest

data class ArchiveDaysRequestParams(
    val cameraId: String,
    val startTimeUtc: String,
    val endTimeUtc: String,
)
