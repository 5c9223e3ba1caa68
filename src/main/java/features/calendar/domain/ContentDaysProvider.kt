package features.calendar.domain

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/**
 * Поставщик информации о днях, в которых есть контент.
 */
interface ContentDaysProvider {

    /**
     * Изменился запрашиваемый период времени.
     *
     * @param start Начальная дата и время.
     * @param end Конечная дата и время.
     */
    suspend fun onPeriodChanged(
        start: LocalDateTime,
        end: LocalDateTime,
    )

    /**
     * Дни, в которые отображается контент.
     */
    val contentDays: Flow<List<LocalDate>>
}
