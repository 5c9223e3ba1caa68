/*
 * Draws the app's floating action buttons: a round icon button chosen from a fixed set of types, a
 * pill-shaped text button, and an animated icon button with a colored halo. CommonFab and TextFab
 * both run the caller's padding through recalculatePadding and put a 50dp-high
 * FloatingActionButton inside a 52dp-high Box, so the 1dp removed from the padding comes back as
 * the gap around the button. In these two, the enabled flag only changes colors and marks the
 * semantics as disabled; clicks are dropped inside the click lambda. defaultPadding gives the
 * usual per-orientation insets to pass in. AnimatedFab is driven by its params: a new ambientColor
 * animates the halo and elevation, and a new stateId cross-fades the icon.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

object Fab {

    /**
     * The resolved icon and colors for one CommonFab type, built again from resources on each
     * composition.
     */
    data class ButtonParams(
        val icon: Painter,
        val iconColor: Color,
        val buttonColor: Color,
    )

    /**
     * Each value picks an icon and color pair in CommonFab and, lowercased, the test tag suffix;
     * for example, Close gives fab_close.
     */
    enum class Type { Ok, Next, Up, Add, Close }

    @androidx.compose.runtime.Composable
    fun CommonFab(
        type: Type,
        padding: PaddingValues,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        // Disabling changes this one value, and with it both the Close icon tint and the
        // background of the four filled types.
        val accent = if (enabled) CoreColors.accent else CoreColors.disabledAccent

        // The disabled variant is chosen here even though the variable keeps the default name;
        // only the four filled types read it.
        val textBtnPrimaryDefaultDesign = if (enabled) {
            CoreColors.textBtnPrimaryDefaultDesign
        } else {
            CoreColors.textBtnPrimaryDisabledDesign
        }

        val bgBtnTertiaryDefaultDesign = CoreColors.bgBtnTertiaryDefaultDesign

        val buttonParams = when (type) {
            Type.Ok -> ButtonParams(
                icon = painterResource(CoreIcons.check),
                iconColor = colorResource(textBtnPrimaryDefaultDesign),
                buttonColor = colorResource(accent),
            )

            Type.Next -> ButtonParams(
                icon = painterResource(CoreIcons.arrowNext),
                iconColor = colorResource(textBtnPrimaryDefaultDesign),
                buttonColor = colorResource(accent),
            )

            Type.Up -> ButtonParams(
                icon = painterResource(CoreIcons.arrowUp),
                iconColor = colorResource(textBtnPrimaryDefaultDesign),
                buttonColor = colorResource(accent),
            )

            Type.Add -> ButtonParams(
                icon = painterResource(CoreIcons.plus),
                iconColor = colorResource(textBtnPrimaryDefaultDesign),
                buttonColor = colorResource(accent),
            )

            // Close reverses the scheme: an accent-colored icon on the tertiary background,
            // instead of a primary-text icon on an accent fill.
            Type.Close -> ButtonParams(
                icon = painterResource(CoreIcons.cross),
                iconColor = colorResource(accent),
                buttonColor = colorResource(bgBtnTertiaryDefaultDesign),
            )
        }
        // The Box is 52dp and the button 50dp, which leaves 1dp on each side; taking 1dp off the
        // padding puts the visible edge at the requested inset, e.g. end 20dp becomes 19dp padding
        // plus the 1dp gap.
        val adjustedPadding = recalculatePadding(padding)
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .padding(adjustedPadding)
                .size(52.dp)
                .semantics {
                    // Reports the disabled state to accessibility services, while the
                    // FloatingActionButton itself still receives clicks.
                    if (!enabled) {
                        disabled()
                    }
                }
                .testTag("com.valradex.mobile:id/fab_${type.name.lowercase()}"),
            contentAlignment = Alignment.Center,
        ) {
            FloatingActionButton(
                // A disabled button stays clickable but ignores clicks
                onClick = { if (enabled) onClick() },
                containerColor = buttonParams.buttonColor,
                contentColor = colorResource(CoreColors.transparent),
                shape = CircleShape,
                modifier = Modifier.requiredSize(50.dp),
            ) {
                // The tint is set explicitly, so the transparent content color passed to the
                // button does not hide the icon.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = buttonParams.icon,
                    tint = buttonParams.iconColor,
                    contentDescription = "${type.name} button",
                )
            }
        }
    }

    /**
     * Long uses 20dp of horizontal text padding instead of 32dp and may allow a second line; Short
     * always stays on one line.
     */
    enum class TextFabType {
        Long,
        Short,
    }

    @androidx.compose.runtime.Composable
    fun TextFab(
        text: String,
        padding: PaddingValues,
        enabled: Boolean,
        type: TextFabType = TextFabType.Short,
        onClick: () -> Unit,
    ) {
        // Wraps plain text so that both overloads share one layout.
        TextFab(AnnotatedString(text), padding, enabled, type, onClick)
    }

    @androidx.compose.runtime.Composable
    fun TextFab(
        text: AnnotatedString,
        padding: PaddingValues,
        enabled: Boolean,
        type: TextFabType = TextFabType.Short,
        onClick: () -> Unit,
    ) {
        // The same 1dp compensation as in CommonFab; here the 52dp Box around the 50dp-high button
        // restores it vertically.
        val adjustedPadding = recalculatePadding(padding)
        
        val bgBtnTertiaryDefaultDesign = CoreColors.bgBtnTertiaryDefaultDesign

        val textBtnSecondaryDefaultDesign = if (enabled) {
            CoreColors.textBtnSecondaryDefaultDesign
        } else {
            CoreColors.textBtnSecondaryDisabledDesign
        }

        // Read from the current configuration, so a rotation or configuration change recomposes
        // the button with a new line limit.
        val configuration = LocalConfiguration.current
        val orientation = Orientation.fromConfiguration(
            configuration,
        )
        val tablet = DeviceIdiom.fromConfiguration(
            configuration,
        ) == DeviceIdiom.Tablet
        // Long labels may wrap to two lines only on phones in portrait
        val textMaxLines =
            if (type == TextFabType.Long && orientation != Orientation.Landscape && !tablet) {
                // For example, Long on a portrait phone gives 2 lines, while Long on a tablet or
                // in landscape gives 1.
                2
            } else {
                1
            }

        val textPadding = if (type == TextFabType.Long) 20.dp else 32.dp

        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .padding(adjustedPadding)
                .height(52.dp)
                .widthIn(max = 544.dp)
                .semantics {
                    if (!enabled) {
                        disabled()
                    }
                }
                .testTag("com.valradex.mobile:id/text_fab"),
            contentAlignment = Alignment.Center,
        ) {
            FloatingActionButton(
                shape = CircleShape,
                containerColor = colorResource(bgBtnTertiaryDefaultDesign),
                contentColor = colorResource(CoreColors.transparent),
                modifier = Modifier.requiredHeight(50.dp),
                onClick = { if (enabled) onClick() },
            ) {
                Text(
                    text = text,
                    color = colorResource(textBtnSecondaryDefaultDesign),
                    maxLines = textMaxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyles.buttonMedium,
                    modifier = Modifier
                        .padding(horizontal = textPadding)
                        .testTag("com.valradex.mobile:id/text_fab_text"),
                )
            }
        }
    }

    const val SLIDE_OFFSET_PX = 100

    /**
     * Bottom-end insets per orientation, with start and top zero in both; after recalculatePadding
     * and the 1dp gap, the button edge lands exactly at these distances.
     */
    fun defaultPadding(orientation: Orientation): PaddingValues {
        return when (orientation) {
            Orientation.Portrait -> PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 36.dp,
            )

            Orientation.Landscape -> PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 24.dp,
            )
        }
    }

    // Shrinks every side by 1.dp, never below zero
    private fun recalculatePadding(padding: PaddingValues): PaddingValues {
        // Start and end are read as left-to-right values, so start maps back to start; for
        // example, a start of 0dp minus 1dp is clamped to 0dp.
        val start = nonNegative(padding.calculateStartPadding(LayoutDirection.Ltr) - 1.dp)
        val end = nonNegative(padding.calculateEndPadding(LayoutDirection.Ltr) - 1.dp)
        return PaddingValues(
            start = start,
            top = nonNegative(padding.calculateTopPadding() - 1.dp),
            end = end,
            bottom = nonNegative(padding.calculateBottomPadding() - 1.dp),
        )
    }

    /**
     * Clamps to zero so that Modifier.padding never receives a negative value, which it rejects.
     */
    private fun nonNegative(dp: Dp): Dp = if (dp < 0.dp) 0.dp else dp

    /**
     * stateId keys the icon cross-fade, and ambientColor drives the halo and the elevation; the
     * transparent default means no halo and full elevation.
     */
    data class AnimatedFabParams(
        val stateId: Any,
        val backgroundColor: Color,
        val icon: @androidx.compose.runtime.Composable () -> Unit,
        val ambientColor: Color = Color.Transparent,
    )

    @androidx.compose.runtime.Composable
    fun AnimatedFab(
        params: AnimatedFabParams,
        haloSize: Int,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        /**
         * One transition on ambientColor drives both the halo color and the elevation, so they
         * start and finish together over 350ms; for example, going from transparent to a visible
         * color fades the halo in while the elevation falls from 4dp to 0dp.
         */
        val haloTransition = androidx.compose.animation.core.updateTransition(
            targetState = params.ambientColor,
            label = "haloTransition",
        )

        val animatedColor by haloTransition.animateColor(
            transitionSpec = {
                androidx.compose.animation.core.tween(
                    durationMillis = 350,
                    easing = androidx.compose.animation.core.FastOutSlowInEasing,
                )
            },
            label = "ambientColor",
        ) { it }

        // The button is raised only while the halo is (almost) invisible
        val elevation by haloTransition.animateDp(
            transitionSpec = {
                androidx.compose.animation.core.tween(
                    durationMillis = 350,
                    easing = androidx.compose.animation.core.FastOutSlowInEasing,
                )
            },
            label = "fabElevation",
        ) { color ->
            if (color.alpha < 0.05f) 4.dp else 0.dp
        }

        /**
         * Attached after the caller's modifier and sized by the size step that follows, so the
         * halo fills the whole box, going from animatedColor at the center to transparent at the
         * edge.
         */
        val openMenuHaloModifier = modifier.drawBehind {
            drawCircle(
                brush = Brush.radialGradient(
                    0.00f to animatedColor,
                    1.00f to Color.Transparent,
                ),
                radius = (size.minDimension).div(2),
            )
        }

        /**
         * The box is the button plus haloSize dp on each side; for example, haloSize 12 gives 74dp
         * and a halo radius of 37dp around the 50dp button.
         */
        androidx.compose.foundation.layout.Box(
            modifier = openMenuHaloModifier
                .size(50.dp + (haloSize * 2).dp)
                .testTag("com.valradex.mobile:id/fab_animated"),
            contentAlignment = Alignment.Center,
        ) {
            // Unlike the other two buttons, onClick is passed straight through; pressed elevation
            // stays 4dp above the animated value, so 8dp with no halo and 4dp with one.
            FloatingActionButton(
                onClick = onClick,
                containerColor = params.backgroundColor,
                shape = CircleShape,
                elevation = androidx.compose.material3.FloatingActionButtonDefaults.elevation(
                    defaultElevation = elevation,
                    pressedElevation = elevation + 4.dp,
                ),
                modifier = Modifier.requiredSize(50.dp),
            ) {
                // A new stateId fades the new icon in while the old one fades out; keeping the
                // same stateId with a different icon lambda starts no new content.
                androidx.compose.animation.AnimatedContent(
                    targetState = params.stateId,
                    transitionSpec = {
                        androidx.compose.animation.fadeIn() togetherWith
                            androidx.compose.animation.fadeOut()
                    },
                    label = "fabIcon",
                ) { _ ->
                    val iconContent = remember { mutableStateOf(params.icon) }
                    // Each state's content remembers the icon it was first composed with, so the
                    // outgoing icon keeps its look while it fades out.
                    iconContent.value.invoke()
                }
            }
        }
    }
}
