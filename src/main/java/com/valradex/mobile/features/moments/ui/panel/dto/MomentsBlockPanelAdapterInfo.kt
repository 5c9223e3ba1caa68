/*
 * Common contract that lets real blocks, stories and the add button share one adapter list.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

interface MomentsBlockPanelAdapterInfo {
    val name: String
    val id: String
    val isViewed: Boolean
    val iconId: Int
    val isEditable: Boolean
    val newCount: Int?
    val type: MomentsBlockPanelAdapterInfoType
}
