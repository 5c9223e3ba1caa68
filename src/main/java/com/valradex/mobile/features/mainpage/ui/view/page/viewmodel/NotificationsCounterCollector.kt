package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsCounterCollector(private val model: MainPageViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Each Unit tick only triggers a re-read of the unviewed count.
        model._notificationsCounterFlow.value = model.getUnviewedNotificationsCount()
    }
}
