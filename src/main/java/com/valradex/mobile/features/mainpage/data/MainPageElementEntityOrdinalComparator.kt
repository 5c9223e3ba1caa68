/*
 * Orders element entities by ascending ordinal, and equal ordinals compare as equal.
 */
package com.valradex.mobile.features.mainpage.data

class MainPageElementEntityOrdinalComparator: Comparator<MainPageElementEntity> {
    override fun compare(first: MainPageElementEntity, second: MainPageElementEntity): Int =
        compareValues(first.ordinal, second.ordinal)
}
