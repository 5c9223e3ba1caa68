/*
 * Declares suspending storage for Camera objects: saving a list, lookup by one id, several ids or
 * all, and removal.
 */
package com.valradex.mobile.cameras.domain

import com.valradex.mobile.core.common.models.Camera

interface CamerasRepository {
    suspend fun save(cameras: List<Camera>)

    /**
     * The nullable result lets a lookup report that no camera has this id.
     */
    suspend fun get(cameraId: String): Camera?

    suspend fun get(cameraIds: List<String>): List<Camera>

    suspend fun get(): List<Camera>

    suspend fun removeCameras(cameraIds: List<String>)

    suspend fun removeAllForServer()

    fun invalidateCache()
}
