/*
 * Draws a checkbox as a 40dp circular touch target holding a 16dp box that shows one of three
 * looks: checked, unchecked or indeterminate. The two public entry points each build a toggleable
 * modifier with a ripple, turn a click into the next value through the caller's callback, and pass
 * the current ToggleableState to CheckboxImpl. CheckboxImpl animates between three drawings that
 * all render through MainBox and take their colors from one palette built on Material defaults. No
 * checked value is stored here, so the caller must feed the new value back in for the box to
 * change.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

internal object Checkbox {
    @Composable
    fun CommonCheckbox(
        modifier: Modifier = Modifier,
        enabled: Boolean,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
    ) {
        // Size comes before clip, so the ripple and the touch area are cut to a 40dp circle around
        // the 16dp box.
        val finalModifier: Modifier = modifier
            .testTag("com.valradex.mobile:id/checkbox")
            .size(40.dp)
            .clip(CircleShape)
        // Remembered so the same source survives recomposition; the toggleable writes press events
        // into it and the ripple reads them.
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on checked and the callback, so the lambda always captures the value now shown:
        // when checked is true, a click invokes false. With a null callback the box still takes
        // clicks and ripples, but nothing is reported.
        val onTriStateClick: () -> Unit = remember(onCheckedChange, checked) {
            { onCheckedChange?.invoke(!checked) }
        }
        // ToggleableState(checked) maps true to On and false to Off, so this entry point never
        // reports or draws Indeterminate.
        val boxModifier: Modifier = finalModifier.triStateToggleable(
            state = ToggleableState(checked),
            interactionSource = interactionSource,
            indication = ripple(
                color = colorResource(CoreColors.mainTextColor),
            ),
            enabled = enabled,
            role = androidx.compose.ui.semantics.Role.Checkbox,
            onClick = onTriStateClick
        )

        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // CheckboxImpl extends BoxScope, so it can only be called inside a Box; it needs that
            // scope to centre its content with align.
            CheckboxImpl(
                state = ToggleableState(checked),
                enabled = enabled,
            )
        }
    }

    @Composable
    fun ThreeStateCheckBox(
        modifier: Modifier = Modifier,
        enabled: Boolean,
        state: ToggleableState,
        onCheckedChange: ((ToggleableState) -> Unit)?,
    ) {
        val finalModifier: Modifier = modifier
            .testTag("com.valradex.mobile:id/checkbox")
            .size(40.dp)
            .clip(CircleShape)
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on state so the next state is computed from the value shown now.
        val onTriStateClick: () -> Unit = remember(onCheckedChange, state) {
            {
                // The next state is chosen from the state shown now, so clicks move Off to On and
                // On back to Off.
                onCheckedChange?.invoke(
                    when(state) {
                        ToggleableState.On -> ToggleableState.Off
                        ToggleableState.Off -> ToggleableState.On
                        // Indeterminate leads only to On; a click never returns to Indeterminate,
                        // which only the caller can set.
                        ToggleableState.Indeterminate -> ToggleableState.On
                    }
                )
            }
        }
        val boxModifier: Modifier = finalModifier.triStateToggleable(
            state = state,
            interactionSource = interactionSource,
            indication = ripple(
                color = colorResource(CoreColors.mainTextColor),
            ),
            enabled = enabled,
            role = androidx.compose.ui.semantics.Role.Checkbox,
            onClick = onTriStateClick
        )

        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.TopStart
        ) {
            CheckboxImpl(
                state = state,
                enabled = enabled,
            )
        }
    }

    @Composable
    private fun BoxScope.CheckboxImpl(
        state: ToggleableState,
        enabled: Boolean,
    ) {
        // Both fades last 100ms, but the scale-in uses the 70ms spec, so the scale finishes before
        // the fade.
        val enterSpec: FiniteAnimationSpec<Float> = tween(100)
        val exitSpec: FiniteAnimationSpec<Float> = tween(70)
        // Keyed on state, so every change fades the old drawing out while the new one fades and
        // scales in. The result is centred inside the 40dp touch box.
        AnimatedContent(
            targetState = state,
            modifier = Modifier.align(Alignment.Center),
            transitionSpec = {
                val enterAnimation = fadeIn(
                    animationSpec = enterSpec,
                ) + scaleIn(
                    animationSpec = exitSpec,
                )

                val exitAnimation = fadeOut(
                    animationSpec = enterSpec,
                )

                enterAnimation togetherWith exitAnimation
            },
            label = "Animated checkbox"
        ) { targetState ->
            when (targetState) {
                ToggleableState.On -> {
                    CheckboxChecked(
                        enabled = enabled,
                    )
                }

                ToggleableState.Off -> {
                    CheckboxUnchecked(
                        enabled = enabled,
                    )
                }

                ToggleableState.Indeterminate -> {
                    CheckboxIndeterminate(
                        enabled = enabled,
                    )
                }
            }
        }
    }

    /**
     * Shared frame for all three looks: a 16dp square with a 1dp border and 2dp corners, filled
     * with backgroundColor, with optional content laid out inside.
     */
    @Composable
    private fun MainBox(
        modifier: Modifier,
        borderColor: Color,
        backgroundColor: Color,
        content: @Composable (BoxScope.() -> Unit)? = null,
    ) {
        // The fill is drawn in drawBehind as a rounded rectangle with the same 2dp radius, so its
        // corners line up with the border's corners. The final clip keeps the content inside the
        // rounded square.
        val finalModifier: Modifier = modifier
            .background(colorResource(CoreColors.transparent))
            .border(1.dp, borderColor, RoundedCornerShape(2.dp))
            .size(16.dp)
            .drawBehind {
                val radius = 2.dp.toPx()
                drawRoundRect(
                    color = backgroundColor,
                    cornerRadius = CornerRadius(radius, radius)
                )
            }
            .clip(RoundedCornerShape(2.dp))
        Box(
            modifier = finalModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // A null content, as in the unchecked look, leaves the square empty.
            content?.invoke(this)
        }
    }

    @Composable
    internal fun CheckboxChecked(
        modifier: Modifier = Modifier,
        enabled: Boolean,
    ) {
        val colors = getCheckboxColors()
        // The same colour serves as border and fill, giving a solid square: primaryDefaultDesign
        // when enabled, accentDisabledDesign when disabled.
        val color = when (enabled) {
            true -> colors.checkedBorderColor
            false -> colors.disabledBorderColor
        }
        // The checkmark tint does not depend on enabled, so it is textTertiaryDesign in both
        // cases.
        val iconColor = colors.checkedCheckmarkColor
        MainBox(
            modifier = modifier,
            borderColor = color,
            backgroundColor = color,
        ) {
            // The 8dp checkmark is centred in the 16dp square.
            Icon(
                painter = painterResource(
                    CoreIcons.iconDesignCheckmark,
                ),
                contentDescription = "checkmark",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(8.dp),
                tint = iconColor,
            )
        }
    }

    @Composable
    internal fun CheckboxUnchecked(
        modifier: Modifier = Modifier,
        enabled: Boolean,
    ) {
        val colors = getCheckboxColors()
        // There is no inner content. When enabled, a neutral400Design border surrounds a
        // transparent fill; when disabled, the border changes to textDisabledDesign and the fill
        // stays transparent.
        MainBox(
            modifier = modifier,
            borderColor = when (enabled) {
                true -> colors.uncheckedBorderColor
                false -> colors.disabledUncheckedBorderColor
            },
            backgroundColor = when (enabled) {
                true -> colors.uncheckedBoxColor
                false -> colors.disabledUncheckedBoxColor
            },
        )
    }

    @Composable
    internal fun CheckboxIndeterminate(
        modifier: Modifier = Modifier,
        enabled: Boolean,
    ) {
        val colors = getCheckboxColors()
        // This one colour draws both the outline and the inner 8dp square, so the mark always
        // matches the border in either enabled state.
        val baseColor = when (enabled) {
            true -> colors.checkedBorderColor
            false -> colors.disabledBorderColor
        }
        MainBox(
            modifier = modifier,
            borderColor = baseColor,
            backgroundColor = when(enabled) {
                true -> colors.uncheckedBoxColor
                false -> colors.disabledUncheckedBoxColor
            },
        ) {
            // The inner square is centred in the frame with its own 2dp corners, leaving a
            // transparent 4dp margin on each side.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(8.dp)
                    .background(
                        color = baseColor,
                        shape = RoundedCornerShape(2.dp),
                    )
                    .clip(RoundedCornerShape(2.dp)),
            )
        }
    }

    @Composable
    private fun getCheckboxColors(): CheckboxColors {
        // Starts from the Material3 defaults; copy keeps every field that is not listed and
        // replaces the listed ones with app colours. Because colorResource is composable, this
        // runs during composition, once per drawing each time that drawing recomposes.
        val defaultColors = CheckboxDefaults.colors()
        return defaultColors.copy(
            checkedCheckmarkColor = colorResource(
                CoreColors.textTertiaryDesign,
            ),
            uncheckedCheckmarkColor = colorResource(CoreColors.transparent),
            checkedBoxColor = colorResource(
                CoreColors.primaryDefaultDesign,
            ),
            uncheckedBoxColor = colorResource(
                CoreColors.transparent
            ),
            disabledCheckedBoxColor = colorResource(
                CoreColors.accentDisabledDesign
            ),
            disabledUncheckedBoxColor = colorResource(
                CoreColors.transparent,
            ),
            disabledIndeterminateBoxColor = colorResource(
                CoreColors.accentDisabledDesign,
            ),
            checkedBorderColor = colorResource(
                CoreColors.primaryDefaultDesign
            ),
            uncheckedBorderColor = colorResource(
                CoreColors.neutral400Design
            ),
            disabledBorderColor = colorResource(
                CoreColors.accentDisabledDesign
            ),
            disabledUncheckedBorderColor = colorResource(
                CoreColors.textDisabledDesign
            ),
            disabledIndeterminateBorderColor = colorResource(
                CoreColors.accentDisabledDesign
            )
        )
    }
}
