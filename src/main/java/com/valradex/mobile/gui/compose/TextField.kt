/*
 * Wraps the Material 3 text field in the app's resource colours and gives it a clear button as its
 * default trailing icon. The colour getter supplies the default for the function's colors
 * parameter. Label, placeholder and supporting text are passed in as plain strings. The value and
 * its updates stay with the caller: the function only forwards onValueChange and
 * onClearButtonClick. Three previews render empty, filled and error variants.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

object TextField {

    /**
     * Same colours as the dialogs' text input: main text colour on the dialog background, accent
     * indicator line.
     */
    val defaultTextFieldColors: TextFieldColors
        /**
         * The getter must be composable because colorResource reads resources from the
         * composition, and it builds a new colour set on each read. Copying
         * TextFieldDefaults.colors() overrides only the text, container and indicator colours, so
         * the other states, such as disabled or error, keep the Material defaults.
         */
        @Composable
        get() = TextFieldDefaults.colors().copy(
            focusedTextColor = colorResource(CoreColors.mainTextColor),
            unfocusedTextColor = colorResource(CoreColors.mainTextColor),
            focusedContainerColor = colorResource(CoreColors.dialogBackgroundColor),
            unfocusedContainerColor = colorResource(CoreColors.dialogBackgroundColor),
            focusedIndicatorColor = colorResource(CoreColors.accent),
            unfocusedIndicatorColor = colorResource(CoreColors.accent)
        )

    /**
     * By default the trailing icon is a clear button that calls onClearButtonClick.
     */
    @Composable
    fun CommonTextField(
        onValueChange: (TextFieldValue) -> Unit,
        onClearButtonClick: () -> Unit,
        modifier: Modifier = Modifier,
        value: TextFieldValue = TextFieldValue(),
        label: String? = null,
        placeholder: String? = null,
        supportingText: String? = null,
        isError: Boolean = false,
        singleLine: Boolean = false,
        textStyle: TextStyle = LocalTextStyle.current,
        colors: TextFieldColors = defaultTextFieldColors,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        trailingIcon: (@Composable () -> Unit)? = {
            IconButton(onClick = onClearButtonClick) {
                // The button only calls onClearButtonClick and never empties the field itself, so
                // the caller must reset value there. This default lambda can use
                // onClearButtonClick because Kotlin default arguments may refer to earlier
                // parameters.
                Icon(
                    painter = painterResource(id = CoreIcons.crossSmall),
                    contentDescription = "clear text input",
                    tint = colorResource(id = CoreColors.textPrimaryDesign)
                )
            }
        },
    ) {
        // The qualified name is needed because the enclosing object is also named TextField. A
        // null label, placeholder or supporting text becomes a null slot, so nothing is drawn for
        // it. A non-null string is wrapped in a Text lambda.
        androidx.compose.material3.TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = textStyle,
            label = label?.let { { Text(text = it) } },
            placeholder = placeholder?.let { { Text(text = it) } },
            trailingIcon = trailingIcon,
            supportingText = supportingText?.let { { Text(text = it) } },
            isError = isError,
            singleLine = singleLine,
            interactionSource = interactionSource,
            colors = colors,
        )
    }
}

/**
 * Shows an empty field with only a label and the default clear icon.
 */
@Preview(showBackground = true)
@Composable
private fun CommonTextFieldPreview() = TextField.CommonTextField(
    {},
    {},
    label = "Label",
)

/**
 * Sets no theme or uiMode, so this differs from the preview above only by its value, "Text".
 */
@Preview(showBackground = true)
@Composable
private fun CommonTextFieldPreviewDark() = TextField.CommonTextField(
    {},
    {},
    label = "Label",
    value = TextFieldValue(text = "Text"),
)

/**
 * Shows the error state with supporting text, and trailingIcon = null removes the clear button.
 */
@Preview(showBackground = true)
@Composable
private fun CommonTextFieldPreviewError() = TextField.CommonTextField(
    {},
    {},
    label = "Label",
    supportingText = "supportingText",
    value = TextFieldValue(text = "Text"),
    isError = true,
    trailingIcon = null,
)
