/*
 * Fetches archive events from a server and decodes their special payloads. loadEvents and
 * loadSpecificEvent normalize their inputs (interval, limit, category ordinals, initiator values)
 * into strings and lists. Both funnel into loadEventsInternal, which builds an
 * ArchiveEventsRequest, sends it through ServerRequester and maps each response item to the domain
 * ArchiveEvent, returning null rather than throwing when this fails. extractSpecialEvent decodes
 * face and plate payloads, and getEventComment uses it to choose a display comment.
 */
package com.valradex.mobile.features.events.data.services

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.ClientType
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.AutoPlateDetectedEvent
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventFilterInfo
import com.valradex.mobile.features.events.domain.EventInitiator
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.events.domain.EventsRequestType
import com.valradex.mobile.features.events.domain.Extensions
import com.valradex.mobile.features.events.domain.FaceDetectedEvent
import com.valradex.mobile.features.events.domain.SpecialArchiveEvent
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.http.system.ArchiveEventsRequest
import com.valradex.mobile.network.domain.http.system.ArchiveEventsResponse

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * These limits apply only to ArchiveAlarmEvents requests, in getValidatedInterval and loadEvents.
 */
private const val maxIntervalForAlarmsOnlyRequestHours = 12L
private const val maxSearchLimitCountForAlarmsOnlyRequest = 100

