/*
 * Draws a four-dot passcode entry screen in Jetpack Compose: a header with PIN dots and a numeric
 * keypad. The caller owns the entered digits and passes them back in as a string. Each key press
 * goes out through onDigitClick or onClearClick, and the caller decides how the string changes.
 * Content picks the button size and whether the device is a landscape phone from the current
 * Configuration, then hands both to the toolbar and body builders. ShakeState holds a shared
 * animated offset that the caller triggers and PinIndicator reads to jiggle the dots sideways.
 */
package com.valradex.mobile.Passcode

import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valradex.mobile.R
import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.gui.compose.styles.Shadows
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors

/**
 * Stateless namespace for the screen's composables; all state lives in the caller or in a
 * remembered ShakeState.
 */
object PasscodeScreen {

    /**
     * Sets how many dots are drawn; enteredDigits is not cut to this length, so a longer string
     * simply fills every dot.
     */
    const val PIN_LENGTH = 4

    /** Holds the horizontal shake offset of the PIN indicator. */
    class ShakeState {
        /**
         * Animatable keeps its value in snapshot state, so readers of offset see every animation
         * frame; it rests at 0f, meaning no displacement.
         */
        private val shakeOffset = Animatable(0f)

        val offset: Float
            get() = shakeOffset.value

        /**
         * Must run in a coroutine; each animateTo suspends until its step ends, so the eight
         * targets play in order for roughly 8 × 60 = 480 ms. Starting another animation on the
         * same Animatable cancels the one in flight, which ends an earlier shake loop with a
         * CancellationException.
         */
        suspend fun shake() {
            val delta = 10f
            // The swing is ±10 px, then ±5 px, then back to 0, so the dots settle where they
            // started.
            listOf(0f, -delta, delta, -delta, delta, -delta / 2, delta / 2, 0f).forEach { target ->
                shakeOffset.animateTo(target, animationSpec = tween(durationMillis = 60))
            }
        }
    }
    /**
     * remember keeps one ShakeState across recompositions, so the caller's shake() and
     * PinIndicator act on the same Animatable.
     */
    @Composable
    fun rememberShakeState(): ShakeState = remember { ShakeState() }

    @Composable
    fun Content(
        title: String,
        headerText: String,
        enteredDigits: String,
        onDigitClick: (String) -> Unit,
        onClearClick: () -> Unit,
        onBackClick: (() -> Unit)?,
        shakeState: ShakeState,
    ) {
        // Reading LocalConfiguration makes this composable recompose on rotation or resize, which
        // recomputes the values below.
        val configuration = LocalConfiguration.current
        val deviceIdiom = DeviceIdiom.fromConfiguration(configuration)
        val orientation = Orientation.fromConfiguration(configuration)
        val isTablet = deviceIdiom == DeviceIdiom.Tablet
        // Only phones are marked as landscape; a landscape tablet still gets false here.
        val isLandscapePhone = !isTablet && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Example: a tablet gets 64.dp keys and any other idiom gets 56.dp, and this one value
        // sizes both digit and backspace buttons.
        val buttonSize = if (isTablet) 64.dp else 56.dp

        // ContentToolbar and ContentBody return lambdas that are invoked on the spot: the toolbar
        // one with no arguments, the body one with the Scaffold's innerPadding.
        Scaffold(
            topBar = {
                ContentToolbar(
                    title = title,
                    onBackClick = onBackClick,
                    orientation = orientation,
                )()
            },
        ) { innerPadding ->
            ContentBody(
                isLandscapePhone = isLandscapePhone,
                headerText = headerText,
                enteredDigits = enteredDigits,
                onDigitClick = onDigitClick,
                onClearClick = onClearClick,
                shakeState = shakeState,
                buttonSize = buttonSize,
            )(innerPadding)
        }
    }

    /**
     * The two weighted spacers split the free height evenly, one above the header and one between
     * the header and keypad, while a fixed 92.dp gap is left under the keypad.
     */
    @Composable
    internal fun VerticalLayout(
        headerText: String,
        enteredDigits: String,
        onDigitClick: (String) -> Unit,
        onClearClick: () -> Unit,
        shakeState: ShakeState,
        buttonSize: Dp,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.weight(1f))

            HeaderSection(
                headerText = headerText,
                enteredDigits = enteredDigits,
                shakeState = shakeState,
            )

            Spacer(modifier = Modifier.weight(1f))

            NumericKeyboard(
                onDigitClick = onDigitClick,
                onClearClick = onClearClick,
                buttonSize = buttonSize,
                horizontalSpacing = 40.dp,
                verticalSpacing = 16.dp,
            )

