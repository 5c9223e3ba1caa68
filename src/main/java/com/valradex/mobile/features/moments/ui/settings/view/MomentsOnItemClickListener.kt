/*
 * Adds a second block callback, which the blocks adapter fires when a row's dots icon is tapped.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.features.moments.domain.MomentsBlock

interface MomentsOnItemClickListener : OnItemClickListener<MomentsBlock> {
    fun onContextItemClick(item: MomentsBlock)
}
