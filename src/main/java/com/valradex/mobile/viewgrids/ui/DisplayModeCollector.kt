package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeDisplayingMode
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository

import kotlinx.coroutines.flow.FlowCollector

// Forwards the display mode of each preferences value to the downstream collector
internal class DisplayModeCollector(
    private val collector: FlowCollector<TreeDisplayingMode>
) : FlowCollector<ViewGridsPreferencesRepository.ViewGridsPreferences> {
    override suspend fun emit(value: ViewGridsPreferencesRepository.ViewGridsPreferences) {
        // Every preferences value is forwarded, even when the display mode is unchanged, so
        // downstream may see repeats.
        collector.emit(value.displayMode)
    }
}
