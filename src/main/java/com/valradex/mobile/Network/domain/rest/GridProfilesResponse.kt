/*
 * Server response with top-level folders and profiles; kotlinx.serialization fills either list
 * with its empty default when that field is absent.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerResponse
import kotlinx.serialization.Serializable

@Serializable
data class GridProfilesResponse(
    var Folders: ArrayList<FolderDto> = arrayListOf(),
    var Profiles: ArrayList<ProfileDto> = arrayListOf()
) : ServerResponse() {}
