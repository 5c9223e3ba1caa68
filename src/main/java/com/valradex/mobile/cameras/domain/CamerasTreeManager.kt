/*
 * Declares a cameras tree manager over camera type T. The level and search requests return
 * nothing, so any result they produce must come through flow, while the lookup methods return data
 * directly. Per-camera checks report whether archive, scenarios, PTZ, sound and sound transmission
 * are available.
 */
package com.valradex.mobile.cameras.domain

import com.valradex.mobile.core.common.models.BaseCamera
import com.valradex.mobile.tree.domain.TreeItem
import kotlinx.coroutines.flow.SharedFlow

interface CamerasTreeManager<T : BaseCamera> {
    /**
     * SharedFlow lets several collectors receive the same emitted levels.
     */
    val flow: SharedFlow<CamerasTreeLevel<T>>

    suspend fun requestOneLevelItems(
        currentFolderId: String
    )

    suspend fun findItems(
        name: String
    )

    suspend fun tryGetItem(id: String): TreeItem?

    suspend fun getCameras(cameraIds: List<String>): List<T>

    suspend fun getAllAncestors(id: String): List<TreeItem>

    suspend fun getAllItems(): Map<String, TreeItem>

    suspend fun getAllChildCameraItems(id: String): Set<TreeItem>

    fun invalidate()

    fun isArchiveAvailable(camera: T): Boolean
    fun areScenariosAvailable(camera: T): Boolean
    fun isPtzAvailable(camera: T): Boolean
    fun isSoundAvailable(camera: T): Boolean
    fun isTransmitSoundAvailable(camera: T): Boolean

    companion object {
        const val ROOT_CAMERAS_FOLDER_ID = "ROOT_CAMERAS_FOLDER_ID"
        const val SEARCH_RESULT_CAMERAS_FOLDER_ID = "SEARCH_RESULT_CAMERAS_FOLDER_ID"

        /**
         * True only for the two reserved folder ids: ROOT_CAMERAS_FOLDER_ID gives true, and any
         * other id gives false.
         */
        fun isDefaultId(id: String): Boolean {
            return id == ROOT_CAMERAS_FOLDER_ID || id == SEARCH_RESULT_CAMERAS_FOLDER_ID
        }
    }
}
