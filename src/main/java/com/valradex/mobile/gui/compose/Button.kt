/*
 * Draws the app's styled buttons in Jetpack Compose and previews each style. CommonButton turns a
 * Type into a ButtonParams bundle of resolved colors and a size. It then picks one background,
 * content and border color from the enabled, error and pressed states, animates them, and passes
 * them to a Material 3 Button. The pressed state comes from an interaction source that
 * CommonButton creates and also hands to that Button, so both see the same presses. LinkButton is
 * a separate full-width clickable row with a label and a trailing caret, and the preview functions
 * render each style at 240dp wide in light and night mode.
 */
package com.valradex.mobile.gui.compose

import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

/**
 * Groups the button composables with their private style tables; callers pick CommonButton with a
 * Type, or LinkButton.
 */
object Button {

    /**
     * Renders one button in the style chosen by type, with enabled defaulting to true and isError
     * to false. The caller's modifier comes first in the chain, followed by the width rule of the
     * style and then the test tag. When enabled is false and isError is true at once, the disabled
     * colors win for background, text and border.
     */
    @Composable
    fun CommonButton(
        text: String,
        type: Type,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isError: Boolean = false
    ) {
        // Exhaustive when over the enum, so a new Type will not compile until it gets a branch
        // here, while getContentPadding falls back to its else branch. The getters are composable
        // because they resolve color resources, so the colors follow the current configuration,
        // such as night mode, on each recomposition.
        val params = when(type) {
            Type.PrimaryLarge -> getPrimaryLargeButtonParams()
            Type.PrimarySmall -> getPrimarySmallButtonParams()
            Type.SecondaryLarge -> getSecondaryLargeButtonParams()
            Type.SecondarySmall -> getSecondarySmallButtonParams()
            Type.OutlineLarge -> getOutlineLargeButtonParams()
            Type.OutlineSmall -> getOutlineSmallButtonParams()
            Type.GhostLarge -> getGhostLargeButtonParams()
            Type.GhostSmall -> getGhostSmallButtonParams()
            Type.Link -> getLinkButtonParams()
        }

        // Remembered so the same source survives recomposition. It is also passed to the Material
        // Button below, which emits the press interactions that collectIsPressedAsState reads;
        // isPressed only changes through that shared source.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()

        // Checked in order disabled, error, pressed, default: a pressed button in the error state
        // keeps errorColor, and a disabled one shows disabledColor even when isError is true. For
        // Outline, Ghost and Link all four fills are Transparent, so pressing changes nothing
        // visible here. animateColorAsState fades to each new target instead of switching at once.
        val backgroundColor by animateColorAsState(
            targetValue = when {
                !enabled -> params.disabledColor
                isError -> params.errorColor
                isPressed -> params.pressedColor
                else -> params.defaultColor
            },
            label = "backgroundColor"
        )

        // There is no pressed case, so the text keeps textDefaultColor while pressed. Example:
        // Secondary Large with isError true shows textBtnPrimaryDefaultDesign text on a
        // textErrorDesign background.
        val contentColor by animateColorAsState(
            targetValue = when {
                !enabled -> params.textDisabledColor
                isError -> params.textErrorColor
                else -> params.textDefaultColor
            },
            label = "contentColor"
        )

        // A null border entry falls back to defaultColor. A stroke is drawn only when
        // borderDefaultColor is non-null, which among these tables holds just for the two Outline
        // types, and those set all three border colors, so the fallback never reaches the screen
        // for them.
        val borderColor by animateColorAsState(
            targetValue = when {
                !enabled -> params.borderDisabledColor ?: params.defaultColor
                isError -> params.borderErrorColor ?: params.defaultColor
                else -> params.borderDefaultColor ?: params.defaultColor
            },
            label = "borderColor"
        )

        // Large styles stretch to the full available width; Small styles size to their content.
        val buttonModifier = when(params.buttonSize) {
            ButtonSize.Large -> modifier.fillMaxWidth()
            ButtonSize.Small -> modifier.wrapContentWidth()
        }

        // The enclosing object is also named Button, so the Material composable is called by its
        // full name. Every CommonButton carries the same test tag. The disabled container and
        // content colors are set to the already chosen animated colors, so the style's own
        // disabled colors show instead of Material's defaults.
        androidx.compose.material3.Button(
            onClick = onClick,
            modifier = buttonModifier
                .testTag("com.valradex.mobile:id/button"),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = backgroundColor,
                contentColor = contentColor,
                disabledContainerColor = backgroundColor,
                disabledContentColor = contentColor
            ),
            border = params.borderDefaultColor?.let {
                // borderDefaultColor only decides whether a stroke exists; its 1dp color comes
                // from the animated borderColor, so an Outline button fades between its default,
                // disabled and error border colors.
                BorderStroke(width = 1.dp, borderColor)
            },
            contentPadding = getContentPadding(type),
            interactionSource = interactionSource
        ) {
            // One line with an ellipsis, so the long preview labels are cut to fit 240dp. Only the
            // Link type gets an underline, and the text color is set directly from the animated
            // contentColor.
            Text(
                text = text,
                color = contentColor,
                textDecoration = if (type == Type.Link) TextDecoration.Underline else null,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.buttonLarge
            )
        }
    }

    /**
     * Draws a full-width row that acts as one tap target, with a single-line label at the start
     * and a 20dp caret at the end. It has no enabled, error or pressed-color state of its own;
     * feedback comes only from the ripple.
     */
    @Composable
    fun LinkButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // Read during composition, so the ripple color follows the configuration like the other
        // color resources.
        val indication = ripple(color = colorResource(CoreColors.neutralBlackDesign))

        // clickable comes before fillMaxWidth and the caller's modifier, so padding passed in,
        // like the 20dp horizontal padding in the settings preview, lies inside the tap and ripple
        // area rather than around it. SpaceBetween keeps the label at the start and the caret at
        // the far end.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = onClick
                )
                .fillMaxWidth()
                .then(modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 15dp vertical padding on the label is what sets the row's height, since the
            // caret is only 20dp tall. maxLines is 1 with the default overflow, so a long label is
            // clipped rather than ellipsized.
            Text(
                text = text,
                modifier = Modifier
                    .padding(vertical = 15.dp),
                color = colorResource(CoreColors.textPrimaryDesign),
                maxLines = 1,
                style = TextStyles.bodyLarge
            )

            // contentDescription is null, so accessibility services treat the caret as decorative.
            Icon(
                painter = painterResource(CoreIcons.icon20CaretRight),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(CoreColors.iconColor)
            )
        }
    }

    /**
     * Primary style: a filled background and no border. In the error state the background becomes
     * textErrorDesign while the text keeps the primary default text color; Large makes it fill the
     * width.
     */
    @Composable
    private fun getPrimaryLargeButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = colorResource(CoreColors.bgBtnPrimaryDefaultDesign),
            pressedColor = colorResource(CoreColors.bgBtnPrimaryClickDesign),
            disabledColor = colorResource(CoreColors.bgBtnPrimaryDisabledDesign),
            errorColor = colorResource(CoreColors.textErrorDesign),
            borderDefaultColor = null,
            borderDisabledColor = null,
            borderErrorColor = null,
            textDefaultColor = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnPrimaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
            style = TextStyles.buttonLarge,
            buttonSize = ButtonSize.Large
        )
    }

    /**
     * Same colors as the Primary Large table; only buttonSize differs, so the button wraps its
     * content.
     */
    @Composable
    private fun getPrimarySmallButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = colorResource(CoreColors.bgBtnPrimaryDefaultDesign),
            pressedColor = colorResource(CoreColors.bgBtnPrimaryClickDesign),
            disabledColor = colorResource(CoreColors.bgBtnPrimaryDisabledDesign),
            errorColor = colorResource(CoreColors.textErrorDesign),
            borderDefaultColor = null,
            borderDisabledColor = null,
            borderErrorColor = null,
            textDefaultColor = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnPrimaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
            style = TextStyles.buttonLarge,
            buttonSize = ButtonSize.Small
        )
    }

    /**
     * Secondary style: filled from the secondary resources with no border. In the error state the
     * background becomes textErrorDesign and the text switches to the primary default text color
     * rather than a secondary one.
     */
    @Composable
    private fun getSecondaryLargeButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = colorResource(CoreColors.bgBtnSecondaryDefaultDesign),
            pressedColor = colorResource(CoreColors.bgBtnSecondaryClickDesign),
            disabledColor = colorResource(CoreColors.bgBtnSecondaryDisabledDesign),
            errorColor = colorResource(CoreColors.textErrorDesign),
            borderDefaultColor = null,
            borderDisabledColor = null,
            borderErrorColor = null,
            textDefaultColor = colorResource(CoreColors.textBtnSecondaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnSecondaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
            style = TextStyles.buttonLarge,
            buttonSize = ButtonSize.Large
        )
    }

    /**
     * Identical to Secondary Large apart from the Small size.
     */
    @Composable
    private fun getSecondarySmallButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = colorResource(CoreColors.bgBtnSecondaryDefaultDesign),
            pressedColor = colorResource(CoreColors.bgBtnSecondaryClickDesign),
            disabledColor = colorResource(CoreColors.bgBtnSecondaryDisabledDesign),
            errorColor = colorResource(CoreColors.textErrorDesign),
            borderDefaultColor = null,
            borderDisabledColor = null,
            borderErrorColor = null,
            textDefaultColor = colorResource(CoreColors.textBtnSecondaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnSecondaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
            style = TextStyles.buttonLarge,
            buttonSize = ButtonSize.Small
        )
    }

    /**
     * Outline style: transparent in every state, so state shows only through the 1dp border and
     * the text. Default and disabled borders reuse the primary background resources, and the error
     * state turns both border and text to textErrorDesign.
     */
    @Composable
    private fun getOutlineLargeButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = Color.Transparent,
            pressedColor = Color.Transparent,
            disabledColor = Color.Transparent,
            errorColor = Color.Transparent,
            borderDefaultColor = colorResource(CoreColors.bgBtnPrimaryDefaultDesign),
            borderDisabledColor = colorResource(CoreColors.bgBtnPrimaryDisabledDesign),
            borderErrorColor = colorResource(CoreColors.textErrorDesign),
            textDefaultColor = colorResource(CoreColors.textBtnTertiaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnTertiaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textErrorDesign),
            style = TextStyles.buttonLarge,
            buttonSize = ButtonSize.Large
        )
    }

    /**
     * Same as Outline Large apart from the Small size.
     */
    @Composable
    private fun getOutlineSmallButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = Color.Transparent,
            pressedColor = Color.Transparent,
            disabledColor = Color.Transparent,
            errorColor = Color.Transparent,
            borderDefaultColor = colorResource(CoreColors.bgBtnPrimaryDefaultDesign),
            borderDisabledColor = colorResource(CoreColors.bgBtnPrimaryDisabledDesign),
            borderErrorColor = colorResource(CoreColors.textErrorDesign),
            textDefaultColor = colorResource(CoreColors.textBtnTertiaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnTertiaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textErrorDesign),
            style = TextStyles.buttonLarge,
            buttonSize = ButtonSize.Small
        )
    }

    /**
     * Ghost style: transparent and borderless, so only the text color changes with state;
     * CommonButton also gives it the tighter text-button content padding.
     */
    @Composable
    private fun getGhostLargeButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = Color.Transparent,
            pressedColor = Color.Transparent,
            disabledColor = Color.Transparent,
            errorColor = Color.Transparent,
            borderDefaultColor = null,
            borderDisabledColor = null,
            borderErrorColor = null,
            textDefaultColor = colorResource(CoreColors.textBtnTertiaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnTertiaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textErrorDesign),
            style = TextStyles.buttonLarge,
            buttonSize = ButtonSize.Large
        )
    }

    /**
     * Differs from Ghost Large in size and in naming buttonMedium as its style.
     */
    @Composable
    private fun getGhostSmallButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = Color.Transparent,
            pressedColor = Color.Transparent,
            disabledColor = Color.Transparent,
            errorColor = Color.Transparent,
            borderDefaultColor = null,
            borderDisabledColor = null,
            borderErrorColor = null,
            textDefaultColor = colorResource(CoreColors.textBtnTertiaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnTertiaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textErrorDesign),
            style = TextStyles.buttonMedium,
            buttonSize = ButtonSize.Small
        )
    }

    /**
     * Same values as Ghost Small; what sets the Link type apart is the underline CommonButton
     * adds, not anything in this table.
     */
    @Composable
    private fun getLinkButtonParams(): ButtonParams {
        return ButtonParams(
            defaultColor = Color.Transparent,
            pressedColor = Color.Transparent,
            disabledColor = Color.Transparent,
            errorColor = Color.Transparent,
            borderDefaultColor = null,
            borderDisabledColor = null,
            borderErrorColor = null,
            textDefaultColor = colorResource(CoreColors.textBtnTertiaryDefaultDesign),
            textDisabledColor = colorResource(CoreColors.textBtnTertiaryDisabledDesign),
            textErrorColor = colorResource(CoreColors.textErrorDesign),
            style = TextStyles.buttonMedium,
            buttonSize = ButtonSize.Small
        )
    }

    /**
     * Ghost and Link styles, which have no fill or border, get Material's text-button padding;
     * every other type, including any added later, gets the standard button padding.
     */
    private fun getContentPadding(type: Type): PaddingValues {
        return when(type) {
            Type.GhostLarge,
            Type.GhostSmall,
            Type.Link -> ButtonDefaults.TextButtonContentPadding
            else -> ButtonDefaults.ContentPadding
        }
    }

    /**
     * Colors resolved for one style, grouped by state. The fill and text colors are always
     * present; the three border colors are nullable, and a null borderDefaultColor means
     * CommonButton draws no border at all, whatever the other two hold.
     */
    private data class ButtonParams(
        val defaultColor: Color,
        val pressedColor: Color,
        val disabledColor: Color,
        val errorColor: Color,
        val borderDefaultColor: Color?,
        val borderDisabledColor: Color?,
        val borderErrorColor: Color?,
        val textDefaultColor: Color,
        val textDisabledColor: Color,
        val textErrorColor: Color,
        val style: TextStyle,
        val buttonSize: ButtonSize,
    )

    /**
     * Used only to pick the width rule in CommonButton.
     */
    private enum class ButtonSize {
        Large, Small
    }

    /**
     * The public style choice for CommonButton; each value maps to one params getter, and Ghost
     * and Link also change the content padding.
     */
    enum class Type {
        PrimaryLarge, PrimarySmall,
        SecondaryLarge, SecondarySmall,
        OutlineLarge, OutlineSmall,
        GhostLarge, GhostSmall,
        Link
    }
}

