package features.calendar.domain

/**
 * Вкладки диалогового окна с календарём.
 */
enum class CalendarTab {

    /**
     * Вкладка с выбором даты.
     */
    DATE,

    /**
     * Вкладка с выбором времени.
     */
    TIME,

    /**
     * Вкладка с выбором продолжительности.
     */
    DURATION,
}
