/*
 * Stand-in for ClippedShadowsConstraintLayout of the shadow-gadgets library (com.pridetia.shadowgadgets),
 * which no registry here serves. The app uses it only as a ConstraintLayout (the zoom slider's knob
 * container in layout/zoom_slider.xml, its view binding and a touch listener); the library's clipping of
 * the children's outline shadows is not reproduced, so children draw their shadows as a plain
 * ConstraintLayout does.
 */
package com.pridetia.shadowgadgets.view.viewgroup

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class ClippedShadowsConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
