/*
 * Holds one user group's record as a flat set of fields: a list of allowed grid types, an identity
 * with a name and an optional comment, a text priority value and a long run of on/off permission
 * flags. Both Gson (through the @SerializedName keys) and kotlinx.serialization (through
 * @Serializable) can read it. Each key equals its property name, so both libraries map the JSON in
 * the same way.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use, and kotlinx fills in any absent key. A missing flag therefore reads as false, a
 * missing string as empty and a missing list as empty. Only Comment and CanTransmitSound are
 * nullable, so under kotlinx an explicit JSON null is accepted for those two keys alone, and a
 * null anywhere else fails decoding. All fields are var and the list is mutable, so any holder of
 * a shared instance can change it, and equals and hashCode follow the current values.
 */
@Serializable
data class UserGroupDto(
    @SerializedName("GridTypesAllowed")
    var GridTypesAllowed: ArrayList<String> = arrayListOf(),

    @SerializedName("Id")
    var Id: String = "",

    @SerializedName("Comment")
    var Comment: String? = null,

    @SerializedName("Name")
    var Name: String = "",

    @SerializedName("CanConfigure")
    var CanConfigure: Boolean = false,

    @SerializedName("CanConfigureWorkplace")
    var CanConfigureWorkplace: Boolean = false,

    @SerializedName("CanShutdown")
    var CanShutdown: Boolean = false,

    @SerializedName("CanChangeChannelMode")
    var CanChangeChannelMode: Boolean = false,

    @SerializedName("CanManageRec")
    var CanManageRec: Boolean = false,

    @SerializedName("CanAccessExpertMode")
    var CanAccessExpertMode: Boolean = false,

    @SerializedName("CanPTZ")
    var CanPTZ: Boolean = false,

    @SerializedName("PtzPriority")
    var PtzPriority: String = "",

    @SerializedName("CanReceiveSound")
    var CanReceiveSound: Boolean = false,

    @SerializedName("CanTransmitSound")
    var CanTransmitSound: Boolean? = false,

    @SerializedName("CanAccessNewCamera")
    var CanAccessNewCamera: Boolean = false,

    @SerializedName("CanAccessReports")
    var CanAccessReports: Boolean = false,

    @SerializedName("CanGetTranscodedVideoFromMobileServer")
    var CanGetTranscodedVideoFromMobileServer: Boolean = false,

    @SerializedName("CanAccessEditingAnalystPluginsInClient")
    var CanAccessEditingAnalystPluginsInClient: Boolean = false,

    @SerializedName("CanAccessVideoViaWeb")
    var CanAccessVideoViaWeb: Boolean = false,

    @SerializedName("CanAccessVideoViaSmartTV")
    var CanAccessVideoViaSmartTV: Boolean = false,

    @SerializedName("CanExportVideoToAvi")
    var CanExportVideoToAvi: Boolean = false,

    @SerializedName("CanUseArchiveExport")
    var CanUseArchiveExport: Boolean = false,

    @SerializedName("CanReceiveMainStream")
    var CanReceiveMainStream: Boolean = false,

    @SerializedName("IsAllForbidden")
    var IsAllForbidden: Boolean = false,

    @SerializedName("CanAccessUnifiedLog")
    var CanAccessUnifiedLog: Boolean = false,

    @SerializedName("CanAccessArchiveMarks")
    var CanAccessArchiveMarks: Boolean = false,

    @SerializedName("CanAccessSearch")
    var CanAccessSearch: Boolean = false,

    @SerializedName("CanAccessToAllUsersInUnifiedLog")
    var CanAccessToAllUsersInUnifiedLog: Boolean = false,

    @SerializedName("CanReceiveMobilePush")
    var CanReceiveMobilePush: Boolean = false,

    @SerializedName("MessengerCanSendMessages")
    var MessengerCanSendMessages: Boolean = false,

    @SerializedName("MessengerCanReceiveMessages")
    var MessengerCanReceiveMessages: Boolean = false,

    @SerializedName("CanConfigureVideowall")
    var CanConfigureVideowall: Boolean = false,

    @SerializedName("CanBrowsingVideowall")
    var CanBrowsingVideowall: Boolean = false,

    @SerializedName("CanAccessPlans")
    var CanAccessPlans: Boolean = false,

    @SerializedName("CanChangePassword")
    var CanChangePassword: Boolean = false,

    @SerializedName("CanRunUserScenarios")
    var CanRunUserScenarios: Boolean = false,

    @SerializedName("CanAccessGis")
    var CanAccessGis: Boolean = false
)
