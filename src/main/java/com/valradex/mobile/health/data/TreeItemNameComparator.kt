/*
 * Orders tree items by name regardless of letter case, comparing the lowercased names in natural
 * string order.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.tree.domain.TreeItem
import kotlin.comparisons.compareValues

private class TreeItemNameComparator : Comparator<TreeItem> {
    override fun compare(o1: TreeItem, o2: TreeItem): Int {
        return compareValues(
            o1.name.lowercase(),
            o2.name.lowercase(),
        )
    }
}
