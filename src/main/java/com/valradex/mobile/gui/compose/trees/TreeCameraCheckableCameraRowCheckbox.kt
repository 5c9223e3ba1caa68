/*
 * Binds a shared checkbox to a caller-owned MutableState, so the box reads its checked value from
 * that state.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.valradex.mobile.gui.compose.Checkbox

internal class TreeCameraCheckableCameraRowCheckbox(
    private val enabled: Boolean,
    private val checkedState: MutableState<Boolean>,
    private val onCheckedChanged: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        Checkbox.CommonCheckbox(
			enabled = enabled,
			checked = checkedState.value,
			onCheckedChange = remember(onCheckedChanged) {
				{ checked: Boolean ->
				checkedState.value = checked
				// The state is written before the callback runs, so the box redraws even if
				// onCheckedChanged ignores the change.
				onCheckedChanged(checked)
				}
			}
		)
    }
}
