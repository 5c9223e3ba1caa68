/*
 * Wraps an OkHttp response that has no parsed payload; close releases that response.
 */
package com.valradex.mobile.network.domain

import okhttp3.Response

class EmptyResponse(val response: Response) : ServerResponse.Raw() {
    override fun close() = response.close()
}
