/*
 * Supplies monitoring data by calling the monitoring server: getSystemInfo fetches and converts
 * server health, and getEventsLogInfo pages through the events log. Both call getSession first.
 * getSession needs a stored MonitoringSession and a monitoring-enabled answer from the settings
 * endpoint. Both methods return null, rather than throwing, when the session is missing, requests
 * fail or an ordinary exception occurs. Each network call is tried up to CONNECTION_ATTEMPTS_COUNT
 * times, and a thrown error or a null response counts as a failed attempt.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.health.domain.SystemInfoProvider
import com.valradex.mobile.health.domain.models.EventsLogInfo
import com.valradex.mobile.health.domain.models.MonitoringSession
import com.valradex.mobile.health.domain.models.SystemInfo
import com.valradex.mobile.health.domain.reports.ReportParams
import com.valradex.mobile.network.domain.ExternalRequest
import com.valradex.mobile.network.domain.ExternalRequester
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.external.GetFilteredInfoRequest
import com.valradex.mobile.network.domain.external.GetFilteredInfoResponse
import com.valradex.mobile.network.domain.external.GetWithFilterRequest
import com.valradex.mobile.network.domain.external.GetWithFilterResponse
import com.valradex.mobile.network.domain.rest.MonitoringSettingsRequest
import com.valradex.mobile.network.domain.rest.MonitoringSettingsResponse
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody.Companion.toRequestBody

/** Логин для доступа. */
private const val login = "root"

/**
 * Максимальное количество попыток загрузки информации журнала событий.
 */
private const val maxLoadEventsLogInfoAttempts = 1000

/**
 * Apart from the immutable json configuration, the class keeps no mutable state of its own, so
 * concurrent calls share only the injected collaborators.
 */
