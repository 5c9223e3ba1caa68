/*
 * Extension that sets a TextView's text and shows it, or hides it and an optional header view when
 * the text is null or empty.
 */
package com.valradex.mobile.features.events.ui.log

import android.view.View
import android.widget.TextView

object Extensions {
    fun TextView.setTextOrHide(headerTextView: TextView? = null, text: String?) {
        if (text.isNullOrEmpty()) {
            headerTextView?.visibility = View.GONE
            visibility = View.GONE
        } else {
            headerTextView?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            this.text = text
        }
    }
}