/**
 * Shows the large primary style with a label long enough to exercise the single-line ellipsis in a
 * full-width button.
 */
@Preview(
    name = "Primary Large",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun PrimaryLargeButtonPreview() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.PrimaryLarge,
        onClick = { },
    )
}

/**
 * Passes enabled = false, so this renders the small primary style in its disabled colors, wrapped
 * to its content up to the 240dp width.
 */
@Preview(
    name = "Primary Small",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun PrimarySmallButtonPreview() {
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
    // Sets enabled = false, so this preview shows the large secondary style disabled.
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.SecondaryLarge,
        onClick = { },
        enabled = false,
    )
}

@Preview(
    name = "Secondary Small",
    showBackground = true,
    widthDp = 240,
)
/**
 * Left enabled, so this shows the small secondary colors in their default state, next to the
 * disabled large one above.
 */
@Composable
private fun SecondarySmallButtonPreview() {
    Button.CommonButton(
        text = "Button Button Button Button Button Button Button Button",
        type = Button.Type.SecondarySmall,
        onClick = { },
    )
}

/**
 * The bordered style at full width; the 1dp stroke is its only visible outline.
 */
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

/**
 * The bordered style wrapped to its content.
 */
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

/**
 * A borderless, transparent button at full width, showing only the tertiary text color.
 */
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

