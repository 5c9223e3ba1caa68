/*
 * Routes each emitted layout state to the fullscreen fragment by its enum type; enums of other
 * types do nothing, and a non-enum value fails the cast.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.gui.ext.setIsEnabled
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutStateCollector<T>(
    private val fragment: FullscreenFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val layoutState = value as Enum<*>
        when (layoutState) {
            is EventsPanelLayoutState -> {
                fragment.handleEventsPanelLayoutState(
                    layoutState
                )
            }

            is ArchivePanelLayoutState -> {
                // Disabled only while the archive panel is exporting.
                fragment.binding.iconEventLog.setIsEnabled(
                    layoutState != ArchivePanelLayoutState.Export
                )
                fragment.binding.archiveFragmentsPanel.setLayoutState(
                    layoutState
                )
            }

            is PtzPanelLayoutState -> {
                // Here the icon is enabled for every PTZ state except Normal.
                fragment.binding.iconEventLog.setIsEnabled(
                    layoutState != PtzPanelLayoutState.Normal
                )
            }
        }
    }
}
