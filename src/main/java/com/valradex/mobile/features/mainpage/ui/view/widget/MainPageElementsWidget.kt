package com.valradex.mobile.features.mainpage.ui.view.widget

/**
 * Fraction, 0.15, applied to scrolling past the list bounds.
 */
private const val outOfBoundsScrollFactor = 0.15f
