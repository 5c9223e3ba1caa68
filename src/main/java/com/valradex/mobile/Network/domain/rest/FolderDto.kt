/*
 * Serializable folder node whose Folders list holds further FolderDto values, so folders can nest
 * to any depth.
 */
package com.valradex.mobile.network.domain.rest

import kotlinx.serialization.Serializable

@Serializable
class FolderDto(
    var Id: String = "",
    var Name: String = "",
    var Folders: ArrayList<FolderDto> = arrayListOf(),
    var Profiles: ArrayList<ProfileDto> = arrayListOf()
)
