/*
 * Lists the refresh intervals a user can select, each tied to a display string resource. Ordinals
 * run from 0 for Unknown to 12 for Hours12, so each ordinal equals its hour count.
 */
package com.valradex.mobile.features.moments.domain

import com.valradex.mobile.core.common.R

enum class MomentUpdatingInterval(val localizedStrId: Int) {
    Unknown(R.string.hour_unselected),
    Hours1(R.string.hour_1),
    Hours2(R.string.hour_2),
    Hours3(R.string.hour_3),
    Hours4(R.string.hour_4),
    Hours5(R.string.hour_5),
    Hours6(R.string.hour_6),
    Hours7(R.string.hour_7),
    Hours8(R.string.hour_8),
    Hours9(R.string.hour_9),
    Hours10(R.string.hour_10),
    Hours11(R.string.hour_11),
    Hours12(R.string.hour_12),
}
