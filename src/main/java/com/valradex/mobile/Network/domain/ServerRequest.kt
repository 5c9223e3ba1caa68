/*
 * Base server request; responseType defaults to Json, and subclasses may override it.
 */
package com.valradex.mobile.network.domain

import com.valradex.mobile.network.domain.http.ResponseType

abstract class ServerRequest(
    open val responseType: ResponseType = ResponseType.Json
) {
    abstract fun buildRequest(): String
}
