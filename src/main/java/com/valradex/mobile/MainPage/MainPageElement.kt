/*
 * Serializable record pairing an identifier string with its MainPageElementType, one main-page
 * entry.
 */
package com.valradex.mobile.MainPage

import kotlinx.serialization.Serializable

@Serializable
data class MainPageElement(
    val cameraOrViewId: String,
    val type: MainPageElementType
)
