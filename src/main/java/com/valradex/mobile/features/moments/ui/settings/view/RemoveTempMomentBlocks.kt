/*
 * Hands clearing of temporary moment blocks to the fragment's edit manager.
 */
package com.valradex.mobile.features.moments.ui.settings.view

fun SettingsMomentsBlocksFragment.removeTempMomentBlocks() {
    momentsBlocksEditManager.removeTempMomentBlocks()
}
