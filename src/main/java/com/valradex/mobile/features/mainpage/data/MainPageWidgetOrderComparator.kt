/*
 * Orders domain widgets by ascending order value, with equal values comparing as equal.
 */
package com.valradex.mobile.features.mainpage.data

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

class MainPageWidgetOrderComparator : Comparator<MainPageWidget> {
    override fun compare(first: MainPageWidget, second: MainPageWidget): Int =
        compareValues(first.order, second.order)
}
