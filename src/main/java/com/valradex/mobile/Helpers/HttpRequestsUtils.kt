/*
 * Builds one-off OkHttp calls to a Server. Each public method starts from getBuilder, sets its own
 * timeouts, builds a new client and returns a Call that has not yet run, so the caller must
 * execute or enqueue it. Both methods get the password the same way, decoding it first when the
 * server uses Active Directory. Both send user:password as a Basic Authorization header.
 * buildHttpClientWithProgress posts to the URL with a progress interceptor for long exports, while
 * buildHttpClient adds client identification headers and posts only when a body is given.
 */
package com.valradex.mobile.Helpers

import android.annotation.SuppressLint

import com.valradex.mobile.Archive.ArchiveExportProgressCallback
import com.valradex.mobile.Archive.ProgressCallback
import com.valradex.mobile.Archive.ProgressInterceptor
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.ext.urlEncoded
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.dto.UserType
import com.valradex.mobile.core.common.utils.PasswordUtilities

import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HttpRequestsUtils {
    companion object {
        /**
         * One hour (60 × 60 = 3600 s), used as both the connect and the read timeout of the export
         * call.
         */
        private const val EXPORT_INTERVAL_SEC = 60L * 60L
        private const val WRITE_INTERVAL_SEC = 30L
        /**
         * Defaults used by buildHttpClient when timeoutSec is null: connect 60 s, write 30 s, read
         * 30 s.
         */
        private const val TIMEOUT_SEC = 60L
        private const val READ_INTERVAL_SEC = 30L
        /**
         * Shared by both methods; OkHttp sends these pings only on HTTP/2 and web socket
         * connections.
         */
        private const val PING_INTERVAL_SEC = 10L

        // Accepts any certificate so that servers with self-signed certificates can be reached
        private var trustAllCerts: Array<TrustManager> = arrayOf(object : X509TrustManager {
            @SuppressLint("TrustAllX509TrustManager")
            override fun checkClientTrusted(
                chain: Array<X509Certificate?>,
                authType: String,
            ) {
            }

            @SuppressLint("TrustAllX509TrustManager")
            override fun checkServerTrusted(
                chain: Array<X509Certificate?>,
                authType: String,
            ) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate?> {

                return arrayOf()
            }
        })


        /**
         * The callback is handed to ProgressInterceptor and is also attached to the request as a
         * tag keyed by the ProgressCallback class.
         */
        fun buildHttpClientWithProgress(server: Server, request: String, progressCallback: ArchiveExportProgressCallback): Call {
            // The read timeout is the hour-long export interval, while writes keep the 30 s limit
            // because the body sent is only the URL text.
            val builder = getBuilder()
                .connectTimeout(EXPORT_INTERVAL_SEC, TimeUnit.SECONDS)
                .writeTimeout(WRITE_INTERVAL_SEC, TimeUnit.SECONDS)
                .pingInterval(PING_INTERVAL_SEC, TimeUnit.SECONDS)
                .readTimeout(EXPORT_INTERVAL_SEC, TimeUnit.SECONDS)
                .addNetworkInterceptor(ProgressInterceptor(progressCallback))
            // For Active Directory servers the stored password is decoded before use; otherwise it
            // is sent as stored.
            val authPassword = if(server.isActiveDirectory)
                PasswordUtilities.decodeActiveDirectoryPassword(server.password)
            else
                server.password
            val httpClient = builder.build()
            val credentials = "${server.user}:$authPassword"
            // Basic auth value: for user "a" and password "b", the string "a:b" encodes to "YTpi".
            val basic = Base64.getEncoder().encode(credentials.toByteArray())
            val base64Original = String(basic, Charsets.UTF_8)
            // The request string is appended to the base URL unchanged, with no separator added
            // between them.
            val formedUrl = server.getUrl(true) + request

            // The POST body is the URL text itself, encoded as UTF-8 with no content type set.
            val body = formedUrl.toRequestBody()
            return httpClient.newCall(Request.Builder()
                .post(body)
                .url(formedUrl)
                .tag(ProgressCallback::class.java, progressCallback)
                .header("Authorization", "Basic $base64Original")
                .build())
        }

        /**
         * When timeoutSec is given, it replaces all three timeouts. When requestBody is given, the
         * call becomes a POST instead of a GET.
         */
        fun buildHttpClient(server: Server, request: String, timeoutSec: Long? = null, requestBody : RequestBody? = null): Call {
            // Raises OkHttp's dispatcher limits from the defaults of 64 total and 5 per host to
            // 100 and 30. The limits apply only to this one client.
            val dispatcher = Dispatcher()

            dispatcher.maxRequests = 100
            dispatcher.maxRequestsPerHost = 30

            // Example: timeoutSec = 5 gives 5 s for connect, write and read; null gives 60 s, 30 s
            // and 30 s.
            val builder = getBuilder()
                .dispatcher(dispatcher)
                .connectTimeout(timeoutSec ?: TIMEOUT_SEC, TimeUnit.SECONDS)
                .writeTimeout(timeoutSec ?: WRITE_INTERVAL_SEC, TimeUnit.SECONDS)
                .readTimeout(timeoutSec ?: READ_INTERVAL_SEC, TimeUnit.SECONDS)
                .pingInterval(PING_INTERVAL_SEC, TimeUnit.SECONDS)

            val httpClient = builder.build()

            val authPassword = if(server.isActiveDirectory)
                PasswordUtilities.decodeActiveDirectoryPassword(server.password)
            else
                server.password

            val credentials = "${server.user}:$authPassword"
            val basic = Base64.getEncoder().encode(credentials.toByteArray())
            val base64Original = String(basic, Charsets.UTF_8)
            val formedUrl = server.getUrl(true) + request
            val requestUrl = if (formedUrl.contains('?')) {
                "$formedUrl&login=${server.user.urlEncoded()}&password=${authPassword.urlEncoded()}"
            } else {
                "$formedUrl?login=${server.user.urlEncoded()}&password=${authPassword.urlEncoded()}"
            }

            // Besides Basic auth, each request names the client type as Mobile. It also sends the
            // user type derived from the server and the shared ConnectionServerManager.clientId,
            // and asks for a keep-alive connection.
            val requestBuilder = Request.Builder().url(requestUrl).addHeader("Authorization", "Basic $base64Original")
                .addHeader("ClientType", "Mobile")
                .addHeader("UserType", UserType.fromServer(server).value)
                .addHeader(
                    "ClientId",
                    ConnectionServerManager.clientId
                ).addHeader("Connection", "keep-alive")
            // With no body, Request.Builder keeps its default method, GET.
            if(requestBody != null)
                requestBuilder.post(requestBody)

            return httpClient.newCall(requestBuilder.build())
        }

        /**
         * Creates a new SSLContext and builder on every call; callers add their own timeouts and
         * interceptors on top.
         */
        fun getBuilder() : OkHttpClient.Builder {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            return OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustAllCerts[0] as X509TrustManager)
                .hostnameVerifier(HostnameVerifier { hostname, session -> return@HostnameVerifier true })
        }

    }
}
