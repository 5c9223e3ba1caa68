package com.valradex.mobile.gui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

/**
 * The two leading lambdas are no-op callbacks, so typing in the preview changes nothing.
 */
@Preview(showBackground = true)
@Composable
private fun CommonTextFieldPreview() = TextField.CommonTextField(
    {},
    {},
    label = "Label",
)

@Preview(showBackground = true)
@Composable
private fun CommonTextFieldPreviewDark() = TextField.CommonTextField(
    {},
    {},
    label = "Label",
    text = TextFieldValue(text = "Text"),
)

/**
 * This shows the error state with supporting text. trailingIcon = null drops the trailing icon.
 */
@Preview(showBackground = true)
@Composable
private fun CommonTextFieldPreviewError() = TextField.CommonTextField(
    {},
    {},
    label = "Label",
    supportingText = "supportingText",
    text = TextFieldValue(text = "Text"),
    isError = true,
    trailingIcon = null,
)
