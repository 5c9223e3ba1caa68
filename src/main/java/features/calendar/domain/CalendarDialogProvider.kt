package features.calendar.domain

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import java.time.LocalDateTime

/**
 * Поставщик диалогового окна с календарём.
 */
interface CalendarDialogProvider {

    /**
     * Показать диалоговое окно с календарём.
     *
     * @param guiContext GUI-контекст.
     * @param lifecycleOwner Владелец жизненного цикла.
     * @param contentDaysProvider Поставщик дней с контентом.
     * @param currentDateTime Текущая дата и время.
     * @param availableTabs Доступные вкладки диалогового окна.
     * @param onConfirmClicked Действие при нажатии на кнопку "Готово".
     * @param endDateTime Конечная дата и время.
     */
    fun showCalendarDialog(
        guiContext: Context,
        lifecycleOwner: LifecycleOwner?,
        contentDaysProvider: ContentDaysProvider?,
        currentDateTime: LocalDateTime,
        availableTabs: List<CalendarTab>,
        onConfirmClicked: (startDateTime: LocalDateTime, endDateTime: LocalDateTime) -> Unit,
        endDateTime: LocalDateTime?,
    )
}
