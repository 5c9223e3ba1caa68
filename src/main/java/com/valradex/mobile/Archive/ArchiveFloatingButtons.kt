/*
 * A compound view that inflates its button row at full parent width and forwards each button tap
 * to one optional listener. Every constructor runs the same setup, which creates the binding that
 * setScreenshotEnabled and setSpeedButtonText later write to. Taps made before a listener is set
 * do nothing.
 */
package com.valradex.mobile.Archive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.databinding.ArchiveFloatingButtonsLayoutBinding
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.ext.setIsEnabled

class ArchiveFloatingButtons : ConstraintLayout {

    private lateinit var binding: ArchiveFloatingButtonsLayoutBinding
    /**
     * Null until setOnButtonClickListener is called; each click handler reads it at tap time, so a
     * listener set later still receives taps.
     */
    private var listener: OnButtonClickListener? = null

    constructor(context: Context) : super(context) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initConstructor()
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    fun setScreenshotEnabled(isEnabled: Boolean) {
        binding.itemScreenshot.setIsEnabled(isEnabled)
    }

    fun setSpeedButtonText(text: String) {
        binding.chooseSpeed.text = text
    }

    /**
     * Runs from every constructor, so the binding is ready before any public setter can be called.
     */
    private fun initConstructor() {

        // The same params instance is shared by this view and the inflated root
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = params

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the root gets no layout params from its XML; the next line
        // supplies them.
        binding = ArchiveFloatingButtonsLayoutBinding.inflate(inflater)
        binding.root.layoutParams = params
        this.addView(binding.root)

        binding.fastScrollBack.setOnClickListener {
            listener?.onFastScrollBackClick()
        }

        binding.fastScrollForward.setOnClickListener {
            listener?.onFastScrollForwardClick()
        }

        // The calendar, interval and speed controls use setClickToOpenDialogListener, while the
        // scroll and screenshot buttons use a plain click listener.
        binding.iconCalendar.setClickToOpenDialogListener {
            listener?.onOpenCalendarClick()
        }

        binding.chooseInterval.setClickToOpenDialogListener {
            listener?.onChooseIntervalClick()
        }

        binding.chooseSpeed.setClickToOpenDialogListener {
            listener?.onChooseSpeedClick()
        }

        binding.itemScreenshot.setOnClickListener {
            listener?.onMakeScreenshotClick()
        }
    }

    /**
     * One callback per button, all invoked from view click handlers on the main thread.
     */
    interface OnButtonClickListener {
        fun onFastScrollBackClick()
        fun onFastScrollForwardClick()
        fun onOpenCalendarClick()
        fun onChooseIntervalClick()
        fun onChooseSpeedClick()
        fun onMakeScreenshotClick()
    }

}
