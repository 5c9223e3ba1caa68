/*
 * Models a node in a channel tree, either a folder or a channel, linked upward through `parent`;
 * equality and hashing cover all four fields.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

/** Элемент конфигурации каналов: папка или канал. */
@Serializable
data class ChannelsConfigElement(
    var id: String,
    var name: String,
    var isFolder: Boolean,
    var parent: ChannelsConfigElement?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChannelsConfigElement

        if (id != other.id) return false
        if (name != other.name) return false
        if (isFolder != other.isFolder) return false
        // Comparing `parent` recurses up the chain, so two elements are equal only when their
        // whole ancestor paths also match.
        if (parent != other.parent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isFolder.hashCode()
        // A root element, whose `parent` is null, adds 0 here.
        result = 31 * result + (parent?.hashCode() ?: 0)
        return result
    }
}
