/*
 * A contract for a component that fills the given layouts with a block's view, offers context menu
 * items and handles the one chosen.
 */
package com.valradex.mobile.features.moments.domain.ui

import android.view.ViewGroup

import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.features.moments.domain.MomentsBlocksRouter

interface MomentsBlockViewProvider {
    fun getContextMenuItems(): List<DialogItem>

    fun onDialogItemInvoked(item: DialogItem)

    fun refresh()

    /**
     * Receives the main layout and separate top and bottom education containers.
     */
    fun injectView(
        layout: ViewGroup,
        router: MomentsBlocksRouter,
        layoutBottomEducationPart: ViewGroup,
        layoutTopEducationPart: ViewGroup,
    )

    fun clearView()
}
