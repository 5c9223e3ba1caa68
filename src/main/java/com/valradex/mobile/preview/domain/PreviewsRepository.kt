/*
 * Contract for the preview store of one server storage id. It supports single and batched reads by
 * camera id, saving with an optional resolution rewrite, and removal by id or for the whole
 * server.
 */
package com.valradex.mobile.preview.domain

import android.graphics.Bitmap

interface PreviewsRepository {
    suspend fun get(cameraId: String): Preview?
    suspend fun get(cameraIds: List<String>): List<Preview>
    suspend fun saveOrUpdate(cameraId: String, bitmap: Bitmap, needRewriteResolution: Boolean)
    suspend fun remove(cameraIds: List<String>)
    suspend fun removeAllForServer()
    suspend fun getOnlyIds(): List<String>
    suspend fun getAllPaths(): List<String>
    suspend fun getLocalPath(cameraId: String): String?
    suspend fun getLocalPath(cameraIds: List<String>): List<String>
}
