/*
 * Removes favorite elements by id for the current server storage and renumbers the remaining
 * elements of the given type from zero. It drops that type's widget once none remain. It works
 * through the repository's database dao and asks the repository to emit element changes, plus
 * widget changes when the widget is removed.
 */
package com.valradex.mobile.features.mainpage.data

import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

class RemoveElementsBlock(
    private val elementIds: List<String>,
    private val repository: MainPageRepositoryImpl,
    private val type: FavoriteElementType
) {
    suspend operator fun invoke() {
        // Returns quietly, without writing, when there are no ids, no database or no dao.
        if (elementIds.isEmpty()) return
        val db = repository.db ?: return
        val dao = db.dao() ?: return
        val allElements = dao.getElements(repository.serverStorageId)
        val deletedElements = allElements.filter { element ->
            elementIds.contains(element.cameraOrViewId)
        }
        dao.removeElements(deletedElements)
        val remainedElements = dao.getElements(repository.serverStorageId, type)
        // The remaining elements get ordinals 0, 1, 2 in the order getElements returns them, so
        // three survivors end up numbered 0 to 2 with no gaps.
        val remainedElementsWithNewIndices = remainedElements.mapIndexed(
            transform = { index, element -> element.copy(ordinal = index) }
        )
        dao.updateElements(remainedElementsWithNewIndices)
        repository.emitNewElementsChanges()
        // With no favorites left for this type, its widget is removed: Camera maps to Cameras and
        // ViewGrid to ViewGrids.
        if (remainedElementsWithNewIndices.isEmpty()) {
            dao.removeWidget(
                repository.serverStorageId,
                when (type) {
                    FavoriteElementType.Camera -> MainPageWidget.WidgetType.Cameras
                    FavoriteElementType.ViewGrid -> MainPageWidget.WidgetType.ViewGrids
                }
            )
            repository.emitNewWidgetsChanges()
        }
    }
}
