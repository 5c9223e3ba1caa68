/*
 * Draws the selected tab's underline indicator in the primary design color.
 */
package com.valradex.mobile.health.ui

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valradex.mobile.gui.resources.CoreColors

@Composable
internal fun ReportTabIndicator(
    tabPositions: List<TabPosition>,
    selectedIndex: Int
) {
    TabRowDefaults.SecondaryIndicator(
        with(TabRowDefaults) {
            // Places and sizes the indicator to match the tab at selectedIndex, which must be a
            // valid index into tabPositions or the lookup throws.
            Modifier.tabIndicatorOffset(
                currentTabPosition = tabPositions[selectedIndex]
            )
        },
        color = colorResource(CoreColors.primaryDefaultDesign)
    )
}
