/*
 * Keeps the fragment's unread notifications counter updated from a flow, collecting only while the
 * owner is at least in the given state.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Отображение и обновление количества непросмотренных уведомлений.
 */
internal suspend fun MainPageFragment.observeNotifications(
    lifecycleOwner: LifecycleOwner,
    minActiveLifecycleState: Lifecycle.State,
    flow: Flow<Int>
) {
    // Collection restarts each time the minimum state is reached again.
    lifecycleOwner.repeatOnLifecycle(minActiveLifecycleState) {
        flow.collect { counter -> setNotificationsCounter(counter) }
    }
}
