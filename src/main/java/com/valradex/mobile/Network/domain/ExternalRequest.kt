/*
 * Describes a request to an external resource: a URL, login credentials and an optional body, with
 * subclasses building the request string and its headers.
 */
package com.valradex.mobile.network.domain

import java.io.UnsupportedEncodingException

import okhttp3.RequestBody

abstract class ExternalRequest(
    val resourceUrl: String,
    val credentials: Credentials,
    val requestBody: RequestBody? = null
) {
    @Throws(UnsupportedEncodingException::class)
    abstract fun buildRequest(): String

    abstract fun getHeaders(): Map<String, String>

    data class Credentials(
        val login: String,
        val password: String
    )
}