@Singleton
class SystemInfoProviderImpl @Inject constructor(
    private val externalRequester: ExternalRequester,
    private val serverRequester: ServerRequester,
    private val monitoringSessionManager: MonitoringSessionManager,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val logger: Logger,
) : SystemInfoProvider {

    /**
     * Only used here to encode SystemInfoFilter. The ignoreUnknownKeys setting affects decoding
     * only.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun getSystemInfo(): SystemInfo? = withContext(Dispatchers.IO) {
        try {
            // A null session means there is no stored session or monitoring is disabled. In that
            // case nothing else is requested.
            val session = getSession() ?: return@withContext null
            // With the default Json settings, properties equal to their defaults are not encoded,
            // so the null availableChannels is left out of the body and only AvailableServers is
            // sent.
            val body = json.encodeToString(
                SystemInfoFilter(
                    availableServers = session.serverIds
                )
            ).toRequestBody()
            val credentials = ExternalRequest.Credentials(
                login = "root",
                password = session.password
            )
            val request = GetFilteredInfoRequest(session.url, credentials, body)
            // Up to CONNECTION_ATTEMPTS_COUNT tries, the first successful response wins
            val response = (0 until CONNECTION_ATTEMPTS_COUNT).firstNotNullOfOrNull {
                // runCatching turns a thrown error into null, so exceptions and null responses
                // both count as failed attempts. If both attempts fail, the method returns null.
                runCatching {
                    externalRequester.send(request) as GetFilteredInfoResponse?
                }.getOrNull()
            } ?: return@withContext null
            // The converter output is filtered again by session.serverIds, so any server in the
            // response outside the session's list is dropped. The conversion itself runs on
            // Dispatchers.Default.
            SystemInfo(
                serversInfo = withContext(Dispatchers.Default) {
                    SystemInfoConverter
                        .fromDto(response)
                        .filter { serverInfo ->
                            session.serverIds.contains(serverInfo.serverId)
                        }
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is logged and rethrown so the coroutine still cancels. Without this
            // branch, the Exception handler below would turn it into a null result.
            logger.deepLogError(e, "3a1ec382-61a6-4420-8149-dbbb249362f9", "fail get system info")
            throw e
        } catch (e: Exception) {
            // Any other failure, such as a failed cast or a serialization error, is logged and
            // reported as null.
            logger.logError(e, "79f33c49-a214-46bc-81ae-d8655ecd3ab2", "fail get system info")
            null
        }
    }

    /**
     * Loads one page of events. If the converted page is empty, it requests again from the last
     * raw event index, up to MAX_EMPTY_EVENTS more times, so pages whose events all convert to
     * nothing are skipped. A failed load at any step returns null.
     */
    override suspend fun getEventsLogInfo(filter: ReportParams.EventsFilter): EventsLogInfo? =
        withContext(Dispatchers.IO) {
            try {
                val session = getSession() ?: return@withContext null
                val credentials = ExternalRequest.Credentials(
                    login = "root",
                    password = session.password
                )
                var params = getEventsParams(filter, session)
                var result = tryLoadEventsLogInfo(session, credentials, filter, params)
                    ?: return@withContext null
                var eventsInfo = result.second
                var counter = 0
                // Keep paging from the last loaded index while the converted page is empty
                while (eventsInfo.eventsInfo.isEmpty() &&
                    counter < MAX_EMPTY_EVENTS
                ) {
                    // If the raw page has no events, or the last event has no index, there is
                    // nothing to page from. In that case the current, empty result is returned
                    // rather than null.
                    val lastIndex = result.first.events
                        ?.lastOrNull()
                        ?.index
                        ?: return@withContext eventsInfo
                    // Only lastIndex changes between pages. The filter, count and other params
                    // stay the same.
                    params = params.copy(lastIndex = lastIndex)
                    result = tryLoadEventsLogInfo(session, credentials, filter, params)
                        ?: return@withContext null
                    eventsInfo = result.second
                    // Once MAX_EMPTY_EVENTS extra pages have been loaded, the loop ends and the
                    // last result, possibly still empty, is returned.
                    ++counter
                }
                eventsInfo
            } catch (e: Exception) {
                logger.logError(e, "4b579987-31ec-49fe-b64d-45a1a7c547a4", "fail get monitoring events")
                null
            }
        }

    /**
     * Makes blocking calls and relies on the caller's IO context. A monitoringEnabled that is
     * false or null, or two failed settings requests, all return null and log an info line.
     */
    private fun getSession(): MonitoringSession? {
        val session = monitoringSessionManager.session ?: return null
        val monitoringStatus = (0 until CONNECTION_ATTEMPTS_COUNT).firstNotNullOfOrNull {
            runCatching {
                serverRequester.send(MonitoringSettingsRequest()) as MonitoringSettingsResponse?
            }.getOrNull()
        }
        if (monitoringStatus?.monitoringEnabled != true) {
            logger.deepLogInfo("Monitoring service is not available")
            return null
        }
        return session
    }

    /**
     * Maps the filter onto request params. serverIds fall back to the session list when the filter
     * gives none, and only the first eventTypeId is sent. dateTimeUtc is split into day, month and
     * year, each of which is null when no date is set.
     */
    private fun getEventsParams(
        filter: ReportParams.EventsFilter,
        session: MonitoringSession,
    ) = GetWithFilterRequest.Params(
        cameraIds = filter.cameraIds,
        serverIds = filter.serverIds ?: session.serverIds,
        eventTypeId = filter.eventTypeIds?.firstOrNull(),
        day = filter.dateTimeUtc?.dayOfMonth,
        month = filter.dateTimeUtc?.monthValue,
        year = filter.dateTimeUtc?.year,
        count = filter.count,
        lastIndex = filter.lastIndex,
        languageLocale = filter.language,
    )

    /**
     * Returns the raw response together with its conversion, because paging needs the raw event
     * indexes even when the converted list is empty. Returns null if both attempts fail or the
     * converter returns null.
     */
    private fun tryLoadEventsLogInfo(
        session: MonitoringSession,
        credentials: ExternalRequest.Credentials,
        filter: ReportParams.EventsFilter,
        params: GetWithFilterRequest.Params,
    ): Pair<GetWithFilterResponse, EventsLogInfo>? {
        val request = GetWithFilterRequest(session.url, credentials, params)
        val response = (0 until CONNECTION_ATTEMPTS_COUNT).firstNotNullOfOrNull {
            runCatching {
                externalRequester.send(request) as GetWithFilterResponse?
            }.getOrNull()
        } ?: return null
        val eventsLogInfo = EventsLogInfoConverter.fromDto(
            dto = response,
            filter = filter,
            dateTimeFormatHelper = dateTimeFormatHelper
        ) ?: return null
        return response to eventsLogInfo
    }

    /**
     * Request body for the filtered-info call. The SerialName values set the JSON keys the server
     * receives.
     */
    @Serializable
    private data class SystemInfoFilter(
        @SerialName("AvailableChannels")
        var availableChannels: List<String>? = null,
        @SerialName("AvailableServers")
        var availableServers: List<String>? = null,
    )

    /**
     * CONNECTION_ATTEMPTS_COUNT = 2 means one retry per request. MAX_EMPTY_EVENTS caps the extra
     * page loads, so the worst case is 1 + 1000 pages, each with up to 2 attempts.
     */
    private companion object {
        private const val CONNECTION_ATTEMPTS_COUNT = 2
        private const val MAX_EMPTY_EVENTS = 1000
    }
}
