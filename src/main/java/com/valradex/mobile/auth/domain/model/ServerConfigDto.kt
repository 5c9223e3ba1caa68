package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

// dto - data transfer object
@Serializable
data class ServerConfigDto(
    var serverVersion: String = "",
    var channelsCount : Int = 0,
    var serverViewGridsCount : Int = 0,
    var channelsCountWithFaceRecOn : Int = 0,
    var channelsCountWithSound : Int = 0,
    var channelsCountWithGeoPosition : Int = 0,
    var channelsCountWithPeopleCounting : Int = 0,
    var channelsCountWithObjectCounting : Int = 0,
    var channelsCountWithUserScenario : Int = 0,
    var channelsCountWithPtz : Int = 0,
)
