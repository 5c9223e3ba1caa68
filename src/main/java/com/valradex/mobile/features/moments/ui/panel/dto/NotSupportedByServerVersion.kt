/*
 * Panel state for an unsupported server version that still carries items to show.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data class NotSupportedByServerVersion(
    val items: List<MomentsBlockPanelAdapterInfo>
) : MomentsBlocksPanelState()
