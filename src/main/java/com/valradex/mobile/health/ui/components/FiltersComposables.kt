/*
 * Draws a loading placeholder for the filters list with one rounded, 60dp-high shimmer bar for
 * each EventsLogFilterType entry, so the number of bars matches the number of filter types. As a
 * ColumnScope extension it can only be placed inside a Column.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valradex.mobile.gui.compose.Effects
import com.valradex.mobile.health.domain.enums.EventsLogFilterType

internal val filtersLoaderContent: @Composable() (ColumnScope.() -> Unit) = @Composable {
  // The index is used only for the gap check, and the entry value itself is ignored.
  EventsLogFilterType.entries.forEachIndexed { index, _ ->
    Spacer(
        modifier = with(Effects) {
          // clip comes before shimmer, so the shimmer is cut to the 8dp rounded corners, and the
          // shimmer extension is reached through with(Effects).
          Modifier.padding(horizontal = 20.dp).fillMaxWidth().height(60.dp)
              .clip(RoundedCornerShape(8.dp)).shimmer()
        })
    // Gaps go only between bars: with three entries, indices 0 and 1 get a 10dp spacer and index 2
    // does not.
    if (index != EventsLogFilterType.entries.lastIndex) {
      Spacer(modifier = Modifier.height(10.dp))
    }
  }
}
