/*
 * Panel state with the items to show plus two hint feature flags.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data class Available(
    val items: List<MomentsBlockPanelAdapterInfo>,
    val isInteractiveEducationEnabled: Boolean,
    val isTextHintEnabled: Boolean,
) : MomentsBlocksPanelState()
