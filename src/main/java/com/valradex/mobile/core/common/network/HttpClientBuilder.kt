/*
 * Builds OkHttp calls to a server. The login goes in a Basic Authorization header and in the query
 * string, alongside headers for the client type, the user type and the stored client id.
 * buildHttpClient gets a fresh client from getHttpClient, which starts from the builder property.
 * Every call therefore has its own client, dispatcher and connection pool. The returned Call is
 * not executed here; the caller runs it, as ServerNetworkUtils does synchronously with execute().
 */
package com.valradex.mobile.core.common.network

import android.annotation.SuppressLint
import com.valradex.mobile.core.common.ext.urlEncoded
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.dto.UserType
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.PasswordUtilities
import com.valradex.mobile.core.common.utils.PreferenceKeys
import com.valradex.mobile.core.common.utils.PreferencesDefaults
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

private const val WRITE_INTERVAL_SEC = 30L
/**
 * Used as the connect timeout; write and read default to 30 seconds, and a timeoutSec given to
 * getHttpClient replaces all three.
 */
private const val TIMEOUT_SEC = 60L
private const val READ_INTERVAL_SEC = 30L
/**
 * Ping frames go out every 10 seconds on web socket and HTTP/2 connections; timeoutSec does not
 * change this.
 */
private const val PING_INTERVAL_SEC = 10L

class HttpClientBuilder(
    private val sharedPrefRepository: SharedPrefRepository,
) {
    // Accepts any certificate so that servers with self-signed certificates can be reached
    private val trustAllCerts: Array<TrustManager> = arrayOf(object : X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(chain: Array<X509Certificate?>, authType: String) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(chain: Array<X509Certificate?>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate?> = arrayOf()
    })

    /**
     * A new builder on every read.
     */
    val builder: OkHttpClient.Builder
        get() {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            return OkHttpClient.Builder()
                .sslSocketFactory(sslContext.socketFactory, trustAllCerts[0] as X509TrustManager)
                .hostnameVerifier(HostnameVerifier { _, _ -> true })
        }

    /**
     * Example: getHttpClient(5) waits 5 seconds each to connect, write and read, while
     * getHttpClient() waits 60, 30 and 30.
     */
    fun getHttpClient(timeoutSec: Long? = null): OkHttpClient {
        val dispatcher = Dispatcher()

        // Up to 100 requests run at once on this client, at most 30 of them to one host; further
        // requests wait in the dispatcher's queue.
        dispatcher.maxRequests = 100
        dispatcher.maxRequestsPerHost = 30

        return builder
            .dispatcher(dispatcher)
            .connectTimeout(timeoutSec ?: TIMEOUT_SEC, TimeUnit.SECONDS)
            .writeTimeout(timeoutSec ?: WRITE_INTERVAL_SEC, TimeUnit.SECONDS)
            .readTimeout(timeoutSec ?: READ_INTERVAL_SEC, TimeUnit.SECONDS)
            .pingInterval(PING_INTERVAL_SEC, TimeUnit.SECONDS)
            .build()
    }

    fun buildHttpClient(
        server: Server,
        request: String,
        timeoutSec: Long? = null,
        requestBody: RequestBody? = null,
        clientType: ClientType = ClientType.Mobile,
    ): Call {
        val httpClient = getHttpClient(timeoutSec)

        // For an Active Directory server the stored password first goes through
        // decodeActiveDirectoryPassword; other servers use it as stored.
        val authPassword = if (server.isActiveDirectory)
            PasswordUtilities.decodeActiveDirectoryPassword(server.password)
        else
            server.password

        // Example: user admin with password 1234 gives the header value Basic YWRtaW46MTIzNA==.
        val credentials = "${server.user}:$authPassword"
        val basic = Base64.getEncoder().encode(credentials.toByteArray())
        val base64Original = String(basic, Charsets.UTF_8)
        val formedUrl = server.getUrl(true) + request
        // A path that already has a query, such as /configex?responsetype=json, gets the login
        // parameters after '&'; /webapi/config/revision gets them after '?'. Both values are
        // URL-encoded.
        val requestUrl = if (formedUrl.contains('?')) {
            "$formedUrl&login=${server.user.urlEncoded()}&password=${authPassword.urlEncoded()}"
        } else {
            "$formedUrl?login=${server.user.urlEncoded()}&password=${authPassword.urlEncoded()}"
        }

        // A missing client id preference falls back to PreferencesDefaults.CLIENT_ID.
        val clientId = sharedPrefRepository.getValue(PreferenceKeys.ClientId, PreferencesDefaults.CLIENT_ID)

        val requestBuilder = Request.Builder().url(requestUrl).addHeader("Authorization", "Basic $base64Original")
            .addHeader("ClientType", clientType.name)
            .addHeader("UserType", UserType.fromServer(server).value)
            .addHeader("ClientId", clientId)
            .addHeader("Connection", "keep-alive")
        // With a body the request becomes a POST; without one OkHttp sends a GET.
        if (requestBody != null)
            requestBuilder.post(requestBody)

        return httpClient.newCall(requestBuilder.build())
    }
}
