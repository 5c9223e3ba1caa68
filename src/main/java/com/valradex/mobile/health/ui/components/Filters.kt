/*
 * Builds the Compose pieces of the events log filters screen and previews of each one in light and
 * night UI modes. The components hold no filter values. They draw what the caller passes in and
 * report taps and picked values through callbacks. PeriodFilterContent owns one remembered picker
 * state: DateTimeRadioOption toggles it through the date and time buttons, and
 * AnimatedPickerContent reads it to show the matching picker. AdaptiveDateTimeRow measures three
 * candidate layouts with SubcomposeLayout before composing the one that fits.
 * EventTypeFilterContent turns every EventTypeListItem into a checkable row, and BottomButtons
 * sizes the reset and apply buttons by device idiom and orientation.
 */
package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.Checkbox
import com.valradex.mobile.gui.compose.Picker
import com.valradex.mobile.gui.compose.RadioButton
import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.enums.SystemHealthEventType
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import com.valradex.mobile.health.ui.DateTimePickerState
import com.valradex.mobile.health.ui.EventTypeListItem
import com.valradex.mobile.health.ui.EventTypeListItem.Companion.toSystemHealthEventType
import com.valradex.mobile.health.ui.PeriodOptions

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale

/**
 * The previews use fixed sample values and empty callbacks, so taps in them change nothing; this
 * one shows a row with a value between the title and the caret.
 */
@Preview(
    showBackground = true
)
@Composable
private fun FilterListItemLightPreview() {
    Filters.FilterListItem(
        filterType = EventsLogFilterType.Period,
        filterValue = "12.12.2024 15:30",
        onFilterClick = {}
    )
}

