/*
 * Panel item built from plain values, with the type defaulting to Block.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data class StoriesInfo(
    override val name: String,
    override val isViewed: Boolean,
    override val id: String,
    override val iconId: Int,
    override val newCount: Int?,
    override val type: MomentsBlockPanelAdapterInfoType = MomentsBlockPanelAdapterInfoType.Block,
) : MomentsBlockPanelAdapterInfo {

    /**
     * Fixed at false, so stories entries are never editable whatever the other fields hold.
     */
    override val isEditable: Boolean
        get() = false
}
