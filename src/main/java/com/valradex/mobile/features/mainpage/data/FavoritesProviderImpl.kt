/*
 * Tracks which camera and view-grid ids are favorites on the active server, and turns favorite
 * toggles into batched inserts and removals on that server's main-page repository. At
 * construction, a coroutine copies the repository's element list into a replayed set of ids, which
 * is exposed as flow. changeFavoriteState keeps at most one pending request per id in a concurrent
 * deque and starts a single background worker. The worker drains the deque in batches that share
 * request type and element type, pausing 400 ms after each batch. getFavoriteIds narrows the
 * favorites through the camera or view-grid repository for the requested type.
 */
package com.valradex.mobile.features.mainpage.data

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import java.util.concurrent.ConcurrentLinkedDeque
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class FavoritesProviderImpl @Inject constructor(
    private val mainPageRepositoryFactory: MainPageRepositoryFactory,
    private val serverManager: ServerManager,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
) : FavoritesProvider {

    /**
     * replay = 1 so a collector that subscribes later still gets the latest id set at once.
     */
    private val _flow: MutableSharedFlow<Set<String>> = MutableSharedFlow(replay = 1)

    override val flow: SharedFlow<Set<String>> = _flow.asSharedFlow()

    private val mainPageRepositoryQueue: ConcurrentLinkedDeque<MainPageRepositoryRequest> =
        ConcurrentLinkedDeque()
    private var job: Job? = null

    init {
        // Only the server active at construction is collected; if none is active then, flow never
        // emits.
        serverManager.activeServer()?.uniqueId?.let { uniqueId ->
            val mainPageRepository = mainPageRepositoryFactory.get(uniqueId)
            CoroutineScope(Dispatchers.IO).launch {
                mainPageRepository.flowElements.collect { elements ->
                    _flow.emit(elements.map { it.cameraOrViewId }.toSet())
                }
            }
        }
    }

    /**
     * Reads the repository's replay cache, so this returns false until the repository has emitted
     * at least once.
     */
    override fun isFavorite(id: String): Boolean = getAllFavoriteIds().contains(id)

    override fun changeFavoriteState(id: String, newValue: Boolean, type: FavoriteElementType) {
        // Dropping any pending request for the same id makes the last toggle win: on then off
        // before the worker runs leaves only a Remove.
        val request = mainPageRepositoryQueue.firstOrNull { it.id == id }
        if (request != null) mainPageRepositoryQueue.remove(request)
        if (newValue) {
            mainPageRepositoryQueue.add(
                MainPageRepositoryRequest(
                    id = id,
                    type = MainPageRepositoryRequestType.Insert,
                    elementType = type
                )
            )
        } else {
            mainPageRepositoryQueue.add(
                MainPageRepositoryRequest(
                    id = id,
                    type = MainPageRepositoryRequestType.Remove,
                    elementType = type
                )
            )
        }
        startJob()
    }

    override fun getAllFavoriteIds(): Set<String> {
        return serverManager.activeServer()
            ?.let { server ->
                val mainPageRepository = mainPageRepositoryFactory.get(server.uniqueId)
                // Yields an empty set when the repository has not emitted yet, without suspending.
                mainPageRepository.flowElements.replayCache.lastOrNull()
                    ?.map { it.cameraOrViewId }
                    ?.toSet()
                    ?: emptySet()
            }
            ?: emptySet()
    }

    override suspend fun getFavoriteIds(type: FavoriteElementType): Set<String> = withContext(Dispatchers.Default) {
        val server = serverManager.activeServer()
        return@withContext if (server != null) {
            // Each branch passes all favorite ids to the type's repository and keeps the ids of
            // what it returns.
            val favoriteIds = getAllFavoriteIds().toList()
            when (type) {
                FavoriteElementType.Camera -> {
                    val repository = camerasRepositoryFactory.get(server.uniqueId)
                    repository.get(favoriteIds).map { it.id }
                }

                FavoriteElementType.ViewGrid -> {
                    val repository = viewGridsRepositoryFactory.get(server.uniqueId)
                    repository.get(favoriteIds).map { it.id }
                }
            }.toSet()
        } else {
            emptySet()
        }
    }

    override suspend fun addNewFavorites(ids: List<String>, type: FavoriteElementType): Unit = withContext(Dispatchers.Default) {
        serverManager.activeServer()?.let { server ->
            val repository = mainPageRepositoryFactory.get(server.uniqueId)
            // Every new element gets ordinal 0, and they are inserted at the start of the list for
            // this type.
            val favorites = ids.map { id -> MainPageElement(id, type, 0) }
            repository.insertElementsAtStart(favorites, type)
        }
    }

    @Synchronized
    private fun startJob() {
        // Runs under the instance lock, so a second worker is not launched while one is still
        // active.
        if (job == null || job?.isActive != true) {
            job = CoroutineScope(Dispatchers.IO).launch {
                while (synchronized(this@FavoritesProviderImpl) {
                        // The emptiness check and the reset of job share the lock with startJob,
                        // so a request added just as the worker exits finds job null and starts a
                        // new worker.
                        mainPageRepositoryQueue.isNotEmpty() || run { job = null; false }
                    }) {
                    try {
                        val request: MainPageRepositoryRequest =
                            mainPageRepositoryQueue.poll() ?: continue
                        // Batch the queued requests of the same type together with this one.
                        val otherElements = mainPageRepositoryQueue.filter {
                            // For a queue of Insert a, Remove b, Insert c (all cameras) after
                            // polling a, this matches c. The batch [a, c] gets ordinals 0 and 1,
                            // and b waits for the next pass.
                            it.type == request.type && it.elementType == request.elementType
                        }
                        val elements = buildList {
                            add(MainPageElement(request.id, request.elementType, 0))
                            otherElements.forEach {
                                add(MainPageElement(it.id, it.elementType, 0))
                            }
                        }
                        elements.forEachIndexed { index, element ->
                            element.ordinal = index
                        }
                        // Removal uses data-class equality, so an identical request added
                        // meanwhile may be removed too.
                        otherElements.forEach { mainPageRepositoryQueue.remove(it) }
                        // With no active server, the batch has already left the queue and is not
                        // applied.
                        serverManager.activeServer()?.let { server ->
                            val repository = mainPageRepositoryFactory.get(server.uniqueId)
                            when (request.type) {
                                MainPageRepositoryRequestType.Insert -> {
                                    repository.insertElementsAtStart(elements, request.elementType)
                                }

                                MainPageRepositoryRequestType.Remove -> {
                                    repository.removeElements(
                                        elements.map { it.cameraOrViewId },
                                        request.elementType
                                    )
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    } finally {
                        // Because the delay sits in finally, it also runs after failures and
                        // skipped iterations.
                        delay(400)
                    }
                }
            }
        }
    }

    /**
     * Data-class equality is what lets remove and filter match queued requests by value.
     */
    private data class MainPageRepositoryRequest(
        val id: String,
        val type: MainPageRepositoryRequestType,
        val elementType: FavoriteElementType,
    )

    private enum class MainPageRepositoryRequestType {
        Insert,
        Remove,
    }

}
