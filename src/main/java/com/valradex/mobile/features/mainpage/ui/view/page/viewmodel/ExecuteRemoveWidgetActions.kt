package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

internal suspend fun executeRemoveWidgetActions(actions: List<MainPageViewModel.RemoveWidgetAction>, model: MainPageViewModel) {
    // Removes by widget type, making one repository call per action, in order.
    actions.forEach { action ->
        model.mainPageRepository.removeWidget(action.widget.type)
    }
}
