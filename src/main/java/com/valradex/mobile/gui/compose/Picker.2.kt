/*
 * Builds Compose preview samples for the Picker components: month pickers, a duration picker and a
 * time picker. Two shared helpers create the parameter objects that every preview passes in.
 * getIndicatorParams calls getPickerParams, so the indicator height is computed from the same
 * settings the pickers use. The month examples keep the selection in saveable state, hand it to
 * SimplePicker, update it through onSelected and show it in a Text below the picker.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors

import java.time.Duration
import java.time.LocalTime
import java.time.Month
import java.time.YearMonth

private const val indicatorRoundedCornerDp = 4
private const val textPaddingDp = 16
private const val textPaddingAmPmDp = 8

/**
 * Builds the indicator settings by passing a fresh PickerParams and the value 8 to
 * Picker.getIndicatorHeightDp, so the indicator height follows any change made in getPickerParams.
 */
@Composable
private fun getIndicatorParams() =
    Picker.IndicatorParams(
        color = colorResource(CoreColors.neutral100Design),
        height = Picker.getIndicatorHeightDp(getPickerParams(), 8)
    )

/**
 * Returns a new PickerParams on every call. A caller can change one field with copy, as
 * LimitedPickerExample does, without affecting the other previews.
 */
@Composable
private fun getPickerParams() =
    Picker.PickerParams(
        textStyleSelected = TextStyles.bodyMedium,
        textStyleOption = TextStyles.bodyMedium,
        textPaddingStart = Modifier.padding(8.dp),
        textPaddingEnd = Modifier.padding(8.dp),
        isInfinite = false,// отключение зацикливания
        isScrollable = true,
        animatePickerItemsNumber = 100,
        allItemCount = 7
    )


@Preview(name="FixedPickerPreviews")
@Composable
private fun InfinitePickerExample() {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        val currentMonth = YearMonth.now().month
        // Month.entries are in calendar order, so after lowercasing, "january" is at index 0 and
        // "december" at index 11.
        val listValues = Month.entries.toList().map { it.toString().lowercase() }
        // rememberSaveable keeps the chosen month across recompositions and saved-state restores.
        // Its first value is lowercased the same way as the list, so it always matches an entry.
        var selectedItem by rememberSaveable {
            mutableStateOf(currentMonth.toString().lowercase())
        }
        // Both strings come from the same Month lowercased the same way, so indexOf never returns
        // -1. For example, a current month of MARCH gives 2.
        val initialIndex = listValues.indexOf(currentMonth.toString().lowercase())

        // Selection goes round a loop: the picker reports a value through onSelected, the lambda
        // writes the state, and recomposition passes the new selectedItem back in and refreshes
        // the Text.
        Picker.SimplePicker(
            items = listValues,
            initialIndex = initialIndex,
            pickerParams = getPickerParams(),
            selectedItem = selectedItem,
            onSelected = { newSelectedItem ->
                selectedItem = newSelectedItem
            },
        )
        Spacer(Modifier.height(32.dp))
        Text(
            text = "$selectedItem",
            color = colorResource(CoreColors.mainTextColor),
        )
    }
}


@Preview
@Composable
private fun InfinitePickerPreviewLight() {
    InfinitePickerExample()
}

@Preview
@Composable
private fun InfinitePickerPreviewDark() {
    InfinitePickerExample()
}

@Preview
@Composable
private fun LimitedPickerExample() {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        val currentMonth = YearMonth.now().month
        val listValues = Month.entries.toList().map { it.toString().lowercase() }
        var selectedItem by rememberSaveable {
            mutableStateOf(currentMonth.toString().lowercase())
        }
        val initialIndex = listValues.indexOf(currentMonth.toString().lowercase())

        // Same as the infinite example except that the copied params set isScrollable to false, so
        // any difference between the two previews comes from that one flag.
        Picker.SimplePicker(
            items = listValues,
            initialIndex = initialIndex,
            pickerParams = getPickerParams().copy(
                isScrollable = false
            ),
            selectedItem = selectedItem,
            onSelected = { newSelectedItem ->
                selectedItem = newSelectedItem
            },
        )
        Spacer(Modifier.height(32.dp))
        Text(
            text = "$selectedItem",
            color = colorResource(CoreColors.mainTextColor),
        )
    }
}

@Preview
@Composable
private fun LimitedPickerPreviewLight() {
    LimitedPickerExample()
}

@Preview
@Composable
private fun LimitedPickerPreviewDark() {
    LimitedPickerExample()
}

@Preview
@Composable
private fun DurationPickerPreviewLight() {
    // The same five-minute value is used for both durationDefault and maxDuration, so the preview
    // starts at the upper limit.
    val fixedDefaultDuration = 5L
    Picker.DurationPicker(
        durationDefault = Duration.ofMinutes(fixedDefaultDuration),
        onValueChange = {},
        pickerParams = getPickerParams(),
        indicatorParams = getIndicatorParams(),
        maxDuration = Duration.ofMinutes(fixedDefaultDuration)
    )
}

@Preview
@Composable
private fun DurationPickerPreviewDark() {
    val fixedDefaultDuration = 5L
    Picker.DurationPicker(
        durationDefault = Duration.ofMinutes(fixedDefaultDuration),
        onValueChange = {},
        pickerParams = getPickerParams(),
        indicatorParams = getIndicatorParams(),
        maxDuration = Duration.ofMinutes(fixedDefaultDuration)
    )
}

@Preview
@Composable
private fun TimePickerPreviewLight() {
    // LocalTime.now() makes the shown time depend on when the preview renders. is24Hour = false
    // requests the AM/PM form.
    Picker.TimePicker(
        timeDefault = LocalTime.now(),
        onValueChange = {},
        pickerParams = getPickerParams(),
        indicatorParams = getIndicatorParams(),
        is24Hour = false,
        isSuccessRu = true
    )
}

@Preview
@Composable
private fun TimePickerPreviewDark() {
    Picker.TimePicker(
        timeDefault = LocalTime.now(),
        onValueChange = {},
        pickerParams = getPickerParams(),
        indicatorParams = getIndicatorParams(),
        is24Hour = false,
        isSuccessRu = false
    )
}
