/*
 * A star toggle. The filled and empty star views show the current boolean, and each tap on the
 * switcher flips it, passes the new value to the listener and cross-fades between the stars. Taps
 * do nothing until initialize is called, because initialize sets the starting value and installs
 * the click handler. All the work runs in a main-thread coroutine scope held by the view.
 */
package com.valradex.mobile.gui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.gui.databinding.StarSwitcherBinding
import com.valradex.mobile.gui.ext.crossFadeTo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StarSwitcher(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val scope = CoroutineScope(Dispatchers.Main)
    private var _binding: StarSwitcherBinding? = null

    private var value = false

    init {
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams = params
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is inflated without a parent and then added as the only child, with the same
        // match-parent params as this view.
        _binding = StarSwitcherBinding.inflate(inflater)
        binding.root.layoutParams = params
        addView(binding.root)
    }

    private val binding: StarSwitcherBinding
        get() = _binding!!

    fun initialize(initialValue: Boolean, listener: OnItemClickListener<Boolean>) {
        value = initialValue

        // Exactly one star is visible at a time, and the initial state is applied directly without
        // animation.
        binding.filledStar.visibility = if (value) VISIBLE else GONE
        binding.emptyStar.visibility = if (value) GONE else VISIBLE

        binding.switcher.setOnClickListener {
            scope.launch {
                // The listener is told the new value before the cross-fade starts.
                value = !value
                listener.onItemClick(value)
                if (value) {
                    binding.emptyStar.crossFadeTo(binding.filledStar)
                } else {
                    binding.filledStar.crossFadeTo(binding.emptyStar)
                }
                // The switcher is disabled for 200 ms after each tap, so a second tap cannot flip
                // the value again while a cross-fade is still running.
                binding.switcher.isEnabled = false
                delay(200)
                binding.switcher.isEnabled = true
            }
        }
    }
}
