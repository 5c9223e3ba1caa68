/*
 * Declares private checkbox size and timing constants, plus private composables that each render
 * Checkbox.CommonCheckbox or Checkbox.ThreeStateCheckBox with fixed arguments and an empty
 * trailing lambda. The two-state group covers all four pairings of enabled and checked. The
 * three-state group covers all six pairings of enabled with On, Off and Indeterminate. Each
 * function named Light passes exactly the same arguments as its Dark counterpart.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

/**
 * These are plain Int constants, not Dp or Duration values, so any code that reads them has to
 * convert them to those types itself.
 */
private const val animationDurationMs = 100

private const val sizeDp = 40

private const val boxSizeDp = 16

private const val borderWidthDp = 1

private const val checkmarkSizeDp = 8

private const val borderRadiusDp = 2

/**
 * The trailing lambda is empty, so tapping the rendered checkbox runs no code of its own.
 */
@Composable
private fun CheckboxCheckedPreviewLight() = Checkbox.CommonCheckbox(enabled = true, checked = true) {}

@Composable
private fun CheckboxUncheckedPreviewLight() = Checkbox.CommonCheckbox(enabled = true, checked = false) {}

@Composable
private fun CheckboxCheckedDisabledPreviewLight() = Checkbox.CommonCheckbox(enabled = false, checked = true) {}

@Composable
private fun CheckboxUncheckedDisabledPreviewLight() = Checkbox.CommonCheckbox(enabled = false, checked = false) {}

@Composable
private fun CheckboxCheckedPreviewDark() = Checkbox.CommonCheckbox(enabled = true, checked = true) {}

@Composable
private fun CheckboxUncheckedPreviewDark() = Checkbox.CommonCheckbox(enabled = true, checked = false) {}

@Composable
private fun CheckboxCheckedDisabledPreviewDark() = Checkbox.CommonCheckbox(enabled = false, checked = true) {}

@Composable
private fun CheckboxUncheckedDisabledPreviewDark() = Checkbox.CommonCheckbox(enabled = false, checked = false) {}

/**
 * ToggleableState has exactly three values (On, Off and Indeterminate), and each one appears here
 * once with enabled set to true and once with it set to false.
 */
@Composable
private fun ThreeStateCheckboxCheckedPreviewLight() =
    Checkbox.ThreeStateCheckBox(enabled = true, state = ToggleableState.On) {}

@Composable
private fun ThreeStateCheckboxUncheckedPreviewLight() =
    Checkbox.ThreeStateCheckBox(enabled = true, state = ToggleableState.Off) {}

@Composable
private fun ThreeStateCheckboxIndeterminatePreviewLight() =
    Checkbox.ThreeStateCheckBox(enabled = true, state = ToggleableState.Indeterminate) {}

@Composable
private fun ThreeStateCheckboxCheckedDisabledPreviewLight() =
    Checkbox.ThreeStateCheckBox(enabled = false, state = ToggleableState.On) {}

@Composable
private fun ThreeStateCheckboxUncheckedDisabledPreviewLight() =
    Checkbox.ThreeStateCheckBox(enabled = false, state = ToggleableState.Off) {}

@Composable
private fun ThreeStateCheckboxIndeterminateDisabledPreviewLight() =
    Checkbox.ThreeStateCheckBox(enabled = false, state = ToggleableState.Indeterminate) {}

@Composable
private fun ThreeStateCheckboxCheckedPreviewDark() =
    Checkbox.ThreeStateCheckBox(enabled = true, state = ToggleableState.On) {}

@Composable
private fun ThreeStateCheckboxUncheckedPreviewDark() =
    Checkbox.ThreeStateCheckBox(enabled = true, state = ToggleableState.Off) {}

@Composable
private fun ThreeStateCheckboxIndeterminatePreviewDark() =
    Checkbox.ThreeStateCheckBox(enabled = true, state = ToggleableState.Indeterminate) {}

@Composable
private fun ThreeStateCheckboxCheckedDisabledPreviewDark() =
    Checkbox.ThreeStateCheckBox(enabled = false, state = ToggleableState.On) {}

@Composable
private fun ThreeStateCheckboxUncheckedDisabledPreviewDark() =
    Checkbox.ThreeStateCheckBox(enabled = false, state = ToggleableState.Off) {}

/**
 * This is the last of the six three-state combinations, disabled and Indeterminate, which
 * completes the set of pairings.
 */
@Composable
private fun ThreeStateCheckboxIndeterminateDisabledPreviewDark() =
    Checkbox.ThreeStateCheckBox(enabled = false, state = ToggleableState.Indeterminate) {}
