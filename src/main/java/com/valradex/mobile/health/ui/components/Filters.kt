package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.enums.SystemHealthEventType
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import com.valradex.mobile.health.ui.DateTimePickerState

import java.time.LocalDateTime
import java.util.Locale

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

/**
 * The night flag is OR-ed with the normal type flag so the preview renders in dark mode as a
 * normal screen.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
    showSystemUi = false
)
@Composable
private fun FilterListItemDarkPreview() {
    // A null value shows how the item looks when no filter of this type is set.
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
    // remember keeps the picker state across preview recompositions. It starts Hidden, so no
    // picker is open at first.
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
    // stringResource is only callable from a composable, which is why the button text is resolved
    // inside the preview.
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
    // With null filter info, the content starts from the given selectedDateTime and not from a
    // saved filter.
    Filters.PeriodFilterContent(
        eventsLogFilterInfo = null,
        selectedDateTime = LocalDateTime.of(2024, 12, 11, 15, 30),
        selectedDate = "11.12.2024",
        selectedTime = "15:30",
        isPhonePortrait = true,
        locale = Locale.getDefault(),
        onSelectedOptionIndexUpdated = { },
        onFirstDateTimeSelected = { },
        onSecondDateTimeSelected = { }
    )
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun PeriodFilterContentDarkPreview() {
    // The saved filter equals selectedDateTime, 2024-12-11 15:30, so both sources point to the
    // same moment.
    Filters.PeriodFilterContent(
        eventsLogFilterInfo = EventsLogFilterInfo.DateTimeFilter(
            LocalDateTime.of(
                /* year = */ 2024,
                /* month = */ 12,
                /* dayOfMonth = */ 11,
                /* hour = */ 15,
                /* minute = */ 30
            )
        ),
        selectedDateTime = LocalDateTime.of(2024, 12, 11, 15, 30),
        selectedDate = "11.12.2024",
        selectedTime = "15:30",
        isPhonePortrait = true,
        locale = Locale.getDefault(),
        onSelectedOptionIndexUpdated = { },
        onFirstDateTimeSelected = { },
        onSecondDateTimeSelected = { }
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun EventTypeFilterContentLightPreview() {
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
    // A single preselected id shows the mixed state where only one event type is checked.
    Filters.EventTypeFilterContent(
        eventsLogFilterInfo = EventsLogFilterInfo.MultiChoiceFilter(
            selectedIds = setOf(SystemHealthEventType.MainVideoError.id)
        ),
        onEventTypeSelected = {}
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun FiltersLoaderLightPreview() {
    Filters.FiltersLoader()
}

@Preview(
    showBackground = true
)
@Composable
private fun LandscapeBottomButtonsLightPreview() {
    // Landscape on a phone is the orientation and idiom pair that differs from the portrait
    // previews.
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
    // isPhonePortrait = false exercises the wide layout with the same values as the dark preview.
    Filters.PeriodFilterContent(
        eventsLogFilterInfo = EventsLogFilterInfo.DateTimeFilter(
            LocalDateTime.of(
                /* year = */ 2024,
                /* month = */ 12,
                /* dayOfMonth = */ 11,
                /* hour = */ 15,
                /* minute = */ 30
            )
        ),
        selectedDateTime = LocalDateTime.of(2024, 12, 11, 15, 30),
        selectedDate = "11.12.2024",
        selectedTime = "15:30",
        isPhonePortrait = false,
        locale = Locale.getDefault(),
        onSelectedOptionIndexUpdated = { },
        onFirstDateTimeSelected = { },
        onSecondDateTimeSelected = { }
    )
}

/**
 * Sizes are kept as Int dp counts because const val allows only primitives and String, not Dp.
 * Convert them with .dp where they are used.
 */
private const val buttonHeightDp = 54

private const val pickerTextPaddingDp = 12

private const val landscapeButtonHeightDp = 46

/**
 * This is the height of the whole tablet button area, not of a single button.
 */
private const val tabletButtonAreaHeightDp = 92
