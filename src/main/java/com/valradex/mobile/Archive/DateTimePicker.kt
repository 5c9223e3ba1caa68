/*
 * Shows a bottom sheet where a date and time up to maxDateTime is picked on separate wheels for
 * day, hour, minute, second and, in 12-hour mode, AM/PM. The constructor inflates the layout and
 * picks 12- or 24-hour patterns from the brand. It then fills each wheel from currentDateTime, so
 * that field must be set before the init functions run. Every wheel change goes through
 * onValueChanged, where a small IPartialTimeSelector builds a new LocalDateTime from
 * currentDateTime with only its own part replaced; the result becomes both selectedDateTime and
 * currentDateTime and is shown in startText. Apply closes the sheet and passes selectedDateTime to
 * onDateTimeSelected, while cancel only closes it.
 */
package com.valradex.mobile.Archive

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.valradex.mobile.R
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.gui.dialog.CustomBottomSheetDialog
import com.valradex.mobile.gui.ext.attachOrientationManager
import com.valradex.mobile.gui.orientation.OrientationManager
import com.valradex.mobile.gui.resources.CoreStyles
import com.shawnlin.numberpicker.NumberPicker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Patterns for DateTimeFormatter; the 12-hour variants pair hh (01 to 12) with the a marker, while
 * HH runs 00 to 23.
 */
const val daysFormat = "EEE, dd MMM"
const val fullDateTimeFormat24 = "EEE, dd MMM yyyy, HH:mm:ss"
const val fullDateTimeFormatAmPm = "EEE, dd MMM yyyy, hh:mm:ss a"
const val hoursFormat24 = "HH"
const val hoursFormatAmPm = "hh"
private const val maxHeightDp = 310
const val minutesFormat = "mm"
const val secondsFormat = "ss"

