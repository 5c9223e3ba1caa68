/*
 * Orders main page elements by ordinal, lowest first.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageElement

import kotlin.comparisons.compareValues

internal class OrdinalComparator : Comparator<MainPageElement> {
    /**
     * compareValues gives a negative, zero or positive result; equal ordinals compare as 0.
     */
    override fun compare(a: MainPageElement, b: MainPageElement): Int = compareValues(a.ordinal, b.ordinal)
}
