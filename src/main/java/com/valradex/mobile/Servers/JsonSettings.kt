/*
 * Holds frame-rate, display, export, caching, language and theme settings as a mutable record that
 * can be serialized to JSON.
 */
package com.valradex.mobile.Servers

import kotlinx.serialization.Serializable

/**
 * The property names become the JSON keys exactly, so renaming a property changes the JSON format
 * this class reads and writes.
 */
@Serializable
data class JsonSettings(
    var FpsFullScreen: Int,
    var FpsMultiPicture: Int,
    var ShowAdditionVideoInfo: Boolean,
    var UseDeviceTime: Boolean,
    var ExportWithTimestamps: Boolean,
    var CachingEnabled: Boolean,
    var Language: String,
    var Theme: Int,
)
