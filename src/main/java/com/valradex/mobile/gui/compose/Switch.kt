/*
 * Builds the app's styled toggle controls on top of Material 3. CommonSwitch wraps the Material
 * switch and adds a fixed test tag, app colors from getDefaultSwitchColors and a small white dot
 * on the thumb while it is off. TextSwitch puts a title and an optional subtext in one row next to
 * a CommonSwitch. Neither control keeps state of its own, so callers pass checked and must update
 * it from onCheckedChange for the toggle to move. The private previews render both controls
 * checked, unchecked and disabled.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valradex.mobile.gui.resources.CoreColors

object Switch {

    /**
     * Only the switch takes input, because the row and the texts have no click handling. enabled
     * reaches only the switch, so the texts keep their colors when it is false.
     */
    @Composable
    fun TextSwitch(
        modifier: Modifier = Modifier,
        text: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        subtext: String? = null,
        enabled: Boolean = true,
    ) {
        // The caller's modifier is applied to the row and the tag is appended after it, so every
        // TextSwitch carries the same tag.
        Row(
            modifier = modifier.testTag("com.valradex.mobile:id/text_switch"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the column all the width the switch leaves, so long text wraps or
            // ellipsizes instead of pushing the switch out of the row. Its end padding plus the
            // Spacer makes a 16dp gap (8 + 8).
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 8dp top padding moves the title down inside the top-aligned row. The title
                // stops at two lines with an ellipsis.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .testTag("com.valradex.mobile:id/text_switch_text"),
                    color = colorResource(id = CoreColors.textPrimaryDesign),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // A null subtext leaves out the second Text completely, while an empty string
                // still adds an empty Text.
                if (subtext != null) {
                    Text(
                        text = subtext,
                        modifier = Modifier
                            .testTag("com.valradex.mobile:id/text_switch_subtext"),
                        color = colorResource(id = CoreColors.textDisabledDesign),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                    )
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // onCheckedChange is passed through unchanged, so the new value reaches the caller
            // only from a tap on the switch.
            CommonSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
            )
        }
    }

    /**
     * When the caller passes no colors, getDefaultSwitchColors() runs during composition and
     * resolves the color resources each time.
     */
    @Composable
    fun CommonSwitch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: SwitchColors = getDefaultSwitchColors(),
    ) {
        // The name is written in full because, inside this object, a bare Switch refers to the
        // object itself.
        androidx.compose.material3.Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier.testTag("com.valradex.mobile:id/common_switch"),
            thumbContent = if (!checked) {
                {
                    // Thumb content is set only while unchecked. For checked the lambda is null
                    // and Material draws its plain thumb. The radius of 9 is in pixels, not dp, so
                    // the dot's size on screen depends on density, and drawCircle centers it in
                    // the 8dp canvas by default.
                    Canvas(
                        modifier = Modifier
                            .size(8.dp),
                        onDraw = {
                            drawCircle(
                                color = Color(0xFFFFFFFF),
                                radius = 9f
                            )
                        }
                    )
                }
            } else null,
            enabled = enabled,
            colors = colors
        )
    }

    /**
     * Starts from Material's default colors and replaces only the slots listed in copy. Every
     * other slot, such as the checked border and icon colors, keeps the Material value.
     */
    @Composable
    private fun getDefaultSwitchColors(): SwitchColors {
        // Each disabled track uses the matching enabled track color at half alpha. The disabled
        // thumbs stay the same white as the enabled ones.
        return SwitchDefaults.colors().copy(
            checkedThumbColor = colorResource(id = CoreColors.white),
            checkedTrackColor = colorResource(id = CoreColors.primaryDefaultDesign),

            uncheckedThumbColor = colorResource(id = CoreColors.white),
            uncheckedTrackColor = colorResource(id = CoreColors.neutral400Design),
            uncheckedBorderColor = Color.Transparent,                        // невидимый

            disabledCheckedThumbColor = colorResource(id = CoreColors.white),
            disabledCheckedTrackColor = colorResource(id = CoreColors.primaryDefaultDesign).copy(alpha = 0.5f),

            disabledUncheckedThumbColor = colorResource(id = CoreColors.white),
            disabledUncheckedTrackColor = colorResource(id = CoreColors.neutral400Design).copy(alpha = 0.5f),
            disabledUncheckedBorderColor = Color.Transparent,
        )
    }
}

/**
 * Each preview calls a control with fixed arguments and an empty callback, so tapping it in the
 * preview never changes what it shows.
 */
@Preview
@Composable
private fun PreviewSwitchTrue() = Switch.CommonSwitch(
    checked = true,
    onCheckedChange = {},
)

@Preview
@Composable
private fun PreviewSwitchFalse() = Switch.CommonSwitch(
    checked = false,
    onCheckedChange = {},
)

/**
 * With enabled = false, these previews show the disabled look for both checked values.
 */
@Preview
@Composable
private fun PreviewSwitchTrueDisabled() = Switch.CommonSwitch(
    checked = true,
    onCheckedChange = {},
    enabled = false,
)

@Preview
@Composable
private fun PreviewSwitchFalseDisabled() = Switch.CommonSwitch(
    checked = false,
    onCheckedChange = {},
    enabled = false,
)

@Preview
@Composable
private fun PreviewSwitchTrueDark() = Switch.CommonSwitch(
    checked = true,
    onCheckedChange = {},
)

@Preview
@Composable
private fun PreviewSwitchFalseDark() = Switch.CommonSwitch(
    checked = false,
    onCheckedChange = {},
)

@Preview
@Composable
private fun PreviewSwitchTrueDisabledDark() = Switch.CommonSwitch(
    checked = true,
    onCheckedChange = {},
    enabled = false,
)

@Preview
@Composable
private fun PreviewSwitchFalseDisabledDark() = Switch.CommonSwitch(
    checked = false,
    onCheckedChange = {},
    enabled = false
)

/**
 * The title repeats one phrase four times so the preview shows how a long title wraps. subtext is
 * left at its default.
 */
@Preview
@Composable
private fun PreviewTextSwitchFalse() = Switch.TextSwitch(
    text = "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами",
    checked = false,
    onCheckedChange = {},
)

/**
 * The long title is capped at two lines and the fifteen repeated phrases of the subtext are capped
 * at four lines, each ending in an ellipsis, next to a checked switch.
 */
@Preview
@Composable
private fun PreviewTextSwitchSubTextTrue() = Switch.TextSwitch(
    text = "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами",
    subtext = "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом",
    checked = true,
    onCheckedChange = {},
)

/**
 * Uses the same title and subtext as the previous preview, with the switch checked.
 */
@Preview
@Composable
private fun PreviewTextSwitchTrueDark() = Switch.TextSwitch(
    text = "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами",
    subtext = "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом, " +
        "Текст мелкими буквами серым цветом",
    checked = true,
    onCheckedChange = {},
)
