/*
 * Declares suspending storage of a per-camera microphone-hidden flag, keyed by camera id and
 * server storage id, plus bulk deletion for a list of cameras.
 */
package com.valradex.mobile.duplex.domain

interface DuplexPreferencesRepository {

    suspend fun isMicHidden(
        cameraId: String,
        serverStorageId: String
    ): Boolean

    suspend fun saveMicHidden(
        cameraId: String,
        serverStorageId: String,
        isHidden: Boolean
    )
    suspend fun deleteMicHidden(cameraIds: List<String>, serverStorageId: String)

}
