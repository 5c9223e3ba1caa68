/*
 * Builds Compose previews for TreeViewGrid's row, tile, checkable and shimmer composables. Private
 * helper composables fix the sample text, depth 10, a non-expandable item and no-op callbacks, so
 * each @Preview function only chooses the enabled flag or calls a helper directly. Every function
 * here is private, so the previews hold no state and nothing outside this file can call them.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// ============================== ROW PREVIEWS ==============================

@Composable
private fun ViewGridRowPreview(
    enabled: Boolean,
) {
    // Passes empty lambdas, so clicks, long clicks and expand changes do nothing in the preview;
    // onExpandChange's single argument is ignored, and only enabled differs between callers.
    TreeViewGrid.ViewGridRow(
        text = "ViewGrid row",
        enabled = enabled,
        expandableItem = false,
        depth = 10,
        onClick = {},
        onLongClick = {},
        onExpandChange = { _ -> }
    )
}

@Composable
private fun CheckableViewGridRowPreview() {
    // Fixes selected to true and indeterminate to false, so only that one combination is
    // previewed; onClick ignores its argument.
    TreeViewGrid.CheckableViewGridRow(
        text = "Checkable viewGrid row",
        selected = true,
        depth = 10,
        indeterminate = false,
        onClick = { _ -> }
    )
}

@Preview(name = "ViewGridRow - Enabled (Light)")
@Composable
private fun ViewGridRowPreviewLight() = ViewGridRowPreview(enabled = true)

@Preview(name = "ViewGridRow - Enabled (Dark)")
@Composable
private fun ViewGridRowPreviewDark() = ViewGridRowPreview(enabled = true)

@Preview(name = "CheckableViewGridRow - Enabled (Light)")
@Composable
private fun CheckableViewGridRowPreviewLight() = CheckableViewGridRowPreview()

@Preview(name = "CheckableViewGridRow - Enabled (Dark)")
@Composable
private fun CheckableViewGridRowPreviewDark() = CheckableViewGridRowPreview()

/**
 * The disabled previews pass false to the same helper, and this flag is the only argument that
 * differs from the enabled previews.
 */
@Preview(name = "ViewGridRow - Disabled (Light)")
@Composable
private fun ViewGridRowPreviewDisabledLight() = ViewGridRowPreview(enabled = false)

@Preview(name = "ViewGridRow - Disabled (Dark)")
@Composable
private fun ViewGridRowPreviewDisabledDark() = ViewGridRowPreview(enabled = false)

// ============================== TILE PREVIEWS ==============================

@Composable
private fun ViewGridTilePreview(
    enabled: Boolean,
) {
    // Uses the same fixed arguments as the row helper but renders TreeViewGrid.ViewGridTile.
    TreeViewGrid.ViewGridTile(
        text = "ViewGrid tile",
        enabled = enabled,
        expandableItem = false,
        depth = 10,
        onClick = {},
        onLongClick = {},
        onExpandChange = { _ -> }
    )
}

@Composable
private fun CheckableViewGridTilePreview() {
    // Uses the same fixed selection state as the checkable row helper but renders the tile.
    TreeViewGrid.CheckableViewGridTile(
        text = "Checkable viewGrid tile",
        selected = true,
        depth = 10,
        indeterminate = false,
        onClick = { _ -> }
    )
}

@Preview(name = "ViewGridTile - Enabled (Light)")
@Composable
private fun ViewGridTilePreviewLight() = ViewGridTilePreview(enabled = true)

@Preview(name = "ViewGridTile - Enabled (Dark)")
@Composable
private fun ViewGridTilePreviewDark() = ViewGridTilePreview(enabled = true)

@Preview(name = "CheckableViewGridTile - Enabled (Light)")
@Composable
private fun CheckableViewGridTilePreviewLight() = CheckableViewGridTilePreview()

@Preview(name = "CheckableViewGridTile - Enabled (Dark)")
@Composable
private fun CheckableViewGridTilePreviewDark() = CheckableViewGridTilePreview()

@Preview(name = "ViewGridTile - Disabled (Light)")
@Composable
private fun ViewGridTilePreviewDisabledLight() = ViewGridTilePreview(enabled = false)

@Preview(name = "ViewGridTile - Disabled (Dark)")
@Composable
private fun ViewGridTilePreviewDisabledDark() = ViewGridTilePreview(enabled = false)

// ============================== SHIMMER ROW ==============================

@Preview(name = "ViewGridRowsShimmer (Light)")
@Composable
private fun ViewGridRowShimmerPreviewLight() {
    // The call passes no arguments, so the row shimmer composable must build from its own
    // defaults.
    TreeViewGrid.ViewGridRowShimmer()
}

@Preview(name = "ViewGridRowsShimmer (Dark)")
@Composable
private fun ViewGridRowShimmerPreviewDark() {
    TreeViewGrid.ViewGridRowShimmer()
}

// ============================== SHIMMER TILE ==============================

@Preview(name = "ViewGridTilesShimmer (Light)")
@Composable
private fun ViewGridTileShimmerPreviewLight() {
    // Also called with no arguments, relying on the tile shimmer composable's defaults.
    TreeViewGrid.ViewGridTileShimmer()
}

@Preview(name = "ViewGridTilesShimmer (Dark)")
@Composable
private fun ViewGridTileShimmerPreviewDark() {
    TreeViewGrid.ViewGridTileShimmer()
}