@Singleton
class EventsProviderImpl @Inject constructor(
    private val logger: Logger,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val serverRequester: ServerRequester,
) : EventsProvider {

	/**
	 * ignoreUnknownKeys lets payloads carry fields that FaceDetectedEvent or
	 * AutoPlateDetectedEvent do not declare without failing decoding.
	 */
	private val json = Json { ignoreUnknownKeys = true }

	override suspend fun loadEvents(
		server: Server,
		cameraIds: List<String>,
		isShortEvents: Boolean,
		startTimeUtc: LocalDateTime?,
		endTimeUtc: LocalDateTime?,
		isSearchFromBegin: Boolean,
		searchLimitCount: Int,
		filterInfo: EventFilterInfo,
		requestType: EventsRequestType
	): List<ArchiveEvent>? = withContext(Dispatchers.IO) {
		// For ArchiveAlarmEvents, a requested limit of 500 becomes 100 and a 30-hour span is cut
		// to its last 12 hours; ArchiveEvents passes both through unchanged.
		val actualTime = getValidatedInterval(startTimeUtc, endTimeUtc, requestType)
		// Alarm event requests are limited to 100 results
		var searchLimitCount = searchLimitCount
		if (requestType == EventsRequestType.ArchiveAlarmEvents && searchLimitCount > maxSearchLimitCountForAlarmsOnlyRequest) {
			searchLimitCount = maxSearchLimitCountForAlarmsOnlyRequest
		}

		val startTimeUtcStr = dateTimeFormatHelper.getFormattedDateTimeForRequests(actualTime.startTime)
		val endTimeUtcStr = dateTimeFormatHelper.getFormattedDateTimeForRequests(actualTime.endTime)

		// Undefined is dropped from both filters. Categories are sent as enum ordinals, so the
		// declaration order of EventCategory determines the values, whereas initiators send their
		// value field.
		val eventCategories = filterInfo.eventsCategories
			.filter { it != EventCategory.Undefined }
			.map { it.ordinal }
		val initiatorTypes = filterInfo.eventsInitiators
			.filter { it != EventInitiator.Undefined }
			.map { it.value }

		loadEventsInternal(
			server,
			cameraIds,
			filterInfo.eventIds,
			startTimeUtcStr,
			endTimeUtcStr,
			isSearchFromBegin,
			searchLimitCount,
			eventCategories,
			initiatorTypes,
			requestType,
			isShortEvents = isShortEvents,
		)
	}

	override suspend fun loadSpecificEvent(
		server: Server,
		cameraId: String?,
		eventId: String?,
		eventTimeUtc: LocalDateTime,
		clientType: ClientType
	): ArchiveEvent? = withContext(Dispatchers.IO) {
		val actualTime = eventTimeUtc
		// Queries a 1 ms window starting at the event time with a limit of 1; for example,
		// 10:00:00.000 gives a window from 10:00:00.000 to 10:00:00.001. Returns the first match,
		// or null when nothing matches or the load fails.
		val actualEndTime = actualTime.plus(1, ChronoUnit.MILLIS)

		// A null camera or event id is passed on as a null list rather than an empty one.
		val cameraIds = cameraId?.let { listOf(it) }
		val eventIds = eventId?.let { listOf(it) }
		val startTimeUtcStr = dateTimeFormatHelper.getFormattedDateTimeForRequests(actualTime)
		val endTimeUtcStr = dateTimeFormatHelper.getFormattedDateTimeForRequests(actualEndTime)
		val categories = EventCategory.entries
			.filter { it != EventCategory.Undefined }
			.map { it.ordinal }
		val initiators = EventInitiator.entries
			.filter { it != EventInitiator.Undefined }
			.map { it.value }

		// Uses fixed settings: no search from begin, limit 1, the ArchiveEvents type, every
		// defined category and initiator, and full events. The caller's clientType is used,
		// whereas loadEvents relies on the Mobile default.
		val events = loadEventsInternal(
			server,
			cameraIds,
			eventIds,
			startTimeUtcStr,
			endTimeUtcStr,
			false,
			1,
			categories,
			initiators,
			EventsRequestType.ArchiveEvents,
			clientType = clientType,
			isShortEvents = false,
		)
		events?.firstOrNull()
	}

	override fun extractSpecialEvent(
		event: ArchiveEvent,
		specialEventObj: JsonObject
	): SpecialArchiveEvent? {
		// Yields null for an unknown id and for any type other than face or plate. Decoding
		// exceptions are logged and also yield null instead of propagating.
		return try {
			val eventType = EventType.fromIdOrNull(event.eventId) ?: return null
			return when (eventType) {
				EventType.FaceDetectedNotify -> {
					// The JsonObject is serialized back to a string and then decoded into the
					// typed class.
					json.decodeFromString<FaceDetectedEvent>(specialEventObj.toString())
				}

				EventType.PlateRecognized -> {
					json.decodeFromString<AutoPlateDetectedEvent>(specialEventObj.toString())
				}

				else -> null
			}
		} catch (error: Exception) {
			logger.logError(error, "e17c3205-2928-429f-ba6d-ab728d6e2195", "fail extract special event")
			null
		}
	}

	override fun getEventComment(event: ArchiveEvent): String {
		// Precedence for the comment: with no payload, eventComment or empty. A plate gives its
		// plate text. A face gives its full name, falling back to eventComment when the name is
		// empty. An undecodable or other payload gives eventComment.
		val special = event.specialEvent ?: return event.eventComment.orEmpty()
		val specialEvent = extractSpecialEvent(event, special)

		return when (specialEvent) {
			is AutoPlateDetectedEvent -> {
				specialEvent.plateText
			}

			is FaceDetectedEvent -> {
				val comment = with(Extensions) { specialEvent.getFullName() }
				if (comment.isEmpty()) {
					event.eventComment ?: ""
				} else {
					comment
				}
			}

			else -> {
				event.eventComment ?: ""
			}
		}
	}

	private fun getValidatedInterval(
		startTime: LocalDateTime?,
		endTime: LocalDateTime?,
		requestType: EventsRequestType
	): DateTimeInterval {
		// A null end means now in UTC and a null start means the helper's minimum date-time, so an
		// alarm request with both null covers now minus 12 hours through now.
		val actualEndTime = endTime ?: LocalDateTime.now(ZoneOffset.UTC)
		var actualStartTime = startTime ?: dateTimeFormatHelper.getMinDateTime()

		// Alarm event requests cover at most the last 12 hours of the interval
		if (requestType == EventsRequestType.ArchiveAlarmEvents) {
			val differenceInHours = ChronoUnit.HOURS.between(actualStartTime, actualEndTime)

			// between counts whole hours, so a span of 12 h 59 min yields 12 and is kept as is; 13
			// h or more is trimmed to exactly 12 h before the end.
			if (differenceInHours > maxIntervalForAlarmsOnlyRequestHours) {
				actualStartTime = actualEndTime.minusHours(maxIntervalForAlarmsOnlyRequestHours)
			}
		}

		return DateTimeInterval(
			startTime = actualStartTime,
			endTime = actualEndTime,
		)
	}

	private data class DateTimeInterval(
		val startTime: LocalDateTime,
		val endTime: LocalDateTime,
	)

	private suspend fun loadEventsInternal(
		server: Server,
		cameraIds: List<String>?,
		eventIds: List<String>?,
		startTimeUtc: String,
		endTimeUtc: String,
		isSearchFromBegin: Boolean,
		searchLimitCount: Int,
		eventCategories: List<Int>,
		eventInitiatorTypes: List<Int>,
		eventsRequestType: EventsRequestType,
		clientType: ClientType = ClientType.Mobile,
		isShortEvents: Boolean,
	): List<ArchiveEvent>? = withContext(Dispatchers.IO) {
		try {
			val requestParams = ArchiveEventsRequest.Params(
				cameraIds = cameraIds,
				eventIds = eventIds,
				startTimeUtc = startTimeUtc,
				endTimeUtc = endTimeUtc,
				isSearchFromBegin = isSearchFromBegin,
				searchLimitCount = searchLimitCount,
				eventCategories = eventCategories,
				eventInitiatorTypes = eventInitiatorTypes
			)
			// Maps the domain request type one to one onto the network type; this when must stay
			// exhaustive, so any new EventsRequestType entry needs a branch here.
			val requestType = when (eventsRequestType) {
				EventsRequestType.ArchiveEvents -> {
					ArchiveEventsRequest.RequestType.ArchiveEvents
				}

				EventsRequestType.ArchiveAlarmEvents -> {
					ArchiveEventsRequest.RequestType.ArchiveAlarmEvents
				}
			}

			val request = ArchiveEventsRequest(requestType, clientType, isShortEvents)
			val requestBody = with(ArchiveEventsRequest) { requestParams.toRequestBody() }
			val archiveEvents = serverRequester.send<ArchiveEventsResponse>(
				request = request,
				server = server,
				timeoutSec = 0L,
				requestBody = requestBody,
				clientType = request.clientType,
			)

			// A null response is logged and returned as null, which is distinct from an empty list
			// when the server simply has no events.
			if (archiveEvents == null) {
				logger.logError("fail load archive events")
				return@withContext null
			}

			return@withContext archiveEvents.archiveEvents.map {
				convertToInternal(it)
			}
		} catch (error: CancellationException) {
			null
		} catch (error: Exception) {
			logger.logError(error, "446544e0-f843-44a1-a09c-1ea6e63a6ccc", "fail parse archive events")
			null
		}
	}

	/**
	 * Missing text fields become empty strings, and a missing category or initiator becomes -1;
	 * the special payload is passed through for later extraction.
	 */
	private fun convertToInternal(archiveEvent: ArchiveEventsResponse.ArchiveEvent): ArchiveEvent {
		return ArchiveEvent(
			eventId = archiveEvent.eventId.orEmpty(),
			cameraId = archiveEvent.channelId.orEmpty(),
			cameraName = archiveEvent.channelName.orEmpty(),
			comment = archiveEvent.eventComment.orEmpty(),
			category = archiveEvent.eventCategory ?: -1,
			initiator = archiveEvent.eventInitiatorType ?: -1,
			timestamp = archiveEvent.timestamp.orEmpty(),
			specialEvent = archiveEvent.event,
		)
	}
}
