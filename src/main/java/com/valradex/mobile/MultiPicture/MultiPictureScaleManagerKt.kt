/*
 * Pinch thresholds: starting scale factors and per-column step sizes.
 */
@file:JvmName("MultiPictureScaleManagerKt")

package com.valradex.mobile.MultiPicture

const val initScaleFactorForScaleDown = 1.5f
const val initScaleFactorForScaleUp = 0.8f
const val scaleDownInterval = 0.5f
const val scaleUpInterval = 0.2f
