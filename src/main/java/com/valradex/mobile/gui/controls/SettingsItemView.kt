/*
 * Builds a settings row from XML attributes. The constructor inflates the bound layout and fills
 * the title, hint, info and dropdown texts from the SettingsItem styleable. It then shows one
 * trailing control (switch, dropdown button or info text), or none, chosen by the type attribute.
 * After construction, callers read and write the switch state and texts through properties that
 * delegate to the binding. setEnabled also disables the inner controls and dims the content.
 */
package com.valradex.mobile.gui.controls

import android.app.Service
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valradex.mobile.R
import com.valradex.mobile.databinding.SettingsItemViewLayoutBinding

class SettingsItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var _binding: SettingsItemViewLayoutBinding? = null
    /**
     * Throws if read before init assigns _binding.
     */
    private val binding get() = _binding!!

    init {
        val typedAttribs = context.theme.obtainStyledAttributes(attrs,
            R.styleable.SettingsItem,
            0, 0)

        // MATCH_PARENT in both directions is applied both to this view and to the inflated root,
        // so the row fills its container.
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        layoutParams = lp

        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the root gets its layout params explicitly before being
        // added.
        val layout = SettingsItemViewLayoutBinding.inflate(inflater)

        layout.root.layoutParams = lp
        addView(layout.root)
        _binding = layout

        layout.text.text = typedAttribs.getText(R.styleable.SettingsItem_SettingsItemText)
        val hintText = typedAttribs.getText(R.styleable.SettingsItem_SettingsItemHintText)
        // A missing or empty hint collapses the hint view instead of leaving a blank line.
        if(hintText!=null && hintText.isNotEmpty())
            layout.hint.text = hintText
        else
            layout.hint.visibility = View.GONE
        layout.infoText.text = typedAttribs.getText(R.styleable.SettingsItem_SettingsItemInfoText)
        // ORs in the underline flag, keeping the button's other paint flags.
        layout.dropdownButton.paintFlags = layout.dropdownButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        layout.dropdownButton.text = typedAttribs.getText(R.styleable.SettingsItem_SettingsItemDropdownButtonText)


        // A missing type attribute defaults to 0, which is Undefined, so all three controls are
        // hidden.
        when(SettingsItemType.fromInt(typedAttribs.getInt(R.styleable.SettingsItem_SettingsItemType, 0))){
            SettingsItemType.Undefined -> {
                layout.switchView.visibility = View.GONE
                layout.dropdownButton.visibility = View.GONE
                layout.infoText.visibility = View.GONE
            }
            SettingsItemType.Switch -> {
                layout.switchView.visibility = View.VISIBLE
                layout.dropdownButton.visibility = View.GONE
                layout.infoText.visibility = View.GONE
                // Tapping anywhere on the row toggles the switch, but only while enabled. The
                // change reaches any listener set through setOnCheckedChangeListener.
                layout.root.setOnClickListener {
                    if(isEnabled)
                        isChecked = !isChecked
                }
            }
            SettingsItemType.Dropdown -> {
                layout.switchView.visibility = View.GONE
                layout.dropdownButton.visibility = View.VISIBLE
                layout.infoText.visibility = View.GONE
            }
            SettingsItemType.InfoText -> {
                layout.switchView.visibility = View.GONE
                layout.dropdownButton.visibility = View.GONE
                layout.infoText.visibility = View.VISIBLE
            }
        }
        // Recycled only after the last attribute read.
        typedAttribs.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.switchView.isEnabled = enabled
        binding.dropdownButton.isEnabled = enabled
        // Disabled content drops to 30% opacity; only the switch and dropdown button are disabled
        // individually.
        binding.content.alpha = if(enabled)1f else 0.3f
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener){
        binding.switchView.setOnCheckedChangeListener(listener)
    }

    /**
     * The CompoundButton notifies its listener only when the new value differs from the current
     * one.
     */
    var isChecked: Boolean
        get() = binding.switchView.isChecked
        set(value) {binding.switchView.isChecked = value}

    var infoText: String
        get() = binding.infoText.text.toString()
        set(value) {binding.infoText.text = value}

    var dropdownText: String
        get() = binding.dropdownButton.text.toString()
        set(value) {binding.dropdownButton.text = value}
}
