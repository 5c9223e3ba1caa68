package com.valradex.mobile.momentsblocks

/**
 * This is in dp, so convert it to pixels before comparing touch distances.
 */
private const val MAX_CLICK_DISTANCE_DP = 15

private const val KEY_CURRENT_PAGE = "KEY_CURRENT_PAGE"

private const val KEY_LAST_VIEWED = "KEY_LAST_VIEWED"
