/*
 * Declares preview-only composables that render RadioButton's components in the Android Studio
 * preview on a Pixel 7 frame. Eight previews cover every combination of selected or unselected,
 * enabled or disabled, and light or dark for CommonRadioButton. Each light preview pairs a white
 * background with night mode off, and each dark preview pairs a black background with night mode
 * on, so colorResource can pick night-qualified colors. The last preview shows a selected
 * RadioButtonRow with a column of three captions as its content. Every function is private, takes
 * no arguments and passes a do-nothing onClick.
 */
package com.valradex.mobile.gui.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * backgroundColor is an ARGB Long, so 0xffffffff is opaque white; it only paints the preview
 * canvas and does not change the component's colors.
 */
@Preview(
    name = "Selected Enabled Common Radio Button Light",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xffffffff,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun SelectedEnabledCommonRadioButtonLightPreview() {
    // An empty lambda is passed rather than null, so this button is clickable on its own, unlike
    // the one inside RadioButtonRow.
    RadioButton.CommonRadioButton(
        selected = true,
        onClick = { },
        enabled = true
    )
}

/**
 * 0xff000000 is opaque black, matching the night-mode uiMode so dark resources are used.
 */
@Preview(
    name = "Selected Enabled Common Radio Button Dark",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xff000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun SelectedEnabledCommonRadioButtonDarkPreview() {
    RadioButton.CommonRadioButton(
        selected = true,
        onClick = { },
        enabled = true
    )
}

@Preview(
    name = "Unselected Enabled Common Radio Button Light",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xffffffff,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun UnselectedEnabledCommonRadioButtonLightPreview() {
    RadioButton.CommonRadioButton(
        selected = false,
        onClick = { },
        enabled = true
    )
}

@Preview(
    name = "Unselected Enabled Common Radio Button Dark",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xff000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun UnselectedEnabledCommonRadioButtonDarkPreview() {
    RadioButton.CommonRadioButton(
        selected = false,
        onClick = { },
        enabled = true
    )
}

@Preview(
    name = "Selected Disabled Common Radio Button Light",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xffffffff,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun SelectedDisabledCommonRadioButtonLightPreview() {
    // With enabled false the button takes the disabled design color regardless of selected, and
    // Material does not call onClick.
    RadioButton.CommonRadioButton(
        selected = true,
        onClick = { },
        enabled = false
    )
}

@Preview(
    name = "Selected Disabled Common Radio Button Dark",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xff000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun SelectedDisabledCommonRadioButtonDarkPreview() {
    RadioButton.CommonRadioButton(
        selected = true,
        onClick = { },
        enabled = false
    )
}

@Preview(
    name = "Unselected Disabled Common Radio Button Light",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xffffffff,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun UnselectedDisabledCommonRadioButtonLightPreview() {
    RadioButton.CommonRadioButton(
        selected = false,
        onClick = { },
        enabled = false
    )
}

@Preview(
    name = "Unselected Disabled Common Radio Button Dark",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xff000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun UnselectedDisabledCommonRadioButtonDarkPreview() {
    RadioButton.CommonRadioButton(
        selected = false,
        onClick = { },
        enabled = false
    )
}

@Preview(
    name = "Radio Button Row Light",
    showBackground = true,
    device = Devices.PIXEL_7,
    backgroundColor = 0xffffffff,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun RadioButtonRowLightPreview() {
    // Only selected, onClick and content are given, so the row uses the defaults: enabled,
    // vertically centered, 8 dp spacing and no padding.
    RadioButton.RadioButtonRow(
        selected = true,
        onClick = { },
        content = {
            Column() {
                // With the default CenterVertically alignment, the button lines up with the middle
                // of this three-line column.
                TextView.Caption1ListItem(text = "red")
                TextView.Caption1ListItem(text = "android")
                TextView.Caption1ListItem(text = "androidTV")
            }
        }
    )
}
