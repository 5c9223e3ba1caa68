/*
 * Builds the raw-response path for the sendsound command from a client id and a camera id.
 */
package com.valradex.mobile.network.domain.http.command

import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.http.ResponseType

private const val urlRequest = "sendsound"

class SendSoundRequest(private val params: Params) : ServerRequest(ResponseType.Raw) {

    data class Params(
        val clientId: String,
        val cameraId: String
    )

    /**
     * The camera id goes in as channelid, e.g. cameraId 7 and clientId abc give
     * /sendsound?channelid=7&clientid=abc.
     */
    override fun buildRequest() = "/$urlRequest?channelid=${params.cameraId}&clientid=${params.clientId}"
}
