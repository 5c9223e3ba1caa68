/*
 * Orders domain main page elements by ascending ordinal, with equal ordinals comparing as equal.
 */
package com.valradex.mobile.features.mainpage.data

import com.valradex.mobile.features.mainpage.domain.MainPageElement

class MainPageElementOrdinalComparator : Comparator<MainPageElement> {
    override fun compare(first: MainPageElement, second: MainPageElement): Int =
        compareValues(first.ordinal, second.ordinal)
}
