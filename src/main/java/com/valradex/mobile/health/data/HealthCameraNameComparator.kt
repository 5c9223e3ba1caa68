/*
 * Orders health cameras by name regardless of letter case, comparing the lowercased names in
 * natural string order.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.health.domain.reports.HealthCamera
import kotlin.comparisons.compareValues

private class HealthCameraNameComparator : Comparator<HealthCamera> {
    override fun compare(o1: HealthCamera, o2: HealthCamera): Int {
        return compareValues(
            o1.name.lowercase(),
            o2.name.lowercase(),
        )
    }
}
