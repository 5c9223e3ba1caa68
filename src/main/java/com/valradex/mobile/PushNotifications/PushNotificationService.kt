package com.valradex.mobile.PushNotifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.PushNotificationActivity
import com.valradex.mobile.R
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.dto.UserType
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.settings.domain.SettingsRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.basicAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response

/**
 * Timeout of 15000 ms, that is 15 seconds.
 */
private const val requestTimeoutMs = 15000L

const val minVersionSupportsAdditionEventInfo = "4.0.0"

/**
 * Manages push notification subscriptions via OkHttp, push token retrieval,
 * and local system notification display.
 *
 * Uses a Ktor HTTP client to send device info to the push service
 * and a push-token receiver to obtain the FCM token.
 *
 * @param context                Application context.
 * @param sharedPrefRepository   Shared preference utility (for notification index).
 * @param serversRepository      Repository of saved servers.
 * @param deviceInfoProvider     Provides device identifiers.
 * @param rebranding             Client's branding
 * @param logger                 Error logging abstraction.
 * @param settingsRepository     Provides the push service URL.
 */
@Singleton
class PushNotificationService @Inject constructor(
    private val context: Context,
    private val sharedPrefRepository: SharedPrefRepository,
    private val serversRepository: ServersRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val rebranding: IRebranding,
    private val logger: Logger,
    private val settingsRepository: SettingsRepository
) {

    /**
     * Callback accepting the result of sending a device-info
     * to the push service as a [SubscriptionCommandResult].
     */
    private var subscriptionCommandCallback: ((SubscriptionCommandResult) -> Unit)? = null

    /**
     * Registered once per singleton, so every server removal triggers an unsubscribe.
     */
    init {
        // When a server is removed, unsubscribe from its push notifications.
        serversRepository.addServerRemovesCallback { server ->
            unsubscribeFromServerNotifications(server)
        }
    }

    /**
     * Push service URL taken from the settings.
     */
    private val pushServiceUrl: String by lazy {
        // Read once on first use; later changes to the setting are not picked up by this
        // singleton.
        settingsRepository.pushServiceUrl
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Subscribes the application to the update services of the client.
     */
    fun subscribeToServerNotifications(server: Server) {
        executePushSubscriptionCommand(server, SubscriptionCommandType.SubscribeDevice)
    }

    /**
     * Unsubscribes the application from the update services of the client.
     */
    fun unsubscribeFromServerNotifications(server: Server) {
        executePushSubscriptionCommand(server, SubscriptionCommandType.UnsubscribeDevice)
    }

    /**
     * Displays a local system notification with the title, body, and intent
     * for launching [PushNotificationActivity].
     */
    fun showNotification(notification: InternalPushNotification) {
        // Without the permission the notification is dropped silently and no index is consumed.
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) return

        val intent = Intent(context, PushNotificationActivity::class.java).apply {
            putExtra("NOTIFICATION_ID_BUNDLE", notification.messageId)
            putExtra("SERVER_STORAGE_ID_BUNDLE", notification.serverStorageId)
            // If PushNotificationActivity is already in the task, activities above it are cleared.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // The request code comes from the clock truncated to Int, so successive notifications get
        // distinct PendingIntents and do not overwrite each other's extras. FLAG_ONE_SHOT lets
        // each one fire once.
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )

        // On Android 8.0 and later the notification is shown only if a channel with this id
        // exists.
        val builder = NotificationCompat.Builder(context, "2e65778e-444b-4a72-a6a6-be01bf25a45d")
            .setContentTitle(notification.channelName)
            .setContentText(notification.messageText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.messageText))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setColor(ContextCompat.getColor(context, R.color.logo))
            .setSmallIcon(R.drawable.icon_logo_push)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)

        val compat = NotificationManagerCompat.from(context)
        // A fresh id for every notification keeps earlier ones from being replaced.
        compat.notify(increaseNotificationIndex(), builder.build())
    }

    fun setSubscriptionCommandCallback(callback: ((SubscriptionCommandResult) -> Unit)?) {
        subscriptionCommandCallback = callback
    }

    /**
     * Executes the subscription/unsubscription command for the push.
     *
     * When receiving an FCM token: for subscription it sends a request to the client server,
     * then — on success — sends device info to the push service; for unsubscription it sends
     * device info first and the request to the client server only on success.
     */
    private fun executePushSubscriptionCommand(
        server: Server,
        commandType: SubscriptionCommandType
    ) {
        // A new receiver per command; nothing below runs until it reports a token or a failure.
        val pushReceiver = PushTokenReceiver(context)

        pushReceiver.onReceived = { token ->
            // Network calls run on the IO scope.
            scope.launch {
                when (commandType) {
                    // Stops without invoking the callback when no stored server has the same
                    // uniqueId.
                    SubscriptionCommandType.UnsubscribeDevice -> {
                        // Use the stored server instance with the same unique id.
                        val remoteServer = serversRepository.servers
                            .firstOrNull { it.uniqueId == server.uniqueId }
                            ?: return@launch

                        // Cleared before sending because the request carries the full list of
                        // push-enabled servers, so this server must already be left out of it.
                        setPushEnabled(remoteServer, false)
                        val pushCommandResult = sendDeviceInfoToPushServerInternal(token)
                        // Restores the flag to true when the push service did not report Success,
                        // so local state matches what the service still holds.
                        setPushEnabled(remoteServer, pushCommandResult != SubscriptionCommandResult.Success)

                        subscriptionCommandCallback?.invoke(pushCommandResult)

                        // The client server is told to unsubscribe only after the push service
                        // confirmed; otherwise the caller has already been given the failure
                        // result.
                        if (pushCommandResult != SubscriptionCommandResult.Success) return@launch

                        val okHttpResponse = executeCommand(remoteServer, commandType, token)
                        okHttpResponse?.close()
                    }

                    SubscriptionCommandType.SubscribeDevice -> {
                        // Uses the server as passed in, not the stored instance looked up for
                        // unsubscribe.
                        val okHttpResponse = executeCommand(server, commandType, token)

                        // A null response (request threw) counts as failure, like a non-2xx
                        // status; the response is closed on both paths to release the connection.
                        if (okHttpResponse?.isSuccessful == true) {
                            okHttpResponse.close()
                            setPushEnabled(server, true)
                            // The flag was set to true first so fillServersInfo includes this
                            // server in the list sent to the push service.
                            val pushCommandResult = sendDeviceInfoToPushServerInternal(token)
                            // Only an explicit Failure reverts the flag; any other result keeps
                            // the server enabled.
                            if (pushCommandResult == SubscriptionCommandResult.Failure) {
                                setPushEnabled(server, false)
                            }

                            subscriptionCommandCallback?.invoke(pushCommandResult)
                        } else {
                            subscriptionCommandCallback?.invoke(SubscriptionCommandResult.Failure)
                            okHttpResponse?.close()
                        }
                    }
                }
            }
        }

        pushReceiver.onFailed = {
            // No token means neither the client server nor the push service is contacted and no
            // flag is changed.
            logger.logError("fail execute push $commandType command for ${server.address}. Reason = No device token.")
            subscriptionCommandCallback?.invoke(SubscriptionCommandResult.Failure)
        }

        pushReceiver.requestPushToken()
    }

    /**
     * Sends a [DeviceInfo] JSON object to the push service via a Ktor HTTP client.
     */
    private suspend fun sendDeviceInfoToPushServerInternal(token: String): SubscriptionCommandResult = try {
        // Built from current stored flags at send time, so callers must update flags before
        // calling.
        val serverInfos = fillServersInfo()
        val deviceInfo = DeviceInfo(
            token = token,
            serversWithEnabledPushNotifications = serverInfos,
            deviceId = deviceInfoProvider.deviceId,
            appVersion = "7.1.562",
            brandName = rebranding.brand.name,
            platformName = "Android"
        )

        logger.logInfo("Sending device info to push service.")

        val client = buildHttpClient()
        val requestBody: String = Json.encodeToString(deviceInfo)

        val response: HttpResponse = client.use { httpClient ->
            httpClient.post("$pushServiceUrl/api/deviceinfo") {
                contentType(ContentType.Application.Json)
                basicAuth(BASIC_AUTH_LOGIN, BASIC_AUTH_PASSWORD)
                setBody(requestBody)
            }
        }

        // The result is derived only from the HTTP status; the response body is not read.
        SubscriptionCommandResult.fromStatusCode(response.status)
    } catch (e: Exception) {
        // Any exception, including the 15-second timeouts, is logged and reported as Failure
        // rather than thrown.
        logger.logError(e, "f2717ac1-0c03-4034-8a0d-48e8facf4e21", "fail send device info to push server")
        SubscriptionCommandResult.Failure
    }

    /**
     * Builds a Ktor [HttpClient] configured for the push service:
     * - 15-second timeouts.
     */
    private fun buildHttpClient(): HttpClient {
        // 15 × 1000 = 15000 ms, applied to request, connect and socket timeouts alike.
        val timeoutMs = TIMEOUT_SEC * 1000
        return HttpClient(CIO) {
            install(HttpTimeout) {
                requestTimeoutMillis = timeoutMs
                connectTimeoutMillis = timeoutMs
                socketTimeoutMillis = timeoutMs
            }
        }
    }

    /**
     * Collects information about all servers with enabled push notifications
     * (`"ServerId"` and `"UserName"`).
     */
    private fun fillServersInfo(): List<ServerInfo> {
        val result = mutableListOf<ServerInfo>()
        // Iterates over a copy so the loop does not walk the repository's list directly.
        for (server in serversRepository.servers.toList()) {
            val serverConfig = serversRepository.tryGetServerConfig(server.uniqueId)
            // Servers without a cached config are skipped even when push is enabled, since no
            // ServerId is known.
            if (server.arePushNotificationsEnabled == true && serverConfig != null) {
                result.add(ServerInfo(serverConfig.serverId, server.user))
            }
        }
        return result
    }

    /**
     * Sends a subscription/unsubscription command to the client server
     * using OkHttp (via [HttpRequestsUtils]).
     */
    private fun executeCommand(
        server: Server,
        commandType: SubscriptionCommandType,
        token: String
    ): Response? {
        var okHttpResponse: Response? = null
        try {
            val requestUrl = buildRequestUrl(
                userType = UserType.fromServer(server).name,
                commandType = commandType,
                token = token
            )
            okHttpResponse = HttpRequestsUtils.buildHttpClient(
                server,
                requestUrl,
                TIMEOUT_SEC
            ).execute()
        } catch (e: Exception) {
            logger.logError("fail execute push $commandType command for ${server.address}. Reason = $e")
        }
        return okHttpResponse
    }

    /**
     * Builds the path and query parameters for the push subscription request.
     */
    private fun buildRequestUrl(
        userType: String,
        commandType: SubscriptionCommandType,
        token: String
    ): String {
        val appVersionTagName = "AppVersion_7.1.562"
        // Produces e.g. "AppVersion_7.1.562__gms__<token>"; the version matches the one sent in
        // DeviceInfo.
        val taggedToken = "${appVersionTagName}__gms__${token}"

        return "/mobilepush?" +
                "mode=${commandType.dtoCommand}&" +
                "token=$taggedToken&" +
                "id=${deviceInfoProvider.deviceId}&" +
                "devicename=${Build.MODEL}&" +
                "os=Android&" +
                "usertype=$userType"
    }

    /**
     * Persists the push-enabled state and server data in the repository.
     */
    private fun setPushEnabled(server: Server, isEnabled: Boolean) {
        // Mutates the passed instance as well as persisting it, so callers holding the same object
        // see the new flag.
        server.arePushNotificationsEnabled = isEnabled
        serversRepository.saveServer(server, true)
    }

    /**
     * Returns the next unique notification index, used as the notification ID.
     */
    private fun increaseNotificationIndex(): Int {
        // Starts from -1, so the first notification gets id 0; a stored 4 yields 5.
        val current = sharedPrefRepository.getValue("pref_server_last_notification_index", -1)
        val newVal = current + 1
        sharedPrefRepository.saveValue("pref_server_last_notification_index", newVal)
        return newVal
    }

    // ── Data classes for JSON serialization ──────────────────────────────

    @Serializable
    private data class DeviceInfo(
        @SerialName("Token")
        val token: String,
        @SerialName("ServersWithEnabledPushNotifications")
        val serversWithEnabledPushNotifications: List<ServerInfo>,
        @SerialName("DeviceId")
        val deviceId: String,
        @SerialName("AppVersion")
        val appVersion: String,
        @SerialName("BrandName")
        val brandName: String,
        @SerialName("PlatformName")
        val platformName: String,
    )

    @Serializable
    private data class ServerInfo(
        @SerialName("ServerId")
        val serverId: String,
        @SerialName("UserName")
        val userName: String,
    )

    // ── Constants ────────────────────────────────────────────────────────

    companion object {
        const val BASIC_AUTH_LOGIN = "root"
        const val BASIC_AUTH_PASSWORD = "<PUSH_SERVICE_PASSWORD>"
        const val TIMEOUT_SEC = 15L
    }
}
