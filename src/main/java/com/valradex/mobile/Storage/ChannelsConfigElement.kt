/*
 * Serializable channel or folder entry, linked upward through a nullable parent element.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.Serializable

@Serializable
data class ChannelsConfigElement(var id: String, var name: String, var isFolder: Boolean, var parent: ChannelsConfigElement?)
