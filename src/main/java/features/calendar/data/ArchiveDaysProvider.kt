/*
 * Loads the calendar days that have archived recordings for one camera and publishes everything
 * loaded so far as a flow. Each new period passed to onPeriodChanged is requested from the server
 * on the IO dispatcher. The response's date-time strings are shifted using the matching channel's
 * time-zone offset from the active server configuration, then reduced to dates and appended to
 * shared state. A period is remembered only after a non-null result, so a failed request can be
 * made again later.
 */
package features.calendar.data

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.rest.ArchiveDaysRequest
import com.valradex.mobile.network.domain.rest.ArchiveDaysRequestParams
import com.valradex.mobile.network.domain.rest.ArchiveDaysResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import features.calendar.domain.ContentDaysProvider
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Поставщик дней с архивом.
 *
 * @property cameraId ID камеры.
 */
class ArchiveDaysProvider @AssistedInject constructor(
    @Assisted private val cameraId: String,
    private val logger: Logger,
    private val serverRequester: ServerRequester,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val serverManager: ServerManager,
) : ContentDaysProvider {

    /**
     * Holds exact start/end pairs that loaded successfully; an overlapping but unequal period is
     * still requested.
     */
    private val periodRequestHistory = mutableListOf<Pair<LocalDateTime, LocalDateTime>>()
    /**
     * Only appended to, never deduplicated, so overlapping periods can contribute the same date
     * twice.
     */
    private val archiveDays = MutableStateFlow<List<LocalDate>>(emptyList())

    override suspend fun onPeriodChanged(
        start: LocalDateTime,
        end: LocalDateTime
    ) {
        val requestedPeriod = start to end
        // Matching uses Pair equality, so both bounds must be equal to skip the request.
        if (requestedPeriod in periodRequestHistory) return

        // Returning before recording the period means a null result leaves it eligible for a
        // retry.
        val newArchiveDays = getArchiveDays(start, end) ?: return
        periodRequestHistory.add(requestedPeriod)
        archiveDays.update { currentArchiveDays ->
            currentArchiveDays + newArchiveDays
        }
    }

    override val contentDays: Flow<List<LocalDate>>
        get() = archiveDays

    private suspend fun getArchiveDays(
        startDateTime: LocalDateTime,
        endDateTime: LocalDateTime,
    ): List<LocalDate>? {
        return withContext(Dispatchers.IO) {
            try {
                val archiveDaysRequest = ArchiveDaysRequest(
                    createRequestParams(startDateTime, endDateTime)
                )

                // A null response becomes null, which the caller treats like a failure.
                serverRequester.send<ArchiveDaysResponse>(archiveDaysRequest).let { archiveDaysResponse ->
                    if (archiveDaysResponse == null) {
                        null
                    } else {
                        convertToInternalDto(archiveDaysResponse)
                    }
                }
            } catch (e: CancellationException) {
                // A cancelled request yields null without logging.
                null
            } catch (e: Exception) {
                // Any other exception, including a date parse failure in convertToInternalDto, is
                // logged and the whole response is discarded.
                logger.logError(
                    ex = e,
                    typeId = "8800dd21-2fb1-4630-9b7c-dc6b614e572d",
                    message = "fail load archive days",
                )
                null
            }
        }
    }

    private fun createRequestParams(
        startDateTime: LocalDateTime,
        endDateTime: LocalDateTime,
    ) = ArchiveDaysRequestParams(
        cameraId = cameraId,
        startTimeUtc = dateTimeFormatHelper.getFormattedDateTimeForRequests(startDateTime),
        endTimeUtc = dateTimeFormatHelper.getFormattedDateTimeForRequests(endDateTime),
    )

    private fun convertToInternalDto(archiveDaysResponse: ArchiveDaysResponse): List<LocalDate> {
        val activeServerConfig = serverManager.activeServerConfig()
        // Falls back to an offset of 0f when there is no active configuration or no channel whose
        // id equals the response's camera ID.
        val timeZoneOffset =
            activeServerConfig?.channels?.find { it.id == archiveDaysResponse.cameraId }?.timeZoneOffset ?: 0f
        // Each string is parsed with ISO_DATE_TIME, adjusted by getDateTimeBySettings and only
        // then truncated to a date, so the shift can move it to another day.
        return archiveDaysResponse.archiveDays.map { archiveDayText ->
            LocalDateTime.parse(archiveDayText, DateTimeFormatter.ISO_DATE_TIME)
                .let { localDateTime ->
                    dateTimeFormatHelper.getDateTimeBySettings(localDateTime, timeZoneOffset, activeServerConfig)
                }
                .toLocalDate()
        }
    }

    /**
     * Two providers for the same camera are equal regardless of what each has loaded.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ArchiveDaysProvider
        return cameraId == other.cameraId
    }

    override fun hashCode(): Int {
        return cameraId.hashCode()
    }

    @AssistedFactory
    interface Factory {
        fun create(cameraId: String): ArchiveDaysProvider
    }
}
