package com.valradex.mobile.settings.ui.about

/**
 * Padding sizes, in dp, for the about screen and its text.
 */
private const val screenHorizontalPaddingDp = 10
private const val textHorizontalPaddingDp = 20
private const val textVerticalPaddingDp = 15
private const val requiredClicks = 7 // Количество нажатий для открытия дебаг-панели
private const val clickTimeout = 1000L // Максимально допустимый промежуток времени между нажатиями
