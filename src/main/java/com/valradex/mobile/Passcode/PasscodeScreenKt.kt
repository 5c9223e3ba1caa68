/*
 * Five private preview composables render PasscodeScreen.Content with no-op callbacks, a fixed
 * title and header, and a fresh ShakeState. The file also holds dimension constants in dp for
 * button sizes, button spacing and the bottom margin. The previews differ only in name, except
 * that the phone-landscape one shows three entered digits instead of two.
 */
package com.valradex.mobile.Passcode

import androidx.compose.runtime.Composable

@Composable
private fun PasscodeScreenPreviewLight() {
    PasscodeScreen.Content(
        title = "Авторизация",
        headerText = "Придумайте код-пароль",
        enteredDigits = "12",
        onBackClick = {},
        onDigitClick = {},
        onClearClick = {},
        shakeState = PasscodeScreen.ShakeState()
    )
}

@Composable
private fun PasscodeScreenPreviewDark() {
    PasscodeScreen.Content(
        title = "Авторизация",
        headerText = "Придумайте код-пароль",
        enteredDigits = "12",
        onBackClick = {},
        onDigitClick = {},
        onClearClick = {},
        shakeState = PasscodeScreen.ShakeState()
    )
}

@Composable
private fun PasscodeScreenPreviewPhoneLandscape() {
    PasscodeScreen.Content(
        title = "Авторизация",
        headerText = "Придумайте код-пароль",
        enteredDigits = "123",
        onBackClick = {},
        onDigitClick = {},
        onClearClick = {},
        shakeState = PasscodeScreen.ShakeState()
    )
}

@Composable
private fun PasscodeScreenPreviewTabletPortrait() {
    PasscodeScreen.Content(
        title = "Авторизация",
        headerText = "Придумайте код-пароль",
        enteredDigits = "12",
        onBackClick = {},
        onDigitClick = {},
        onClearClick = {},
        shakeState = PasscodeScreen.ShakeState()
    )
}

@Composable
private fun PasscodeScreenPreviewTabletLandscape() {
    PasscodeScreen.Content(
        title = "Авторизация",
        headerText = "Придумайте код-пароль",
        enteredDigits = "12",
        onBackClick = {},
        onDigitClick = {},
        onClearClick = {},
        shakeState = PasscodeScreen.ShakeState()
    )
}

// Размеры кнопок (отличаются для телефона и планшета)
private const val phoneButtonSizeDp = 56
/**
 * Sizes are kept as plain Int counts of dp because a const val cannot hold a Dp value.
 */
private const val tabletButtonSizeDp = 64

// Отступы для вертикального Layout'а
private const val vertLayoutHorizontalSpaceBtnDp = 40
private const val vertLayoutVerticalSpaceBtnDp = 16

// Отступы для горизонтального Layout'а (ландшафт на телефоне)
private const val horLayoutHorizontalSpaceBtnDp = 24
private const val horLayoutVerticalSpaceBtnDp = 8

// Отступ снизу
private const val bottomMarginDp = 92
