/*
 * Renders Android Studio previews of the events tab's filter panel, events list and loading
 * screen. Two file-level fixtures feed them: one filter state shared by the filter-panel previews,
 * and one item list shared by every list preview. The list and loading previews each wrap their
 * composable in a full-size Box painted with the main background colour. Every screen has a light
 * and a night-mode variant, and the list has a tablet variant as well. All callbacks are empty
 * lambdas, so clicks and visibility reports change nothing.
 */
package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.health.ui.EventsFilterState
import com.valradex.mobile.health.ui.EventsReportStateItem
import java.time.LocalDateTime

/**
 * Built from the positional arguments true and 3 and shared by both filter-panel previews, so
 * those two previews differ only in UI mode.
 */
private val previewFilterState = EventsFilterState(true, 3)

/**
 * Evaluated once, when the file's top-level properties are initialised. Every LocalDateTime is
 * taken at that moment, so the date fields hold the load time while the timestamp strings stay
 * fixed text.
 */
private val previewEvents = run {
    val locDate = LocalDateTime.now()
    val date = LocalDateTime.now()
    val locDateOther = LocalDateTime.now()
    val dateOther = LocalDateTime.now()
    val locDateAnohter = LocalDateTime.now()
    val dateAnohter = LocalDateTime.now()
    // Mixes the three item kinds in display order: a Date header with two Event rows, a second
    // header with one row, then two Loading placeholders. Each item has its own id string.
    listOf(
        EventsReportStateItem.Date("date1", "15 ноября 2025"),
        EventsReportStateItem.Event(
            "event1",
            index = 1,
            message = "Камера 1 отключена",
            localDateTime = locDate,
            dateTimeUtc = date,
            timestamp = "14:30:00",
            serverName = "Видеосистема 1",
        ),
        EventsReportStateItem.Event(
            "event2",
            index = 2,
            message = "Ошибка записи архива на сервере",
            localDateTime = locDateOther,
            dateTimeUtc = dateOther,
            timestamp = "14:25:00",
            serverName = "Видеосистема 2",
        ),
        EventsReportStateItem.Date("date2", "14 ноября 2025"),
        EventsReportStateItem.Event(
            "event3",
            index = 3,
            message = "Превышена нагрузка CPU",
            localDateTime = locDateAnohter,
            dateTimeUtc = dateAnohter,
            timestamp = "23:45:00",
            serverName = "Видеосистема 1",
        ),
        EventsReportStateItem.Loading("loading1"),
        EventsReportStateItem.Loading("loading2")
    )
}

@Preview(showBackground = true, name = "Фильтры - светлая тема")
@Composable
private fun FilterPanelLightPreview() {
    // Both the clear and open callbacks do nothing, so the panel renders but clicking it has no
    // effect.
    EventsTab.FilterPanel(
        filterState = previewFilterState,
        onClearFiltersClick = { },
        onOpenFiltersClick = { }
    )
}

/**
 * The night UI mode makes resource lookups pick night-qualified values where they exist. The \n in
 * the name splits the preview label over two lines.
 */
@Preview(
    showBackground = true,
    name = "Фильтры \n- тёмная тема",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FilterPanelDarkPreview() {
    EventsTab.FilterPanel(
        filterState = previewFilterState,
        onClearFiltersClick = { },
        onOpenFiltersClick = { }
    )
}

@Preview(showBackground = true, name = "События - светлая тема")
@Composable
private fun EventsListLightPreview() {
    // The Box paints CoreColors.mainBackgroundColor behind the list and pins it to the top-left
    // corner, so item colours are seen against the screen background. The same wrapper recurs in
    // every list and loading preview.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(CoreColors.mainBackgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        // Each preview gets a fresh grid state that starts at the top. The visible-items callback
        // does nothing.
        EventsTab.EventsList(
            items = previewEvents,
            gridState = rememberLazyGridState(),
            onVisibleItemsChanged = { _ -> }
        )
    }
}

@Preview(
    showBackground = true,
    name = "События \n- тёмная тема",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun EventsListDarkPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(CoreColors.mainBackgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        // Same fixture and wiring as the light list preview; only the UI mode differs.
        EventsTab.EventsList(
            items = previewEvents,
            gridState = rememberLazyGridState(),
            onVisibleItemsChanged = { _ -> }
        )
    }
}

/**
 * Uses the tablet device spec in the default light mode, so the grid is laid out on a wider screen
 * than in the other list previews.
 */
@Preview(
    showBackground = true,
    name = "События \n- Ландшафтная ориентация",
    device = Devices.TABLET,
)
@Composable
private fun LandscapeEventsListLightPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(CoreColors.mainBackgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        EventsTab.EventsList(
            items = previewEvents,
            gridState = rememberLazyGridState(),
            onVisibleItemsChanged = { _ -> }
        )
    }
}

@Preview(showBackground = true, name = "Загрузка - светлая тема")
@Composable
private fun EventsLoadingScreenLightPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(CoreColors.mainBackgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        // Takes no arguments, so this preview shows the loading layout without any items or filter
        // state.
        EventsTab.EventsLoadingScreen()
    }
}

@Preview(
    showBackground = true,
    name = "Загрузка \n- тёмная тема",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun EventsLoadingScreenDarkPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(CoreColors.mainBackgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        EventsTab.EventsLoadingScreen()
    }
}

private const val maxCameraNameLength = 35

private const val topPadding = 16
