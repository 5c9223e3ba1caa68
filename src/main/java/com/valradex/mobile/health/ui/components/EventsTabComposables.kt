/*
 * Two composable lambdas for the events tab: one draws a tinted filter icon, the other turns one
 * EventsReportStateItem into its row. The second takes a single item, so a list can call it once
 * per entry, and its when sends Loading to a shimmer placeholder, Event to EventsTab.EventItem and
 * Date to EventsTab.DateItem.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.health.ui.EventsReportStateItem

internal val eventsTabLambda1: @Composable() (() -> Unit) = @Composable {
  // The icon gets only the bare Modifier, so it adds no padding or size of its own, and the fixed
  // content description labels it for accessibility.
  Icon(modifier = Modifier, painter = painterResource(CoreIcons.icon20Filter), contentDescription =
      "filters button", tint = colorResource(CoreColors.textPrimaryDesign))
}

internal val eventsTabLambda2: @Composable() ((EventsReportStateItem) -> Unit) =
    @Composable {
    item ->
    when (item) {
        is EventsReportStateItem.Loading -> {
          // Loading rows are inset 20dp at the start and 10dp at the end, and the second
          // positional argument is passed as false.
          CommonControls.TwoLineItemShimmer(modifier = Modifier.padding(start = 20.dp, end = 10.dp), false)
        }

        is EventsReportStateItem.Event -> {
          EventsTab.EventItem(report = item)
        }

        is EventsReportStateItem.Date -> {
          EventsTab.DateItem(date = item)
        }
  }
}
