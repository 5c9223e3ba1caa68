/*
 * A singleton that holds at most one MomentsBlocksPanel at a time. injectView creates the panel
 * from the layout's context, adds it to the layout and then initialises it with the router and the
 * two education containers. The other calls pass through to the panel. Before injectView or after
 * clearView they do nothing, and getContextMenuItems returns an empty list.
 */
package com.valradex.mobile.features.moments.ui.panel.view

import android.view.ViewGroup
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.features.moments.domain.MomentsBlocksRouter
import com.valradex.mobile.features.moments.domain.ui.MomentsBlockViewProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MomentsBlockViewProviderImpl @Inject constructor() : MomentsBlockViewProvider {

    private var panel: MomentsBlocksPanel? = null

    private var layout: ViewGroup? = null

    override fun injectView(
        layout: ViewGroup,
        router: MomentsBlocksRouter,
        layoutBottomEducationPart: ViewGroup,
        layoutTopEducationPart: ViewGroup
    ) {

        // A second call replaces the stored reference, but the earlier panel stays attached to its
        // layout.
        val panel = MomentsBlocksPanel(layout.context)
        this.panel = panel
        this.layout = layout
        layout.addView(panel)
        this.panel?.init(router, layoutBottomEducationPart, layoutTopEducationPart)
    }

    override fun clearView() {
        panel = null
        // This removes every child of the layout, not just the panel.
        layout?.removeAllViews()
        layout = null
    }

    override fun refresh() {
        panel?.refresh()
    }

    override fun getContextMenuItems(): List<DialogItem> {
        return panel?.getContextMenuItems().orEmpty()
    }

    override fun onDialogItemInvoked(item: DialogItem) {
        panel?.onDialogItemInvoked()
    }
}
