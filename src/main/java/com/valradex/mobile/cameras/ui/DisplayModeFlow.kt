/*
 * Turns a flow of camera preferences into a flow of their display modes, mapping each value
 * through DisplayModeCollector.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.cameras.domain.CamerasPreferencesRepository
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisplayModeFlow(
    private val source: Flow<CamerasPreferencesRepository.CamerasPreferences>,
) : Flow<TreeDisplayingMode> {
    override suspend fun collect(collector: FlowCollector<TreeDisplayingMode>) {
        // Each call to collect collects source again, wrapping the given collector.
        source.collect(
            DisplayModeCollector(
                collector,
            ),
        )
    }
}
