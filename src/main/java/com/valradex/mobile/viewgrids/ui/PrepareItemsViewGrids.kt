/*
 * Computes the view-grid items for a tree level and writes them into the passed reference,
 * overwriting its previous element.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.viewgrids.domain.ViewGridsTreeLevel
import kotlin.jvm.internal.Ref

internal suspend fun ViewGridsViewModel.prepareItemsViewGrids(
    viewGrids: Ref.ObjectRef<List<Item>>,
    level: ViewGridsTreeLevel,
    selectedViewGridIds: Set<String>,
    disabledViewGridIds: Set<String>
) {
    viewGrids.element = prepareViewGrids(level, selectedViewGridIds, disabledViewGridIds)
}
