/*
 * Sends a server request; server defaults to null, clientType defaults to Mobile, and the caller
 * chooses the nullable result type.
 */
package com.valradex.mobile.network.domain

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.ClientType

import okhttp3.RequestBody

interface ServerRequester {

    fun <T : ServerResponse> send(
        request: ServerRequest,
        server: Server? = null,
        timeoutSec: Long? = null,
        requestBody: RequestBody? = null,
        clientType: ClientType = ClientType.Mobile
    ): T?

}
