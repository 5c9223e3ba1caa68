/*
 * Draws one underline slot per code character and paints each typed character centred above its
 * slot, in place of normal text drawing. The host must call the public init with the code length
 * and a listener before drawing. That call sets the slot count, scales sizes by density and
 * installs the click handling. The listener fires when the text length reaches that code length.
 */
package com.valradex.mobile.Auth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.valradex.mobile.R
import com.valradex.mobile.gui.resources.CoreColors

class CodeEnterEditText : AppCompatEditText {
    private var linesPaint: Paint? = null
    /**
     * Gap between slots in dp, scaled by init; a negative value makes onDraw use equal slots and
     * gaps instead.
     */
    private var spaceBetweenLines = 24f
    private var numChars = 4
    private var lineSpacing = 8f
    private var clickListener: OnClickListener? = null
    private var maxLength = 4
    private var doneListener: InputCodeReadyListener? = null
    private var lineStroke = 1f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun init(maxCodeSize: Int, doneListener: InputCodeReadyListener) {
        this.doneListener = doneListener
        this.maxLength = maxCodeSize
        init(this.context)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires on each change that leaves the length at exactly maxLength, for example replacing
        // one character of a full code.
        if (text != null && text.length == maxLength) {
            doneListener?.onCodeFullSet()
        }
    }

    private fun init(context: Context) {
        val multi = context.resources.displayMetrics.density
        lineStroke *= multi
        setTextIsSelectable(true)
        linesPaint = Paint(paint)
        linesPaint!!.strokeWidth = lineStroke
        linesPaint!!.color = ContextCompat.getColor(context, R.color.underline_color)
        setBackgroundResource(0x00000000)
        spaceBetweenLines *= multi
        lineSpacing *= multi
        numChars = maxLength
        // Registered through super because the override below only stores the caller's listener,
        // which this handler then forwards to.
        super.setOnClickListener { v ->
            // When tapped, move cursor to end of text.
            setSelection(text!!.length)
            if (clickListener != null) {
                clickListener!!.onClick(v)
            }
        }
        paint.color = context.getColor(CoreColors.mainTextColor)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    /**
     * Skips super.onDraw, so text appears only through the per-slot drawing here. Example at
     * density 1 with four slots and 300 px free width: fullSpaceWidth = 300 - 24*3 = 228, charSize
     * = 57, and slots start at x = 0, 81, 162, 243.
     */
    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft

        val fullSpaceWidth: Float
        val lineWith: Float

        if (spaceBetweenLines < 0) {
            fullSpaceWidth = availableWidth.toFloat()
            lineWith = (2 * numChars - 1).toFloat()
        } else {
            fullSpaceWidth = availableWidth - spaceBetweenLines * (numChars - 1)
            lineWith = numChars.toFloat()
        }
        val charSize = fullSpaceWidth / lineWith
        var startX = paddingLeft
        val bottom = height - paddingBottom

        // Text Width
        val text = super.getText()!!
        val textLength = text.length
        val textWidths = FloatArray(textLength)
        super.getPaint().getTextWidths(getText(), 0, textLength, textWidths)
        for (i in 0 until numChars) {
            canvas.drawLine(startX.toFloat(), bottom.toFloat(), startX + charSize, bottom.toFloat(), linesPaint!!)
            if (text.length > i) {
                val middle = startX + charSize / 2
                canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, bottom - lineSpacing, paint)
            }
            // startX is an Int, so each step is truncated and the rounding error adds up across
            // slots.
            startX += (if (spaceBetweenLines < 0) 2 * charSize else charSize + spaceBetweenLines).toInt()
        }
    }
}
