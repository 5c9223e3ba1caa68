package com.valradex.mobile.features.mainpage.ui.view.page

private const val flowDebounceTimeMs = 300L

private const val phoneColumnsCount = 2
private const val tabletColumnsCount = 3
private const val landscapeColumnsCount = 4

/**
 * Sync triggers after a shorter pull in landscape (150) than in portrait (300).
 */
private const val landscapeDistanceToTriggerSync = 150
private const val portraitDistanceToTriggerSync = 300

private const val fabSizeDp = 50f
