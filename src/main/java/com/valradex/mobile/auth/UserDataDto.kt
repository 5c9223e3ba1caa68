/*
 * Carries a user's profile together with lists of settings, layout and content objects as one
 * serializable record.
 */
package com.valradex.mobile.Auth

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so decoding tolerates missing fields; name and phone start empty
 * rather than null.
 */
@Serializable
data class UserDataDto(
    var settings: SettingsDto? = null,
    var viewGrids: List<ViewGridDto>? = null,
    var treeItems: List<TreeItemDto>? = null,
    var mainPageElements: List<MainPageElementDto>? = null,
    var servers: List<ServerDto>? = null,
    var name: String? = "",
    var phone: String? = "",
    var useAds: Boolean = false,
    var moments: List<MomentDto>? = null,
    var momentBlocks: List<MomentBlockDto>? = null,
    var widgets: List<WidgetDto>? = null,
)
