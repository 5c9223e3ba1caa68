/*
 * Keeps the calendar picker's UI state in a StateFlow and changes it only through handleAction,
 * which copies the state for each CalendarAction. Once a content-days provider is set, a coroutine
 * collects its contentDays and writes them into contentDates. Whenever the provider or the shown
 * month changes, the provider is sent the whole month as a period. Month changes made before any
 * provider is set send no request and leave contentDates unchanged.
 */
package features.calendar.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import dagger.hilt.android.lifecycle.HiltViewModel
import features.calendar.domain.ContentDaysProvider
import java.time.Duration
import java.time.LocalTime
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CalendarViewModel @Inject constructor(
    rebranding: IRebranding
) : ViewModel() {
    /**
     * Set only by SetContentDaysProvider; while it is null, period requests and content-day
     * updates are skipped.
     */
    private var contentDaysProvider: ContentDaysProvider? = null
    /**
     * Holds the running collection of the current provider, so it can be cancelled before a new
     * provider's collection starts.
     */
    private var contentDaysJob: Job? = null

    /**
     * The brand is read once here, so `isAmPm` stays fixed for this instance.
     */
    private val _state = MutableStateFlow(
        CalendarState(isAmPm = rebranding.brand == Brand.Eocortex)
    )
    val state = _state.asStateFlow()

    override fun onCleared() {
        super.onCleared()
        // The collection job needs no cancel here because it runs in viewModelScope, which ends
        // when the ViewModel is cleared.
        contentDaysProvider = null
    }

    fun handleAction(action: CalendarAction) {
        // InitializeAvailableTabs selects the first listed tab and throws NoSuchElementException
        // on an empty list. UpdateDateTimeFromPast stores end minus start as the duration, for
        // example 09:00 to 10:30 giving 90 minutes.
        when (action) {
            is CalendarAction.SetContentDaysProvider -> {
                // Providers are compared with equals, so sending the same provider again neither
                // restarts collection nor re-requests the month.
                if (contentDaysProvider != action.contentDaysProvider) {
                    contentDaysProvider = action.contentDaysProvider
                    // Collection is started before the month is requested from the new provider.
                    subscribeToContentDays()
                    updateContentDates()
                }
            }

            is CalendarAction.UpdateTab -> _state.value = _state.value.copy(selectedTab = action.tab)
            is CalendarAction.UpdateDate -> _state.value = _state.value.copy(selectedDate = action.date)
            is CalendarAction.UpdateCurrentMonth -> {
                // The new month is requested right away; contentDates keeps the old set until the
                // provider emits.
                _state.value = _state.value.copy(currentYearMonth = action.yearMonth)
                updateContentDates()
            }

            is CalendarAction.UpdateTime -> _state.value = _state.value.copy(selectedTime = action.time)
            is CalendarAction.UpdateDuration -> _state.value = _state.value.copy(duration = action.duration)
            is CalendarAction.SetCurrentDateTime -> {
                // Date, time and shown month all come from one LocalDateTime, so the calendar
                // jumps to the month that holds the selected date.
                _state.value = _state.value.copy(
                    selectedDate = action.dateTime.toLocalDate(),
                    selectedTime = action.dateTime.toLocalTime(),
                    currentYearMonth = YearMonth.from(action.dateTime)
                )
                updateContentDates()
            }

            is CalendarAction.InitializeAvailableTabs ->
                _state.value = _state.value.copy(selectedTab = action.availableTabs.first())

            is CalendarAction.UpdateDateTimeFromPast -> _state.value = _state.value.copy(
                selectedDate = action.startDateTime.toLocalDate(),
                selectedTime = action.startDateTime.toLocalTime(),
                duration = Duration.between(action.startDateTime, action.endDateTime)
            )
        }
    }

    private fun subscribeToContentDays() {
        contentDaysJob?.cancel()
        contentDaysProvider?.let {
            contentDaysJob = viewModelScope.launch {
                // Clearing first stops days from a previous provider staying visible until the new
                // one emits.
                _state.update { it.copy(contentDates = setOf()) }
                it.contentDays.collect { contentDays ->
                    _state.update { it.copy(contentDates = contentDays.toSet()) }
                }
            }
        }
    }

    // Requests content for the whole currently shown month.
    private fun updateContentDates() {
        contentDaysProvider?.let {
            viewModelScope.launch {
                // For a 30-day month the range runs from day 1 at 00:00 to day 30 at
                // 23:59:59.999999999, so the last day is covered in full.
                val firstDay = _state.value.currentYearMonth.atDay(1).atStartOfDay()
                val lastDay = _state.value.currentYearMonth.atEndOfMonth().atTime(LocalTime.MAX)
                it.onPeriodChanged(
                    start = firstDay,
                    end = lastDay
                )
            }
        }
    }
}
