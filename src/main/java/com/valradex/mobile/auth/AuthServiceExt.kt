/*
 * Sends authenticated multipart POST requests to an auth service and reports the outcome through
 * caller callbacks, and converts servers to and from their DTO form. makeCall shows a loading
 * dialog on the main thread, builds a request with getCall and runs it on the IO dispatcher. It
 * then returns to the main thread to dismiss the dialog and pass either the response body or,
 * through handleError, a localized error message to the caller. The two extension functions copy
 * the same nine fields in opposite directions.
 */
package com.valradex.mobile.Auth

import android.content.Context

import androidx.fragment.app.Fragment

import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.R
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.WaitDialogFragment

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Credentials
import okhttp3.Dispatcher
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

fun getCall(
    req: String,
    requestBody: RequestBody,
    rebranding: IRebranding,
    authServiceUrl: String,
): Call {
    val dispatcher = Dispatcher()
    dispatcher.maxRequests = 100
    dispatcher.maxRequestsPerHost = 30
    val client =
        HttpRequestsUtils.builder
            .dispatcher(dispatcher)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .pingInterval(10L, TimeUnit.SECONDS)
            .build()
    // Credentials.basic produces a "Basic" header value from the login and password joined by a
    // colon.
    val credential = Credentials.basic(AUTH_SERVICE_LOGIN, AUTH_SERVICE_PASS)
    val request =
        Request
            .Builder()
            .url("$authServiceUrl/api/v1/$req")
            .addHeader("Authorization", credential)
            .addHeader("Connection", "close")
            .addHeader("AppBrand", rebranding.getBrand().toString())
            .post(requestBody).build()


    return client.newCall(request)
}

suspend fun makeCall(
    body: MultipartBody,
    request: String,
    loadingText: String,
    fragment: Fragment,
    mode: AuthMode,
    logger: Logger,
    successCallback: (body: String) -> Unit,
    errorCallback: (errorMessage: String) -> Unit,
    dialogHelper: DialogHelper,
    rebranding: IRebranding,
    authServiceUrl: String,
) {
    // The dialog is shown on the main thread, and its handle is kept so that both the success and
    // failure paths can dismiss it.
    withContext(Dispatchers.Main) {
        val loadingIndicator = dialogHelper.showLoadingIndicator(fragment, loadingText)
        withContext(Dispatchers.IO) {
            val call = getCall(request, body, rebranding, authServiceUrl)
            delay(1000)
            try {
                // use closes the response when the block ends, so the body has to be read inside
                // it.
                call.execute().use { response ->
                when (response.isSuccessful) {
                    false -> {
                        val responseCode = response.code
                        handleError(
                            responseCode,
                            errorCallback,
                            fragment.requireContext(),
                            loadingIndicator,
                        )
                    }

                    else -> {
                        // The body is read fully on the IO thread before switching to main; a null
                        // body throws here and goes to the catch below.
                        val responseBody = response.body!!.string()
                        withContext(Dispatchers.Main) {
                            loadingIndicator.dismiss()
                            successCallback(responseBody)
                        }
                    }
                }
                }
            } catch (e: Exception) {
                // Exceptions from the request, the body read or either callback all end up here,
                // are logged and are reported as code -1.
                logger.logError(
                    e,
                    "fa5eec29-f747-4304-a2a6-403efb926488",
                    "fail make call $request; mode = $mode; fragment = $fragment"
                )
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                handleError(-1, errorCallback, fragment.requireContext(), loadingIndicator)
            }
        }
    }
}

/**
 * Maps a status code to a string resource on the main thread and calls the callback before
 * dismissing the dialog; 402 gives time_code_expired, while 500 or -1 gives unknown_error_happend.
 */
private suspend fun handleError(
    responseCode: Int,
    errorCallback: (errorMessage: String) -> Unit,
    context: Context,
    loadingIndicator: WaitDialogFragment
) = withContext(Dispatchers.Main) {
    errorCallback(
        context.getString(
            when (responseCode) {
                401 -> R.string.wrong_account_pass
                402 -> R.string.time_code_expired
                404 -> R.string.user_doesnt_exist
                409 -> R.string.send_code_error_user_exist
                else -> R.string.unknown_error_happend
            }
        )
    )
    loadingIndicator.dismiss()
}

private const val AUTH_SERVICE_LOGIN: String = "root"
private const val AUTH_SERVICE_PASS: String = "AUTH_SERVICE_PASSWORD_PLACEHOLDER"

/**
 * Copies field by field, renaming address to ip, user to login and uniqueId to serverStorageId.
 */
fun Server.toServerDto(): ServerDto {
    val recoveryMobileServer = ServerDto()
    recoveryMobileServer.ip = address
    recoveryMobileServer.login = user
    recoveryMobileServer.isAutoConnection = isAutoConnectionServer
    recoveryMobileServer.isActiveDirectory = isActiveDirectory
    recoveryMobileServer.isSecureConnection = useSecureConnection
    recoveryMobileServer.port = port
    recoveryMobileServer.serverStorageId = uniqueId
    recoveryMobileServer.name = name
    recoveryMobileServer.password = password
    return recoveryMobileServer
}

/**
 * Arguments are positional, so their order must match the Server constructor's parameter order.
 */
fun ServerDto.toServer(): Server {
    return Server(
        ip,
        port,
        login,
        password,
        isSecureConnection,
        isAutoConnection,
        isActiveDirectory,
        serverStorageId,
        name
    )
}
