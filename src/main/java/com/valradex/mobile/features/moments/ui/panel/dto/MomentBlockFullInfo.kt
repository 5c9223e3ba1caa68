/*
 * Wraps a MomentsBlock and its moment events as a Block-type panel item. Each property is a getter
 * that reads the wrapped values, and the unviewed count is worked out again on every access. For
 * example, three moments with one viewed give a count of 2, and the count is never null.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

import com.valradex.mobile.features.moments.domain.MomentEventInfo
import com.valradex.mobile.features.moments.domain.MomentsBlock

/**
 * Data class equality compares both the block and its moments list.
 */
data class MomentBlockFullInfo(private val momentsBlock: MomentsBlock,
                               private val moments: List<MomentEventInfo>) : MomentsBlockPanelAdapterInfo {

    override val name: String
        get() = momentsBlock.name

    override val isViewed: Boolean
        get() = momentsBlock.isViewed

    override val id: String
        get() = momentsBlock.uniqueId

    override val iconId: Int
        get() = momentsBlock.iconResId

    // Number of moments in the block that have not been viewed yet
    override val newCount: Int?
        get() = moments.filterNot { it.isViewed }.size

    override val type: MomentsBlockPanelAdapterInfoType
        get() = MomentsBlockPanelAdapterInfoType.Block

    override val isEditable: Boolean
        get() = momentsBlock.isEditable
}
