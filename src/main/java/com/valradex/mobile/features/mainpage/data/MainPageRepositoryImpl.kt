/*
 * Keeps one server's main-page favorites (cameras and view grids) and the widgets that group them
 * in a local database keyed by serverStorageId, and publishes both as sorted lists through two
 * replaying flows. Each mutating method writes through the DAO and then re-reads and re-emits the
 * affected list, so subscribers always see database state rather than the caller's input. Adding
 * the first favorite of a type creates that type's widget at the front, and removing a widget
 * deletes its favorites. On construction, favorites from an older encrypted per-server file are
 * imported once, before the first emission.
 */
package com.valradex.mobile.features.mainpage.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageRepository
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class MainPageRepositoryImpl(
    private val context: Context,
    private val logger: Logger,
    internal val serverStorageId: String,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    internal val db: MainPageDb?,
) : MainPageRepository {
    /**
     * replay = 1 lets a collector that subscribes late still receive the latest list at once.
     */
    private val _flowElements = MutableSharedFlow<List<MainPageElement>>(replay = 1)
    private val _flowWidgets = MutableSharedFlow<List<MainPageWidget>>(replay = 1)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val json = Json

    override val flowElements: SharedFlow<List<MainPageElement>> = _flowElements.asSharedFlow()
    override val flowWidgets: SharedFlow<List<MainPageWidget>> = _flowWidgets.asSharedFlow()

    /**
     * The two coroutines run independently on IO, so a view-grid change can trigger an element
     * emission before the migration and first emission finish.
     */
    init {
        scope.launch {
            // Migration must finish before the first emission so that imported favorites appear in
            // the first list published.
            migrateFromOldFormat()
            emitNewElementsChanges()
            emitNewWidgetsChanges()
        }
        scope.launch {
            val viewsRepository = viewGridsRepositoryFactory.get(serverStorageId)
            // Refresh the favorites whenever the view grids change
            viewsRepository.flowOnItemsChanged.collect {
                emitNewElementsChanges()
            }
        }
    }

    override suspend fun emitNewWidgetsChanges() {
        val items = getAllWidgets()
        _flowWidgets.emit(items.sortedBy { it.order })
    }

    /**
     * The set from getAllElements is already ordered, but it is sorted again by ordinal so the
     * emitted list does not depend on that ordering being kept.
     */
    override suspend fun emitNewElementsChanges() {
        val items = getAllElements()
        _flowElements.emit(items.sortedBy { it.ordinal })
    }

    /**
     * With no database this returns an empty set instead of failing. toSet keeps the sorted
     * iteration order.
     */
    override suspend fun getAllElements(): Set<MainPageElement> {
        return withContext(Dispatchers.IO) {
            db?.dao()?.getElements(serverStorageId)
                ?.sortedBy { it.ordinal }
                ?.map { MainPageElement(cameraOrViewId = it.cameraOrViewId, type = it.type, ordinal = it.ordinal) }
                ?.toSet() ?: setOf()
        }
    }

    /**
     * The remaining elements of the type are renumbered, and the type's widget goes once none is
     * left (RemoveElementsBlock).
     */
    override suspend fun removeElements(elementIds: List<String>, type: FavoriteElementType) {
        withContext(Dispatchers.IO) {
            RemoveElementsBlock(elementIds, this@MainPageRepositoryImpl, type)()
        }
    }

    /**
     * Existing favorites are shifted down by the number of new ones, which the caller is expected
     * to number from 0. For example, existing ordinals 0 and 1 with two new elements become 2 and
     * 3.
     */
    override suspend fun insertElementsAtStart(elements: List<MainPageElement>, type: FavoriteElementType) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            val mainPageItems = dao.getElements(serverStorageId)
            dao.updateElements(mainPageItems.map {
                MainPageElementEntity(
                    it.cameraOrViewId,
                    it.type,
                    it.ordinal + elements.size,
                    serverStorageId,
                )
            })
            // The shift is written first, so the new rows take the freed ordinals at the front.
            saveElementsList(elements)
            val currentWidgets = getAllWidgets()
            val newFavWidgetType = when (type) {
                FavoriteElementType.Camera -> MainPageWidget.WidgetType.Cameras
                FavoriteElementType.ViewGrid -> MainPageWidget.WidgetType.ViewGrids
            }
            // A favorite type shows only inside its widget, so the widget is created, expanded and
            // at the front, the first time an element of that type is added.
            if (currentWidgets.none { it.type == newFavWidgetType }) {
                insertWidgets(listOf(MainPageWidget(order = 0, type = newFavWidgetType, isExpanded = true)))
                emitNewWidgetsChanges()
            }
        }
    }

    override suspend fun removeAllForServer() {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            dao.removeElements(serverStorageId)
            dao.removeAllWidgets(serverStorageId)
        }
    }

    override suspend fun updateElements(elements: List<MainPageElement>) {
        withContext(Dispatchers.IO) {
            val entities = elements.map {
                MainPageElementEntity(
                    cameraOrViewId = it.cameraOrViewId,
                    type = it.type,
                    ordinal = it.ordinal,
                    serverStorageId = serverStorageId,
                )
            }
            val dao = db?.dao() ?: return@withContext
            dao.updateElements(entities)
            emitNewElementsChanges()
        }
    }

    /**
     * Only favorites of the given type are replaced; those of the other type keep their rows.
     */
    override suspend fun replaceElements(elements: List<MainPageElement>, type: FavoriteElementType) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            dao.removeElements(serverStorageId, type)
            saveElementsList(elements)
            val currentWidgets = getAllWidgets()
            val newFavWidgetType = when (type) {
                FavoriteElementType.Camera -> MainPageWidget.WidgetType.Cameras
                FavoriteElementType.ViewGrid -> MainPageWidget.WidgetType.ViewGrids
            }
            // The widget follows the list: it is removed when the new list is empty and created
            // when a non-empty list arrives for a type that has none.
            if (currentWidgets.any { it.type == newFavWidgetType }) {
                if (elements.isEmpty()) {
                    // removeWidget also deletes this type's favorites, which were already cleared
                    // above, and it re-emits the elements.
                    removeWidget(newFavWidgetType)
                    emitNewWidgetsChanges()
                }
            } else if (elements.isNotEmpty()) {
                insertWidgets(listOf(MainPageWidget(order = 0, type = newFavWidgetType, isExpanded = true)))
                emitNewWidgetsChanges()
            }
        }
    }

    /**
     * Widgets are renumbered on insert: insertWidgets shifts only rows that existed before it ran,
     * and here none remain, so the given orders are stored as they are.
     */
    override suspend fun replaceWidgets(widgets: List<MainPageWidget>) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            dao.removeAllWidgets(serverStorageId)
            insertWidgets(widgets)
            emitNewWidgetsChanges()
        }
    }

    /**
     * Both indexes are matched against stored ordinals, not list positions. If either ordinal is
     * absent, nothing is written or emitted.
     */
    override suspend fun swapElementIndexes(oldIndex: Int, newIndex: Int) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            val mainPageItems = dao.getElements(serverStorageId)
            val first = mainPageItems.find { it.ordinal == oldIndex } ?: return@withContext
            val second = mainPageItems.find { it.ordinal == newIndex } ?: return@withContext
            dao.updateElements(listOf(first.copy(ordinal = second.ordinal), second.copy(ordinal = first.ordinal)))
            emitNewElementsChanges()
        }
    }

    /**
     * Each widget's stored ordinal becomes its position in the given list, so the order fields on
     * the input are ignored.
     */
    override suspend fun saveWidgetsOrder(widgets: List<MainPageWidget>) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            dao.updateWidgets(widgets.mapIndexed { index, widget ->
                MainPageWidgetEntity(widget.type, index, serverStorageId, widget.isExpanded)
            })
            emitNewWidgetsChanges()
        }
    }

    override suspend fun saveWidgetExpandedState(isExpanded: Boolean, type: MainPageWidget.WidgetType) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            dao.updateWidgetExpandedState(isExpanded, type, serverStorageId)
            emitNewWidgetsChanges()
        }
    }

    /**
     * The widget is placed at the front and collapsed, and the existing widgets move down by one.
     * No check for an existing SystemHealth widget is made here.
     */
    override suspend fun addSystemHealthWidget() {
        withContext(Dispatchers.IO) {
            insertWidgets(listOf(MainPageWidget(order = 0, type = MainPageWidget.WidgetType.SystemHealth, isExpanded = false)))
            emitNewWidgetsChanges()
        }
    }

    override suspend fun getAllWidgets(): Set<MainPageWidget> {
        return withContext(Dispatchers.IO) {
            db?.dao()?.getWidgets(serverStorageId)
                ?.sortedBy { it.ordinal }
                ?.map { MainPageWidget(order = it.ordinal, type = it.type, isExpanded = it.isExpanded) }
                ?.toSet() ?: setOf()
        }
    }

    /**
     * New widgets go in front: the old rows are read before the insert and then shifted by the
     * count inserted. For example, Cameras at 0 and SystemHealth at 1, plus a ViewGrids widget at
     * 0, give ViewGrids 0, Cameras 1 and SystemHealth 2.
     */
    private suspend fun insertWidgets(widgets: List<MainPageWidget>) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            val oldItems = dao.getWidgets(serverStorageId)
            dao.insertWidgets(widgets.map {
                MainPageWidgetEntity(
                    type = it.type,
                    ordinal = it.order,
                    serverStorageId = serverStorageId,
                    isExpanded = it.isExpanded,
                )
            })
            dao.updateWidgets(oldItems.map { it.copy(ordinal = it.ordinal + widgets.size) })
        }
    }

    /**
     * Stores the elements with the ordinals they already carry and emits the element list. Both
     * steps are skipped when there is no database.
     */
    private suspend fun saveElementsList(elements: List<MainPageElement>) {
        withContext(Dispatchers.IO) {
            db?.dao()?.insertElements(elements.map {
                MainPageElementEntity(
                    cameraOrViewId = it.cameraOrViewId,
                    type = it.type,
                    ordinal = it.ordinal,
                    serverStorageId = serverStorageId,
                )
            }) ?: return@withContext
            emitNewElementsChanges()
        }
    }

    /**
     * Remaining widgets are renumbered 0..n-1 in the order the DAO returns them, closing the gap
     * left by the removed one.
     */
    override suspend fun removeWidget(type: MainPageWidget.WidgetType) {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            dao.removeWidget(serverStorageId, type)
            val widgets = dao.getWidgets(serverStorageId).mapIndexed { index, widgetItem -> widgetItem.copy(ordinal = index) }
            dao.updateWidgets(widgets)
            // The removed widget's favorites are deleted with it. SystemHealth has no favorites of
            // its own.
            when (type) {
                MainPageWidget.WidgetType.Cameras -> dao.removeElements(serverStorageId, FavoriteElementType.Camera)
                MainPageWidget.WidgetType.ViewGrids -> dao.removeElements(serverStorageId, FavoriteElementType.ViewGrid)
                MainPageWidget.WidgetType.SystemHealth -> {}
            }
            // Both flows are re-emitted because widgets and elements may both have changed.
            emitNewWidgetsChanges()
            emitNewElementsChanges()
        }
    }

    /**
     * Imports favorites from the older file format into the database for this server. Nothing is
     * done when there is no database or the file yields no elements.
     */
    private suspend fun migrateFromOldFormat() {
        withContext(Dispatchers.IO) {
            val dao = db?.dao() ?: return@withContext
            val mainPageElements = readElements()
            if (mainPageElements.isEmpty()) return@withContext
            try {
                dao.insertElements(
                    mainPageElements.map {
                        // Type names are matched case-insensitively. An unknown type throws, which
                        // aborts the whole import before any widget is created and keeps the old
                        // file.
                        MainPageElementEntity(
                            cameraOrViewId = it.cameraOrViewId,
                            type = when (it.type.lowercase()) {
                                "Camera".lowercase() -> FavoriteElementType.Camera
                                "ViewGrid".lowercase() -> FavoriteElementType.ViewGrid
                                else -> throw Exception("incorrect FavoriteElementType")
                            },
                            ordinal = mainPageElements.indexOf(it),
                            serverStorageId = serverStorageId,
                        )
                    }
                )
                // The widgets are built from the imported types. If both types are present,
                // ViewGrids gets order 0 and Cameras order 1; if only cameras are present, Cameras
                // gets order 0.
                val newWidgets = mutableListOf<MainPageWidget>()
                if (mainPageElements.any { it.type.lowercase() == "ViewGrid".lowercase() }) {
                    newWidgets.add(MainPageWidget(order = 0, type = MainPageWidget.WidgetType.ViewGrids, isExpanded = true))
                }
                if (mainPageElements.any { it.type.lowercase() == "Camera".lowercase() }) {
                    newWidgets.add(MainPageWidget(order = newWidgets.size, type = MainPageWidget.WidgetType.Cameras, isExpanded = true))
                }
                // Because insertWidgets shifts widgets already stored, the migrated widgets end up
                // ahead of them.
                insertWidgets(newWidgets)
            } catch (ex: Exception) {
                logger.logError(ex, "2bc96a73-c87f-4e03-8555-a376fd8abed7", "fail migrate mainpage elements")
                return@withContext
            }
            // The old file is deleted only after a successful import, so a failed import can be
            // tried again on the next construction.
            try {
                getFile()?.delete()
            } catch (ex: Exception) {
                logger.logError(ex, "2bc96a73-c87f-4e03-8555-a376fd8abed7", "fail migrate mainpage elements")
            }
        }
    }

    /**
     * Any error while reading, decrypting or parsing is logged and turns into an empty list, which
     * makes migration a no-op.
     */
    private fun readElements(): MutableList<OldMainPageElement> {
        return try {
            val file = getFile() ?: return mutableListOf()
            // The file is made readable only for the duration of the read and is set unreadable
            // again right after.
            file.setReadable(true)
            val encryptedText = file.readText()
            file.setReadable(false)
            val decryptedText = AESEncryption.decrypt(encryptedText)
            if (decryptedText.isEmpty()) {
                mutableListOf()
            } else json.decodeFromString(decryptedText)
        } catch (ex: Exception) {
            logger.logError(ex, "ef0bc8e8-9208-47da-a9d7-00d08e7486b9", "error get main page elements")
            mutableListOf()
        }
    }

    /**
     * Resolves the file under filesDir/storage, one file per serverStorageId, and creates the
     * directory and an empty file when they are missing. On an I/O error it logs and returns null.
     */
    private fun getFile(): File? {
        val path = context.filesDir.path + "/storage"
        return try {
            val file = File(path, getFilePath())
            val dir = file.parentFile
            if (dir != null && !dir.exists()) dir.mkdirs()
            if (!file.exists()) file.createNewFile()
            file
        } catch (ex: Exception) {
            logger.logError(ex, "3b888e61-72d8-446b-9db4-5ce45167f118", "error get main page file")
            null
        }
    }

    private fun getFilePath() = "mainpage_repository_${serverStorageId}.txt"

    /**
     * Describes the old file's JSON entries. The type is kept as a raw string and is mapped during
     * migration.
     */
    @Serializable
    private data class OldMainPageElement(
        @SerializedName("cameraOrViewId") val cameraOrViewId: String,
        @SerializedName("type") val type: String,
    )
}
