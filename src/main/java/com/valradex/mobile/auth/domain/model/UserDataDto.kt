package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

//данные пользователя
@Serializable
data class UserDataDto(
    //настройки
    var settings: SettingsDto?=null,
    //сетки отображения
    var viewGrids: List<ViewGridDto>?=null,
    //группы (деревья камер)
    var treeItems: List<TreeItemDto>?=null,
    //плитки
    var mainPageElements: List<MainPageElementDto>?=null,
    var servers: List<ServerAuthDto>?=null,
    var name: String? = "",
    var phone: String? = "",
    var useAds: Boolean = false,
    var moments: List<MomentDto>? = null,
    var momentBlocks: List<MomentBlockDto>? = null,
    var widgets: List<WidgetDto>? = null
)
