/*
 * Sends user feedback as a multipart POST and turns the outcome into a FeedbackState, and also
 * offers the rate-app prompt and a one-time crash-report dialog. sendFeedback builds the message
 * text with device and OS details, opens a fresh Ktor CIO client with 15-second limits, and posts
 * the fields named in FeedbackDto. Every exception it meets becomes a localized Fail. The crash
 * helper reads a preference flag and clears it, so the dialog appears once per recorded crash.
 */
package com.valradex.mobile.Feedback

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.valradex.mobile.core.common.R
import com.valradex.mobile.AppReview.AppReviewManager
import com.valradex.mobile.BuildConfig
import com.valradex.mobile.Helpers.PreferenceKeys
import com.valradex.mobile.core.common.feedback.FeedbackService
import com.valradex.mobile.core.common.feedback.FeedbackState
import com.valradex.mobile.core.common.feedback.FeedbackType
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.AppReviewStateManager
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.settings.domain.SettingsRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A 15 s limit, used alike for the whole request, for connecting and for socket inactivity.
 */
private const val timeoutMilliseconds: Long = 15_000

@Singleton
class FeedbackServiceImpl @Inject constructor(
    private val localizationService: LocalizationService,
    private val appReviewStateManager: AppReviewStateManager,
    private val sharedPrefRepository: SharedPrefRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val rebranding: IRebranding,
    private val logger: Logger,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val settingsRepository: SettingsRepository
) : FeedbackService {

    /**
     * Read from settings on first access and then cached for the life of this singleton.
     */
    private val feedbackServiceUrl: String by lazy {
        settingsRepository.feedbackServiceUrl
    }

    override suspend fun sendFeedback(
        email: String?,
        phoneNumber: String?,
        message: String?,
        feedbackType: FeedbackType,
        logs: File?
    ): FeedbackState {
        // Non-success responses are turned into exceptions inside the try, so both network errors
        // and HTTP failures leave through the single catch below.
        return try {
            // A null email or phone number is interpolated as the text "null".
            val contactData = "email: $email\nphone number: $phoneNumber"
            // Both labels are escaped literals, followed by the device description and the Android
            // release string.
            val deviceInfo =
                "\u0423\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e: ${deviceInfoProvider.getDeviceInfo()}"
            val platformInfo = "\u041f\u043b\u0430\u0442\u0444\u043e\u0440\u043c\u0430: Android ${Build.VERSION.RELEASE}"
            val brand = rebranding.brand

            // The feedback type appears both inside this text and as its own form field.
            val feedback = "Feedback type: ${feedbackType.name} \n" +
                    "$message \n" +
                    "$deviceInfo \n" +
                    "$platformInfo"

            // A new client is made on each call, and use() closes it once the response has been
            // handled.
            val client = HttpClient(CIO) {
                install(HttpTimeout) {
                    requestTimeoutMillis = timeoutMilliseconds
                    connectTimeoutMillis = timeoutMilliseconds
                    socketTimeoutMillis = timeoutMilliseconds
                }
            }

            client.use { it.post("$feedbackServiceUrl/api/feedback") {
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append(FeedbackDto.MessageDto, feedback)
                            append(FeedbackDto.ContactDto, contactData)
                            append(FeedbackDto.FeedbackTypeDto, feedbackType.name)
                            append(FeedbackDto.DeviceIdDto, deviceInfoProvider.deviceId)

                            // The whole file is read into memory and sent as a zip part named
                            // Logs.zip, whatever the actual file name is.
                            if (logs != null) {
                                val fileBytes = logs.readBytes()
                                val headers = Headers.build {
                                    append(HttpHeaders.ContentType, "application/zip")
                                    append(HttpHeaders.ContentDisposition, "filename=\"${"Logs.zip"}\"")
                                }
                                append(FeedbackDto.LogsDto, fileBytes, headers)
                            }

                            append(FeedbackDto.BrandDto, brand.name)
                        },
                        "WebAppBoundary"
                    )
                )
            }.let { response ->
                if (response.status.isSuccess())
                    // Any 2xx status counts as success.
                    FeedbackState.Success
                else
                    throw Exception("Fail sending email. HttpStatusCode=${response.status}; RequestMessage=${response.request}").also {
                        // Inside also(), a 404 throws EntryPointNotFoundException before the
                        // generic exception can be thrown, so a missing endpoint gets the
                        // network-error message.
                        if (response.status == HttpStatusCode.NotFound)
                            throw EntryPointNotFoundException()
                    }
            }
            }
        } catch (e: Exception) {
            // A connect timeout or a 404 selects the network-error text; every other failure,
            // including other HTTP errors, selects the generic one.
            val message = when (e) {
                is ConnectTimeoutException,
                is EntryPointNotFoundException -> localizationService.getLocalizedString(R.string.fail_send_feedback_network_error)
                else -> localizationService.getLocalizedString(R.string.fail_send_feedback)
            }
            // The fixed identifier lets this error be told apart in the logs from other logged
            // errors.
            logger.logError(e, "7158ef77-d448-4ef3-9d23-e73551d5f67b", "fail send feedback; message: $e")
            FeedbackState.Fail(message)
        }
    }

    /**
     * This does nothing in AUTOTEST builds. The activity must be an AppCompatActivity, or the cast
     * throws.
     */
    fun suggestRateApp(activity: Activity) {
        if(BuildConfig.AUTOTEST) return
        AppReviewManager(
            appReviewStateManager, sharedPrefRepository, googleAnalyticsReporter
        ).showRateAppDialog(activity as AppCompatActivity)
    }

    /**
     * After a launch that ended with a crash, offers to send the crash report once. Returns true
     * when the report dialog is shown.
     */
    fun reportAboutCrashIfNeed(activity: Activity): Boolean {
        // An absent key reads as false, so no dialog is shown when no crash was recorded.
        if (!sharedPrefRepository.getValue(PreferenceKeys.WasLastLaunchFinishedWithCrashKey, false)) return false
        // The flag is cleared before the dialog is shown, so dismissing it still prevents it from
        // being offered again for the same crash.
        sharedPrefRepository.saveValue(PreferenceKeys.WasLastLaunchFinishedWithCrashKey, false)
        CrashReportDialogFragment().show(
            (activity as AppCompatActivity).supportFragmentManager,
            CrashReportDialogFragment.DIALOG_TAG
        )
        return true
    }

    /**
     * These are the multipart field names used in the request body.
     */
    private class FeedbackDto {
        companion object {
            const val MessageDto = "message"
            const val ContactDto = "contactData"
            const val FeedbackTypeDto = "feedbackType"
            const val LogsDto = "logs"
            const val DeviceIdDto = "deviceId"
            const val BrandDto = "brand"
        }
    }

    /**
     * Thrown only for a 404 response, so that the catch block can give it the network-error
     * message.
     */
    class EntryPointNotFoundException : Exception()
}
