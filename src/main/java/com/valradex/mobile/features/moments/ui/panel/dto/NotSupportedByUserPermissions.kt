/*
 * Panel state for missing user permissions that still carries items to show.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data class NotSupportedByUserPermissions(
    val items: List<MomentsBlockPanelAdapterInfo>
) : MomentsBlocksPanelState()
