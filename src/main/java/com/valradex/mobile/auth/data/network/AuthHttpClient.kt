/*
 * Builds authenticated POST calls against the auth service API: getCall assembles the request with
 * fixed Basic credentials and a brand header, then hands it to a client freshly made by newClient.
 * The returned Call is not executed, so the caller must execute or enqueue it.
 */
package com.valradex.mobile.auth.data.network

import com.valradex.mobile.core.common.network.HttpClientBuilder
import com.valradex.mobile.core.common.rebranding.IRebranding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.Credentials
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

private const val AUTH_SERVICE_LOGIN = "root"
private const val AUTH_SERVICE_PASS = "<AUTH_SERVICE_PASSWORD>"

@Singleton
class AuthHttpClient @Inject constructor(
    private val httpClientBuilder: HttpClientBuilder,
) {

    fun getCall(baseUrl: String, command: String, body: RequestBody, rebranding: IRebranding): Call {
        val userCredentials = Credentials.basic(AUTH_SERVICE_LOGIN, AUTH_SERVICE_PASS)
        // Plain concatenation: baseUrl "host" and command "login" give "host/api/v1/login", and a
        // trailing slash on baseUrl would produce a double slash.
        val url = baseUrl + "/api/v1/" + command

        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", userCredentials)
            .addHeader("Connection", "keep-alive")
            .addHeader("AppBrand", rebranding.brand.toString())
            .post(body)
            .build()

        return newClient()
            .newCall(request)
    }

    private fun newClient(): OkHttpClient {
        val dispatcher = Dispatcher().apply {
            maxRequests = 100
            maxRequestsPerHost = 30
        }

        return httpClientBuilder.builder.apply {
            dispatcher(dispatcher)
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            // Pings keep long-lived HTTP/2 or WebSocket connections alive, and plain HTTP/1.1
            // connections ignore this setting.
            pingInterval(10, TimeUnit.SECONDS)
        }.build()
    }
}
