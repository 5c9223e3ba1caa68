/*
 * Registers Android Studio Compose previews for Button.CommonButton, one for each Button.Type
 * variant in the default mode and again with Configuration.UI_MODE_NIGHT_YES, plus one preview of
 * Button.LinkButton. Every function is private and only feeds the preview tool, so app code cannot
 * call any of them. onClick is always an empty lambda because a preview pane only renders the
 * button. The light set mixes in disabled and loading states, while the dark set keeps defaults
 * except for one loading case, so a state-related change in CommonButton shows up in only some
 * panes.
 */
package com.valradex.mobile.gui.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Every pane shares showBackground and a fixed 240 dp width, so the long repeated label is laid
 * out against a narrow bound and makes visible how CommonButton handles text that may not fit on
 * one line.
 */
@Preview(
    name = "Primary Large",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun PrimaryLargeButtonPreview() {
    // Only text, type and onClick are passed here, so this pane shows whatever defaults
    // CommonButton declares for enabled and loading.
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.PrimaryLarge,
        onClick = { },
    )
}

@Preview(
    name = "Primary Small",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun PrimarySmallButtonPreview() {
    // enabled = false makes this the only PrimarySmall pane in the disabled state; its dark
    // counterpart further down stays enabled.
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.PrimarySmall,
        onClick = { },
        enabled = false,
    )
}

@Preview(
    name = "Secondary Large",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun SecondaryLargeButtonPreview() {
    // Passes both enabled = false and loading = true, showing how the two flags render together;
    // the dark SecondaryLarge pane sets neither.
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.SecondaryLarge,
        onClick = { },
        enabled = false,
        loading = true,
    )
}

@Preview(
    name = "Secondary Small",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun SecondarySmallButtonPreview() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.SecondarySmall,
        onClick = { },
    )
}

@Preview(
    name = "Outline Large",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun OutlineLargeButtonPreview() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.OutlineLarge,
        onClick = { },
    )
}

@Preview(
    name = "Outline Small",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun OutlineSmallButtonPreview() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.OutlineSmall,
        onClick = { },
    )
}

@Preview(
    name = "Ghost Large",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun GhostLargeButtonPreview() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.GhostLarge,
        onClick = { },
    )
}

@Preview(
    name = "Ghost Small",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun GhostSmallButtonPreview() {
    // A single-word label, unlike the long labels in the other panes, shows the GhostSmall type at
    // a width the text itself sets.
    Button.CommonButton(
        text = "Button",
        type = Button.Type.GhostSmall,
        onClick = { },
    )
}

@Preview(
    name = "Link",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun LinkButtonPreview() {
    // Link panes use a shorter four-word label than the filled, outlined and ghost types.
    Button.CommonButton(
        text = "Button Button Button Button",
        type = Button.Type.Link,
        onClick = { },
    )
}

/**
 * uiMode = Configuration.UI_MODE_NIGHT_YES renders this pane and the ones after it under the night
 * configuration, so their output can be compared pane by pane with the matching light previews
 * above.
 */
@Preview(
    name = "Primary Large Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PrimaryLargeButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.PrimaryLarge,
        onClick = { },
    )
}

@Preview(
    name = "Primary Small Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PrimarySmallButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.PrimarySmall,
        onClick = { },
    )
}

@Preview(
    name = "Secondary Large Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun SecondaryLargeButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.SecondaryLarge,
        onClick = { },
    )
}

@Preview(
    name = "Secondary Small Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun SecondarySmallButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.SecondarySmall,
        onClick = { },
    )
}

@Preview(
    name = "Outline Large Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun OutlineLargeButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.OutlineLarge,
        onClick = { },
    )
}

@Preview(
    name = "Outline Small Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun OutlineSmallButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.OutlineSmall,
        onClick = { },
    )
}

@Preview(
    name = "Ghost Large Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun GhostLargeButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.GhostLarge,
        onClick = { },
    )
}

@Preview(
    name = "Ghost Small Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun GhostSmallButtonPreviewDark() {
    // loading = true is set only on this dark GhostSmall pane, not on its light twin.
    Button.CommonButton(
        text = "Button",
        type = Button.Type.GhostSmall,
        onClick = { },
        loading = true,
    )
}

@Preview(
    name = "Link Dark",
    showBackground = true,
    widthDp = 240,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun LinkButtonPreviewDark() {
    Button.CommonButton(
        text = "Button Button Button Button",
        type = Button.Type.Link,
        onClick = { },
    )
}

/**
 * This pane has no dark twin and sets no night uiMode.
 */
@Preview(
    name = "Settings link",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun SettingsLinkButtonPreview() {
    // Calls LinkButton rather than CommonButton with Type.Link, and passes a Modifier with 20 dp
    // of horizontal padding, so the pane shows how LinkButton handles a modifier supplied by the
    // caller.
    Button.LinkButton(
        text = "Button Button Button Button",
        onClick = { },
        modifier = Modifier.padding(horizontal = 20.dp)
    )
}