/**
 * A one-word label, so the small ghost button wraps tightly around short text.
 */
@Preview(
    name = "Ghost Small",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun GhostSmallButtonPreview() {
    Button.CommonButton(
        text = "Button",
        type = Button.Type.GhostSmall,
        onClick = { },
    )
}

/**
 * Shows the underlined text and text-button padding of the Link type.
 */
@Preview(
    name = "Link",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun LinkButtonPreview() {
    Button.CommonButton(
        text = "Button Button Button Button",
        type = Button.Type.Link,
        onClick = { },
    )
}

/**
 * The dark previews repeat the light set under UI_MODE_NIGHT_YES so the two configurations can be
 * compared. Here enabled stays at its default.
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
/**
 * Unlike its light counterpart, this one is enabled, so the dark and light small primary previews
 * differ in state as well as mode.
 */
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
    Button.CommonButton(
        text = "Button",
        type = Button.Type.GhostSmall,
        onClick = { },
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
 * Exercises LinkButton rather than CommonButton, with a caller modifier added to the row.
 */
@Preview(
    name = "Settings link",
    showBackground = true,
    widthDp = 240,
)
@Composable
private fun SettingsLinkButtonPreview() {
    // The horizontal padding insets the label and caret, while the row stays tappable from edge to
    // edge because clickable sits outside the padding.
    Button.LinkButton(
        text = "Button Button Button Button",
        onClick = { },
        modifier = Modifier.padding(horizontal = 20.dp)
    )
}
