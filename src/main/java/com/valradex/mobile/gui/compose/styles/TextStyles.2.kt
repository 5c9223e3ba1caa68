/*
 * Defines the app's fixed text scale as Compose text styles in headline, title, body and button
 * tiers, followed by light and night-mode previews of each. Every getter builds a new TextStyle on
 * each read, so no state is shared and callers can read them in any order. Each style sets only
 * font style, weight, size, line height and letter spacing. Color, font family and everything else
 * are left unset, so they come from wherever the style is applied. Each preview renders a style's
 * own name with Text so the styles can be compared side by side.
 */
package com.valradex.mobile.gui.compose.styles

import android.content.res.Configuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

/**
 * The getters are marked composable but read no composition locals; they only compute values.
 * Letter spacing is always a base size in sp times a negative factor, so spacing tightens in
 * proportion to size.
 */
object TextStyles {

    /**
     * Headline tier: weight W400, line height equal to font size, and -4% tracking, so 120 sp
     * gives 120 * -0.04 = -4.8 sp spacing.
     */
    val headlineLarge: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W400,
            fontSize = 120.sp,
            lineHeight = 120.sp,
            letterSpacing = 120.sp * -0.04f,
        )

    /**
     * Same recipe at 80 sp, giving -3.2 sp spacing.
     */
    val headlineMedium: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W400,
            fontSize = 80.sp,
            lineHeight = 80.sp,
            letterSpacing = 80.sp * -0.04f,
        )

    /**
     * At 48 sp the spacing is 48 * -0.04 = -1.92 sp.
     */
    val headlineSmall: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W400,
            fontSize = 48.sp,
            lineHeight = 48.sp,
            letterSpacing = 48.sp * -0.04f,
        )

    /**
     * Title tier: weight W800, -2% tracking, line height equal to size, so wrapped lines get no
     * extra leading; 24 sp gives -0.48 sp.
     */
    val titleLarge: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W800,
            fontSize = 24.sp,
            lineHeight = 24.sp,
            letterSpacing = 24.sp * -0.02f,
        )

    /**
     * 18 sp gives 18 * -0.02 = -0.36 sp spacing.
     */
    val titleMedium: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W800,
            fontSize = 18.sp,
            lineHeight = 18.sp,
            letterSpacing = 18.sp * -0.02f,
        )

    /**
     * 14 sp gives -0.28 sp spacing.
     */
    val titleSmall: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W800,
            fontSize = 14.sp,
            lineHeight = 14.sp,
            letterSpacing = 14.sp * -0.02f,
        )

    /**
     * Body tier: weight W500, -3% tracking and a line height taller than the size, so 24 sp text
     * sits on 30 sp lines with -0.72 sp spacing.
     */
    val bodyLarge: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W500,
            fontSize = 24.sp,
            lineHeight = 30.sp,
            letterSpacing = 24.sp * -0.03f,
        )

    /**
     * 18 sp text on 24 sp lines, spacing 18 * -0.03 = -0.54 sp.
     */
    val bodyMedium: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W500,
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = 18.sp * -0.03f,
        )

    /**
     * 14 sp text on 18 sp lines, spacing -0.42 sp.
     */
    val bodySmall: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W500,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            letterSpacing = 14.sp * -0.03f,
        )

    /**
     * Spacing is computed from 14 sp, so this 12 sp style gets -0.42 sp, the same spacing as
     * bodySmall, and shares its 18 sp line height.
     */
    val bodySmallest: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W500,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            letterSpacing = 14.sp * -0.03f,
        )

    /**
     * Button tier: weight W600 at -2%, with spacing computed from the 18 sp line height rather
     * than the 16 sp size: 18 * -0.02 = -0.36 sp.
     */
    val buttonLarge: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W600,
            fontSize = 16.sp,
            lineHeight = 18.sp,
            letterSpacing = 18.sp * -0.02f,
        )

    /**
     * Spacing comes from the 16 sp line height, giving -0.32 sp on 14 sp text.
     */
    val buttonMedium: TextStyle
        @Composable
        get() = TextStyle(
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W600,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            letterSpacing = 16.sp * -0.02f,
        )
}

// Previews of each text style in light and dark mode

@Preview
@Composable
private fun HeadlineLargePreviewLight() {
    // Passing style replaces Text's default style, so only the properties set in the getter above
    // change the output.
    Text("HeadlineLarge", style = TextStyles.headlineLarge)
}

/**
 * This preview differs from the light one only by the night-mode flag. The style carries no color,
 * so any change in text color comes from how Text resolves color, not from the style.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun HeadlineLargePreviewDark() {
    Text("HeadlineLarge", style = TextStyles.headlineLarge)
}

@Preview
@Composable
private fun HeadlineMediumPreviewLight() {
    Text("HeadlineMedium", style = TextStyles.headlineMedium)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun HeadlineMediumPreviewDark() {
    Text("HeadlineMedium", style = TextStyles.headlineMedium)
}

@Preview
@Composable
private fun HeadlineSmallPreviewLight() {
    Text("HeadlineSmall", style = TextStyles.headlineSmall)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun HeadlineSmallPreviewDark() {
    Text("HeadlineSmall", style = TextStyles.headlineSmall)
}

@Preview
@Composable
private fun TitleLargePreviewLight() {
    Text("TitleLarge", style = TextStyles.titleLarge)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TitleLargePreviewDark() {
    Text("TitleLarge", style = TextStyles.titleLarge)
}

@Preview
@Composable
private fun TitleMediumPreviewLight() {
    Text("TitleMedium", style = TextStyles.titleMedium)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TitleMediumPreviewDark() {
    Text("TitleMedium", style = TextStyles.titleMedium)
}

@Preview
@Composable
private fun TitleSmallPreviewLight() {
    Text("TitleSmall", style = TextStyles.titleSmall)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TitleSmallPreviewDark() {
    Text("TitleSmall", style = TextStyles.titleSmall)
}

@Preview
@Composable
private fun BodyLargePreviewLight() {
    Text("BodyLarge", style = TextStyles.bodyLarge)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun BodyLargePreviewDark() {
    Text("BodyLarge", style = TextStyles.bodyLarge)
}

@Preview
@Composable
private fun BodyMediumPreviewLight() {
    Text("BodyMedium", style = TextStyles.bodyMedium)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun BodyMediumPreviewDark() {
    Text("BodyMedium", style = TextStyles.bodyMedium)
}

@Preview
@Composable
private fun BodySmallPreviewLight() {
    Text("BodySmall", style = TextStyles.bodySmall)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun BodySmallPreviewDark() {
    Text("BodySmall", style = TextStyles.bodySmall)
}

@Preview
@Composable
private fun BodySmallestPreviewLight() {
    Text("BodySmallest", style = TextStyles.bodySmallest)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun BodySmallestPreviewDark() {
    Text("BodySmallest", style = TextStyles.bodySmallest)
}

@Preview
@Composable
private fun ButtonLargePreviewLight() {
    Text("ButtonLarge", style = TextStyles.buttonLarge)
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ButtonLargePreviewDark() {
    Text("ButtonLarge", style = TextStyles.buttonLarge)
}

@Preview
@Composable
private fun ButtonMediumPreviewLight() {
    Text("ButtonMedium", style = TextStyles.buttonMedium)
}

/**
 * Each style has one light and one dark preview in this pattern, so a style added to TextStyles
 * needs its own pair to appear here.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ButtonMediumPreviewDark() {
    Text("ButtonMedium", style = TextStyles.buttonMedium)
}
