package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.valradex.mobile.gui.compose.Checkbox

// Wrapper class for lambda expression
internal class CheckableViewGridTileCheckbox(private val enabled: Boolean,
	private val checkedState: MutableState<Boolean>,
	private val onCheckedChanged: (Boolean) -> Unit) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changed: Int) {
    	// Body is skipped only if the flags show no changes and the composer allows skipping.
    	if ((changed and 0xb) == 2 && composer.skipping) {
		composer.skipToGroupEnd()
	} else {
		val checked = checkedState.value
		// Remembered change handler, recreated only when onCheckedChanged changes
		val invalid = composer.changed(onCheckedChanged)
		var onCheckedChange = composer.rememberedValue()
		if (invalid || onCheckedChange === Composer.Empty) {
			// checkedState is written first, so onCheckedChanged observes a state that already
			// matches newValue.
			onCheckedChange = { newValue: Boolean ->
				checkedState.value = newValue
				onCheckedChanged(newValue)
			}
			composer.updateRememberedValue(onCheckedChange)
		}
		@Suppress("UNCHECKED_CAST")
		Checkbox.CommonCheckbox(null, enabled, checked, onCheckedChange as (Boolean) -> Unit, composer, 24576, 1)
	}
	}
}
