/*
 * Orders tree items by ascending ordinal, and items with equal ordinals compare as equal.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.tree.domain.TreeItem

internal class TreeItemOrdinalComparator : Comparator<TreeItem> {
    override fun compare(a: TreeItem, b: TreeItem) = compareValues(a.ordinal, b.ordinal)
}
