/*
 * Draws a checkbox for a grid row whose value lives in a MutableState held by the caller. Each
 * toggle writes the new value into that state and then reports it through onCheckedChanged.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.valradex.mobile.gui.compose.Checkbox

// Wrapper class for lambda expression
internal class CheckableViewGridRowCheckbox(private val enabled: Boolean,
	private val checkedState: MutableState<Boolean>,
	private val onCheckedChanged: (Boolean) -> Unit) {
	@Composable
	operator fun invoke() {
		// Reading the state here subscribes this composable to it, so a write from the handler
		// recomposes the checkbox with the new value.
		val checked = checkedState.value
		// Remembered change handler, recreated only when onCheckedChanged changes
		val onCheckedChange = remember(onCheckedChanged) {
			{ newValue: Boolean ->
				checkedState.value = newValue
				// The state is updated before the callback runs, so code reading the state from
				// inside the callback already sees the new value.
				onCheckedChanged(newValue)
			}
		}
		Checkbox.CommonCheckbox(enabled = enabled, checked = checked, onCheckedChange = onCheckedChange)
	}
}