@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
    showSystemUi = false
)
@Composable
private fun FilterListItemDarkPreview() {
    // A null filterValue leaves only the title and the caret in the row.
    Filters.FilterListItem(
        filterType = EventsLogFilterType.EventType,
        filterValue = null,
        onFilterClick = {}
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun CommonRadioOptionLightPreview() {
    Filters.CommonRadioOption(
        optionText = "All events",
        selected = true,
        onOptionSelect = { },
        paddingValues = PaddingValues(horizontal = 20.dp)
    )
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun CommonRadioOptionDarkPreview() {
    Filters.CommonRadioOption(
        optionText = "Computer not responding",
        selected = false,
        onOptionSelect = { },
        paddingValues = PaddingValues(horizontal = 20.dp)
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun DateTimeRadioOptionLightPreview() {
    // DateTimeRadioOption needs a MutableState it can write, so the preview keeps its own,
    // starting Hidden just as PeriodFilterContent does.
    val selectedDateTimePickerState = remember { mutableStateOf(DateTimePickerState.Hidden) }
    Filters.DateTimeRadioOption(
        selectedDateTimePickerState = selectedDateTimePickerState,
        optionText = "No later than",
        selected = true,
        onOptionSelect = {},
        selectedDate = "11.12.2024",
        selectedTime = "15:30",
        paddingValues = PaddingValues(horizontal = 20.dp)
    )
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun DateTimeRadioOptionDarkPreview() {
    val selectedDateTimePickerState = remember { mutableStateOf(DateTimePickerState.Hidden) }
    // With selected = false the date and time buttons are drawn in the disabled colour and ignore
    // taps, because DateTimeButtons passes selected as their enabled flag.
    Filters.DateTimeRadioOption(
        selectedDateTimePickerState = selectedDateTimePickerState,
        optionText = "No later than",
        selected = false,
        onOptionSelect = {},
        selectedDate = "11.12.2024",
        selectedTime = "15:30",
        paddingValues = PaddingValues(horizontal = 20.dp)
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun BottomButtonsLightPreview() {
    // The ApplyButtonState is built inline; stringResource can be called here because the preview
    // is itself composable.
    Filters.BottomButtons(
        applyButtonState = Filters.ApplyButtonState(
            text = stringResource(R.string.apply_filter),
            isEnabled = true
        ),
        onApplyClick = { },
        onResetClick = { },
        orientation = Orientation.Portrait,
        deviceIdiom = DeviceIdiom.Phone
    )
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun BottomButtonsDarkPreview() {
    Filters.BottomButtons(
        applyButtonState = Filters.ApplyButtonState(
            text = stringResource(R.string.apply_filter),
            isEnabled = true
        ),
        onApplyClick = { },
        onResetClick = { },
        orientation = Orientation.Portrait,
        deviceIdiom = DeviceIdiom.Phone
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun PeriodFilterContentLightPreview() {
    // With a null filter, the content starts from the given dateTime and not from a saved
    // filter.
    Filters.PeriodFilterContent(
        filter = null,
        dateTime = LocalDateTime.of(2024, 12, 11, 15, 30),
        dateString = "11.12.2024",
        timeString = "15:30",
        isAmPmFormat = false,
        currentLocale = Locale.getDefault(),
        onPeriodChange = { },
        onDateChange = { },
        onTimeChange = { }
    )
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun PeriodFilterContentDarkPreview() {
    // The saved filter equals dateTime, 2024-12-11 15:30, so both sources point to the same
    // moment.
    Filters.PeriodFilterContent(
        filter = EventsLogFilterInfo.DateTimeFilter(
            LocalDateTime.of(
                /* year = */ 2024,
                /* month = */ 12,
                /* dayOfMonth = */ 11,
                /* hour = */ 15,
                /* minute = */ 30
            )
        ),
        dateTime = LocalDateTime.of(2024, 12, 11, 15, 30),
        dateString = "11.12.2024",
        timeString = "15:30",
        isAmPmFormat = false,
        currentLocale = Locale.getDefault(),
        onPeriodChange = { },
        onDateChange = { },
        onTimeChange = { }
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun EventTypeFilterContentLightPreview() {
    // A null filter leaves every event type unchecked.
    Filters.EventTypeFilterContent(
        eventsLogFilterInfo = null,
        onEventTypeSelected = {}
    )
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun EventTypeFilterContentDarkPreview() {
    // Only the row whose id equals the MainVideoError id is checked; all the others stay
    // unchecked.
    Filters.EventTypeFilterContent(
        eventsLogFilterInfo = EventsLogFilterInfo.MultiChoiceFilter(
            values = setOf(SystemHealthEventType.MainVideoError.id)
        ),
        onEventTypeSelected = {}
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun FiltersLoaderLightPreview() {
    // The loader takes no arguments, so it needs a single preview.
    Filters.FiltersLoader()
}

@Preview(
    showBackground = true
)
@Composable
private fun LandscapeBottomButtonsLightPreview() {
    // A phone in landscape takes the lower button height, landscapeButtonHeightDp instead of
    // buttonHeightDp.
    Filters.BottomButtons(
        applyButtonState = Filters.ApplyButtonState(
            text = stringResource(R.string.apply_filter),
            isEnabled = true
        ),
        onApplyClick = { },
        onResetClick = { },
        orientation = Orientation.Landscape,
        deviceIdiom = DeviceIdiom.Phone
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun LandscapePeriodFilterContentLightPreview() {
    // isAmPmFormat = true exercises the 12-hour time picker with the same values as the dark
    // preview.
    Filters.PeriodFilterContent(
        filter = EventsLogFilterInfo.DateTimeFilter(
            LocalDateTime.of(
                /* year = */ 2024,
                /* month = */ 12,
                /* dayOfMonth = */ 11,
                /* hour = */ 15,
                /* minute = */ 30
            )
        ),
        dateTime = LocalDateTime.of(2024, 12, 11, 15, 30),
        dateString = "11.12.2024",
        timeString = "15:30",
        isAmPmFormat = true,
        currentLocale = Locale.getDefault(),
        onPeriodChange = { },
        onDateChange = { },
        onTimeChange = { }
    )
}

/**
 * Height of both bottom buttons on phones in portrait and on tablets in any orientation.
 */
private const val buttonHeightDp = 54

/**
 * Shared by the picker item text padding, the indicator height and the horizontal padding of the
 * date and time buttons, so changing it resizes all three together.
 */
private const val pickerTextPaddingDp = 12

/**
 * Used only for phones in landscape.
 */
private const val landscapeButtonHeightDp = 46

/**
 * Fixed height of the tablet button row; the row's 8 dp vertical padding is applied inside it,
 * which leaves 76 dp for the 54 dp buttons.
 */
private const val tabletButtonAreaHeightDp = 92

/**
 * Pieces of the events log filters screen: the list of filters, the period and event type pages,
 * the loader and the bottom buttons.
 */
object Filters {

    /**
     * Carries the apply button's label and enabled flag into BottomButtons; the reset button has a
     * fixed label and gets no such state.
     */
    data class ApplyButtonState(
        val text: String,
        val isEnabled: Boolean
    )

    /**
     * One row of the event type page: the event type id, its label and whether it is chosen.
     */
    data class EventTypeItem(
        val id: String,
        @StringRes val resId: Int,
        val checked: Boolean
    )

    /**
     * A composable getter, so each read builds a new value: 12 dp padding around every item text,
     * the same text style for plain and selected items, five visible rows, a wheel effect, 100 dp
     * columns and no infinite scrolling.
     */
    val pickerParams: Picker.PickerParams
        @Composable
        get() = Picker.PickerParams(
            textStyle = TextStyles.bodyMedium,
            selectedTextStyle = TextStyles.bodyMedium,
            textModifier = Modifier.padding(pickerTextPaddingDp.dp),
            selectedTextModifier = Modifier.padding(pickerTextPaddingDp.dp),
            hasWheelEffect = true,
            isInfinite = false,
            columnWidthDp = 100,
            visibleItemsCount = 5
        )

    /**
     * The indicator height comes from pickerParams and the same padding constant, so it follows
     * any change to either of them.
     */
    val indicatorParams: Picker.IndicatorParams
        @Composable
        get() = Picker.IndicatorParams(
            color = colorResource(CoreColors.neutral100Design),
            height = Picker.getIndicatorHeightDp(pickerParams, pickerTextPaddingDp)
        )

    /**
     * A row of the filters list: the filter's name and, when it is set, its value.
     */
    @Composable
    fun FilterListItem(
        filterType: EventsLogFilterType,
        filterValue: String?,
        onFilterClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The when is used as an expression, so it must cover every filter type; a new
        // EventsLogFilterType value stops this from compiling until it is given a title.
        val titleRes = when (filterType) {
            EventsLogFilterType.Period -> R.string.period_filter
            EventsLogFilterType.Cameras -> R.string.cameras_filter
            EventsLogFilterType.EventType -> R.string.event_type_filter
            EventsLogFilterType.Servers -> R.string.servers_filter
        }

        // clickable comes before padding, so the touch area and the ripple cover the whole 60 dp
        // row, padding included. The test tag ends with the lowercased type name, for example
        // "eventtype" for EventType.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(CoreColors.textPrimaryDesign)),
                    onClick = onFilterClick
                )
                .padding(horizontal = 20.dp)
                .testTag("com.valradex.mobile:id/health_filters_item_" + filterType.name.lowercase()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title takes the remaining width, which pushes the value and the caret to the end
            // of the row.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.weight(1f),
                color = colorResource(CoreColors.textPrimaryDesign),
                style = TextStyles.bodyMedium
            )
            // A set value is kept to one line and ends with an ellipsis when it is too long.
            filterValue?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(CoreColors.textSecondaryDesign),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyles.bodyMedium
                )
            }
            // The caret is decorative; its null contentDescription keeps it out of accessibility.
            Icon(
                painter = painterResource(CoreIcons.icon20CaretRight),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(20.dp),
                tint = colorResource(CoreColors.textPrimaryDesign)
            )
        }
    }

    /**
     * The period page: "All" or "No later than" a date and time picked below the options. The
     * date and time changes only apply while a period is set; choosing "All" passes null.
     */
    @Composable
    fun PeriodFilterContent(
        filter: EventsLogFilterInfo.DateTimeFilter?,
        dateTime: LocalDateTime,
        dateString: String,
        timeString: String,
        isAmPmFormat: Boolean,
        currentLocale: Locale,
        onPeriodChange: (LocalDateTime?) -> Unit,
        onDateChange: (LocalDate) -> Unit,
        onTimeChange: (LocalTime) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Remembered here rather than passed in, so the open picker survives recomposition but is
        // reset to Hidden when this content leaves composition. DateTimeRadioOption writes it and
        // AnimatedPickerContent reads it.
        val pickerState = remember { mutableStateOf(DateTimePickerState.Hidden) }
        // Both options get the same padding, so their text lines up.
        val paddingValues = PaddingValues(horizontal = 20.dp, vertical = 10.dp)

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 14.dp)
                .testTag("com.valradex.mobile:id/health_filters_period"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The options are drawn in the order PeriodOptions declares them.
            PeriodOptions.entries.forEach { option ->
                when (option) {
                    // "All" is selected exactly when filter is null, and tapping it reports null.
                    PeriodOptions.All -> CommonRadioOption(
                        optionText = stringResource(option.resId),
                        selected = filter == null,
                        onOptionSelect = { onPeriodChange(null) },
                        paddingValues = paddingValues
                    )

                    // Selected whenever a filter is set. Tapping it reports dateTime, the value
                    // the pickers edit, not the moment stored in filter.
                    PeriodOptions.NoLaterThan -> DateTimeRadioOption(
                        selectedDateTimePickerState = pickerState,
                        optionText = stringResource(option.resId),
                        selected = filter != null,
                        onOptionSelect = { onPeriodChange(dateTime) },
                        selectedDate = dateString,
                        selectedTime = timeString,
                        paddingValues = paddingValues
                    )
                }
            }

            // Reading pickerState.value here subscribes this content to the state, so it
            // recomposes and swaps pickers whenever a date or time button toggles it.
            AnimatedPickerContent(
                pickerState = pickerState.value,
                dateTime = dateTime,
                currentLocale = currentLocale,
                onDateChanged = onDateChange,
                onTimeChanged = onTimeChange,
                isAmPmFormat = isAmPmFormat
            )
        }
    }

    @Composable
    fun CommonRadioOption(
        optionText: String,
        selected: Boolean,
        onOptionSelect: () -> Unit,
        paddingValues: PaddingValues,
        modifier: Modifier = Modifier
    ) {
        // Keyed on optionText, so a new CommonRadioOptionContent is made only when the text
        // changes; the row's content lambda calls the remembered object's invoke.
        val content = remember(optionText) { CommonRadioOptionContent(optionText) }
        RadioButton.RadioButtonRow(
            selected = selected,
            onClick = onOptionSelect,
            modifier = modifier,
            contentPadding = paddingValues,
            content = { with(content) { invoke() } }
        )
    }

    /**
     * The "No later than" option: its date and time buttons open the matching picker, and the
     * picker closes when the option is no longer selected.
     */
    @Composable
    fun DateTimeRadioOption(
        selectedDateTimePickerState: MutableState<DateTimePickerState>,
        optionText: String,
        selected: Boolean,
        onOptionSelect: () -> Unit,
        selectedDate: String,
        selectedTime: String,
        paddingValues: PaddingValues,
        modifier: Modifier = Modifier
    ) {
        // The effect is keyed on selected alone: it runs on first composition and restarts each
        // time selection flips, with the current flag and the shared picker state.
        LaunchedEffect(selected) {
            DateTimeRadioOptionEffect(selected, selectedDateTimePickerState)()
        }

        // A second tap on the same button closes its picker.
        val onDateClick = {
            selectedDateTimePickerState.value =
                if (selectedDateTimePickerState.value == DateTimePickerState.Date) DateTimePickerState.Hidden
                else DateTimePickerState.Date
        }
        // Same toggle for time, and any state other than Time becomes Time: Hidden goes to Time,
        // Date goes straight to Time, and Time goes back to Hidden.
        val onTimeClick = {
            selectedDateTimePickerState.value =
                if (selectedDateTimePickerState.value == DateTimePickerState.Time) DateTimePickerState.Hidden
                else DateTimePickerState.Time
        }

        // Unlike CommonRadioOption, a new DateTimeRadioRowContent is built on every recomposition,
        // so its lambda always carries the current strings, flag and click handlers.
        RadioButton.RadioButtonRow(
            selected = selected,
            onClick = onOptionSelect,
            modifier = modifier,
            contentPadding = paddingValues,
            content = DateTimeRadioRowContent(
                optionText,
                selectedDate,
                selectedTime,
                selected,
                onDateClick,
                onTimeClick
            ).content
        )
    }

    /**
     * The option text and its date and time buttons on one line when they fit, with icons if
     * there is room for them; otherwise the buttons go under the text.
     */
    @Composable
    fun AdaptiveDateTimeRow(
        text: String,
        selectedDate: String,
        selectedTime: String,
        selected: Boolean,
        onDateClick: () -> Unit,
        onTimeClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // SubcomposeLayout lets the three measuring slots below be composed and measured before
        // the shown content is chosen. Only the "content" slot is placed. Each width is the sum of
        // the max intrinsic widths of a slot's nodes at the available maximum height.
        SubcomposeLayout(modifier) { constraints ->
            val textWidth = subcompose("text") { AdaptiveDateTimeRowTextPlaceable(text)() }
                .sumOf { it.maxIntrinsicWidth(constraints.maxHeight) }
            // Width of the date and time buttons with their icons.
            val buttonsWithIconsWidth = subcompose("buttonsWithIcons") {
                AdaptiveDateTimeRowButtonsWithIcons(selected, selectedDate, selectedTime, onDateClick, onTimeClick)()
            }.sumOf { it.maxIntrinsicWidth(constraints.maxHeight) }
            // Same buttons without icons, the narrower single-line choice.
            val buttonsWidth = subcompose("buttons") {
                DateTimeButtons(selected, selectedDate, selectedTime, false, onDateClick, onTimeClick)
            }.sumOf { it.maxIntrinsicWidth(constraints.maxHeight) }

            // Only this slot is measured and placed. minHeight is dropped so the content keeps its
            // natural height, and constrainHeight below brings the size back within the parent's
            // limits.
            val placeables = subcompose("content") {
                when {
                    // Worked case at maxWidth 360: text 120 plus icon buttons 260 is 380, too
                    // wide; text 120 plus plain buttons 200 is 320, so one row without icons is
                    // used. With text 200 both sums pass 360 and the stacked layout is used.
                    textWidth + buttonsWithIconsWidth <= constraints.maxWidth ->
                        AdaptiveDateTimeRowContentPlaceable(
                            text, selected, selectedDate, selectedTime, true, onDateClick, onTimeClick
                        )()

                    // The wide case failed, so the icons are dropped to keep everything on one
                    // line.
                    textWidth + buttonsWidth <= constraints.maxWidth ->
                        AdaptiveDateTimeRowContentPlaceable(
                            text, selected, selectedDate, selectedTime, false, onDateClick, onTimeClick
                        )()

                    else -> Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // In the stacked fallback the text sits on its own line, with the buttons
                        // 8 dp below it, icons kept.
                        AdaptiveDateTimeRowTextPlaceable(text)()
                        // These are the same buttons with icons as in the first measuring slot.
                        AdaptiveDateTimeRowButtonsWithIcons(selected, selectedDate, selectedTime, onDateClick, onTimeClick)()
                    }
                }
            }.map { it.measure(constraints.copy(minHeight = 0)) }

            // Takes the widest placeable, or 0 when there are none, then clamps it to the
            // constraints; under the fillMaxWidth from DateTimeRadioRowContent this is always the
            // full width.
            val width = constraints.constrainWidth(placeables.maxOfOrNull { it.width } ?: 0)
            // Height is worked out the same way from the tallest placeable.
            val height = constraints.constrainHeight(placeables.maxOfOrNull { it.height } ?: 0)
            // Every placeable goes at the origin; placeRelative mirrors the position in
            // right-to-left layouts.
            layout(width, height) {
                placeables.forEach { it.placeRelative(0, 0) }
            }
        }
    }

    /**
     * The date and time buttons; they only open a picker while their option is selected.
     */
    @Composable
    fun DateTimeButtons(
        selected: Boolean,
        dateStr: String,
        timeStr: String,
        shouldShowIcons: Boolean,
        onDateClick: () -> Unit,
        onTimeClick: () -> Unit
    ) {
        // Date first, then time, 8 dp apart, both enabled only while their option is selected.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The date string is shown as given.
            DateTimeButton(
                text = dateStr,
                icon = CoreIcons.icon20Calendar,
                enabled = selected,
                shouldShowIcon = shouldShowIcons,
                onClick = onDateClick,
                modifier = Modifier.testTag("com.valradex.mobile:id/health_filters_period_date")
            )
            // The time string is trimmed before it is shown, for example " 3:30 PM " becomes "3:30
            // PM". The measuring slots call this same function, so the fit check sees the trimmed
            // width too.
            DateTimeButton(
                text = timeStr.trim(),
                icon = CoreIcons.icon20Clock,
                enabled = selected,
                shouldShowIcon = shouldShowIcons,
                onClick = onTimeClick,
                modifier = Modifier.testTag("com.valradex.mobile:id/health_filters_period_time")
            )
        }
    }

    @Composable
    private fun DateTimeButton(
        text: String,
        icon: Int,
        enabled: Boolean,
        shouldShowIcon: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // One colour serves the icon and the text: the primary colour when enabled, the disabled
        // colour otherwise.
        val color = colorResource(if (enabled) CoreColors.textPrimaryDesign else CoreColors.textDisabledDesign)
        // clip comes before background and clickable, so the fill and the ripple stay inside the 8
        // dp rounded corners. Passing enabled to clickable makes a disabled button ignore taps.
        // Padding comes last, so it is part of the touch area.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(CoreColors.mainBackgroundColor))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(CoreColors.textPrimaryDesign)),
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(horizontal = pickerTextPaddingDp.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons appear only when AdaptiveDateTimeRow picked a layout with room for them.
            if (shouldShowIcon) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = color
                )
            }
            // softWrap off and one line keep the label unbroken, so the widths measured in
            // AdaptiveDateTimeRow match what is drawn.
            Text(
                text = text,
                color = color,
                softWrap = false,
                maxLines = 1,
                style = TextStyles.bodyMedium
            )
        }
    }

    /**
     * The calendar or the time picker, whichever the date and time buttons opened.
     */
    @Composable
    fun AnimatedPickerContent(
        pickerState: DateTimePickerState,
        dateTime: LocalDateTime,
        currentLocale: Locale,
        onDateChanged: (LocalDate) -> Unit,
        onTimeChanged: (LocalTime) -> Unit,
        isAmPmFormat: Boolean,
        modifier: Modifier = Modifier
    ) {
        // A new lambda object is built on each recomposition with the current date, locale,
        // callbacks and time format.
        val content = AnimatedPickerContentLambda(dateTime, currentLocale, onDateChanged, onTimeChanged, isAmPmFormat)
        // AnimatedContent calls the content for both the outgoing and the incoming state while
        // they cross-fade, so the lambda can briefly draw two states at once; TopCenter keeps them
        // pinned to the top while the height changes.
        AnimatedContent(
            targetState = pickerState,
            modifier = modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.TopCenter,
            label = "Period picker"
        ) { state ->
            with(content) { invoke(state) }
        }
    }

    /**
     * The event type page: every event type with a checkbox.
     */
    @Composable
    fun EventTypeFilterContent(
        eventsLogFilterInfo: EventsLogFilterInfo.MultiChoiceFilter?,
        onEventTypeSelected: (String) -> Unit,
        modifier: Modifier = Modifier,
        state: LazyGridState = rememberLazyGridState()
    ) {
        // Rebuilt on every recomposition from all EventTypeListItem entries in their declared
        // order. An item is checked only when the filter is set and its values contain the mapped
        // id; a null filter or null values leave it unchecked.
        val items = EventTypeListItem.entries.map {
            val id = it.toSystemHealthEventType().id
            EventTypeItem(id, it.resId, eventsLogFilterInfo?.values?.contains(id) == true)
        }
        // Remembered without keys, so the padding is fixed on first composition: 14 dp on top and
        // 8 dp at the bottom, on top of the default list params.
        val params = remember {
            LazyGrid.LazyGridParams.defaultListParams().copy(
                contentPadding = PaddingValues(top = 14.dp, bottom = 8.dp)
            )
        }
        // Keyed on the callback, so a new callback builds a new content object instead of leaving
        // the old one in place.
        val itemContent = remember(onEventTypeSelected) { EventTypeItemContent(onEventTypeSelected) }

        // Items are keyed by id, so ids must be distinct across entries; lazy layouts reject
        // duplicate keys.
        LazyGrid.CommonLazyGrid(
            modifier = modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_filters_event_types"),
            params = params,
            state = state,
            items = items,
            itemKey = { _, item -> item.id },
            itemContent = itemContent.content
        )
    }

    @Composable
    fun EventTypeItem(
        item: EventTypeItem,
        onEventTypeItemClicked: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Remembered per id and callback, so the same lambda is reused across recompositions. Both
        // the row and the checkbox call it.
        val onClick = remember(item.id, onEventTypeItemClicked) { { onEventTypeItemClicked(item.id) } }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 46.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(CoreColors.textPrimaryDesign)),
                    onClick = onClick
                )
                .padding(start = 20.dp, end = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label fills the remaining width, which keeps the checkbox at the end of the row.
            Text(
                text = stringResource(item.resId),
                modifier = Modifier.weight(1f),
                color = colorResource(CoreColors.textPrimaryDesign),
                style = TextStyles.bodyMedium
            )
            // The new checked value is ignored and only the id is reported, so the box changes
            // only when the caller passes a filter that contains or omits that id.
            Checkbox.CommonCheckbox(
                enabled = true,
                checked = item.checked,
                onCheckedChange = { onClick() }
            )
        }
    }

    @Composable
    fun FiltersLoader() {
        // Fills the available space and stacks the loader content from the top-start corner, 24 dp
        // below the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp)
                .testTag("com.valradex.mobile:id/health_filters_loader"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = filtersLoaderContent
        )
    }

    /**
     * Reset and apply, side by side. Tablets get a taller area, phones in landscape lower buttons.
     */
    @Composable
    fun BottomButtons(
        applyButtonState: ApplyButtonState,
        onApplyClick: () -> Unit,
        onResetClick: () -> Unit,
        orientation: Orientation,
        deviceIdiom: DeviceIdiom,
        modifier: Modifier = Modifier
    ) {
        // Only phones in landscape get the lower buttons: a phone in portrait gets 54 dp, a phone
        // in landscape 46 dp and a tablet in either orientation 54 dp.
        val isTablet = deviceIdiom == DeviceIdiom.Tablet
        val buttonHeight = when {
            !isTablet && orientation == Orientation.Landscape -> landscapeButtonHeightDp
            else -> buttonHeightDp
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(CoreColors.dialogBackgroundColor)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A 1 dp divider separates the buttons from the page content above them.
            HorizontalDivider(thickness = 1.dp, color = colorResource(CoreColors.neutral100Design))
            // On tablets the row has a fixed 92 dp height and the buttons are centred in it. On
            // phones it wraps the buttons plus 16 dp of vertical padding, 70 dp in portrait and 62
            // dp in landscape.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (isTablet) Modifier.height(tabletButtonAreaHeightDp.dp) else Modifier)
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons take weight 1f, so they split the width left after the 10 dp gap
                // equally, with reset on the start side.
                Button.CommonButton(
                    text = stringResource(R.string.reset_filters),
                    type = Button.Type.OutlineLarge,
                    onClick = onResetClick,
                    modifier = Modifier
                        .weight(1f)
                        .height(buttonHeight.dp)
                        .testTag("com.valradex.mobile:id/health_filters_reset")
                )
                // The label and the enabled flag come straight from applyButtonState, so the
                // caller alone decides whether applying is allowed.
                Button.CommonButton(
                    text = applyButtonState.text,
                    type = Button.Type.PrimaryLarge,
                    onClick = onApplyClick,
                    modifier = Modifier
                        .weight(1f)
                        .height(buttonHeight.dp)
                        .testTag("com.valradex.mobile:id/health_filters_apply"),
                    enabled = applyButtonState.isEnabled
                )
            }
        }
    }
}
