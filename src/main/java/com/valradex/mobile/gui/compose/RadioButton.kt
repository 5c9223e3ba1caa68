/*
 * Provides two radio button composables that share one color scheme and a fixed 40 dp size.
 * CommonRadioButton draws a Material radio button using the primary design color when enabled and
 * the disabled design color otherwise. RadioButtonRow puts that button and caller content in a
 * full-width row, and the row itself is the selectable target, so a tap anywhere on it calls
 * onClick and the ripple covers the whole row. The row passes a null handler to its inner button,
 * so only the row reacts to input.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton as MaterialRadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.resources.CoreColors

/**
 * Edge length in dp applied to every CommonRadioButton through Modifier.size.
 */
private const val sizeDp = 40
/**
 * Default gap in dp between the button and the row content when the caller passes no
 * horizontalArrangement.
 */
private const val contentSpacingDp = 8

object RadioButton {
    @Composable
    fun CommonRadioButton(
        selected: Boolean,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) {
        // Selected and unselected share one color, so only the filled inner dot shows the state;
        // the two disabled states likewise share one color.
        val colors = RadioButtonColors(
            selectedColor = colorResource(id = CoreColors.primaryDefaultDesign),
            unselectedColor = colorResource(id = CoreColors.primaryDefaultDesign),
            disabledSelectedColor = colorResource(id = CoreColors.primaryDisableDesign),
            disabledUnselectedColor = colorResource(id = CoreColors.primaryDisableDesign),
        )
        // Remembered so the same interaction source survives recomposition and Material keeps its
        // press and ripple state tied to it.
        val interactionSource = remember { MutableInteractionSource() }

        // With a null onClick, Material draws the button without making it clickable on its own,
        // which RadioButtonRow relies on.
        MaterialRadioButton(
            selected = selected,
            onClick = onClick,
            modifier = modifier
                .testTag("com.valradex.mobile:id/radio_button")
                .size(sizeDp.dp),
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource
        )
    }

    @Composable
    fun RadioButtonRow(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(
            contentSpacingDp.dp
        ),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        content: @Composable RowScope.() -> Unit,
    ) {
        val interactionSource = remember { MutableInteractionSource() }

        // Modifier order matters: selectable comes before padding, so the click area and ripple
        // also cover contentPadding, while the padding only insets the row's children.
        val rowModifier = modifier
            .testTag("com.valradex.mobile:id/radio_button_row")
            .fillMaxWidth()
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(color = colorResource(id = CoreColors.mainTextColor)),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
            .padding(contentPadding)

        Row(
            modifier = rowModifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
        ) {
            // The whole row handles clicks, so the radio button itself has no handler
            CommonRadioButton(selected = selected, onClick = null, enabled = enabled)
            // Content comes after the button, so it sits to the button's right with the
            // arrangement's spacing between them, 8 dp by default.
            content()
        }
    }
}
