package com.valradex.mobile.preview.domain

/**
 * Size of a camera picture in pixels.
 */
data class Resolution(
    val width: Int,
    val height: Int,
)
