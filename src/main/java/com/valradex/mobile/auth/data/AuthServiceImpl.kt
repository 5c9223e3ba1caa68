/*
 * Builds a request body for each account operation and passes it, with a command name, to execute.
 * execute runs the call on the IO dispatcher and reduces the outcome to a Result holding the
 * response text. toAuthResult then turns that Result into an AuthResult, mapping any HTTP status
 * code through ErrorMapper. activeCall tracks one call at a time: starting a call cancels the one
 * before it, cancelConnect cancels whichever is current, and execute clears the slot when its own
 * call ends. Only login reads the response text; the other operations discard it and report Unit.
 */
package com.valradex.mobile.auth.data

import com.valradex.mobile.auth.data.network.AuthHttpClient
import com.valradex.mobile.auth.domain.AuthService
import com.valradex.mobile.auth.domain.HttpStatusException
import com.valradex.mobile.auth.domain.model.AuthError
import com.valradex.mobile.auth.domain.model.AuthMode
import com.valradex.mobile.auth.domain.model.AuthResult
import com.valradex.mobile.auth.domain.model.ErrorMapper
import com.valradex.mobile.auth.domain.model.PlatformDto
import com.valradex.mobile.auth.domain.model.UserDataDto
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.settings.domain.SettingsRepository
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AuthServiceImpl @Inject constructor(
    private val authHttpClient: AuthHttpClient,
    private val settingsRepository: SettingsRepository,
    private val rebranding: IRebranding,
    private val logger: Logger
) : AuthService {

    /**
     * The URL is read from settings on the first execute and then reused for the life of this
     * instance, so later changes to the setting are not seen here.
     */
    private val authServiceUrlAddress by
    lazy {
        settingsRepository.authServiceUrl
    }

    /**
     * Holds the call in flight, or null. setActive, cancelConnect and the finally block of execute
     * all update it atomically, since cancelConnect may run on another thread while execute runs
     * on the IO dispatcher.
     */
    private val activeCall = AtomicReference<Call?>(null)

    /**
     * Response fields that UserDataDto does not declare are ignored, so extra keys from the server
     * do not make login parsing fail.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun login(
        email: String,
        password: String
    ): AuthResult<UserDataDto> {

        // The platform is sent as the enum ordinal, so reordering the PlatformDto constants
        // changes the number the server receives.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("password", password)
            .addFormDataPart("platform", PlatformDto.Android.ordinal.toString())
            .addFormDataPart(
                "version",
                "7.1.562"
            )
            .build()

        // HTTP and IO failures become an AuthError through toAuthResult. Text that cannot be
        // decoded as UserDataDto is logged, and login returns UnknownError through a non-local
        // return. This includes the empty string that execute yields when there is no body.
        return toAuthResult(execute("authorize", body)) { responseString ->
            runCatching {
                json.decodeFromString(
                    UserDataDto.serializer(), responseString
                )
            }.onFailure {
                logger.logError(Exception(it), "5f5c3d7a-9a1f-4f60-8a93-2e4f6c9f71de", "fail parse authorize response")
            }.getOrElse { return AuthResult.Error(AuthError.UnknownError) }
        }
    }

    override suspend fun createUser(
        email: String,
        password: String,
        isAdsEnabled: Boolean,
        passcode: String
    ): AuthResult<Unit> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("password", password)
            .addFormDataPart("isAdsEnabled", isAdsEnabled.toString())
            .addFormDataPart("passcode", passcode)
            .build()

        // The response text is ignored, so any successful status gives Success(Unit).
        return toAuthResult(execute("createuser", body)) {}
    }

    override suspend fun updatePassword(
        email: String,
        password: String,
        passcode: String,
        mode: AuthMode
    ): AuthResult<Unit> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("password", password)
            .addFormDataPart("passcode", passcode)
            .addFormDataPart("mode", mode.value.toString())
            .build()

        return toAuthResult(execute("updatepassword", body)) {}
    }

    override suspend fun removeAccount(
        email: String,
        passcode: String
    ): AuthResult<Unit> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("passcode", passcode)
            .build()

        return toAuthResult(execute("remove", body)) {}
    }

    override suspend fun resendCode(
        email: String,
        mode: AuthMode,
        brand: String,
        requestAnswer: Boolean
    ): AuthResult<Unit> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("brand", brand)
            .addFormDataPart("requestAnswer", requestAnswer.toString())
            .addFormDataPart("mode", mode.value.toString())
            .build()

        return toAuthResult(execute("generatecode", body)) {}
    }

    override suspend fun updateAuthData(
        email: String,
        password: String,
        name: String,
        phone: String,
        isAdsActive: Boolean
    ): AuthResult<Unit> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("password", password)
            .addFormDataPart("name", name)
            .addFormDataPart("phone", phone)
            .addFormDataPart("isAdsActive", isAdsActive.toString())
            .build()

        return toAuthResult(execute("updateauthdata", body)) {}
    }

    override suspend fun sendUserInfo(
        email: String,
        dto: UserDataDto
    ): AuthResult<Unit> {
        val body =
            Json.encodeToString(UserDataDto.serializer(), dto)
                .toRequestBody("application/json; charset=utf-8".toMediaType())

        return toAuthResult(execute("userdata?email=${URLEncoder.encode(email, "UTF-8")}", body)) {}
    }

    override fun cancelConnect() {
        // Clearing the slot before cancelling means execute's finally finds no match for its call
        // and leaves the slot untouched.
        activeCall
            .getAndSet(null)
            ?.cancel()
    }

    // Makes this call the active one and cancels the previous one, if any.
    private fun Call.setActive() {
        activeCall
            .getAndSet(this)
            ?.cancel()
    }

    private suspend fun execute(
        command: String,
        body: RequestBody
    ): Result<String> =
        withContext(
            Dispatchers.IO
        ) {
            // Declared outside the try so finally can clear the slot only if it still holds this
            // call. If getCall throws, call stays null and compareAndSet(null, null) changes
            // nothing.
            var call: Call? = null
            try {
                authHttpClient
                    .getCall(
                        authServiceUrlAddress,
                        command,
                        body,
                        rebranding
                    )
                    .also { call = it; it.setActive() }
                    .execute().use { response ->
                        if (!response.isSuccessful) {
                            // Non-2xx statuses are thrown so they share the catch path with IO
                            // errors (logging and Result.failure) while keeping the status code
                            // for toAuthResult.
                            throw HttpStatusException(response.code)
                        }
                        // A response with no body counts as success with an empty string.
                        Result.success(response.body?.string() ?: "")
                    }
            } catch (e: Exception) {
                // Coroutine cancellation is rethrown to the caller. A call cancelled through
                // cancelConnect or setActive makes OkHttp's execute throw an IOException instead,
                // which ends here as a failure logged with http=io.
                if (e is CancellationException) throw e
                // A 404 response is logged as http=404; any other exception is logged as http=io.
                val code = (e as? HttpStatusException)?.code ?: "io"
                logger.logError(e, "4b9cb816-ff1a-4d18-98f0-ae24a5029e02", "fail make call $command, http=${code}")
                Result.failure(e)
            } finally {
                // Empties the slot, if it still holds this call, whether the call succeeded, failed
                // or threw, so a later cancelConnect does not cancel a call that has already finished.
                activeCall.compareAndSet(call, null)
            }
        }

    /**
     * Inline so that the map lambda in login can return from login itself. A failure that is not
     * an HttpStatusException passes null to ErrorMapper.fromHttp, which decides the resulting
     * error.
     */
    private inline fun <T, R> toAuthResult(
        value: Result<T>,
        map: (T) -> R
    ): AuthResult<R> =
        value.fold(
            onSuccess = { AuthResult.Success(map(it)) },
            onFailure = { AuthResult.Error(ErrorMapper.fromHttp((it as? HttpStatusException)?.code)) }
        )
}
