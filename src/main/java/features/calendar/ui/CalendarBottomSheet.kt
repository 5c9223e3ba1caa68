/*
 * Shows a modal bottom sheet where the user picks a date, a time of day and a duration, and gets
 * back a start and an end date-time. The entry composable pushes its inputs into the view model as
 * CalendarAction events through LaunchedEffects. It reads the view model's CalendarState back with
 * collectAsState and picks a landscape or portrait layout from the configuration. Both layouts use
 * the same TitleTabs and MainContent, and every user input goes back through one handleAction
 * function, so what is drawn always comes from model.state. The apply buttons build the result
 * from that state, using the current date or time for any value that is unset, and then close the
 * sheet.
 */
package features.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.core.customlibs.modalbottomsheet.CustomModalBottomSheet
import com.valradex.mobile.core.customlibs.modalbottomsheet.CustomSheetState
import com.valradex.mobile.core.customlibs.modalbottomsheet.rememberCustomModalBottomSheetState
import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.Calendar
import com.valradex.mobile.gui.compose.Picker
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import features.calendar.domain.CalendarTab
import features.calendar.domain.ContentDaysProvider
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.util.Locale

private const val maxCalendarWidthDp = 440

private const val minCalendarWidthDp = 360

private const val smallScreenWidthDp = minCalendarWidthDp + 4

private const val horizontalPortraitPaddingDp = 32

private const val horizontalPortraitSmallPhonePaddingDp = 8

private const val horizontalLandscapePaddingDp = 24

/**
 * Top padding of the sheet, in dp.
 */
private const val bottomSheetTopPaddingDp = 48

/**
 * Upper limit handed to the duration picker, in seconds.
 */
private const val maxDurationSeconds = 300L

/**
 * Padding handed to Picker.getIndicatorHeightDp when it sizes the highlight behind the selected
 * picker row.
 */
private const val pickerTextPaddingDp = 12

/**
 * Only CalendarBottomSheet is public here. Every other member is a private helper that it calls.
 */
object CalendarBottomSheet {

