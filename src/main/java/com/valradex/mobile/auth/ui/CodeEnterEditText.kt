package com.valradex.mobile.auth.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.valradex.mobile.gui.resources.CoreColors

class CodeEnterEditText : AppCompatEditText {

    // This listener is used for communicating when the code entering is complete
    private var doneListener: InputCodeReadyListener? = null
    private var clickListener: View.OnClickListener? = null

    //region to draw the lines only
    private var linesPaint: Paint? = null
    private var numChars = 4
    private var lineStroke = 1f //a line is 1 pixel so


    /*
     * Space between the lines */
    private var spaceBetweenLines = 24f

    /*
     * Space between the line and the text */
    private var lineSpacing = 8f //8 pixels

    /*
     * maximum length of the input
     */
    private var maxLength = 4

    //endregion
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Must run before the first draw: onDraw force-unwraps linesPaint, which only the private init
     * creates. Calling it again scales the pixel sizes by density a second time.
     */
    fun init(maxCodeSize: Int, doneListener: InputCodeReadyListener) {
        this.doneListener = doneListener
        maxLength = maxCodeSize
        init(context)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires only on exact equality, so each edit that brings the length to maxLength fires
        // again, and a longer text never fires.
        if (text?.length == maxLength)
            doneListener?.onCodeFullSet()
    }

    private fun init(context: Context) {
        val multi = context.resources.displayMetrics.density
        lineStroke *= multi
        setTextIsSelectable(true)
        //Done, now setup the paint for the lines
        linesPaint = Paint(this@CodeEnterEditText.paint)
        linesPaint?.strokeWidth = lineStroke

        linesPaint!!.color = ContextCompat.getColor(context, CoreColors.gray)
        // Drops the default background so only the drawn lines show under the characters.
        setBackgroundResource(0)

        //set the space between the lines
        spaceBetweenLines *= multi

        //space between line and the text
        lineSpacing *= multi

        //num of char
        numChars = maxLength
        // registered on the view itself; the overridden setter only stores the external listener
        super.setOnClickListener {
            // Tapping always puts the cursor after the last character before the external listener
            // runs.
            setSelection(text!!.length)
            clickListener?.onClick(it)
        }
        //update the text
        paint.color = context.getColor(CoreColors.mainTextColor)
    }

    /**
     * Only stores the listener; the handler registered in init forwards clicks to it.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }
    override fun onDraw(canvas: Canvas) {
        //get the available width
        var availableWidth = width - paddingRight - paddingLeft
        // With a negative spacing each gap is as wide as a slot: width / (2n - 1). Otherwise, e.g.
        // width 280, n 4, spacing 24 gives (280 - 72) / 4 = 52 per slot.
        var charSize = if (spaceBetweenLines < 0) {
            availableWidth / ((numChars * 2 - 1).toFloat())
        } else {
            (availableWidth - (spaceBetweenLines * (numChars - 1))) / numChars
        }
        var startX = paddingLeft
        val bottom = height - paddingBottom

        //render Text
        val text = text!!
        val textLength = text.length
        val textWidths = FloatArray(textLength)
        paint.getTextWidths(getText(), 0, textLength, textWidths)
        for (i in 0 until numChars) {
            canvas.drawLine(
                startX.toFloat(),
                bottom.toFloat(),
                startX + charSize,
                bottom.toFloat(),
                linesPaint!!
            )
            // Characters beyond numChars are never drawn.
            if (text.length > i) {
                val middle = startX + charSize / 2
                canvas.drawText(
                    text,
                    i,
                    i + 1,
                    middle - textWidths[i] / 2,
                    bottom - lineSpacing,
                    paint
                )
            }
            startX += if (spaceBetweenLines < 0) {
                (charSize * 2).toInt()
            } else {
                (charSize + spaceBetweenLines).toInt()
            }
        }
    }
}
