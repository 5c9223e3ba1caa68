/*
 * Defines design-time previews for the folder row, checkable folder row, folder tile and checkable
 * folder tile composables in TreeFolder. Four private helpers fix each composable's arguments.
 * Every @Preview function only calls one of those helpers, pairing a light variant with a dark one
 * that differs solely by night uiMode. Rows render 700 dp wide on the automotive 1024p device, and
 * tiles in a 500 by 400 dp box. Every callback passed is an empty lambda, so the previews show
 * appearance only.
 */
package com.valradex.mobile.gui.compose.trees

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shared body for the four folder row previews. Only enabled varies; the click and trailing
 * menu lambdas are empty, so the row renders alone.
 */
@Composable
private fun FolderRowPreview(enabled: Boolean) {
    TreeFolder.FolderRow(
        title = "Folder row",
        enabled = enabled,
        onClick = {},
    ) {}
}

/**
 * Fixes enabled at true and the checkbox at ToggleableState.Off, so no checked, indeterminate or
 * disabled look of the checkable row is previewed.
 */
@Composable
private fun CheckableFolderRowPreview() {
    TreeFolder.CheckableFolderRow(
        title = "Checkable folder row",
        enabled = true,
        checkboxState = ToggleableState.Off,
        onCheckableStateChanged = {},
    )
}

/**
 * Tile counterpart of FolderRowPreview: only enabled varies, and both the click handler and the
 * trailing lambda do nothing.
 */
@Composable
private fun FolderTilePreview(enabled: Boolean) {
    TreeFolder.FolderTile(
        title = "Folder Tile",
        enabled = enabled,
        onClick = {},
    ) {}
}

/**
 * Arguments are named, so their order differing from the row helper changes nothing; the checkbox
 * stays Off and the tile stays enabled.
 */
@Composable
private fun CheckableFolderTilePreview() {
    TreeFolder.CheckableFolderTile(
        title = "Checkable folder Tile",
        checkboxState = ToggleableState.Off,
        onCheckableStateChanged = {},
        enabled = true,
    )
}

/**
 * Row previews give only widthDp, unlike the tile previews, which also fix heightDp.
 */
@Preview(
    name = "Folder row (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun FolderRowPreviewLight() {
    FolderRowPreview(true)
}

/**
 * Identical to the light preview apart from uiMode, which requests night mode for the preview
 * configuration.
 */
@Preview(
    name = "Folder row (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun FolderRowPreviewDark() {
    FolderRowPreview(true)
}

@Preview(
    name = "Checkable folder row (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun CheckableFolderRowPreviewLight() {
    CheckableFolderRowPreview()
}

@Preview(
    name = "Checkable folder row (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun CheckableFolderRowPreviewDark() {
    CheckableFolderRowPreview()
}

/**
 * Passes false to FolderRowPreview, which is the only way these previews show a disabled row.
 */
@Preview(
    name = "Folder row disabled (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun FolderRowPreviewDisabledLight() {
    FolderRowPreview(false)
}

@Preview(
    name = "Folder row disabled (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 700,
)
@Composable
private fun FolderRowPreviewDisabledDark() {
    FolderRowPreview(false)
}

/**
 * Tiles get a fixed 500 by 400 dp canvas instead of the 700 dp row width.
 */
@Preview(
    name = "Folder tile (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 500,
    heightDp = 400,
)
@Composable
private fun FolderTilePreviewLight() {
    FolderTilePreview(true)
}

@Preview(
    name = "Folder tile (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 500,
    heightDp = 400,
)
@Composable
private fun FolderTilePreviewDark() {
    FolderTilePreview(true)
}

@Preview(
    name = "Checkable folder tile (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 500,
    heightDp = 400,
)
@Composable
private fun CheckableFolderTilePreviewLight() {
    CheckableFolderTilePreview()
}

@Preview(
    name = "Checkable folder tile (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 500,
    heightDp = 400,
)
@Composable
private fun CheckableFolderTilePreviewDark() {
    CheckableFolderTilePreview()
}

/**
 * The disabled tile pair mirrors the disabled row pair; the checkable tile has no disabled
 * preview.
 */
@Preview(
    name = "Folder tile disabled (light)",
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 500,
    heightDp = 400,
)
@Composable
private fun FolderTilePreviewDisabledLight() {
    FolderTilePreview(false)
}

@Preview(
    name = "Folder tile disabled (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
    widthDp = 500,
    heightDp = 400,
)
@Composable
private fun FolderTilePreviewDisabledDark() {
    FolderTilePreview(false)
}
