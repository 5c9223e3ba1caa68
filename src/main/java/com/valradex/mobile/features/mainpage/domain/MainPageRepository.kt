/*
 * Main-page storage for widgets and favorite elements, obtained per server through
 * MainPageRepositoryFactory. Callers either collect the two shared flows or read full sets.
 * Widgets are changed by order, expansion and removal. Elements are inserted, replaced or removed
 * per FavoriteElementType, or reordered by index.
 */
package com.valradex.mobile.features.mainpage.domain

import kotlinx.coroutines.flow.SharedFlow

interface MainPageRepository {

    val flowWidgets: SharedFlow<List<MainPageWidget>>

    val flowElements: SharedFlow<List<MainPageElement>>

    suspend fun emitNewWidgetsChanges()

    suspend fun emitNewElementsChanges()

    /**
     * Because the result is a set, duplicates collapse by MainPageWidget's equality, which
     * includes order and isExpanded.
     */
    suspend fun getAllWidgets(): Set<MainPageWidget>

    /**
     * Elements that differ only in ordinal stay as separate set members.
     */
    suspend fun getAllElements(): Set<MainPageElement>

    suspend fun addSystemHealthWidget()

    suspend fun replaceWidgets(widgets: List<MainPageWidget>)

    suspend fun insertElementsAtStart(elements: List<MainPageElement>, type: FavoriteElementType)

    suspend fun replaceElements(elements: List<MainPageElement>, type: FavoriteElementType)

    suspend fun saveWidgetsOrder(widgets: List<MainPageWidget>)

    suspend fun removeWidget(type: MainPageWidget.WidgetType)

    suspend fun saveWidgetExpandedState(isExpanded: Boolean, type: MainPageWidget.WidgetType)

    suspend fun updateElements(elements: List<MainPageElement>)

    suspend fun removeElements(elementIds: List<String>, type: FavoriteElementType)

    suspend fun swapElementIndexes(
        oldIndex: Int, newIndex: Int
    )

    suspend fun removeAllForServer()
}
