/*
 * Forwards only the display mode of each camera preferences value to a wrapped display-mode
 * collector.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.cameras.domain.CamerasPreferencesRepository
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import kotlinx.coroutines.flow.FlowCollector

class DisplayModeCollector<T>(
    private val collector: FlowCollector<TreeDisplayingMode>,
) : FlowCollector<T> {
    /**
     * Emits one mode per upstream value, so repeated modes are passed on unchanged.
     */
    override suspend fun emit(value: T) {
        val camerasPreferences = value as CamerasPreferencesRepository.CamerasPreferences
        collector.emit(
            camerasPreferences.displayMode,
        )
    }
}
