/*
 * Fills the adapter's viewGridsMap with the view grids behind elements whose widget type is
 * ViewGrids, fetched from the repository in one call.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.viewgrids.domain.ViewGridsRepository

internal suspend fun MainPageAdapter.setViewGridsMap(
    elements: List<MainPageElement>,
    viewGridsRepository: ViewGridsRepository
) {
    val viewGridIds = filterElementsByWidgetType(elements, MainPageWidget.WidgetType.ViewGrids)
        .map { element -> element.cameraOrViewId }

    // Walking viewGridIds again orders the map by element order and drops ids with no returned
    // grid; a repeated id gives one entry.
    this.viewGridsMap = viewGridsRepository.get(viewGridIds)
        .associateBy { viewGrid -> viewGrid.id }
        .let { viewGridsMap ->
            viewGridIds.mapNotNull { viewGridId -> viewGridsMap[viewGridId] }
        }
        .associateBy { viewGrid -> viewGrid.id }
}
