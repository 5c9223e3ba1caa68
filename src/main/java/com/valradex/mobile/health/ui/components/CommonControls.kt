package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings

private const val searchIconPaddingDp = 10

private const val searchIconSizeDp = 40

/**
 * Scales to half size.
 */
private const val scaleFactorSmall = 0.5f

/**
 * Milliseconds, so 400 is 0.4 s.
 */
private const val animationDurationMillis = 400

@Preview(
    name = "Empty Screen – Light",
    widthDp = 360,
    heightDp = 160,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun EmptyScreenLightPreview() {
    CommonControls.EmptyScreen(
        screenIcon = CoreIcons.icon32ManyServer,
        screenText = CoreStrings.noServers
    )
}

@Preview(
    name = "Error Screen – Light",
    widthDp = 360,
    heightDp = 300,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun ErrorScreenLightPreview() {
    // The empty onRetry means the preview shows layout only.
    CommonControls.ErrorScreen(onRetry = {})
}

@Preview(
    name = "Search Bar – Light",
    widthDp = 360,
    heightDp = 160,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun SearchBarLightPreview() {
    // The visible search screen with a typed query shows the bar open. With autoFocus off and
    // callbacks that do nothing, the preview stays static.
    CommonControls.SearchBar(
        stateSearch = "поиск",
        isSearchScreenVisible = true,
        searchLabel = "с проблемами",
        onSearchScreenVisibleChange = {},
        onSearchStateChange = {},
        onSearchClick = {},
        autoFocus = false
    )
}

@Preview(
    name = "TwoLineItemShimmer – Light",
    widthDp = 360,
    heightDp = 120,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun TwoLineItemShimmerLightPreview() {
    // withIcon = true previews the variant with the icon slot.
    CommonControls.TwoLineItemShimmer(withIcon = true)
}
