/*
 * Serves camera preview images for the active server. It reads them from a per-server repository
 * and, on a miss, loads one frame from the network, saves it and reads the repository again. Every
 * public method first resolves the repository through getPreviewsRepository, so with no active
 * server they return null, an empty map or nothing. getPreview can overlay a watermark on the
 * stored bitmap. startMultiPreviewFlow fetches each camera concurrently and emits a redrawn
 * combined grid as each preview arrives.
 */
package com.valradex.mobile.preview

import android.content.Context
import android.graphics.Bitmap
import com.valradex.mobile.core.common.ext.pow
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.network.domain.OneFrameLoader
import com.valradex.mobile.preview.domain.MultiPreviewDrawer
import com.valradex.mobile.preview.domain.Preview
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.preview.domain.PreviewsRepository
import com.valradex.mobile.preview.domain.PreviewsRepositoryFactory
import com.valradex.mobile.preview.domain.Resolution
import com.valradex.mobile.watermark.domain.WatermarkDrawer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Semaphore

@Singleton
class PreviewManagerImpl
@Inject
constructor(
    private val serverManager: ServerManager,
    private val multiPreviewDrawer: MultiPreviewDrawer,
    private val oneFrameLoader: OneFrameLoader,
    private val previewsRepositoryFactory: PreviewsRepositoryFactory,
    private val watermarkDrawer: WatermarkDrawer,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
) : PreviewManager {

    // Lives as long as the singleton and is never cancelled here; it only hosts the configuration
    // collector started in init.
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        // Collection lasts as long as flowStartUpdating keeps emitting, and each event is handled
        // by ServerConfigCollector.
        scope.launch {
            serverConfigUpdateManager.flowStartUpdating.collect(ServerConfigCollector(previewManager = this@PreviewManagerImpl))
        }
    }

    // Internal so ServerConfigCollector can reach the same repository; it is looked up again on
    // every call, so each caller gets the repository of whichever server is active at that moment.
    internal fun getPreviewsRepository(): PreviewsRepository? {
        return serverManager.activeServer()?.let { server ->
            previewsRepositoryFactory.get(serverStorageId = server.uniqueId)
        }
    }

    override suspend fun getPreviewImageLocalPath(cameraId: String): String? {
        val previewsRepository = getPreviewsRepository() ?: return null

        previewsRepository.getLocalPath(cameraId)?.let { return it }

        // On a miss one frame is fetched and stored; if loading fails, the second lookup simply
        // returns null.
        loadAndSavePreview(cameraId)

        return previewsRepository.getLocalPath(cameraId)
    }

    override suspend fun getPreview(cameraId: String, withoutWatermark: Boolean): Preview? {
        val previewsRepository = getPreviewsRepository() ?: return null

        // In the watermarked branch the watermark is drawn on a copy, and the result is never
        // written back, so the repository keeps the plain bitmap.
        if (withoutWatermark) {
            previewsRepository.get(cameraId)?.let { return it }

            loadAndSavePreview(cameraId)

            return previewsRepository.get(cameraId)
        } else {
            return previewsRepository.get(cameraId)
                ?: run {
                    loadAndSavePreview(cameraId)

                    previewsRepository.get(cameraId)
                }
                ?.let { preview ->
                    preview.bitmap?.let { bitmap ->
                        val withWatermark = watermarkDrawer.drawPreviewWatermark(
                            bitmap = bitmap,
                            cameraId = cameraId
                        )

                        preview.copy(bitmap = withWatermark)
                    } ?: preview
                }
        }
    }

    override suspend fun getResolutions(cameraIds: List<String>): Map<String, Resolution> {
        val previewsRepository = getPreviewsRepository() ?: return emptyMap()

        // Cameras with no stored preview are simply absent from the map; nothing is loaded here.
        return previewsRepository.get(cameraIds)
            .associate { it.cameraId to it.resolution }
    }

    override suspend fun startMultiPreviewFlow(
        context: Context,
        cameraIds: List<String>,
        columnsCount: Int,
    ): Flow<Bitmap> {
        return channelFlow {
            // Keyed by cell index rather than camera id, so a camera id that appears twice still
            // fills two cells.
            val previewsCache = mutableMapOf<Int, Preview?>()

            val imagesCount = columnsCount.pow(2)

            // Serializes updates of the shared cache and redrawing of the combined image
            val semaphore = Semaphore(1)

            // Cameras beyond the grid capacity are dropped; the rest load concurrently, so cells
            // fill in whatever order their previews arrive.
            cameraIds
                .take(imagesCount)
                .forEachIndexed { index, cameraId ->
                    launch {
                        // Fetching happens outside the semaphore so a slow network load does not
                        // hold up other cells.
                        val preview = getPreview(cameraId = cameraId)

                        semaphore.acquire()

                        try {
                            previewsCache[index] = preview

                            // Every arrival redraws the whole grid from the current cache, so the
                            // flow emits one bitmap per camera, each showing all previews received
                            // so far.
                            val bitmap = multiPreviewDrawer.draw(
                                context = context,
                                cellIndexToImageMap = previewsCache,
                                columnsCount = columnsCount
                            )

                            // trySend does not suspend; if the channel cannot take the bitmap, it
                            // is dropped instead of delaying the next cell.
                            trySend(bitmap)
                        } finally {
                            semaphore.release()
                        }
                    }
                }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun savePreview(cameraId: String, bitmap: Bitmap) {
        val previewsRepository = getPreviewsRepository() ?: return

        previewsRepository.saveOrUpdate(cameraId, bitmap, true)
    }

    private suspend fun loadAndSavePreview(cameraId: String) {
        // A null result, after the loader's retries, leaves the repository untouched.
        val image = oneFrameLoader.load(
            cameraId = cameraId,
            repeatOnFailed = true
        ) ?: return

        // The repository is resolved after loading, so the frame is saved under whichever server
        // is active when loading ends.
        val previewsRepository = getPreviewsRepository() ?: return

        previewsRepository.saveOrUpdate(cameraId, image, true)
    }
}
