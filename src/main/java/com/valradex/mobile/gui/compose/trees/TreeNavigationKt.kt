/*
 * Defines design-time previews for the tree navigation panel and its placeholder. One helper
 * builds the panel with a fixed current folder, list mode, portrait orientation and a do-nothing
 * listener. Only the parent folder varies: null or a sample name. Each state, and the placeholder,
 * appears in a light and a dark variant.
 */
package com.valradex.mobile.gui.compose.trees

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.valradex.mobile.gui.orientation.Orientation

private const val headerHeightDp = 50
private const val iconButtonSizeDp = 40

@Composable
private fun TreeNavigationPanelPreview(parentFolder: String?) {
    // An empty Modifier leaves sizing to the panel itself and to the preview's 700 dp width.
    TreeNavigation.TreeNavigationPanel(
        modifier = Modifier,
        currentFolder = "Folder",
        parentFolder = parentFolder,
        navigationListener = object : TreeNavigation.NavigationListener {
            // All three listener overrides return Unit, so tapping the mode, back or home controls
            // in an interactive preview has no effect.
            override fun setMode(mode: TreeNavigation.Mode) = Unit
            override fun goBack() = Unit
            override fun goHome() = Unit

        },
        mode = TreeNavigation.Mode.List,
        orientation = Orientation.Portrait
    )
}

/**
 * Passes null as parentFolder, covering the case where the current folder has no parent.
 */
@Preview(
    name = "Tree navigation panel (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun TreeNavigationPanelRootPreviewLight() {
    TreeNavigationPanelPreview(null)
}

@Preview(
    name = "Tree navigation panel (dark)",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun TreeNavigationPanelRootPreviewDark() {
    TreeNavigationPanelPreview(null)
}

/**
 * Same configuration as the null-parent previews, but with a parent name supplied.
 */
@Preview(
    name = "Tree navigation panel (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun TreeNavigationPanelPreviewLight() {
    TreeNavigationPanelPreview("Parent folder")
}

@Preview(
    name = "Tree navigation panel (dark)",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun TreeNavigationPanelPreviewDark() {
    TreeNavigationPanelPreview("Parent folder")
}

@Preview(
    name = "Tree navigation panel placeholder (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun TreeNavigationPanelPlaceholderPreviewLight() {
    // The placeholder takes no arguments, so it is called directly without a helper.
    TreeNavigation.TreeNavigationPanelPlaceholder()
}

@Preview(
    name = "Tree navigation panel placeholder (dark)",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun TreeNavigationPanelPlaceholderPreviewDark() {
    TreeNavigation.TreeNavigationPanelPlaceholder()
}
