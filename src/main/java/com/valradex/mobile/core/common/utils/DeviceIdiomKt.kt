/*
 * Smallest-side width in dp below which DeviceInfoProvider classifies a device as a phone.
 */
package com.valradex.mobile.core.common.utils

internal const val tabletMinSmallestScreenWidthDp = 600
