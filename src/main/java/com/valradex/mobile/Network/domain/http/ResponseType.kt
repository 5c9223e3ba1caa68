/*
 * Names the response body formats a ServerRequest declares through its constructor.
 */
package com.valradex.mobile.network.domain.http

enum class ResponseType {
    Xml,
    Json,
    Raw
}
