/*
 * Describes the monitoring-settings reply body, which kotlinx.serialization decodes from JSON into
 * a ServerResponse subtype.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MonitoringSettingsResponse(
    @SerialName("MonitoringEnabled") val monitoringEnabled: Boolean? = null,
    @SerialName("Password") val password: String? = null,
    @SerialName("MonitoringUrl") val monitoringUrl: String? = null,
    @SerialName("MonitoringNewServerEnabled") val monitoringNewServerEnabled: Boolean? = null,
    @SerialName("IncludeAllServers") val includeAllServers: Boolean? = null,
    @SerialName("ServerIds") val serverIds: List<String>? = null,
    @SerialName("MonitoringPushIntervalSeconds") val monitoringPushIntervalSeconds: Int? = null,
    @SerialName("ProxySettings") val proxySettings: ProxySettings? = null,
) : ServerResponse()
