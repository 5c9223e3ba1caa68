/*
 * Renders a month calendar as a composable: a header with a month-and-year dropdown and
 * previous/next arrows, a Monday-first weekday row, and a six-week grid of day cells.
 * ContentCalendar owns the displayed YearMonth in local state. The arrows and the dropdown pickers
 * each update that state and then report the new value through onMonthChanged. The grid is rebuilt
 * from that month. Each cell's look comes from comparing its date with selectedDate, currentDate
 * and datesWithContent, which the caller supplies and this code never changes. Tapping a day only
 * calls onDateClick, so the highlight moves only when the caller passes a new selectedDate.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

private const val monthsPickerWeight = 1f
private const val yearsPickerWeight = 1f
private const val pickerTextPaddingDp = 8
private const val circleSize = 26
private const val borderWidth = 1
private const val dropdownMenuWidth = 200
private const val dotSize = 6
private const val dotPaddingTop = 4
private const val dotPaddingBottom = 6

object Calendar {
    /**
     * Per-cell flags that DayCell turns into colours; all default to false, which gives a plain
     * day.
     */
    private data class DayState(
        val isSelected: Boolean = false,
        val isCurrent: Boolean = false,
        val hasContent: Boolean = false
    )

    /**
     * Read once, when the object is first used, so the default year range does not move if the
     * process keeps running into a new year.
     */
    private val localDateNow = LocalDate.now()
    /**
     * Ten years back through the current year, inclusive, so the year wheel has 11 entries by
     * default.
     */
    private val defaultYearRange = IntRange(localDateNow.year - 10, localDateNow.year)

    /**
     * The month argument only seeds the shown month. After the first composition the calendar
     * keeps its own YearMonth, so passing a different month later does not move it. Selection and
     * highlights are driven entirely by the caller through selectedDate, currentDate and
     * datesWithContent.
     */
    @Composable
    fun ContentCalendar(
        currentLocale: Locale,
        modifier: Modifier = Modifier,
        range: IntRange = defaultYearRange,
        month: YearMonth = YearMonth.now(),
        currentDate: LocalDate? = null,
        selectedDate: LocalDate? = null,
        datesWithContent: Set<LocalDate> = emptySet(),
        onDateClick: (LocalDate) -> Unit = {},
        onMonthChanged: (YearMonth) -> Unit = {}
    ) {
        // Plain remember with no key: the value survives recomposition but not a configuration
        // change, unlike the saveable open flag of the dropdown.
        var currentYearMonth by remember { mutableStateOf(month) }

        // The lambda reads currentYearMonth through the state delegate, so it sees the latest
        // month. It is keyed on onMonthChanged, so the current callback is called.
        val onPrevMonthClick = remember(onMonthChanged) {
            {
                // State is written before the callback, so onMonthChanged receives the new month;
                // for example, a shown January of year Y becomes December of Y-1.
                currentYearMonth = currentYearMonth.minusMonths(1)
                onMonthChanged(currentYearMonth)
            }
        }

        val onNextMonthClick = remember(onMonthChanged) {
            {
                currentYearMonth = currentYearMonth.plusMonths(1)
                onMonthChanged(currentYearMonth)
            }
        }

        Column(
            modifier = modifier
                .background(colorResource(CoreColors.dialogBackgroundColor))
                .testTag("com.valradex.mobile:id/calendar"),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A month picked in the dropdown lands here. The local state is set first, so the
                // header and grid follow the pick before the caller is notified.
                MonthYearDropdown(
                    range,
                    currentLocale,
                    currentYearMonth,
                    onMonthChanged = {
                        currentYearMonth = it
                        onMonthChanged(it)
                    }
                )

                MonthNavigationButtonRow(
                    onPrevMonthClick = onPrevMonthClick,
                    onNextMonthClick = onNextMonthClick
                )
            }

            DaysOfWeekRow(currentLocale)

            Spacer(modifier = Modifier.height(8.dp))

            // Receives the calendar's own currentYearMonth rather than the month argument, so
            // navigation redraws the grid without any help from the caller.
            CalendarGrid(
                currentDate,
                selectedDate,
                datesWithContent,
                onDateClick,
                currentYearMonth
            )
        }
    }

    /**
     * Pairs the clickable header with its drop-down menu, and the Box gives the menu its anchor.
     * Picking a month or year does not close the menu; only a dismiss request or another tap on
     * the header does.
     */
    @Composable
    private fun MonthYearDropdown(
        range: IntRange,
        locale: Locale,
        month: YearMonth,
        onMonthChanged: (YearMonth) -> Unit,
    ) {
        // rememberSaveable keeps the open or closed state across configuration changes.
        var isExpanded by rememberSaveable { mutableStateOf(false) }

        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {

            MonthYearRow(
                month = month,
                locale = locale,
                onClick = { isExpanded = !isExpanded }
            )

            DropdownWheelPickers(
                expanded = isExpanded,
                locale = locale,
                month = month,
                range = range,
                onMonthChanged = onMonthChanged,
                onDismissRequest = {
                    isExpanded = false
                }
            )
        }
    }


    @Composable
    private fun MonthYearRow(
        month: YearMonth,
        locale: Locale,
        onClick: () -> Unit
    ) {
        // Full standalone month name with its first letter raised, followed by the year, e.g.
        // "april" becomes "April".
        val monthName = getFullMonthName(month.month, locale).capitalizeFirst()
        // Passed to clickable together with the custom ripple; remembered so the same source is
        // reused across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // clip comes before clickable so the ripple stays inside the circle. padding comes after
        // clickable, so the padded area is still part of the touch target.
        val modifier = Modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = colorResource(CoreColors.neutralBlackDesign)
                ),
                onClick = onClick
            )
            .padding(4.dp)
            .testTag("com.valradex.mobile:id/calendar_month_year")

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$monthName ${month.year}",
                style = TextStyles.bodyMedium
            )

            Spacer(modifier = Modifier.width(8.dp))

            Icon(
                painter = painterResource(id = CoreIcons.iconCaretDownFilled),
                contentDescription = "dropdown",
                tint = colorResource(CoreColors.mainTextColor)
            )
        }
    }


    /**
     * Shows a month wheel and a year wheel inside a DropdownMenu. Every change on either wheel
     * immediately reports a complete YearMonth, built from the changed part and the other wheel's
     * current value.
     */
    @Composable
    private fun DropdownWheelPickers(
        expanded: Boolean,
        locale: Locale,
        month: YearMonth,
        range: IntRange,
        onMonthChanged: (YearMonth) -> Unit,
        onDismissRequest: () -> Unit
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .width(200.dp)
                .testTag("com.valradex.mobile:id/calendar_dropdown_menu"),
            containerColor = colorResource(CoreColors.dialogBackgroundColor),
        ) {
            // Created when the menu content first composes and seeded from month. They hold the
            // wheel values between picks, so changing the year keeps the chosen month and the
            // reverse.
            var selectedMonth by remember { mutableStateOf(month.month) }
            var selectedYear by remember { mutableStateOf(month.year) }

            // Index i holds the name for Month.entries[i], with JANUARY at 0; onMonthSelected
            // relies on this order to map a name back to a Month.
            val months = Month.entries.map { month ->
                getShortMonthName(month, locale).capitalizeFirst()
            }

            // Equals month.month.value - 1; for example, MARCH gives 2.
            val initialMonthIndex = Month.entries.indexOfFirst { it == month.month }

            val years = range.map { it.toString() }
            // Position of month.year within range; indexOfFirst yields -1 when the year is not in
            // range.
            val initialYearIndex = years.indexOfFirst { it.toInt() == month.year }

            fun updateMonth(month: Month) {
                selectedMonth = month
                // Uses the year already shown on the other wheel, so picking March while the year
                // wheel shows Y reports March of Y.
                onMonthChanged(YearMonth.of(selectedYear, month))
            }

            fun updateYear(year: String) {
                selectedYear = year.toInt()
                onMonthChanged(YearMonth.of(selectedYear, selectedMonth))
            }

            PickersRow(
                selectedMonthString = getShortMonthName(
                    selectedMonth, locale
                ).capitalizeFirst(),
                onMonthSelected = { updateMonth(Month.entries[months.indexOf(it)]) },
                selectedYearString = selectedYear.toString(),
                onYearSelected = { updateYear(it) },
                months = months,
                years = years,
                selectedYearIndex = initialYearIndex,
                selectedMonthIndex = initialMonthIndex
            )
        }
    }

    /**
     * Lays two equal-width wheels side by side over a shared highlight band. Each wheel gets its
     * items, a start index and the current value as text, and it reports picks as the item string.
     * Turning those strings back into dates is left to the caller. Calendar and
     * DropdownWheelPickersContent both call this function.
     */
    @Composable
    internal fun PickersRow(
        selectedMonthString: String,
        onMonthSelected: (String) -> Unit,
        months: List<String>,
        selectedMonthIndex: Int,
        selectedYearString: String,
        onYearSelected: (String) -> Unit,
        years: List<String>,
        selectedYearIndex: Int,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {

            // Highlight band behind the selected row of both pickers
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(Picker.getIndicatorHeightDp(getPickerParams(), pickerTextPaddingDp))
                    .background(colorResource(CoreColors.neutral100Design))
            )

            Row(modifier = Modifier.fillMaxWidth()) {
                // The band's height is computed from the same parameters that the wheels receive,
                // plus the 8 dp text padding.
                val pickerParams = getPickerParams()

                Picker.SimplePicker(
                    Modifier.weight(1f),
                    months,
                    selectedMonthIndex,
                    pickerParams,
                    selectedMonthString,
                    onMonthSelected
                )

                Picker.SimplePicker(
                    Modifier.weight(1f),
                    years,
                    selectedYearIndex,
                    getPickerParams(),
                    selectedYearString,
                    onYearSelected
                )
            }
        }
    }

    /**
     * The arrows only invoke the callbacks; the month arithmetic is done in ContentCalendar.
     */
    @Composable
    private fun MonthNavigationButtonRow(
        onPrevMonthClick: () -> Unit,
        onNextMonthClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            IconButton(
                onClick = onPrevMonthClick,
                modifier = Modifier.testTag("com.valradex.mobile:id/calendar_button_prev_month")
            ) {
                Icon(
                    painter = painterResource(id = CoreIcons.icon20CaretLeft),
                    contentDescription = "Previous month",
                    tint = colorResource(CoreColors.textTertiaryDesign)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            IconButton(
                onClick = onNextMonthClick,
                modifier = Modifier.testTag("com.valradex.mobile:id/calendar_button_next_month")
            ) {
                Icon(
                    painter = painterResource(id = CoreIcons.icon20CaretRight),
                    contentDescription = "Next month",
                    tint = colorResource(CoreColors.textTertiaryDesign)
                )
            }
        }
    }

    @Composable
    private fun DaysOfWeekRow(locale: Locale) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // DayOfWeek.entries starts at MONDAY, which matches the Monday-first order of
            // generateCalendarDays, so each heading sits over its own column.
            DayOfWeek.entries.forEach { week ->
                Text(
                    text = week.getDisplayName(TextStyle.SHORT, locale).capitalizeFirst(),
                    modifier = Modifier.weight(1f),
                    color = colorResource(CoreColors.textSecondaryDesign),
                    style = TextStyles.bodyLarge,
                    textAlign = TextAlign.Center
                )
            }
        }
    }


    /**
     * Draws the 42 generated days as six rows of seven equal-width cells.
     */
    @Composable
    private fun CalendarGrid(
        currentDate: LocalDate? = null,
        selectedDate: LocalDate? = null,
        datesWithContent: Set<LocalDate> = emptySet(),
        onDateClick: (LocalDate) -> Unit = {},
        month: YearMonth,
    ) {
        // Recomputed only when the shown month changes, not on every recomposition.
        val days = remember(month) { generateCalendarDays(month) }

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Chunks of 7 line up with the weekday header because the list always starts on a
            // Monday.
            days.chunked(7).forEach { weekRow ->
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    weekRow.forEach { date ->

                        key(date) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {

                                // A date can be both selected and current; DayCell resolves that
                                // case by priority.
                                val state = DayState(
                                    isSelected = date == selectedDate,
                                    isCurrent = date == currentDate,
                                    hasContent = date in datesWithContent
                                )

                                DayCell(
                                    date = date,
                                    state = state,
                                    month = month,
                                    onClick = { onDateClick(date) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints one day as a 26 dp tappable circle with the day number centred over it and a small
     * content dot below.
     */
    @Composable
    private fun DayCell(
        date: LocalDate,
        state: DayState,
        month: YearMonth,
        onClick: () -> Unit,
    ) {

        // Compares only the month number, not the year. It decides whether a leading or trailing
        // day from a neighbouring month gets the muted secondary colour.
        val currentDateOfMonth = date.monthValue == month.monthValue

        // The first matching branch wins: selected beats current, which beats a plain in-month
        // day. For example, a selected day that is also the current date gets the tertiary text
        // colour.
        val textColor = when {
            state.isSelected -> colorResource(CoreColors.textTertiaryDesign)
            state.isCurrent -> colorResource(CoreColors.primaryDefaultDesign)
            currentDateOfMonth -> colorResource(CoreColors.textPrimaryDesign)
            else -> colorResource(CoreColors.textSecondaryDesign)
        }

        val backgroundColor = if (state.isSelected)
            colorResource(CoreColors.primaryDefaultDesign)
        else Color.Transparent

        // The selected and current styles stack, so a day that is both gets the filled background
        // and the border, both in the primary colour.
        val borderColor = if (state.isCurrent)
            colorResource(CoreColors.primaryDefaultDesign)
        else Color.Transparent

        // The dot is always laid out and is only transparent when the day has no content, so every
        // cell keeps the same height.
        val dotColor = if (state.hasContent)
            colorResource(CoreColors.primaryDefaultDesign)
        else Color.Transparent

        Column(
            modifier = Modifier
                .background(color = Color.Transparent)
                .testTag("com.valradex.mobile:id/calendar_day_cell_" + date.dayOfMonth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {

                // clip comes before background and clickable so the fill and ripple stay round.
                // The border is drawn with the same circle shape.
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .clip(CircleShape)
                        .background(backgroundColor)
                        .clickable(onClick = onClick)
                        .border(width = 1.dp, color = borderColor, shape = CircleShape)
                )

                Text(
                    text = date.dayOfMonth.toString(),
                    color = textColor,
                    style = TextStyles.bodyLarge
                )
            }

            // Dot marking days that have content
            Box(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 6.dp)
                    .size(6.dp)
                    .background(
                        color = dotColor,
                        shape = CircleShape
                    )
            )
        }
    }

    /**
     * Builds a fresh parameter set on every call; PickersRow uses it for the band and for each
     * wheel.
     */
    @Composable
    private fun getPickerParams() = Picker.PickerParams(
        TextStyles.bodyMedium,
        TextStyles.bodyMedium,
        Modifier.padding(8.dp),
        Modifier.padding(8.dp),
        false,
        false,
        100,
        7
    )

    private fun getFullMonthName(month: Month, currentLocale: Locale): String {
        return month.getDisplayName(TextStyle.FULL_STANDALONE, currentLocale)
    }

    /**
     * Also used by DropdownWheelPickersContent. The standalone short form pairs with the "LLL"
     * pattern that class parses with.
     */
    internal fun getShortMonthName(month: Month, currentLocale: Locale): String {
        return month.getDisplayName(TextStyle.SHORT_STANDALONE, currentLocale)
    }

    /**
     * Only the first character changes. Char.uppercase returns a String, so a letter whose upper
     * case is longer still fits. An empty string comes back unchanged.
     */
    private fun String.capitalizeFirst(): String {
        return if (this.isNotEmpty()) {
            this[0].uppercase() + this.substring(1)
        } else this
    }

    // Six full weeks starting from the Monday on or before the first day of the month
    private fun generateCalendarDays(yearMonth: YearMonth): List<LocalDate> {
        val firstDayOfMonth = yearMonth.atDay(1)
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. A month starting on a Wednesday
        // (3) therefore steps back 2 days, and one starting on a Monday steps back 0.
        val firstDayOfCalendar = firstDayOfMonth.minusDays(firstDayOfMonth.dayOfWeek.value - 1L)
        // 42 days always cover the month, because the largest lead-in is 6 days and 6 plus 31 is
        // 37.
        return List(42) { firstDayOfCalendar.plusDays(it.toLong()) }
    }

}

@Preview
@Composable
private fun EventCalendarPreview() {
    // The Set keeps only one copy of the repeated date.
    Calendar.ContentCalendar(
        Locale.getDefault(),
        selectedDate = LocalDate.of(2025, Month.APRIL, 25),
        currentDate = LocalDate.of(2025, Month.APRIL, 26),
        datesWithContent = setOf(
            LocalDate.now(),
            LocalDate.of(2025, Month.APRIL, 25),
            LocalDate.of(2025, Month.APRIL, 25)),
    )
}
