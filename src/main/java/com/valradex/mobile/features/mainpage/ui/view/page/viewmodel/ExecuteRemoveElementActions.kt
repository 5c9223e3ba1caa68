package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import com.valradex.mobile.features.mainpage.domain.FavoriteElementType

internal suspend fun executeRemoveElementActions(actions: List<MainPageViewModel.RemoveElementAction>, model: MainPageViewModel) {
    // Calls removeElements once for each element type, even when that type has no ids.
    FavoriteElementType.entries.forEach { type ->
        val elements = actions.mapNotNull { action -> action.element.cameraOrViewId.takeIf { action.element.type == type } }
        model.mainPageRepository.removeElements(elements, type)
    }
}
