/*
 * A ConstraintLayout that inflates its own child layout and fills its icon and label from the
 * android:icon and android:text attributes set in XML. The init block reads the styled attributes,
 * sets match-parent params, inflates and adds the bound root, copies the icon and text into it,
 * then recycles the attribute array.
 */
package com.valradex.mobile.CustomControls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.R
import com.valradex.mobile.databinding.RedirectingButtonBinding

class RedirectingButton(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    //region binding variables
    private var _binding: RedirectingButtonBinding? = null
    /**
     * Non-null accessor that is valid only after init assigns _binding; any use before that throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    //endregion

    //region Constructors
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RedirectingButton,
            0, 0
        )

        // These params are replaced if a parent applies its own, but the same object is also
        // handed to the inflated root below.
        this.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = RedirectingButtonBinding.inflate(inflater)
        // The root shares this layout's match-parent params, so it fills the button.
        binding.root.layoutParams  = this.layoutParams
        addView(binding.root)

        binding.icon.setImageDrawable(typedArray.getDrawable(R.styleable.RedirectingButton_android_icon))
        binding.text.text = typedArray.getText(R.styleable.RedirectingButton_android_text)
        // Recycling must follow both reads, because a recycled TypedArray can no longer be read.
        typedArray.recycle()
    }
    //endregion
}
