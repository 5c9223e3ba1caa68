/*
 * Orders widget entities by ascending ordinal, and equal ordinals compare as equal.
 */
package com.valradex.mobile.features.mainpage.data

class MainPageWidgetEntityOrdinalComparator : Comparator<MainPageWidgetEntity> {
    override fun compare(first: MainPageWidgetEntity, second: MainPageWidgetEntity): Int =
        compareValues(first.ordinal, second.ordinal)
}
