/*
 * Draws the events tab of a health report with Jetpack Compose: a shimmer placeholder column, a
 * filter bar, and a lazy list that mixes date headers, event rows and loading rows. The caller
 * owns all state. It passes the filter state and click callbacks to the filter bar, and the item
 * list, grid state and visible-items callback to the list, which hands them to the shared grid
 * component. Each list item is drawn by a branch chosen by its subtype, and long quoted names in
 * event messages are shortened before display. Portrait centers date headers and the placeholder
 * column, while landscape aligns them to the start.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.ext.tryGet
import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.Effects
import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.compose.styles.Shadows
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.health.ui.EventsFilterState
import com.valradex.mobile.health.ui.EventsReportStateItem

internal object EventsTab {

    @Composable
    fun EventsLoadingScreen() {
        val configuration = LocalConfiguration.current
        val orientation = Orientation.fromConfiguration(configuration)
        // Portrait centers the shimmer column and landscape pins it to the start edge, matching
        // how DateItem places date headers.
        val horizontalAlignment = when (orientation) {
            Orientation.Portrait -> Alignment.CenterHorizontally
            Orientation.Landscape -> Alignment.Start
        }

        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 16.dp,
                    end = 10.dp
                )
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_report_events_loader"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment
        ) {
            // Draws three groups, each a 98 by 22 dp header shimmer followed by six two-line
            // shimmers spaced 8 dp apart, so 3 + 18 = 21 placeholder shapes in total.
            repeat(3) {
                Effects.RoundedShimmer(
                    Modifier
                        .padding(top = 14.dp, bottom = 18.dp)
                        .width(98.dp)
                        .height(22.dp)
                )
                repeat(6) {
                    CommonControls.TwoLineItemShimmer(Modifier, false)
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }

    @Composable
    fun FilterPanel(
        filterState: EventsFilterState,
        onClearFiltersClick: () -> Unit,
        onOpenFiltersClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // shadow1 is an extension reachable only inside the Shadows scope, hence the with block
        // wrapped around the caller's modifier before the background and test tag are added.
        Column(
            modifier = with(Shadows) { modifier.fillMaxWidth().shadow1(RectangleShape) }
                .background(colorResource(id = CoreColors.dialogBackgroundColor))
                .testTag("com.valradex.mobile:id/health_report_filter_panel"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(50.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reset is disabled while no filter is active, so the clear callback can only fire
                // when there is something to clear.
                Button.CommonButton(
                    text = stringResource(R.string.reset_filters),
                    type = Button.Type.GhostSmall,
                    onClick = onClearFiltersClick,
                    modifier = Modifier.testTag("com.valradex.mobile:id/health_report_filter_panel_clear"),
                    enabled = filterState.hasActiveFilters
                )
                // The weighted spacer takes all free width in the 50 dp row, pushing the filter
                // button to the end.
                Spacer(modifier = Modifier.weight(1f))
                // The Box sizes itself to the 40 dp icon button, so the badge drawn below lands at
                // that button's top-right corner.
                Box(contentAlignment = Alignment.TopStart) {
                    // The interaction source is remembered so the same instance survives
                    // recompositions of the panel.
                    IconButton(
                        onClick = onOpenFiltersClick,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(40.dp)
                            .testTag("com.valradex.mobile:id/health_report_filter_panel_open_filters"),
                        interactionSource = remember { MutableInteractionSource() },
                        content = {
                            Icon(
                                painter = painterResource(CoreIcons.icon20Filter),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                                    .testTag("com.valradex.mobile:id/health_report_filter_panel_open_filters_icon"),
                                tint = colorResource(CoreColors.textPrimaryDesign)
                            )
                        }
                    )
                    // The badge appears only with active filters: a 12 dp circle shifted 2 dp
                    // right and down from the top-end corner, showing activeFiltersCount as text,
                    // for example "3".
                    if (filterState.hasActiveFilters) {
                        Box(
                            modifier = Modifier
                                .offset(x = 2.dp, y = 2.dp)
                                .size(12.dp)
                                .align(Alignment.TopEnd)
                                .clip(CircleShape)
                                .background(colorResource(CoreColors.primaryDefaultDesign)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = filterState.activeFiltersCount.toString(),
                                modifier = Modifier
                                    .align(Alignment.Center),
                                style = TextStyles.bodySmallest,
                                color = colorResource(CoreColors.textTertiaryDesign)
                            )
                        }
                    }
                }
            }
            HorizontalDivider(
                thickness = 1.dp,
                color = colorResource(CoreColors.neutral100Design)
            )
        }
    }

    @Composable
    fun EventsList(
        items: List<EventsReportStateItem>,
        gridState: LazyGridState,
        onVisibleItemsChanged: (List<Int>) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Params are built once and reused across recompositions, taking the default list settings
        // and overriding only the 8 dp gap between items and a 16 dp top padding.
        val params = remember {
            LazyGrid.LazyGridParams.defaultListParams().copy(
                verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                contentPadding = PaddingValues(top = 16.dp)
            )
        }

        // Grid state and the visibility callback pass straight through, so scroll position and
        // visible-item reporting stay with the caller; items are keyed by id whatever their
        // subtype, so date, event and loading items share one key space.
        LazyGrid.CommonLazyGrid(
            modifier = modifier,
            params = params,
            state = gridState,
            onVisibleItemsChanged = onVisibleItemsChanged,
            items = items,
            itemKey = { _, item -> item.id },
            itemContent = { item ->
                when (item) {
                    is EventsReportStateItem.Date -> DateItem(item)
                    is EventsReportStateItem.Event -> EventItem(item)
                    is EventsReportStateItem.Loading ->
                        CommonControls.TwoLineItemShimmer(modifier = Modifier.padding(start = 20.dp, end = 10.dp), false)
                }
            }
        )
    }

    @Composable
    private fun EventItem(event: EventsReportStateItem.Event) {
        // The outer row enforces a 46 dp minimum height and centers its content vertically, so
        // short single-line events still get a uniform row height.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 46.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .testTag("com.valradex.mobile:id/health_report_event_item"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Top alignment keeps the icon beside the first text line when the message wraps onto
            // up to three lines. With 20 dp row padding, 4 dp on each side of the 20 dp icon and a
            // 4 dp spacer, text starts 52 dp from the row's left edge.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .size(20.dp),
                    painter = painterResource(CoreIcons.icon20BellRinging),
                    contentDescription = "event icon",
                    tint = colorResource(CoreColors.textPrimaryDesign)
                )

                Spacer(modifier = Modifier.width(4.dp))

                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    // Long quoted names are shortened first, and any overflow that remains beyond
                    // three lines is then ellipsized.
                    Text(
                        text = event.message.truncateCameraName(),
                        style = TextStyles.bodyMedium,
                        color = colorResource(CoreColors.textPrimaryDesign),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                    // The secondary line joins timestamp and server name with a comma and space,
                    // so a timestamp T and server S show as "T, S", cut to one line.
                    Text(
                        text = event.timestamp + ", " + event.serverName,
                        style = TextStyles.bodySmall,
                        color = colorResource(CoreColors.textSecondaryDesign),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }

    @Composable
    private fun DateItem(date: EventsReportStateItem.Date) {
        val configuration = LocalConfiguration.current
        val orientation = Orientation.fromConfiguration(configuration)

        // Portrait centers the date with no padding, while landscape aligns it to the start with
        // 20 dp padding, lining it up with the 20 dp inset of event rows.
        val horizontalArrangement = when (orientation) {
            Orientation.Portrait -> Arrangement.Center
            Orientation.Landscape -> Arrangement.Start
        }

        val horizontalPadding = when (orientation) {
            Orientation.Portrait -> 0.dp
            Orientation.Landscape -> 20.dp
        }

        // The 4 dp top padding plus the fixed 40 dp height gives each header a constant 44 dp
        // slot.
        return Row(
            modifier = Modifier
                .padding(start = horizontalPadding, top = 4.dp)
                .height(40.dp)
                .fillMaxWidth(),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = date.value,
                style = TextStyles.bodyMedium,
                color = colorResource(CoreColors.textSecondaryDesign),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    // Shortens every quoted name longer than 35 characters, keeping the quotes.
    private fun String.truncateCameraName(): String {
        // The raw-string pattern matches a double quote, a run of non-quote characters and a
        // closing quote, so quotes pair up left to right and a final unpaired quote is left
        // untouched. An empty pair "" matches with an empty name and stays as is.
        return """"([^"]*)"""".toRegex().replace(this) { matchResult ->
            val text = matchResult.groupValues.tryGet(1)
            // Example: a 40-character name becomes its first 35 characters followed by ... inside
            // the original quotes, while a name of exactly 35 characters is kept whole.
            if (text != null && text.length > 35) {
                "\"${text.take(35)}...\""
            } else {
                // A kept match returns its full text including both quotes, so short names, and
                // matches where tryGet yields null, come back exactly as they were.
                matchResult.value
            }
        }
    }
}
