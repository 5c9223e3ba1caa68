/*
 * A labelled text field built from an inflated layout. The hint and text come from the
 * android:hint and android:text XML attributes, and maxLinesCount limits the text's line count.
 * Afterwards, the text can be read or replaced through the text property, and the hint through
 * setHint.
 */
package com.valradex.mobile.gui.controls

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.valradex.mobile.core.gui.R
import com.valradex.mobile.core.gui.databinding.TextViewWithHintBinding

class TextViewWithHint(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var _binding: TextViewWithHintBinding? = null

    init {
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams = params

        // The attributes are read from the XML attrs with no default style attribute or resource.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TextViewWithHint, 0, 0)

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = TextViewWithHintBinding.inflate(inflater)
        binding.root.layoutParams = params
        addView(binding.root)

        binding.hint.text = attributes.getText(R.styleable.TextViewWithHint_android_hint)
        binding.text.text = attributes.getText(R.styleable.TextViewWithHint_android_text)
        // When the maxLinesCount attribute is missing, the text is limited to one line, and longer
        // text is cut with an ellipsis at the end.
        binding.text.maxLines = attributes.getInt(R.styleable.TextViewWithHint_maxLinesCount, 1)
        binding.text.ellipsize = TextUtils.TruncateAt.END
    }

    private val binding: TextViewWithHintBinding
        get() = _binding!!

    var text: String
        get() = binding.text.text.toString()
        set(value) {
            binding.text.text = value
        }

    fun setHint(hint: String) {
        binding.hint.text = hint
    }
}
