/*
 * Compose previews for the server tab. One shared sample item is shown twice in a padded, spaced
 * LazyColumn, with only its status changed for the second card. Those cards are rendered in light,
 * dark and 640x360 landscape setups. Two further previews show the loader and the error screen on
 * their own.
 */
package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valradex.mobile.health.ui.ExpandableState
import com.valradex.mobile.health.ui.ServersReportStateItem

private const val roundedCornerDp = 8

private const val expandableSectionHeightDp = 40

private const val indicatorSizeDp = 10

private const val listMarker = "• "

private const val cardHeightDp = 256

/**
 * The sample both previews and other files in this module can reuse. Both expandable states are
 * Expanded, so the problems and additional-info sections render open. The offline camera count
 * equals the total count (100 of 100), and the repeated name gives a long title.
 */
internal val itemForPreview = ServersReportStateItem.NormalItem(
    id = "1",
    name = "Видеосистема Видеосистема Видеосистема Видеосистема",
    status = ServersReportStateItem.Status.WorkingWithErrors,
    cameraCount = "100",
    offlineCamera = "100",
    archiveDiskSpace = "5,5/8,0 Гб",
    problems = listOf(
        ServersReportStateItem.Problems.ErrorDb,
        ServersReportStateItem.Problems.NoConfigSynchronization
    ),
    showProblemsBtnState = ExpandableState.Expanded,
    additionalInfo = ServersReportStateItem.AdditionalInfo(
        1,
        "1.7",
        "6",
        "3",
        "4.4.4",
        "13"
    ),
    showAdditionalInfoBtnState = ExpandableState.Expanded
)

@Preview(showBackground = true)
@Composable
private fun ServerCardsLightPreview() {

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The first card keeps the sample's WorkingWithErrors status. The second is a copy that
        // differs only in status, so any visual change between them comes from the status alone.
        item { ServerCardPreview(itemForPreview) }
        item { ServerCardPreview(itemForPreview.copy(status = ServersReportStateItem.Status.Working)) }
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ServerCardsDarkPreview() {

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { ServerCardPreview(itemForPreview) }
        // Dark mode pairs the error status with NoWorking rather than Working, so the light and
        // dark previews cover all three statuses between them.
        item { ServerCardPreview(itemForPreview.copy(status = ServersReportStateItem.Status.NoWorking)) }
    }
}

@Preview(showBackground = true)
@Composable
private fun ServersLoaderLightPreview() {

    ServerTab.ServersLoader()
}

@Preview(showBackground = true)
@Composable
private fun ServersErrorLightPreview() {

    // An empty lambda is passed as the callback, so interacting with the preview does nothing.
    ServerTab.ErrorScreen({})
}

/**
 * The 640 by 360 dp canvas is wider than it is tall, which lays the cards out as on a landscape
 * screen.
 */
@Preview(showBackground = true, widthDp = 640, heightDp = 360)
@Composable
private fun ServerCardsLandscapeLightPreview() {

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { ServerCardPreview(itemForPreview) }
        item { ServerCardPreview(itemForPreview.copy(status = ServersReportStateItem.Status.Working)) }
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 640, heightDp = 360)
@Composable
private fun ServerCardsLandscapeDarkPreview() {

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { ServerCardPreview(itemForPreview) }
        item { ServerCardPreview(itemForPreview.copy(status = ServersReportStateItem.Status.NoWorking)) }
    }
}
