/*
 * Checkbox with a third, indeterminate state besides checked and unchecked. The indeterminate flag
 * is kept apart from isChecked and is shown to drawables through the custom state_indeterminate
 * attribute, so a state-list drawable can draw it. setCheckedNoIndeterminate clears the flag
 * before it sets the checked value. Setting isChecked directly leaves the flag as it was.
 */
package com.valradex.mobile.CustomControls

import android.content.Context
import android.util.AttributeSet
import android.view.ViewDebug
import androidx.appcompat.widget.AppCompatCheckBox
import com.valradex.mobile.R

class ThreeStatesCheckBox @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.three_states_checkbox_style) :
    AppCompatCheckBox(context, attrs, defStyleAttr) {

    private val INDETERMINATE_STATE_SET = intArrayOf(R.attr.state_indeterminate)

    private var indeterminate = false

    fun setIndeterminate() {
        setIndeterminate(true)
    }

    fun setCheckedNoIndeterminate(checked: Boolean) {
        setIndeterminate(false)
        isChecked = checked
    }

    @ViewDebug.ExportedProperty
    fun isIndeterminate(): Boolean {
        return indeterminate
    }

    fun setIndeterminate(indeterminate: Boolean) {
        setIndeterminateImpl(indeterminate)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that merging the indeterminate state cannot overflow the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isIndeterminate()) {
            mergeDrawableStates(drawableState, INDETERMINATE_STATE_SET)
        }

        return drawableState
    }

    private fun setIndeterminateImpl(indeterminate: Boolean) {
        // The drawable state is refreshed only when the flag actually changes.
        if (this.indeterminate != indeterminate) {
            this.indeterminate = indeterminate
            refreshDrawableState()
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ThreeStatesCheckBox::class.java.name
    }
}
