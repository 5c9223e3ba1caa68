/*
 * Turns a flow of view-grid preferences into a flow of display modes. Each collect call collects
 * the source again.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeDisplayingMode
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DisplayModeFlow(
    private val source: Flow<ViewGridsPreferencesRepository.ViewGridsPreferences>
) : Flow<TreeDisplayingMode> {
    override suspend fun collect(collector: FlowCollector<TreeDisplayingMode>) {
        // The wrapper forwards only each value's displayMode to the caller's collector.
        source.collect(DisplayModeCollector(collector))
    }
}
