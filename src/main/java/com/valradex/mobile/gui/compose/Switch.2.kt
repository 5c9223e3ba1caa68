package com.valradex.mobile.gui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * onCheckedChange is a no-op, so each preview keeps the checked value it was given and shows one
 * fixed state.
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
 * With enable = false, these previews show the disabled look for both checked values.
 */
@Preview
@Composable
private fun PreviewSwitchTrueDisabled() = Switch.CommonSwitch(
    checked = true,
    onCheckedChange = {},
    enable = false,
)

@Preview
@Composable
private fun PreviewSwitchFalseDisabled() = Switch.CommonSwitch(
    checked = false,
    onCheckedChange = {},
    enable = false,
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
    enable = false,
)

@Preview
@Composable
private fun PreviewSwitchFalseDisabledDark() = Switch.CommonSwitch(
    checked = false,
    onCheckedChange = {},
    enable = false
)

/**
 * The title repeats one phrase four times so the preview shows how a long title wraps. subTitle is
 * left at its default.
 */
@Preview
@Composable
private fun PreviewTextSwitchFalse() = Switch.TextSwitch(
    title = "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами",
    checked = false,
    onCheckedChange = {},
)

/**
 * The subtitle repeats fifteen times to show the layout when the secondary text is much longer
 * than the title.
 */
@Preview
@Composable
private fun PreviewTextSwitchSubTextTrue() = Switch.TextSwitch(
    title = "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами\"",
    subTitle = "Текст мелкими буквами серым цветом, " +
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

@Preview
@Composable
private fun PreviewTextSwitchTrueDark() = Switch.TextSwitch(
    title = "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами, " +
        "Заголовок большими буквами",
    subTitle = "Текст мелкими буквами серым цветом, " +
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
