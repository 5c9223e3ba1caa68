/*
 * Lists the period filter choices, each tied to the string resource used as its label.
 */
package com.valradex.mobile.health.ui

import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R as CoreRes

enum class PeriodOptions(@param:StringRes val resId: Int, ) {
    All(CoreRes.string.period_filter_all),
    NoLaterThan(CoreRes.string.period_filter_no_later_than),
}
