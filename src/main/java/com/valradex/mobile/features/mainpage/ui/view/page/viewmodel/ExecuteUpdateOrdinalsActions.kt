package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageBaseItem
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

internal suspend fun executeUpdateOrdinalsActions(actions: List<MainPageViewModel.UpdateOrdinalsAction>, model: MainPageViewModel) {
    // Only the newest action's items are applied, and earlier ones are ignored. With no actions,
    // nothing is written.
    val mainPageBaseItems: List<MainPageBaseItem> = actions.lastOrNull()?.items ?: return
    val widgets = mutableListOf<MainPageWidget>()
    val elements = mutableListOf<MainPageElement>()
    val profiles = mutableListOf<MainPageElement>()
    var currentWidgetOrdinal = 0
    var currentElementOrdinal = 0
    var currentProfileOrdinal = 0

    // Ordinals restart at 0 in each group. For example, widget, camera, widget gives the widgets 0
    // and 1 and the camera 0. Items of other kinds are dropped.
    mainPageBaseItems.forEach { item ->
        when {
            item is MainPageElement && item.type == FavoriteElementType.Camera -> { elements.add(item.copy(ordinal = currentElementOrdinal++)) }
            item is MainPageElement && item.type == FavoriteElementType.ViewGrid -> { profiles.add(item.copy(ordinal = currentProfileOrdinal++)) }
            item is MainPageWidget -> { widgets.add(item.copy(order = currentWidgetOrdinal++)) }
        }
    }
    // Widgets are always replaced, even with an empty list. Element groups are written only when
    // non-empty.
    model.mainPageRepository.replaceWidgets(widgets)
    if (elements.isNotEmpty()) model.mainPageRepository.replaceElements(elements, FavoriteElementType.Camera)
    if (profiles.isNotEmpty()) model.mainPageRepository.replaceElements(profiles, FavoriteElementType.ViewGrid)
}
