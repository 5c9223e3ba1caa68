/*
 * Marks one row of the main page adapter as changed, passing the item at that same index of a
 * shared list reference as payload.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageBaseItem

import kotlin.jvm.internal.Ref

internal class NotifyRestWidgetChangedBlock(
    private val mainPageAdapter: MainPageAdapter,
    private val restWidgetPosition: Int,
    private val itemsCopy: Ref.ObjectRef<List<MainPageBaseItem>>
) {

    operator fun invoke() {
        // The reference is read only when invoked, so the list it holds at that moment is used.
        mainPageAdapter.notifyItemChanged(
            restWidgetPosition,
            itemsCopy.element[restWidgetPosition]
        )
    }
}
