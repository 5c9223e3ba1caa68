package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

/**
 * Widgets sort ascending by order, so lower order comes first; equal orders compare as zero and
 * keep their input order in a stable sort.
 */
internal class MainPageWidgetOrderComparator : Comparator<MainPageWidget> {

    /**
     * Compares its two arguments for order. Returns zero if the arguments are equal in terms of order,
     * a negative number if the last argument has greater order,
     * or a positive number if the first argument has greater order.
     *
     * @param firstWidget the first object to be compared.
     * @param secondWidget the second object to be compared.
     */
    override fun compare(firstWidget: MainPageWidget, secondWidget: MainPageWidget): Int {
        return firstWidget.order.compareTo(secondWidget.order)
    }
}
