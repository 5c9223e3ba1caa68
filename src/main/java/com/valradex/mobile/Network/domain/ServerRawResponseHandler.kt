/*
 * Turns an OkHttp response into a typed ServerResponse chosen by the request tag, which is the JVM
 * class name of the request that produced it.
 */
package com.valradex.mobile.network.domain

import com.valradex.mobile.network.domain.http.command.SendSoundRequest
import com.valradex.mobile.network.domain.http.media.OneFrameRequest
import com.valradex.mobile.network.domain.http.media.OneFrameResponse
import com.valradex.mobile.network.domain.http.system.StatusRequest
import com.valradex.mobile.network.domain.http.system.StatusResponse

import okhttp3.Response

object ServerRawResponseHandler {

    @Throws(Exception::class)
    fun handleResponse(tag: String, source: Response): ServerResponse {
        // Each known tag passes the still-open response to its wrapper.
        return when (tag) {
            OneFrameRequest::class.java.name -> OneFrameResponse(source)
            SendSoundRequest::class.java.name -> EmptyResponse(source)
            StatusRequest::class.java.name -> StatusResponse(source)
            else -> {
                // An unknown tag closes the response before throwing, because no wrapper takes it
                // over.
                source.close()
                throw Exception("unknown request")
            }
        }
    }
}
