/*
 * Tells regular block entries apart from the add-blocks button entry.
 */
package com.valradex.mobile.features.moments.ui.panel.dto

enum class MomentsBlockPanelAdapterInfoType {
    Block, AddButton
}