            Spacer(modifier = Modifier.height(92.dp))
        }
    }

    /**
     * The two weight(1f) children split the width equally, with the header on the left and the
     * keypad on the right, and tighter spacing so the keypad fits the short height.
     */
    @Composable
    internal fun HorizontalLayout(
        headerText: String,
        enteredDigits: String,
        onDigitClick: (String) -> Unit,
        onClearClick: () -> Unit,
        shakeState: ShakeState,
        buttonSize: Dp,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left half — header + PIN
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HeaderSection(
                    headerText = headerText,
                    enteredDigits = enteredDigits,
                    shakeState = shakeState,
                )
            }

            // Right half — keyboard
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                NumericKeyboard(
                    onDigitClick = onDigitClick,
                    onClearClick = onClearClick,
                    buttonSize = buttonSize,
                    horizontalSpacing = 24.dp,
                    verticalSpacing = 8.dp,
                )
            }
        }
    }

    /**
     * Emits its three children without a container, so they stack only because both callers place
     * this inside a Column.
     */
    @Composable
    private fun HeaderSection(
        headerText: String,
        enteredDigits: String,
        shakeState: ShakeState,
    ) {
        Text(
            text = headerText,
            modifier = Modifier.testTag("com.valradex.mobile:id/header_textview"),
            color = colorResource(CoreColors.mainTextColor),
            style = TextStyles.bodyLarge,
        )

        Spacer(modifier = Modifier.height(16.dp))

        PinIndicator(
            enteredCount = enteredDigits.length,
            shakeState = shakeState,
        )
    }

    @Composable
    private fun PinIndicator(
        enteredCount: Int,
        shakeState: ShakeState,
    ) {
        // offsetX is a delegate, so it is read only inside the graphicsLayer block; each shake
        // frame then updates the layer's translation without recomposing the dots.
        val offsetX by remember { derivedStateOf { shakeState.offset } }

        Row(
            modifier = Modifier
                .graphicsLayer { translationX = offsetX }
                .testTag("com.valradex.mobile:id/circleField"),
            horizontalArrangement = Arrangement.spacedBy(26.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Example: with enteredCount 2, dots 0 and 1 are filled and dots 2 and 3 are outlined;
            // with 0, all four are outlined.
            repeat(PIN_LENGTH) { index ->
                PinDot(isFilled = index < enteredCount)
            }
        }
    }

    @Composable
    private fun PinDot(isFilled: Boolean) {
        val color = colorResource(CoreColors.textSecondaryDesign)

        // Clipping to CircleShape first makes the filled background round; the empty dot instead
        // draws a 1.dp ring of the same color.
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .then(
                    if (isFilled) {
                        Modifier.background(color)
                    } else {
                        Modifier.border(1.dp, color, CircleShape)
                    }
                ),
        )
    }

    @Composable
    private fun NumericKeyboard(
        onDigitClick: (String) -> Unit,
        onClearClick: () -> Unit,
        buttonSize: Dp,
        horizontalSpacing: Dp,
        verticalSpacing: Dp,
    ) {
        // Digits 1-9 in 3 rows of 3, then [_] [0] [←]
        val digitRows = remember {
            listOf(
                listOf("1", "2", "3"),
                listOf("4", "5", "6"),
                listOf("7", "8", "9"),
            )
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        ) {
            // Each of the three rows draws three KeyboardButtons, and each button's onClick
            // captures its own digit string.
            digitRows.forEach { row ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    row.forEach { digit ->
                        KeyboardButton(
                            text = digit,
                            buttonSize = buttonSize,
                            onClick = { onDigitClick(digit) },
                        )
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // An empty slot the size of a button keeps "0" under the middle column, since the
                // bottom row otherwise has only two keys.
                Spacer(modifier = Modifier.size(buttonSize))

                KeyboardButton(
                    text = "0",
                    buttonSize = buttonSize,
                    onClick = { onDigitClick("0") },
                )

                BackspaceButton(
                    buttonSize = buttonSize,
                    onClick = onClearClick,
                )
            }
        }
    }

    /**
     * All digit keys share one test tag, so UI tests tell them apart by their text.
     */
    @Composable
    private fun KeyboardButton(
        text: String,
        buttonSize: Dp,
        onClick: () -> Unit,
    ) {
        // Remembered so the ripple keeps its press state for this button across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        val haptic = LocalHapticFeedback.current

        // The shadow comes before clip and size in the chain, so the clip to the circle does not
        // cut it off.
        Box(
            modifier = with(Shadows) { Modifier.shadow1(CircleShape) }
                .size(buttonSize)
                .clip(CircleShape)
                .background(colorResource(CoreColors.dialogBackgroundColor))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = true,
                        color = colorResource(CoreColors.neutralBlackDesign),
                    ),
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onClick()
                    },
                )
                .testTag("com.valradex.mobile:id/number_text_view"),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = colorResource(CoreColors.mainTextColor),
                style = TextStyles.headlineSmall,
            )
        }
    }

    /**
     * Has no background or shadow, unlike the digit keys, so only its icon and ripple show; it
     * sends onClearClick from Content.
     */
    @Composable
    private fun BackspaceButton(
        buttonSize: Dp,
        onClick: () -> Unit,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        val haptic = LocalHapticFeedback.current

        Box(
            modifier = Modifier
                .size(buttonSize)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = true,
                        color = colorResource(CoreColors.neutralBlackDesign),
                    ),
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onClick()
                    },
                )
                .testTag("com.valradex.mobile:id/close_image_view"),
            contentAlignment = Alignment.Center,
        ) {
            // The 32.dp icon sits centered inside the larger circular touch target set by
            // buttonSize.
            Icon(
                painter = painterResource(R.drawable.icon_backspace),
                contentDescription = "Backspace",
                modifier = Modifier.size(32.dp),
                tint = colorResource(CoreColors.iconColor),
            )
        }
    }

}
