/*
 * Works as a flow collector, so each emitted Unit runs one pass that checks favorite view grids
 * against the view grids repository.
 */
package com.valradex.mobile.features.mainpage.data

import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.viewgrids.domain.ViewGridsRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Находит идентификаторы сеток в избранном, которые
 * отсутствуют на сервере, и удаляет их из избранного.
 */
class ViewGridsFavoritesCollector(
    private val mainPageRepository: MainPageRepositoryImpl,
    private val viewGridsRepository: ViewGridsRepository
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val favoriteIds = mainPageRepository.getAllElements()
            .filter { it.type == FavoriteElementType.ViewGrid }
            .mapNotNull { it.cameraOrViewId }
        val availableViewGrids = viewGridsRepository.get(favoriteIds)
        val availableViewGridsIds = availableViewGrids.map { it.id }
        // For example, favorites a, b and c with only a and c returned by get removes just b, as a
        // ViewGrid.
        mainPageRepository.removeElements(
            favoriteIds - availableViewGridsIds.toSet(),
            FavoriteElementType.ViewGrid
        )
    }
}
