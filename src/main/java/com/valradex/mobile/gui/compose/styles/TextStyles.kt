/*
 * Defines the app's named text styles as composable read-only properties. Each style is built by
 * copying a shared base style and overriding size, weight, line height and letter spacing. The
 * base supplies only the text color, resolved from a color resource when a style is read, so each
 * style picks up the color for the current configuration, such as night mode. Because the getters
 * call a composable, the styles can be read only from inside a composition. The preview functions
 * at the end render each style once with the default configuration and once in night mode.
 */
package com.valradex.mobile.gui.compose.styles

import android.content.res.Configuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.valradex.mobile.core.gui.R
import com.valradex.mobile.gui.resources.CoreColors

/**
 * Holds no mutable state: every property getter builds a fresh TextStyle on each read instead of
 * caching one.
 */
object TextStyles {

    private val OpenSansFont = FontFamily(
        Font(R.font.open_sans),
    )

    /**
     * Headline sizes step down by 4sp (32, 28, 24), and each line height is the size plus 8sp,
     * e.g. 32sp text on a 40sp line. All three headlines use SemiBold.
     */
    val headlineLarge: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 32.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 40.sp,
            letterSpacing = 0.sp,
        )

    val headlineMedium: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 36.sp,
            letterSpacing = 0.sp,
        )

    val headlineSmall: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 32.sp,
            letterSpacing = 0.sp,
        )

    /**
     * Title and body styles use Normal weight. Only the headline and button styles are SemiBold.
     */
    val titleLarge: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
        )

    /**
     * Carries the same values as bodyLarge (16sp on 24sp), but as a separate copy, so changing one
     * leaves the other unchanged.
     */
    val titleMedium: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
        )

    /**
     * Matches bodyMedium (14sp on 20sp). The two are kept separately, like titleMedium and
     * bodyLarge.
     */
    val titleSmall: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
            letterSpacing = 0.sp,
        )

    val bodyLarge: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
        )

    val bodyMedium: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
            letterSpacing = 0.sp,
        )

    val bodySmall: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
            letterSpacing = 0.sp,
        )

    /**
     * Smallest size in the set: 10sp text on a 14sp line, keeping the same 4sp of leading as
     * bodySmall's 12sp on 16sp.
     */
    val bodySmallest: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 14.sp,
            letterSpacing = 0.sp,
        )

    /**
     * Button styles use tighter leading than the body style of the same size: 16sp on 22sp here,
     * against 16sp on 24sp for bodyLarge.
     */
    val buttonLarge: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 22.sp,
            letterSpacing = 0.sp,
        )

    /**
     * Shares bodyMedium's 14sp size and 20sp line height and differs only in its SemiBold weight.
     */
    val buttonMedium: TextStyle
        @Composable
        get() = baseTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
            letterSpacing = 0.sp,
        )

    // Shared base for all styles: only the main text color is set here
    private val baseTextStyle: TextStyle
        /**
         * Because this is a getter rather than an initialized val, it is evaluated on each access.
         * Its position after the styles that use it therefore causes no initialization-order
         * problem, and colorResource runs inside the caller's composition each time.
         */
        @Composable
        get() = TextStyle(
            color = colorResource(CoreColors.mainTextColor),
        )
}

// Previews of each text style in light and dark mode

@Preview
@Composable
private fun HeadlineLargePreviewLight() {
    // Uses the default preview configuration, so colorResource returns the non-night value of the
    // main text color.
    Text("HeadlineLarge", style = TextStyles.headlineLarge)
}

/**
 * Night uiMode makes colorResource resolve the main text color against the night configuration, so
 * this preview shows each style's dark-mode color next to its light counterpart.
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

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ButtonMediumPreviewDark() {
    Text("ButtonMedium", style = TextStyles.buttonMedium)
}
