package com.valradex.mobile.gui.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreStrings

private const val toolbarHeightDp = 64
private const val landscapeToolbarHeightDp = 56
private const val titlePaddingStartDp = 20
private const val titlePaddingEndDp = 10
private const val titlePaddingStartWithNavigationDp = 5
private const val titlePaddingEndWithButtonDp = 5

/**
 * Each preview passes empty lambdas and a fixed portrait orientation, so it shows layout only and
 * taps do nothing.
 */
@Preview(name = "Default Light", showSystemUi = true)
@Composable
private fun PreviewToolbarLight() {
    Toolbar.CommonToolbar(
        title = "Title", onClickBack = { },
        additionalAction = { }, currentOrientation = Orientation.Portrait
    )
}

/**
 * UI_MODE_NIGHT_YES makes the preview resolve night resources, so this shows the same toolbar in
 * the dark theme.
 */
@Preview(
    name = "Default Dark", showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewToolbarDark() {
    Toolbar.CommonToolbar(
        title = "Title", onClickBack = { },
        additionalAction = { }, currentOrientation = Orientation.Portrait
    )
}

/**
 * A non-null subtitle exercises the subtitle path that the default previews leave out.
 */
@Preview(name = "With Subtitle Light", showSystemUi = true)
@Composable
private fun PreviewToolbarSubtitleLight() {
    Toolbar.CommonToolbar(
        title = "Title", subtitle = "sub title", onClickBack = { },
        additionalAction = { }, currentOrientation = Orientation.Portrait
    )
}

@Preview(
    name = "With Subtitle Dark", showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewToolbarSubtitleDark() {
    Toolbar.CommonToolbar(
        title = "Title", subtitle = "sub title", onClickBack = { },
        additionalAction = { }, currentOrientation = Orientation.Portrait
    )
}

@Preview(name = "Search Light", showSystemUi = true)
@Composable
private fun PreviewSearchToolbarLight() {
    // stringResource reads the composition's resources, so it can only be called here inside a
    // composable. Hidden state with null actions shows the toolbar before search is opened.
    Toolbar.SearchToolbar(
        additionalAction = null, title = "Title", searchHint = stringResource(CoreStrings.viewGridsSearchHint),
        state = Toolbar.SearchState.Hidden, onClickBack = { }, onSearchQueryUpdate = { },
        inputSearchAction = null, searchAction = null, currentOrientation = Orientation.Portrait
    )
}
