/*
 * Text watcher that checks the text again on every change and sets the validator's message as the
 * TextInputLayout error. The before and after hooks do nothing.
 */
package com.valradex.mobile.CustomControls

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.Helpers.IStringValidator

class CustomTextWatcher(private var textInputLayout: TextInputLayout, private var stringValidator: IStringValidator, private var context: Context) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This runs on every edit, so the error follows the text as it is typed.
        textInputLayout.setError(stringValidator.validate(s.toString(), context))
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
