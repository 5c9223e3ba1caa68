/*
 * Computes the folder list for a tree level and returns it through the passed reference, replacing
 * the element it held.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.viewgrids.domain.ViewGridsTreeLevel
import kotlin.jvm.internal.Ref

internal suspend fun ViewGridsViewModel.prepareItemsFolders(
    folders: Ref.ObjectRef<List<Folder>>,
    level: ViewGridsTreeLevel,
    selectedViewGridIds: Set<String>,
    disabledViewGridIds: Set<String>
) {
    folders.element = prepareFolders(level, selectedViewGridIds, disabledViewGridIds)
}
