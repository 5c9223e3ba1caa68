/*
 * Focus listener that sets a validation error on a TextInputLayout. Gaining focus on null or empty
 * text clears the error. Losing focus, or gaining it while text is present, shows the validator's
 * result for the current text.
 */
package com.valradex.mobile.CustomControls

import android.content.Context
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.Helpers.IStringValidator

class CustomOnFocusChangeListener(private var textInputLayout: TextInputLayout, private var editText: EditText,
                                  private var stringValidator: IStringValidator, private var context: Context)
    : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Clearing here instead of validating keeps an empty field from showing an error as
            // soon as it is focused.
            if (editText.text == null) {
                textInputLayout.setError("")
                return
            }
            if (editText.text.length == 0) {
                textInputLayout.setError("")
                return
            }
        }
        textInputLayout.setError(stringValidator.validate(editText.text.toString(), context))
    }
}
