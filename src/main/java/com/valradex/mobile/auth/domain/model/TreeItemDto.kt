/*
 * Defines a kotlinx-serializable record of three string ids, a name and three integers.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
data class TreeItemDto(
    val id: String,
    val serverId: String,
    val parentId: String,
    val name: String,
    val ordinal: Int,
    val type: Int,
    val treeType: Int,
)
