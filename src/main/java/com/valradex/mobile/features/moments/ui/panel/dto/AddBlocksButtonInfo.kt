/*
 * Single shared panel entry for the add-blocks button, which fills the common item contract with
 * placeholder values and is recognised by its AddButton type.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

data object AddBlocksButtonInfo: MomentsBlockPanelAdapterInfo {

    override val name: String = ""

    override val iconId: Int = -1

    override val id: String = ""

    override val isViewed: Boolean = false

    override val isEditable: Boolean = false

    override val newCount: Int? = null

    override val type: MomentsBlockPanelAdapterInfoType = MomentsBlockPanelAdapterInfoType.AddButton
}
