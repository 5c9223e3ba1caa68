/*
 * Draws one Material 3 tab per title and marks as selected the tab whose index equals
 * selectedIndex. Clicks are reported by index through onTabSelected, and each tab gets a test tag
 * built from the page type at the same index.
 */
package com.valradex.mobile.health.ui

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors

@Composable
fun ReportTabsContent(tabs: List<String>, selectedIndex: Int, pages: List<ReportScreenType>, onTabSelected: (Int) -> Unit) {
    // pages is read at each tab's position, so it needs at least as many entries as tabs;
    // otherwise pages[i] throws.
    tabs.forEachIndexed { i, title ->
        Tab(
            selected = (selectedIndex == i),
            onClick = remember(onTabSelected, i) { {
                // The click lambda is remembered per callback and index, so recomposition reuses
                // it until either changes.
                onTabSelected(i)
            } },
            modifier = Modifier
                .testTag("com.valradex.mobile:id/health_report_tab_item_" + pages[i].name.lowercase()),
            text = { Text(
                text = title,
                color = colorResource(CoreColors.mainTextColor),
                style = TextStyles.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            ) },
            selectedContentColor = colorResource(CoreColors.dialogBackgroundColor),
            unselectedContentColor = colorResource(CoreColors.dialogBackgroundColor),
        )
    }
}
