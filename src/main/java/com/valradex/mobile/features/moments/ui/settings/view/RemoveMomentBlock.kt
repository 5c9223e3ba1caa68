/*
 * Removes the given block from the fragment's edit manager by its uniqueId.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import com.valradex.mobile.features.moments.domain.MomentsBlock

suspend fun SettingsMomentsBlocksFragment.removeMomentBlock(momentsBlock: MomentsBlock) {
    momentsBlocksEditManager.removeMomentBlock(momentsBlock.uniqueId)
}
