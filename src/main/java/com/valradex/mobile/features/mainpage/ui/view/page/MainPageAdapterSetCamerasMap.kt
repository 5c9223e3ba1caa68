/*
 * Fills the adapter's camerasMap with the cameras behind elements whose widget type is Cameras,
 * loaded from the repository in one call.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.cameras.domain.CamerasRepository
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

internal suspend fun MainPageAdapter.setCamerasMap(
    elements: List<MainPageElement>,
    camerasRepository: CamerasRepository
) {
    val cameraIds = filterElementsByWidgetType(elements, MainPageWidget.WidgetType.Cameras)
        .map { element -> element.cameraOrViewId }

    // Walking cameraIds again orders the map by element order and drops ids the repository
    // returned nothing for; a repeated id gives one entry.
    this.camerasMap = camerasRepository.get(cameraIds)
        .associateBy { camera -> camera.id }
        .let { camerasMap ->
            cameraIds.mapNotNull { cameraId -> camerasMap[cameraId] }
        }
        .associateBy { camera -> camera.id }
}
