/*
 * Provides wheel-style scrolling pickers for Compose: a generic column of strings, plus a duration
 * picker (minutes and seconds) and a time-of-day picker (hours, minutes, optional seconds, AM/PM)
 * built from it. SimplePicker turns an index into a lazy-list scroll position. Once scrolling
 * stops, it reads the middle row back from the list state and reports that row's text through
 * onItemSelected. SimplePickerLayout draws the rows, and pickerItemModifier and wheelModifier
 * measure, style and tilt them. DurationPicker and TimePicker build two-digit item lists and place
 * one SimplePicker per field over a shared indicator bar. Each field change rebuilds a Duration or
 * LocalTime from the chosen text plus the other fields' current values.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import java.time.Duration
import java.time.LocalTime
import java.time.Month
import java.time.YearMonth
import kotlin.math.abs

object Picker {

    /**
     * Wheel picker with vertical list
     *
     * @param modifier Modifier to be applied to the list.
     * @param items List of items to be displayed
     * @param index Index of element to which picker should scroll
     * @param pickerParams Display options of [Picker]
     * @param selectedItem Currently selected element of [items]
     * @param onItemSelected Lambda function that receives the newly selected item
     */
    @Composable
    fun SimplePicker(
        modifier: Modifier = Modifier,
        items: List<String>,
        index: Int,
        pickerParams: PickerParams,
        selectedItem: String,
        onItemSelected: (String) -> Unit,
    ) {
        // Row offset between the first visible row and the middle row. With visibleItemsCount 7 it
        // is 3, so the row at firstVisibleItemIndex + 3 is the one treated as current; an odd
        // count leaves exactly one middle row.
        val visibleItemsMiddle = pickerParams.visibleItemsCount / 2

        val startIndex: Int
        val getItem: (Int) -> String?
        val listScrollCount: Int
        // Looping mode reports Int.MAX_VALUE rows and maps each row to items[row % items.size], so
        // items must not be empty. The start offset works like this: for 12 items and 7 rows,
        // 1073741823 % 12 = 3, so the base is 1073741820, a multiple of 12. Subtracting 3 and
        // adding index 4 puts row 1073741824 in the middle, and its remainder 4 selects items[4].
        if (pickerParams.isInfinite) {
            /* Calculate the start scroll pos based on [index] */
            startIndex =
                (Integer.MAX_VALUE / 2) -
                        (Integer.MAX_VALUE / 2) % items.size - visibleItemsMiddle + (index % items.size)
            // Remembered per items, so the same lambda object reaches the layout across
            // recompositions until the list changes.
            getItem = remember(items) {
                { it: Int -> items.getOrNull(it % items.size) }
            }
            // Row count handed to the layout; starting near Integer.MAX_VALUE / 2 leaves about a
            // billion rows to scroll in either direction.
            listScrollCount = Int.MAX_VALUE
        } else {
            // Empty items around the list let the first and last items reach the middle
            val extendedItems = remember(items) {
                // With 7 visible rows, 3 blanks go on each side, so 12 items become 18 rows;
                // scrolling to index 0 shows a blank first and puts items[0] at row 3, the middle.
                List(visibleItemsMiddle) { "" } + items + List(visibleItemsMiddle) { "" }
            }
            getItem = remember(items) {
                { it: Int -> extendedItems.getOrNull(it) }
            }
            // Row count of the padded list, not of items.
            listScrollCount = extendedItems.size
            // No offset is needed here, because the leading blanks already shift every item down
            // by visibleItemsMiddle rows, so index as the first visible row centers items[index].
            startIndex = index
        }

        //Lazy list current state
        val listState =
            rememberLazyListState(
                initialFirstVisibleItemIndex = startIndex
            )

        // Index of the middle row in the list's own rows (padded or looping), not in items;
        // derived state only changes when the first visible row changes.
        val currentIndex by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex + visibleItemsMiddle
            }
        }

        // If item is currently selected
        val isSelected = remember {
            { it: Int ->
                it % items.size == currentIndex % items.size
            }
        }

        // Re-runs only when index changes, jumping without animation to the same position the
        // initial state used. Passing the same index again does not re-center a wheel the user has
        // scrolled away from.
        LaunchedEffect(key1 = index) {
            listState.scrollToItem(
                if (pickerParams.isInfinite)
                    (Integer.MAX_VALUE / 2) -
                            (Integer.MAX_VALUE / 2) % items.size - visibleItemsMiddle + (index % items.size)
                else
                    index
            )
        }

        // Restarts whenever scrolling starts or stops and whenever the middle row changes. The
        // body acts only while the list is idle, so rows passed during a fling are never reported.
        LaunchedEffect(
            key1 = listState.isScrollInProgress,
            key2 = currentIndex,
        ) {
            if (!listState.isScrollInProgress) {
                // getItem gives null only for a row outside the backing list, and then nothing is
                // reported.
                getItem(currentIndex)?.let {
                    // Skips the callback when the middle text already equals selectedItem. This
                    // happens on first launch when selectedItem matches items[index], and after
                    // the caller feeds the chosen value back.
                    if (selectedItem != it) {
                        onItemSelected(it)
                    }
                }
            }
        }

        // Only the row count and the lookup and selection lambdas go down; the layout never sees
        // items or selectedItem.
        SimplePickerLayout(
            modifier =
            modifier.testTag("com.valradex.mobile:id/picker_simple"),
            listState = listState,
            pickerParams = pickerParams,
            count = listScrollCount,
            getItem = getItem,
            isSelected = isSelected,
        )
    }

    /**
     * Wheel duration picker for minutes and seconds with vertical list
     *
     * @param modifier Modifier to be applied to the list.
     * @param duration Default value of [Picker]
     * @param pickerParams Display options of [Picker]
     * @param onDurationChanged Returns [duration] element which is highlighted when scroll stops
     * @param maxDuration Maximum possible duration
     * @param indicatorParams Display options of highlighted item
     */
    @Composable
    fun DurationPicker(
        duration: Duration,
        onDurationChanged: (Duration) -> Unit,
        pickerParams: PickerParams,
        indicatorParams: IndicatorParams,
        maxDuration: Duration,
        modifier: Modifier = Modifier,
    ) {
        // Clamps the incoming value into 0..maxDuration, so a negative or too-long duration starts
        // the wheels at zero or at the maximum.
        val safeDuration = remember(duration, maxDuration) {
            duration.coerceIn(Duration.ZERO, maxDuration)
        }

        // One row per whole minute, as two-digit text: a 5-minute max gives "00".."05", and a
        // 90-second max gives "00".."01".
        val minuteItems = remember(maxDuration) {
            (0..maxDuration.toMinutes()).map { it.toInt().asTwoChar() }
        }

        val secondItems = remember(maxDuration) {
            // From one minute up, the seconds wheel is always 00..59, and combinations past the
            // max are capped in the change handlers. Below a minute it stops at the max, e.g. 45
            // seconds gives "00".."45".
            if (maxDuration.toMinutes() > 0) {
                (0..59).map { it.asTwoChar() }
            } else {
                (0..maxDuration.seconds).map { it.toInt().asTwoChar() }
            }
        }

        // Splits whole seconds into wheel positions, e.g. 125 s gives minutes 2 and seconds 5;
        // sub-second parts are dropped.
        val (minutes, seconds) = safeDuration.seconds.let { totalSeconds ->
            totalSeconds / 60 to (totalSeconds % 60)
        }

        // minutes and seconds are recomputed from duration on each composition, so each handler
        // combines the picked value with the other field as last passed in. The caller must feed
        // the reported Duration back as duration for successive changes to build on each other.
        DurationPickerLayout(
            modifier = modifier.testTag("com.valradex.mobile:id/picker_duration"),
            minutesItems = minuteItems,
            secondsItems = secondItems,
            minutes = minutes.toInt(),
            seconds = seconds.toInt(),
            pickerParams = pickerParams,
            indicatorParams = indicatorParams,
            maxDuration = maxDuration,
            onDurationChanged = onDurationChanged,
        )
    }

    /**
     * Wheel time picker (h[:m[:s]] [AM(1)|PM(2)])
     *
     * @param modifier Modifier to be applied to the list.
     * @param selectedTime Default value of [Picker]
     * @param onTimeChanged Returns [selectedTime] element which is highlighted when scroll stops
     * @param pickerParams Display options of [Picker]
     * @param indicatorParams Display options of the indicator
     * @param is12Hour Show AM-PM[1-2] text
     * @param showSeconds Show seconds text
     */
    @Composable
    fun TimePicker(
        selectedTime: LocalTime,
        onTimeChanged: (LocalTime) -> Unit,
        pickerParams: PickerParams,
        indicatorParams: IndicatorParams,
        is12Hour: Boolean,
        showSeconds: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // Keyed on selectedTime, so a different value from the caller discards local edits and
        // restarts from it. Otherwise local changes survive recomposition and saved-state restore.
        var currentTime by rememberSaveable(selectedTime) { mutableStateOf(selectedTime) }

        // 12-hour mode lists "01".."12" (no "00") and 24-hour mode "00".."23", so the row index
        // equals the hour only in 24-hour mode.
        val hourItems: List<String> = remember(is12Hour) {
            if (is12Hour)
                (1..12).map { it.asTwoChar() }
            else
                (0..23).map { it.asTwoChar() }
        }

        // Shared by the minutes and seconds wheels; the row index equals the value, which lets
        // TimePickerLayout pass time.minute and time.second directly as indices.
        val minutesOrSecondsItems: List<String> = remember {
            (0..59).map { it.asTwoChar() }
        }

        // The PM text is also the marker withAmPm compares against, so the two resources must
        // differ or every pick counts as PM.
        val amPmItems =
            stringResource(CoreStrings.amCapital) to stringResource(CoreStrings.pmCapital)

        val hour =
            if (is12Hour)
                // The hours wheel shows 00:xx as 12 and 13:xx as 01; the AM/PM half stays in
                // currentTime.
                currentTime.to12Hour().hour
            else
                currentTime.hour

        // Every wheel change replaces currentTime as a whole, and the next composition rebuilds
        // all wheels from it.
        TimePickerLayout(
            modifier = modifier,
            indicatorParams = indicatorParams,
            hours = hourItems,
            hour = hour,
            pickerParams = pickerParams,
            time = currentTime,
            is12Hour = is12Hour,
            minutesOrSeconds = minutesOrSecondsItems,
            amPmPair = amPmItems,
            showSeconds = showSeconds,
            onCurrentTimeChanged = {
                currentTime = it
            }
        )

        // Runs on entering composition and again after each change of currentTime, so the caller
        // also receives the initial selectedTime once.
        LaunchedEffect(key1 = currentTime) {
            onTimeChanged(currentTime)
        }
    }

    /**
     * Height of indicator
     */
    fun getIndicatorHeightDp(pickerParams: PickerParams, paddingDp: Int) =
        (pickerParams.selectedTextStyle.lineHeight.value + 2 * paddingDp).dp

    /**
     * Parameters for displaying different parts of [Picker]
     */
    data class PickerParams(
        val textStyle: TextStyle,
        val selectedTextStyle: TextStyle,
        val textModifier: Modifier,
        val selectedTextModifier: Modifier,
        val hasWheelEffect: Boolean,
        val isInfinite: Boolean,
        val columnWidthDp: Int,
        val visibleItemsCount: Int,
    )

    /**
     * Parameters for displaying highlighted position of [Picker]
     */
    data class IndicatorParams(
        val color: Color,
        val height: Dp,
    )

    /**
     * Modifies item-texts depending on "selected" status
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun SimplePickerLayout(
        modifier: Modifier,
        listState: LazyListState,
        pickerParams: PickerParams,
        count: Int,
        getItem: (Int) -> String?,
        isSelected: (Int) -> Boolean,
    ) {
        /**
         * Flings end on an item boundary, so the row counted as current (first visible +
         * visibleItemsMiddle) occupies a whole row slot.
         */
        val flingBehavior = rememberSnapFlingBehavior(listState)

        /**
         * Pixel height of one row, shared by all rows of this list. It is 0 until
         * pickerItemModifier records the first measured row, and it is then set once.
         */
        val itemHeightPixels = remember { mutableIntStateOf(0) }
        /**
         * Converted with the current density for the list height below.
         */
        val itemHeightDp = with(LocalDensity.current) { itemHeightPixels.intValue.toDp() }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The list is exactly visibleItemsCount rows tall, e.g. 7 × 40 dp = 280 dp; while the
            // row height is still 0 the list is 0 dp tall.
            LazyColumn(
                modifier =
                Modifier
                    .width(pickerParams.columnWidthDp.dp)
                    .height(itemHeightDp * pickerParams.visibleItemsCount),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally,
                flingBehavior = flingBehavior,
            ) {
                // count can be Int.MAX_VALUE in looping mode; rows are composed lazily, so only
                // the visible ones exist.
                items(count) {
                    // Selection is decided by row index modulo items.size rather than by text, so
                    // the selected style follows the middle row as it moves.
                    val selected = isSelected(it)
                    Text(
                        text = getItem(it) ?: "",
                        modifier = Modifier.pickerItemModifier(
                            selected = selected,
                            pickerParams = pickerParams,
                            index = it,
                            listState = listState,
                            itemHeightState = itemHeightPixels,
                        ),
                        style = if (selected) pickerParams.selectedTextStyle else pickerParams.textStyle,
                    )
                }
            }
        }
    }

    /**
     * Duration picker: minutes and seconds columns over the indicator.
     */
    @Composable
    private fun DurationPickerLayout(
        modifier: Modifier,
        minutesItems: List<String>,
        secondsItems: List<String>,
        minutes: Int,
        seconds: Int,
        pickerParams: PickerParams,
        indicatorParams: IndicatorParams,
        maxDuration: Duration,
        onDurationChanged: (Duration) -> Unit,
    ) {
        // Stacks the indicator bar under the wheel row; the bar is declared first so it is drawn
        // behind the text.
        Box(modifier = modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(indicatorParams.height)
                    .clip(RoundedCornerShape(4.dp))
                    .background(indicatorParams.color),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The coerced index keeps the wheel within its rows. selectedItem is the formatted
                // current minute, so the idle callback stays silent until the minute really
                // changes.
                SimplePicker(
                    items = minutesItems,
                    index = minutes.coerceIn(0, minutesItems.size - 1),
                    pickerParams = pickerParams,
                    selectedItem = minutes.asTwoChar(),
                    onItemSelected = { newMinutes ->
                        onDurationChanged(
                            handleMinutesChange(
                                newMinutes = newMinutes,
                                secondsValue = seconds,
                                maxDuration = maxDuration,
                            )
                        )
                    },
                )
                // Unit label; its end padding separates it from the next wheel.
                Text(
                    text = stringResource(CoreStrings.minuteShort),
                    modifier = Modifier.padding(end = 16.dp),
                    style = pickerParams.selectedTextStyle
                )
                // Mirrors the minutes wheel but routes through handleSecondsChange, which trims
                // minutes instead of seconds.
                SimplePicker(
                    items = secondsItems,
                    index = seconds.coerceIn(0, secondsItems.size - 1),
                    pickerParams = pickerParams,
                    selectedItem = seconds.asTwoChar(),
                    onItemSelected = { newSeconds ->
                        onDurationChanged(
                            handleSecondsChange(
                                newSeconds = newSeconds,
                                minutesValue = minutes,
                                maxDuration = maxDuration,
                            )
                        )
                    },
                )
                Text(
                    text = stringResource(CoreStrings.secondShort),
                    modifier = Modifier.padding(end = 16.dp),
                    style = pickerParams.selectedTextStyle
                )
            }
        }
    }

    /**
     * Handles change of minutes part
     */
    private fun handleMinutesChange(
        newMinutes: String,
        secondsValue: Int,
        maxDuration: Duration,
    ): Duration {
        // Combines the picked minutes with the seconds from the last composition, e.g. "03" with
        // 20 s gives 200 s.
        val newDurationSeconds = newMinutes.toLong() * 60 + secondsValue
        // The result is capped at maxDuration, and a zero result is then raised to one second.
        // With max 300 s and 30 s selected, picking "05" gives 330 s, capped to 300 s; picking
        // "00" with 0 s reports 1 s.
        return Duration
            .ofSeconds(newDurationSeconds)
            .coerceAtMost(maxDuration)
            .let {
                if (it == Duration.ZERO) Duration.ofSeconds(1) else it
            }
    }

    /**
     * Handles change of seconds part
     */
    private fun handleSecondsChange(
        newSeconds: String,
        minutesValue: Int,
        maxDuration: Duration,
    ): Duration {
        val newSecondsValue = newSeconds.toLong()
        // Minutes may not exceed (max − newSeconds) / 60. With max 300 s, minutes 5 and "30"
        // picked, the limit is 270 / 60 = 4, giving 4 × 60 + 30 = 270 s.
        val maxAdditionalMinutes = (maxDuration.seconds - newSecondsValue) / 60
        val adjustedMinutes = minutesValue.toLong().coerceAtMost(maxAdditionalMinutes)

        return Duration
            .ofSeconds(adjustedMinutes * 60 + newSecondsValue)
            .let {
                // A zero result here becomes one second, like the one second used by the minutes
                // handler.
                if (it == Duration.ZERO) Duration.ofSeconds(1) else it
            }
    }

    /**
     * TIME PICKER LAYOUT
     */

    @Composable
    private fun TimePickerLayout(
        modifier: Modifier,
        indicatorParams: IndicatorParams,
        hours: List<String>,
        hour: Int,
        pickerParams: PickerParams,
        time: LocalTime,
        is12Hour: Boolean,
        minutesOrSeconds: List<String>,
        amPmPair: Pair<String, String>,
        showSeconds: Boolean,
        onCurrentTimeChanged: (LocalTime) -> Unit,
    ) {
        // The half is read from the 24-hour time: hour 12 counts as PM and hour 0 as AM.
        val isPmPartSelected = time.hour >= 12
        val amPmTextIndex = if (isPmPartSelected) 1 else 0

        val hourText = hour.asTwoChar()
        // Position of the shown hour among the rows. In 12-hour mode, 13:05 shows "01" at index 0
        // and 12:xx shows "12" at index 11; in 24-hour mode the index equals the hour.
        val hourIdx = hours.indexOf(hourText)

        Box(
            modifier =
            modifier
                .fillMaxWidth()
                .testTag("com.valradex.mobile:id/picker_time"),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(indicatorParams.height)
                    .clip(RoundedCornerShape(4.dp))
                    .background(indicatorParams.color),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Hour picks keep the current half: in the afternoon "12" maps to 12:xx and "01"
                // to 13:xx, in the morning "12" maps to 00:xx.
                SimplePicker(
                    items = hours,
                    index = hourIdx,
                    pickerParams = pickerParams,
                    selectedItem = hourText,
                    onItemSelected = { newHourString ->
                        onCurrentTimeChanged(
                            time.withSelectedHour(
                                newHourStr = newHourString,
                                isAmPmFormat = is12Hour,
                                isPm = isPmPartSelected,
                            )
                        )
                    },
                )
                // Labels narrow their gap to 8 dp when the AM/PM wheel adds a column.
                Text(
                    text = stringResource(CoreStrings.hourShort),
                    modifier =
                    Modifier.padding(
                        end = if (is12Hour) 8.dp else 16.dp,
                    ),
                    style = pickerParams.selectedTextStyle
                )
                // Minute rows run 00..59, so the minute itself is the row index.
                SimplePicker(
                    items = minutesOrSeconds,
                    index = time.minute,
                    pickerParams = pickerParams,
                    selectedItem = time.minute.asTwoChar(),
                    onItemSelected = { newMinute ->
                        onCurrentTimeChanged(
                            time.withMinute(
                                newMinute.toInt()
                            )
                        )
                    },
                )
                Text(
                    text = stringResource(CoreStrings.minuteShort),
                    modifier =
                    Modifier.padding(
                        end = if (is12Hour) 8.dp else 16.dp,
                    ),
                    style = pickerParams.selectedTextStyle
                )
                // The seconds wheel and its label appear only on request; without it, the other
                // wheels carry the seconds of time through unchanged.
                if (showSeconds) {
                    SimplePicker(
                        items = minutesOrSeconds,
                        index = time.second,
                        pickerParams = pickerParams,
                        selectedItem = time.second.asTwoChar(),
                        onItemSelected = { newSecond ->
                            onCurrentTimeChanged(
                                time.withSecond(newSecond.toInt()),
                            )
                        },
                    )
                    Text(
                        text = stringResource(CoreStrings.secondShort),
                        modifier =
                        Modifier.padding(
                            end = if (is12Hour) 8.dp else 16.dp,
                        ),
                        style = pickerParams.selectedTextStyle
                    )
                }
                // The two-item AM/PM wheel is forced non-looping whatever pickerParams says; its
                // rows are AM then PM, matching amPmTextIndex.
                if (is12Hour) {
                    // withAmPm keeps the shown 12-hour value and sets the half by comparing the
                    // chosen text with pmString; any other text counts as AM. For example, 03:00
                    // with PM gives 15:00, and 12:30 with AM gives 00:30.
                    SimplePicker(
                        items = amPmPair.toList(),
                        index = amPmTextIndex,
                        pickerParams = pickerParams.copy(isInfinite = false),
                        selectedItem = if (isPmPartSelected) amPmPair.second else amPmPair.first,
                        onItemSelected = { newSelectedText ->
                            onCurrentTimeChanged(
                                time.withAmPm(
                                    amPmString = newSelectedText,
                                    pmString = amPmPair.second,
                                )
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * UTILS
     */

    @Composable
    internal fun Modifier.pickerItemModifier(
        selected: Boolean,
        pickerParams: PickerParams,
        index: Int,
        listState: LazyListState,
        itemHeightState: MutableState<Int>,
    ): Modifier =
        this
            .onSizeChanged {
                // Records the first non-zero row height and ignores later changes, so every row
                // and the list height share one value.
                if (itemHeightState.value == 0 && it.height != 0) {
                    itemHeightState.value = it.height
                }
            }
            .then(
                if (selected) pickerParams.selectedTextModifier
                else pickerParams.textModifier
            )
            .then(
                if (pickerParams.hasWheelEffect)
                    Modifier.wheelModifier(
                        index = index,
                        listState = listState,
                        itemHeight = itemHeightState.value,
                        visibleItemsCount = pickerParams.visibleItemsCount,
                    )
                else Modifier
            )

    @Composable
    private fun Modifier.wheelModifier(
        index: Int,
        listState: LazyListState,
        itemHeight: Int,
        visibleItemsCount: Int,
    ): Modifier {
        // Until a row has been measured the tilt is skipped, which also keeps totalDistance below
        // from being zero.
        if (itemHeight == 0) return this
        // Largest tilt in degrees, reached at the top and bottom edges of the visible window.
        val maxTilt = 75f

        val rotationState = remember {
            derivedStateOf {
                val layout = listState.layoutInfo
                // Recomputed from the list layout as it scrolls; a row not among the visible items
                // gets no tilt.
                val item = layout.visibleItemsInfo.find { it.index == index } ?: return@derivedStateOf 0f

                // The row center's signed distance from the viewport center is clamped to half the
                // window height and mapped linearly onto −75..75 degrees. With 100 px rows and 7
                // visible, totalDistance is 350 px, and a row centered 175 px below the middle
                // tilts 37.5°.
                val listCenter = (layout.viewportStartOffset + layout.viewportEndOffset) / 2f
                val itemCenter = (item.offset + item.size / 2f)
                val totalDistance = itemHeight * (visibleItemsCount / 2f)

                ((itemCenter - listCenter).coerceIn(-totalDistance, totalDistance) / totalDistance) * maxTilt
            }
        }

        // Shrinks and fades with tilt: 37.5° gives 1 − 0.25 × 0.5 = 0.875 and the 75° edge gives
        // 0.75; the same value is used as alpha.
        val scale = 1f - (0.25f * abs(rotationState.value) / maxTilt)

        return Modifier.graphicsLayer {
            rotationX = rotationState.value
            // Rows with a positive angle (below the middle) pivot on their top edge, and rows
            // above pivot on their bottom edge.
            transformOrigin =
                TransformOrigin(0.5f, if (rotationState.value > 0f) 0f else 1f)
            scaleX = scale
            scaleY = scale
            alpha = scale
        }
    }

    /**
     * Calculates and return padded 2 char string of this value
     */
    private fun Int.asTwoChar(): String = toString().padStart(2, '0')

    /**
     * Converts given [LocalTime] value to 12-hour format
     */
    private fun LocalTime.to12Hour(): LocalTime {
        // 0 becomes 12 and 13..23 lose 12, e.g. 00:15 → 12:15 and 18:40 → 06:40; 1..12 stay as
        // they are, and minutes and seconds are untouched.
        return when (hour) {
            0 -> plusHours(12)
            in 1..12 -> this
            else -> minusHours(12)
        }
    }

    /**
     * Applies new [newHourStr] to the [LocalTime], also handling AM-PM time part
     */
    private fun LocalTime.withSelectedHour(
        newHourStr: String,
        isAmPmFormat: Boolean,
        isPm: Boolean,
    ): LocalTime {
        val newHour = newHourStr.toInt()

        val selectedHour =
            if (isAmPmFormat)
                // The % 12 turns "12" into 0, so the half decides the hour: "12" gives 0 in AM or
                // 12 in PM, and "01" in PM gives 13.
                newHour % 12 + if (isPm) 12 else 0
            else
                newHour

        // withHour keeps minutes and seconds.
        return this.withHour(selectedHour)
    }

    /**
     * Applies the selected AM-PM part to the [LocalTime]
     */
    private fun LocalTime.withAmPm(
        amPmString: String,
        pmString: String,
    ): LocalTime = this
        .withHour(this.to12Hour().hour % 12 + if (amPmString != pmString) 0 else 12)

}

private const val indicatorRoundedCornerDp = 4
private const val textPaddingDp = 16
private const val textPaddingAmPmDp = 8

/**
 * Uses the same preview params and the 8 dp padding they put on every text, so the bar is one row
 * tall: the line height plus 8 dp above and below.
 */
@Composable
private fun getIndicatorParams() =
    Picker.IndicatorParams(
        color = colorResource(CoreColors.neutral100Design),
        height = Picker.getIndicatorHeightDp(getPickerParams(), 8)
    )

/**
 * Preview defaults: selected and unselected rows share one style, and 7 visible rows leave 3 above
 * and 3 below the middle.
 */
@Composable
private fun getPickerParams() =
    Picker.PickerParams(
        selectedTextStyle = TextStyles.bodyMedium,
        textStyle = TextStyles.bodyMedium,
        textModifier = Modifier.padding(8.dp),
        selectedTextModifier = Modifier.padding(8.dp),
        isInfinite = false,// отключение зацикливания
        hasWheelEffect = true,
        columnWidthDp = 100,
        visibleItemsCount = 7
    )


/**
 * Month names in lowercase make up the items. The saved selection starts at the current month and
 * is fed back as selectedItem, and the text below shows the last reported value.
 */
@Preview(name="FixedPickerPreviews")
@Composable
private fun InfinitePickerExample() {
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
        // Both sides lowercase the same Month text, so the match succeeds and the index equals the
        // month's ordinal.
        val initialIndex = listValues.indexOf(currentMonth.toString().lowercase())

        Picker.SimplePicker(
            items = listValues,
            index = initialIndex,
            pickerParams = getPickerParams(),
            selectedItem = selectedItem,
            onItemSelected = { newSelectedItem ->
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
    // Same month wheel with the tilt, shrink and fade turned off, so rows keep full size and
    // opacity.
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

        Picker.SimplePicker(
            items = listValues,
            index = initialIndex,
            pickerParams = getPickerParams().copy(
                hasWheelEffect = false
            ),
            selectedItem = selectedItem,
            onItemSelected = { newSelectedItem ->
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
    // Default and max are both 5 minutes, so the wheels open at 05:00 with minute rows 00..05 and
    // second rows 00..59. The empty callback means reported values never move the wheels.
    val fixedDefaultDuration = 5L
    Picker.DurationPicker(
        duration = Duration.ofMinutes(fixedDefaultDuration),
        onDurationChanged = {},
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
        duration = Duration.ofMinutes(fixedDefaultDuration),
        onDurationChanged = {},
        pickerParams = getPickerParams(),
        indicatorParams = getIndicatorParams(),
        maxDuration = Duration.ofMinutes(fixedDefaultDuration)
    )
}

@Preview
@Composable
private fun TimePickerPreviewLight() {
    // 12-hour wheels with a seconds column, opened at the current time.
    Picker.TimePicker(
        selectedTime = LocalTime.now(),
        onTimeChanged = {},
        pickerParams = getPickerParams(),
        indicatorParams = getIndicatorParams(),
        is12Hour = true,
        showSeconds = true
    )
}

@Preview
@Composable
private fun TimePickerPreviewDark() {
    // Same 12-hour wheels without the seconds column.
    Picker.TimePicker(
        selectedTime = LocalTime.now(),
        onTimeChanged = {},
        pickerParams = getPickerParams(),
        indicatorParams = getIndicatorParams(),
        is12Hour = true,
        showSeconds = false
    )
}
