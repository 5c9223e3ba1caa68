/*
 * A check box with a third, indeterminate state, kept in a flag beside the usual checked state.
 * Changing the flag refreshes the drawable state, and onCreateDrawableState then adds
 * state_indeterminate so the style's drawable can show a third look. setCheckedNoIndeterminate
 * clears the flag before setting checked. setChecked alone leaves the flag unchanged, so both can
 * be true at once.
 */
package com.valradex.mobile.gui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.ViewDebug

import androidx.appcompat.widget.AppCompatCheckBox

import com.valradex.mobile.core.gui.R

class ThreeStatesCheckBox : AppCompatCheckBox {
    private val INDETERMINATE_STATE_SET = intArrayOf(R.attr.state_indeterminate)
    private var indeterminate = false

    constructor(context: Context) : this(context, null)
    /**
     * The two-argument form uses the three_states_checkbox_style theme attribute as the default
     * style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.three_states_checkbox_style)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setIndeterminate() {
        this.setIndeterminate(true)
    }

    fun setCheckedNoIndeterminate(checked: Boolean) {
        this.setIndeterminate(false)
        this.setChecked(checked)
    }

    @ViewDebug.ExportedProperty
    fun isIndeterminate(): Boolean {
        return this.indeterminate
    }

    fun setIndeterminate(indeterminate: Boolean) {
        this.setIndeterminateImpl(indeterminate)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that mergeDrawableStates has room to add the
        // indeterminate state.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (this.isIndeterminate()) {
            mergeDrawableStates(states, INDETERMINATE_STATE_SET)
        }
        return states
    }

    private fun setIndeterminateImpl(`val`: Boolean) {
        // refreshDrawableState runs only when the flag really changes, so repeated calls with the
        // same value do nothing.
        if (this.indeterminate != `val`) {
            this.indeterminate = `val`
            this.refreshDrawableState()
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ThreeStatesCheckBox::class.java.name
    }
}