    /**
     * Composable компонент календаря, который позволяет выбрать или изменить дату, время или продолжительность
     * В целом это просто табы, каждый из которых имеет свой контент
     * Все интерактивные элементы управляются из одной функции
     * Кнопки «подтверждения» и «отмены» вынесены отдельно
     */
    @Composable
    fun CalendarBottomSheet(
        provider: ContentDaysProvider?,
        currentLocale: Locale,
        currentDateTime: LocalDateTime,
        availableTabs: List<CalendarTab>,
        onConfirmClicked: (LocalDateTime, LocalDateTime) -> Unit,
        onDismiss: () -> Unit,
        deviceIdiom: DeviceIdiom,
        immersiveModeManager: ImmersiveModeManager,
        endDateTime: LocalDateTime? = null,
        model: CalendarViewModel = viewModel()
    ) {
        // Holds one reference to the view model's handler. The effects and the layouts all use it,
        // and the layouts pass it down as onAction.
        val handleAction: (CalendarAction) -> Unit = model::handleAction

        // Runs on first composition and again whenever provider stops being equal to the previous
        // key, so a new provider object is sent again.
        LaunchedEffect(
            key1 = provider,
            block = {
                handleAction(CalendarAction.SetContentDaysProvider(provider))
            }
        )

        // Sends currentDateTime on first composition and on every change. The picked values in
        // state are kept separate from this reference date-time.
        LaunchedEffect(
            key1 = currentDateTime,
            block = {
                handleAction(CalendarAction.SetCurrentDateTime(currentDateTime))
            }
        )

        // Keyed on Unit, so it runs once each time the sheet enters composition. A later change to
        // availableTabs is not sent to the view model, but the layouts still receive the new list
        // directly.
        LaunchedEffect(
            Unit,
            block = {
                handleAction(CalendarAction.InitializeAvailableTabs(availableTabs))
            }
        )

        // The effect exists only while endDateTime is non-null. It is keyed on endDateTime alone, so a
        // change to currentDateTime by itself does not resend the pair.
        endDateTime?.let {
            // The block captures the currentDateTime of the composition in which it launches and
            // pairs it with the non-null endDateTime as the start.
            LaunchedEffect(
                endDateTime,
                block = {
                    handleAction(CalendarAction.UpdateDateTimeFromPast(currentDateTime, it))
                }
            )
        }

        // Each new state makes the sheet recompose, and both layouts read this same snapshot.
        val state by model.state.collectAsState()
        // Read outside the sheet content so that the layout choice follows the current
        // configuration, for example after a rotation.
        val configuration = LocalConfiguration.current
        // The state is remembered across recompositions and is created with half-expand skipped.
        val sheetState: CustomSheetState = rememberCustomModalBottomSheetState(
            isSkipHalfExpand = true
        )

        // Back press is told not to dismiss the sheet. Otherwise it closes through
        // onDismissRequest or through the cancel and apply buttons, which call onDismiss.
        // testTagsAsResourceId exposes the test tags below as resource ids for UI tests.
        CustomModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = bottomSheetTopPaddingDp.dp)
                .semantics { testTagsAsResourceId = true }
                .testTag("com.valradex.mobile:id/calendar_bottom_sheet"),
            sheetState = sheetState,
            backgroundColor = colorResource(id = CoreColors.dialogBackgroundColor),
            shouldDismissOnBackPress = { false },
            content = {
                val layoutType = Orientation.fromConfiguration(configuration)

                if (layoutType == Orientation.Landscape) {
                    // Only the landscape layout takes the device idiom, which it uses to space its
                    // buttons.
                    LandscapeLayout(
                        locale = currentLocale,
                        currentDateTime = currentDateTime,
                        availableTabs = availableTabs,
                        state = state,
                        onAction = handleAction,
                        onConfirmClicked = onConfirmClicked,
                        onDismiss = onDismiss,
                        idiom = deviceIdiom
                    )
                } else {
                    // Used for every orientation value other than Landscape.
                    PortraitLayout(
                        locale = currentLocale,
                        currentDateTime = currentDateTime,
                        availableTabs = availableTabs,
                        state = state,
                        onAction = handleAction,
                        onConfirmClicked = onConfirmClicked,
                        onDismiss = onDismiss
                    )
                }
            }
        )
    }

    /**
     * A vertical stack: the tabs first, then the picker content, then the cancel and apply row.
     * MainContent is a ColumnScope extension, so it has to be called inside this Column to use
     * weight.
     */
    @Composable
    private fun PortraitLayout(
        locale: Locale,
        currentDateTime: LocalDateTime,
        availableTabs: List<CalendarTab>,
        state: CalendarState,
        onAction: (CalendarAction) -> Unit,
        onConfirmClicked: (LocalDateTime, LocalDateTime) -> Unit,
        onDismiss: () -> Unit
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // TitleTabs emits its items straight into this Column, so the tabs stack one above
                // another.
                TitleTabs(selectedTab = state.selectedTab, onAction = onAction, availableTabs = availableTabs)
                Spacer(modifier = Modifier.size(4.dp))
                // Takes the space left between the tabs and the buttons. Its height is fixed after
                // its first measurement.
                MainContent(locale = locale, currentDateTime = currentDateTime, state = state, onAction = onAction)
                Spacer(modifier = Modifier.height(12.dp))
                BottomButtons(state = state, onConfirmClicked = onConfirmClicked, onDismiss = onDismiss)
            }
        }
    }

    /**
     * Three columns in a ConstraintLayout: tabs pinned top-start, buttons pinned to the end, and
     * the picker content filling the gap between them. It uses its own copy of the buttons instead
     * of BottomButtons so they can stack vertically.
     */
    @Composable
    private fun LandscapeLayout(
        locale: Locale,
        currentDateTime: LocalDateTime,
        availableTabs: List<CalendarTab>,
        state: CalendarState,
        onAction: (CalendarAction) -> Unit,
        onConfirmClicked: (LocalDateTime, LocalDateTime) -> Unit,
        onDismiss: () -> Unit,
        idiom: DeviceIdiom
    ) {
        // 24 dp of padding on the sides only. Top and bottom spacing comes from the 16 dp
        // constraint margins below.
        val modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = CoreColors.dialogBackgroundColor))
            .padding(vertical = 0.dp, horizontal = horizontalLandscapePaddingDp.dp)

        ConstraintLayout(
            modifier = modifier,
            content = {
                val (tabs, middle, actions) = createRefs()

                val padding = 16.dp

                Column(
                    modifier = Modifier.constrainAs(tabs) {
                        // The tabs hang from the top with a 16 dp margin and have no bottom link,
                        // so they keep their natural height.
                        top.linkTo(parent.top, margin = padding)
                        start.linkTo(parent.start)
                    }
                ) {
                    TitleTabs(
                        selectedTab = state.selectedTab,
                        onAction = onAction,
                        availableTabs = availableTabs
                    )
                }

                Column(
                    modifier = Modifier.constrainAs(middle) {
                        // Linking top and bottom to the parent centers the content vertically
                        // between the two margins.
                        top.linkTo(parent.top, margin = padding)
                        bottom.linkTo(parent.bottom, margin = padding)
                        start.linkTo(tabs.end, margin = padding)
                        end.linkTo(actions.start, margin = padding)
                        // fillToConstraints makes the width exactly the span from the tabs' end to
                        // the buttons' start, each with a 16 dp gap. The content shrinks to fit
                        // instead of overlapping either neighbour.
                        width = Dimension.fillToConstraints
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MainContent(locale = locale, currentDateTime = currentDateTime, state = state, onAction = onAction)
                }

                val arrangementValue = if (idiom == DeviceIdiom.LargePad) {
                    Arrangement.spacedBy(16.dp)
                } else {
                    Arrangement.spacedBy(12.dp)
                }

                Column(
                    modifier = Modifier
                        .constrainAs(actions) {
                            // Top and bottom are both linked to the parent, so the button column
                            // is centered vertically at the end edge.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .width(IntrinsicSize.Max),
                    verticalArrangement = arrangementValue
                ) {
                    val cancelButtonText = stringResource(id = CoreStrings.cancel)

                    Button.CommonButton(
                        text = cancelButtonText,
                        type = Button.Type.SecondaryLarge,
                        onClick = onDismiss,
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .testTag("com.valradex.mobile:id/calendar_bottom_sheet_button_cancel"),
                    )

                    val okButtonText = stringResource(id = CoreStrings.apply)

                    // Builds the result from state at click time. For example, with selectedDate
                    // null, selectedTime 10:00 and the default 5-minute duration, it sends today
                    // 10:00 and today 10:05. onConfirmClicked runs before onDismiss, so the result
                    // is delivered before the sheet is closed. This logic also lives in
                    // BottomButtons, and the two copies must stay alike.
                    Button.CommonButton(
                        text = okButtonText,
                        type = Button.Type.PrimaryLarge,
                        onClick = {
                            val localDate = state.selectedDate ?: LocalDate.now()
                            val beginDate = LocalDateTime.of(localDate, state.selectedTime ?: LocalTime.now())
                            val endDate = beginDate.plus(state.duration)
                            onConfirmClicked(beginDate, endDate)
                            onDismiss()
                        },
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .testTag("com.valradex.mobile:id/calendar_bottom_sheet_button_confirm"),
                    )
                }
            }
        )
    }

    /**
     * Composable-компонент «плашки табов»
     */
    @Composable
    private fun TitleTabs(
        selectedTab: CalendarTab,
        onAction: (CalendarAction) -> Unit,
        availableTabs: List<CalendarTab>
    ) {
        // Remembered with no key, so it keeps the onAction passed on the first composition of this
        // call site.
        val onTabSelected: (CalendarTab) -> Unit = remember {
            { tab: CalendarTab ->
                onAction(CalendarAction.UpdateTab(tab))
            }
        }

        // Tabs appear in the order of availableTabs, each followed by a 4 dp spacer. There is no
        // wrapping container, so the caller's Column decides the arrangement.
        availableTabs.forEach { tab ->
            val tabText = when (tab) {
                // These when expressions have no else branch, so every CalendarTab value must get
                // a label here and an icon below.
                CalendarTab.DATE -> stringResource(CoreStrings.date)
                CalendarTab.TIME -> stringResource(CoreStrings.time)
                CalendarTab.DURATION -> stringResource(CoreStrings.duration)
            }

            val icon = when (tab) {
                CalendarTab.DATE -> painterResource(id = CoreIcons.icon20CalendarDots)
                CalendarTab.TIME -> painterResource(id = CoreIcons.icon20Clock)
                CalendarTab.DURATION -> painterResource(id = CoreIcons.icon20Clockwise)
            }

            // Each item compares its own tab with selectedTab to decide whether it is highlighted.
            TabItem(tab, tabText, icon, selectedTab, onTabSelected)
            Spacer(modifier = Modifier.size(4.dp))
        }
    }

    /**
     * A pill-shaped tab with an icon and a one-line label. The modifier order matters: clip comes
     * before clickable and background, so both the ripple and the tint are bounded by the circle.
     * Padding comes after, so the 8 dp inset is still part of the click area.
     */
    @Composable
    private fun TabItem(
        tab: CalendarTab,
        tabText: String,
        icon: Painter,
        selectedTab: CalendarTab,
        onTabSelected: (CalendarTab) -> Unit
    ) {
        // The selected tab gets the primary color at 10% alpha, and the others get a transparent
        // background.
        val backgroundColor = if (selectedTab == tab) {
            // TODO: заменить на token
            colorResource(id = CoreColors.primaryDefaultDesign).copy(alpha = 0.1f)
        } else {
            colorResource(id = CoreColors.transparent)
        }

        val contentColor = colorResource(id = CoreColors.primaryDefaultDesign)

        // The test tag ends with the enum name, for example calendar_bottom_sheet_tab_item_DATE.
        Row(
            modifier = Modifier
                .clip(shape = CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(id = CoreColors.primaryDefaultDesign)),
                    onClick = {
                        onTabSelected(tab)
                    }
                )
                .background(backgroundColor)
                .padding(8.dp)
                .testTag("com.valradex.mobile:id/calendar_bottom_sheet_tab_item_${tab.name}"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null because the Text next to the icon carries the label.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = contentColor
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = tabText,
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.bodyMedium
            )
        }
    }

    /**
     * Главный контент для портретной и ландшафтной ориентации
     */
    @Composable
    private fun ColumnScope.MainContent(
        locale: Locale,
        currentDateTime: LocalDateTime,
        state: CalendarState,
        onAction: (CalendarAction) -> Unit
    ) {
        // Four callbacks, each remembered with no key, and each wrapping one CalendarAction around
        // the value its widget reports.
        val onDateChanged: (LocalDate) -> Unit = remember {
            { date ->
                onAction(CalendarAction.UpdateDate(date))
            }
        }

        val onTimeChanged: (LocalTime) -> Unit = remember {
            { time ->
                onAction(CalendarAction.UpdateTime(time))
            }
        }

        val onDurationChanged: (Duration) -> Unit = remember {
            { duration ->
                onAction(CalendarAction.UpdateDuration(duration))
            }
        }

        val onMonthChanged: (YearMonth) -> Unit = remember {
            { yearMonth ->
                onAction(CalendarAction.UpdateCurrentMonth(yearMonth))
            }
        }

        // use height of Calendar when TIME and DURATION tabs will be shown
        var calendarHeightDp by remember { mutableStateOf(0) }

        // Поглощает остаток прокрутки и флинга пикеров, не передавая его шторке
        val nestedScrollConnection = remember {
            // onPreScroll is not overridden, so the picker scrolls first. Returning all of
            // available after its scroll and fling tells the parent that nothing is left over.
            object : NestedScrollConnection {
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset = available

                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
            }
        }

        // weight(1f, fill = false) lets the box take at most the remaining column height without
        // stretching to it. calendarHeightDp holds pixels, as onSizeChanged reports them. It stays
        // 0 until the first tab shown reports a nonzero height, and from then on the box is fixed
        // to that height. The result is that switching between DATE, TIME and DURATION does not
        // resize the sheet, and later content changes cannot grow it.
        Box(
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .heightModifier(calendarHeightDp) { calendarHeightDp = it }
                .nestedScroll(connection = nestedScrollConnection),
            contentAlignment = Alignment.Center,
        ) {
            when (state.selectedTab) {
                CalendarTab.DATE -> {
                    // The month comes from state and changes only through onMonthChanged and the
                    // view model. Today's date comes from currentDateTime, and content marks come
                    // from state.contentDates.
                    Calendar.ContentCalendar(
                        currentLocale = locale,
                        modifier = Modifier.testTag("com.valradex.mobile:id/calendar_bottom_sheet_tab_content_DATE"),
                        month = state.currentYearMonth,
                        currentDate = currentDateTime.toLocalDate(),
                        selectedDate = state.selectedDate,
                        datesWithContent = state.contentDates,
                        onDateClick = onDateChanged,                          // обновление состояния
                        onMonthChanged = onMonthChanged,                      // смена месяца в текущей дате -> обновление состояния
                    )
                }

                CalendarTab.TIME -> {
                    // With no selected time, LocalTime.now() is read again on each recomposition,
                    // so the time shown follows the clock until the user picks one.
                    val time = state.selectedTime ?: LocalTime.now()
                    // Overrides isInfinite = false from getPickerParams, so only the time picker's
                    // wheels wrap around.
                    val isLoop = true

                    // is12Hour follows state.isAmPm. verticalScroll lets the picker scroll inside
                    // the fixed-height box, and its leftover scroll is absorbed by the connection
                    // above.
                    Picker.TimePicker(
                        selectedTime = time,
                        onTimeChanged = onTimeChanged,                        // обновление состояния
                        pickerParams = getPickerParams().copy(isInfinite = isLoop),
                        indicatorParams = getIndicatorParams(),
                        is12Hour = state.isAmPm,
                        showSeconds = true,
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .testTag("com.valradex.mobile:id/calendar_bottom_sheet_tab_content_TIME"),
                    )
                }

                CalendarTab.DURATION -> {
                    // 300 seconds, i.e. 5 minutes, is given to the picker as maxDuration. The
                    // value shown as picked comes from state.duration.
                    val maxDuration = Duration.ofSeconds(maxDurationSeconds)
                    val initPickedItemValue = state.duration

                    // The default duration in CalendarState is 5 minutes, which equals the
                    // 300-second maxDuration, so the wheel starts at its upper limit.
                    Picker.DurationPicker(
                        duration = initPickedItemValue,
                        onDurationChanged = onDurationChanged,                // обновление состояния
                        pickerParams = getPickerParams(),
                        indicatorParams = getIndicatorParams(),
                        maxDuration = maxDuration,
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .testTag("com.valradex.mobile:id/calendar_bottom_sheet_tab_content_DURATION"),
                    )
                }
            }
        }
    }

    /**
     * Пока высота не измерена, измеряет контент; после этого задаёт ему измеренную высоту
     */
    @Composable
    private fun Modifier.heightModifier(height: Int, onMeasured: (Int) -> Unit): Modifier {
        val density = LocalDensity.current

        // A positive height means the content was already measured. It is converted from px with
        // the current density; for example, 900 px at density 3.0 becomes 300 dp.
        val heightModifier = if (height > 0) {
            Modifier.height(density.run { height.toDp() })
        } else {
            // Reports pixels. A reported height of 0 leaves the caller's value at 0, so measuring
            // continues.
            Modifier.onSizeChanged { size -> onMeasured(size.height) }
        }

        // Appending with then keeps the caller's earlier modifiers ahead of this one.
        return then(heightModifier)
    }

    @Composable
    private fun getPickerParams(): Picker.PickerParams {
        // Rows other than the selected one use the secondary text color. The selected row uses the
        // same title style in SemiBold.
        val miniTextStyle = TextStyles.titleLarge.copy(
            color = colorResource(CoreColors.textSecondaryDesign)
        ) //todo: заменить на токен

        val selectedTextStyle = TextStyles.titleLarge.copy(
            fontWeight = FontWeight.SemiBold
        )

        val verticalPaddingHalfSizePicker = 12

        // A new PickerParams is built on each call. The first four arguments are positional, so
        // their order must match the PickerParams constructor. Both padding slots get 12 dp. Each
        // column is 64 dp wide and shows 5 rows.
        return Picker.PickerParams(
            miniTextStyle,
            selectedTextStyle,
            Modifier.padding(verticalPaddingHalfSizePicker.dp),
            Modifier.padding(verticalPaddingHalfSizePicker.dp),
            hasWheelEffect = true,
            isInfinite = false,
            columnWidthDp = 64,
            visibleItemsCount = 5
        )
    }

    /**
     * Получение параметров подсветки выбранного пикерa
     */
    @Composable
    private fun getIndicatorParams() : Picker.IndicatorParams {
        // The highlight height is derived from the same picker params plus pickerTextPaddingDp, so
        // changing the text style or padding also resizes the highlight.
        return Picker.IndicatorParams(
            color = colorResource(CoreColors.neutral100Design),
            height = Picker.getIndicatorHeightDp(
                pickerParams = getPickerParams(),
                paddingDp = pickerTextPaddingDp
            )
        )
    }

    /**
     * Контейнер кнопки «Отменить» и «Применить»
     */
    @Composable
    private fun BottomButtons(
        state: CalendarState,
        onConfirmClicked: (LocalDateTime, LocalDateTime) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Cancel and apply each get weight 1f and split the row width left after the 16 dp spacer
        // equally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            val cancelButtonText = stringResource(id = CoreStrings.cancel)

            Button.CommonButton(
                text = cancelButtonText,
                type = Button.Type.SecondaryLarge,
                onClick = onDismiss,
                modifier = Modifier
                    .weight(weight = 1f)
                    .testTag("com.valradex.mobile:id/calendar_bottom_sheet_button_cancel"),
            )

            val okButtonText = stringResource(id = CoreStrings.apply)

            Spacer(modifier = Modifier.width(16.dp))

            // Uses the same build-then-dismiss logic as the landscape apply button: unset date or
            // time falls back to now, and the end is the start plus state.duration.
            Button.CommonButton(
                text = okButtonText,
                type = Button.Type.PrimaryLarge,
                onClick = {
                    val localDate = state.selectedDate ?: LocalDate.now()
                    val beginDate = LocalDateTime.of(localDate, state.selectedTime ?: LocalTime.now())
                    val endDate = beginDate.plus(state.duration)
                    onConfirmClicked(beginDate, endDate)
                    onDismiss()
                },
                modifier = Modifier
                    .weight(weight = 1f)
                    .testTag("com.valradex.mobile:id/calendar_bottom_sheet_button_confirm"),
            )
        }
    }
}