open class DateTimePicker @AssistedInject constructor(
    @Assisted private val guiContext: Context,
    @Assisted("maxDateTime") private val maxDateTime: LocalDateTime,
    @Assisted("selectedDateTime") selectedDateTime: LocalDateTime,
    logger: Logger,
    rebranding: IRebranding,
    localizationService: LocalizationService,
    orientationManager: OrientationManager
) : CustomBottomSheetDialog(guiContext, CoreStyles.customBottomSheetDialogStyle) {

    protected val rebranding = rebranding
    private val localizationService = localizationService
    protected val logger = logger
    /**
     * Set by the caller; while it is null, apply only closes the sheet.
     */
    var onDateTimeSelected: ((LocalDateTime) -> Unit)? = null
    /**
     * The value handed out on apply; it starts as the constructor argument and changes only when a
     * wheel change succeeds.
     */
    private var selectedDateTime = selectedDateTime
    protected var fullDateTimeFormat: String = ""
    protected var hoursFormat: String = ""
    /**
     * True for just one Brand value; it switches the hour wheel to 12 entries, shows the AM/PM
     * wheel and selects the hh patterns.
     */
    private val useAmPm = rebranding.brand == Brand.Eocortex
    /**
     * Filled once by initDaySelector with one entry per day-wheel index, then searched by
     * findSelectedDayIndex.
     */
    private val daysList = mutableListOf<LocalDateTime>()

    protected lateinit var startText: TextView
    protected lateinit var endText: TextView

    protected lateinit var periodSwitcher: NumberPicker
    protected lateinit var wrongPeriodText: TextView

    protected lateinit var dateTimeIndicator: ConstraintLayout
    protected lateinit var minuteSelector: NumberPicker
    protected lateinit var secondsSelector: NumberPicker
    protected lateinit var daySelector: NumberPicker
    protected lateinit var hourSelector: NumberPicker
    protected lateinit var amPmSelector: NumberPicker

    /**
     * The date three years before maxDateTime; day-wheel index n stands for startDay plus n + 1
     * days.
     */
    protected lateinit var startDay: LocalDateTime

    protected lateinit var apply: MaterialButton
    /**
     * The base that every IPartialTimeSelector edits; it is kept equal to selectedDateTime after
     * each successful change.
     */
    protected lateinit var currentDateTime: LocalDateTime

    init {
        behavior.isDraggable = false
        // Pixel limits are the dp value times the screen density, so on a density 2.0 screen the
        // sheet is at most 1200 px wide and 620 px high.
        behavior.maxWidth = (600 * context.resources.displayMetrics.density).toInt()
        behavior.maxHeight = (310 * context.resources.displayMetrics.density).toInt()

        // Inflated without a parent; the view is attached to the dialog by setContentView at the
        // end of init.
        val pickerView = LayoutInflater.from(context).inflate(
            R.layout.date_time_picker,
            null,
            false
        )

        startText = pickerView.findViewById(R.id.start_date_time)
        endText = pickerView.findViewById(R.id.end_date_time)
        periodSwitcher = pickerView.findViewById(R.id.period_switcher)
        wrongPeriodText = pickerView.findViewById(R.id.wrong_period)

        dateTimeIndicator = pickerView.findViewById(R.id.date_time_indicator)
        minuteSelector = pickerView.findViewById(R.id.minute)
        secondsSelector = pickerView.findViewById(R.id.seconds)
        daySelector = pickerView.findViewById(R.id.days)
        hourSelector = pickerView.findViewById(R.id.hours)
        amPmSelector = pickerView.findViewById(R.id.am_pm)

        fullDateTimeFormat =
            if (useAmPm) "EEE, dd MMM yyyy, hh:mm:ss a" else "EEE, dd MMM yyyy, HH:mm:ss"
        hoursFormat = if (useAmPm) "hh" else "HH"

        this.attachOrientationManager(orientationManager)

        apply = pickerView.findViewById(R.id.apply)
        apply.setOnClickListener {
            onApply()
        }

        val cancel = pickerView.findViewById<MaterialButton>(R.id.cancel)
        cancel.setOnClickListener {
            dismiss()
        }

        // Must be assigned before the init functions below, which read it to choose each wheel's
        // starting index.
        currentDateTime = this.selectedDateTime
        val currentLocale = localizationService.getCurrentLocale()

        startText.text = this.selectedDateTime
            .format(DateTimeFormatter.ofPattern(fullDateTimeFormat, currentLocale))

        // initDaySelector also sets startDay and fills daysList, which DaysSelector relies on
        // later.
        initDaySelector()
        initHourSelector()
        initMinuteSelector()
        initSecondsSelector()
        initAmPmSelector()

        this.setContentView(pickerView)
    }

    /**
     * Compares only the year and day of year, ignoring the time of day; returns -1 when the date
     * is not in the listed range, for example a date later than maxDateTime.
     */
    protected fun findSelectedDayIndex(): Int {
        for (i in daysList.indices) {
            if (daysList[i].year == currentDateTime.year &&
                daysList[i].dayOfYear == currentDateTime.dayOfYear
            ) {
                return i
            }
        }
        return -1
    }

    /**
     * Apply doesn't read the wheels; the sheet is dismissed first, then the callback gets the
     * value stored by the last successful wheel change.
     */
    protected open fun onApply() {
        this.dismiss()
        onDateTimeSelected?.invoke(selectedDateTime)
    }

    protected open fun onValueChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int,
        timeSelector: IPartialTimeSelector
    ) {
        try {
            val currentLocale = localizationService.getCurrentLocale()
            // The formatter is rebuilt on each change with the current locale, so a locale switch
            // shows on the next change.
            val formatter = DateTimeFormatter.ofPattern(fullDateTimeFormat, currentLocale)
            selectedDateTime = timeSelector.setTime(newVal)!!
            // Both fields are updated together so the next wheel change builds on this result.
            currentDateTime = selectedDateTime
            startText.text = formatter.format(selectedDateTime)
        } catch (e: Exception) {
            // If setTime throws or gives null, nothing has been assigned yet, so the wheel is
            // rolled back to keep showing what selectedDateTime holds.
            picker.value = oldVal
            logger.logError(e, "a6ec8a4a-4d76-44a1-94f7-3a6ddbd881d5", "fail set new number picker value")
        }
    }

    // Lists the days of roughly the last three years, ending at maxDateTime
    private fun initDaySelector() {
        val monthItems = mutableListOf<String>()

        // Sums the day counts of the three one-year steps, giving 1095 when no leap day falls in
        // the span.
        var leapYearsNumber = 0
        startDay = this.maxDateTime
        for (i in 1..3) {
            // Each step adds the exact number of days from the date one year earlier to startDay;
            // with one leap day among them the wheel gets 1096 entries. The loop
            // leaves startDay three years before maxDateTime, so entry i is startDay plus i + 1
            // days and the last entry lands on maxDateTime's date.
            leapYearsNumber += ChronoUnit.DAYS.between(this.maxDateTime.minusYears(i.toLong()), startDay).toInt()
            startDay = this.maxDateTime.minusYears(i.toLong())
        }
        val differenceInDays = leapYearsNumber
        // Indices run from 0 to differenceInDays - 1. Each entry keeps the time of day of
        // maxDateTime, which findSelectedDayIndex and DaysSelector ignore.
        for (i in 1..differenceInDays) {
            val endDateTime = startDay.plusDays(i.toLong())
            daysList.add(endDateTime)
            monthItems.add(
                endDateTime.format(
                    DateTimeFormatter.ofPattern("EEE, dd MMM", localizationService.getCurrentLocale())
                )
            )
        }
        val selectedDay = findSelectedDayIndex()

        // The day wheel doesn't wrap, so scrolling stops at the first and last listed days.
        initNumberPicker(daySelector, monthItems, selectedDay, 0, monthItems.size - 1, false, DaysSelector(this))
    }

    private fun initHourSelector() {
        // In 12-hour mode the wheel lists hours 0 to 11, which the hh pattern shows as 12, 01 …
        // 11.
        val hoursInDay = if (useAmPm) 12 else 24

        val hourItems = mutableListOf<String>()
        // Fallback index, used only when no hour matches.
        var selectedHour = hoursInDay - 1
        for (i in 0 until hoursInDay) {
            val hourDateTime = LocalDateTime.of(2000, 1, 1, i, 0, 0)
            hourItems.add(hourDateTime.format(DateTimeFormatter.ofPattern(hoursFormat)))
            if (hourDateTime.hour == currentDateTime.hour) {
                selectedHour = i
            }
            if (useAmPm) {
                // Maps an afternoon hour onto the 12-hour list; for example 15:00 gives index 3,
                // shown as 03, and 12:00 gives index 0, shown as 12.
                if (hourDateTime.hour == currentDateTime.hour - 12) {
                    selectedHour = i
                }
            }
        }

        initNumberPicker(
            hourSelector,
            hourItems,
            selectedHour,
            0,
            hourItems.size - 1,
            true,
            HoursTimeSelector(this, useAmPm)
        )
    }

    private fun initMinuteSelector() {
        val minuteItems = mutableListOf<String>()
        var selectedMinute = 59
        // The wheel index equals the minute, so the current minute always finds its entry.
        for (i in 0..59) {
            val minuteDateTime = LocalDateTime.of(2000, 1, 1, 1, i, 0)
            minuteItems.add(minuteDateTime.format(DateTimeFormatter.ofPattern("mm")))
            if (minuteDateTime.minute == currentDateTime.minute) {
                selectedMinute = i
            }
        }

        initNumberPicker(minuteSelector, minuteItems, selectedMinute, 0, minuteItems.size - 1, true, MinutesTimeSelector(this))
    }

    private fun initSecondsSelector() {
        val secondsItems = mutableListOf<String>()
        var selectedSeconds = 59
        // As with minutes, the wheel index equals the second.
        for (i in 0..59) {
            val secondsDateTime = LocalDateTime.of(2000, 1, 1, 1, 0, i)
            secondsItems.add(secondsDateTime.format(DateTimeFormatter.ofPattern("ss")))
            if (secondsDateTime.second == currentDateTime.second) {
                selectedSeconds = i
            }
        }
        initNumberPicker(secondsSelector, secondsItems, selectedSeconds, 0, secondsItems.size - 1, true, SecondsTimeSelector(this))
    }

    private fun initAmPmSelector() {
        // In 24-hour mode the wheel is hidden and gets no values and no listener.
        if (!useAmPm) {
            amPmSelector.visibility = View.GONE
            return
        }
        val amPmItems = mutableListOf<String>()
        for (i in AmPmType.entries) {
            amPmItems.add(i.name)
        }

        // The starting index comes from AmPmType's value, while the labels follow the order of
        // AmPmType.entries.
        val selectedTime = if (currentDateTime.hour >= 12) {
            AmPmType.Pm.value
        } else {
            AmPmType.Am.value
        }

        initNumberPicker(amPmSelector, amPmItems, selectedTime, 0, amPmItems.size - 1, true, AmPmSelector(this))
    }

    /**
     * Callers pass 0 and listItems.size - 1 as bounds, so each index has exactly one label. The
     * listener sends every change of this wheel to onValueChanged together with the given
     * selector.
     */
    private fun initNumberPicker(
        list: NumberPicker,
        listItems: List<String>,
        selectedIndex: Int,
        minValue: Int,
        maxValue: Int,
        wrapSelectorWheel: Boolean,
        timeSelector: IPartialTimeSelector
    ) {
        list.apply {
            setMinValue(minValue)
            setMaxValue(maxValue)
            value = selectedIndex
            setWrapSelectorWheel(wrapSelectorWheel)
            displayedValues = listItems.toTypedArray()
            setOnValueChangedListener { picker, oldVal, newVal ->
                onValueChanged(picker, oldVal, newVal, timeSelector)
            }
        }
    }

    /**
     * Moves currentDateTime by 12 hours into the chosen half of the day and leaves it unchanged
     * when it is already there; for example 09:30 with Pm gives 21:30, and 21:30 with Am gives
     * 09:30.
     */
    private class AmPmSelector(var dateTimePicker: DateTimePicker) : IPartialTimeSelector {
        override fun setTime(newValue: Int): LocalDateTime {
            return when (AmPmType.fromInt(newValue)) {
                AmPmType.Am -> if (dateTimePicker.currentDateTime.hour >= 12) {
                    dateTimePicker.currentDateTime.minusHours(12L)
                } else {
                    dateTimePicker.currentDateTime
                }
                AmPmType.Pm -> if (dateTimePicker.currentDateTime.hour <= 12) {
                    dateTimePicker.currentDateTime.plusHours(12L)
                } else {
                    dateTimePicker.currentDateTime
                }
            }
        }
    }

    /**
     * Index n maps to startDay plus n + 1 days, the same offset used when the list was built. Only
     * the date is taken from it; hour, minute and second stay those of currentDateTime.
     */
    private class DaysSelector(var dateTimePicker: DateTimePicker) : IPartialTimeSelector {
        override fun setTime(newValue: Int): LocalDateTime {
            val day = dateTimePicker.startDay.plusDays(newValue + 1L)
            return LocalDateTime.of(
                day.year,
                day.month,
                day.dayOfMonth,
                dateTimePicker.currentDateTime.hour,
                dateTimePicker.currentDateTime.minute,
                dateTimePicker.currentDateTime.second
            )
        }
    }

    private class HoursTimeSelector(
        var dateTimePicker: DateTimePicker,
        val useAmPm: Boolean
    ) : IPartialTimeSelector {
        /**
         * In 12-hour mode the current half of the day is kept: with an afternoon currentDateTime,
         * index 3 gives 15:00 and index 0 gives 12:00, while in the morning index 0 gives 00:00.
         */
        override fun setTime(newValue: Int): LocalDateTime {
            return if (!useAmPm) {
                dateTimePicker.currentDateTime.withHour(newValue)
            } else if (dateTimePicker.currentDateTime.hour >= 12) {
                dateTimePicker.currentDateTime.withHour(newValue + 12)
            } else {
                dateTimePicker.currentDateTime.withHour(newValue)
            }
        }
    }

    private class MinutesTimeSelector(var dateTimePicker: DateTimePicker) : IPartialTimeSelector {
        override fun setTime(newValue: Int): LocalDateTime {
            // Only the minute changes, and the wheel index is used directly as the minute.
            return dateTimePicker.currentDateTime.withMinute(newValue)
        }
    }

    private class SecondsTimeSelector(var dateTimePicker: DateTimePicker) : IPartialTimeSelector {
        override fun setTime(newValue: Int): LocalDateTime {
            // Only the second changes, and the wheel index is used directly as the second.
            return dateTimePicker.currentDateTime.withSecond(newValue)
        }
    }
}
