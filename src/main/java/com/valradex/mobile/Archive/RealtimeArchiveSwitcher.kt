/*
 * Two-state toggle view between realtime and archive modes that slides a thumb, cross-fades two
 * icons and fades the track background. Construction inflates the layout into this view, reads the
 * starting mode from the switcherMode attribute and snaps the visuals to it. A tap flips the mode
 * only while DialogHelper.openedDialogs is empty. changeMode animates and calls onModeChanged
 * after the animation duration.
 */
package com.valradex.mobile.Archive

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.valradex.mobile.R
import com.valradex.mobile.databinding.RealtimeArchiveSwitcherLayoutBinding
import com.valradex.mobile.gui.dialog.DialogHelper

/**
 * Milliseconds shared by the thumb and icon animations, the track transition and the callback
 * delay.
 */
private const val animationDuration = 200L
/**
 * Scaled by display density, so at density 2.0 the thumb rests at −30 px for realtime and +30 px
 * for archive.
 */
private const val thumbTranslationPx = 15f

class RealtimeArchiveSwitcher(private val context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Writing this directly, as changeMode and setModeWithoutAnimation do, bypasses the setter's
     * equality check.
     */
    private var _mode: WatchMode = WatchMode.Realtime

    var mode: WatchMode
        get() = _mode
        set(newValue) {
            if (_mode != newValue) {
                changeMode(newValue)
            }
        }

    private var _binding: RealtimeArchiveSwitcherLayoutBinding? = null
    /**
     * Throws if read before init has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Receives the mode current when the delayed post runs, so two taps within 200 ms both report
     * the final mode.
     */
    var onModeChanged: ((WatchMode) -> Unit)? = null

    init {

        // Recycled only after the switcherMode value has been read below.
        val valuesArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.FullScreenWatchMode,
            0, 0,
        )

        val lParam = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        layoutParams = lParam

        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).apply {
            // Inflated without a parent, so the root is added to this view explicitly.
            _binding = RealtimeArchiveSwitcherLayoutBinding.inflate(this as LayoutInflater).also {
                it.root.layoutParams = lParam
                addView(it.root)
            }
        }

        // Falls back to 0 when the attribute is absent; the setter animates only if the decoded
        // mode differs from Realtime.
        mode = WatchMode.fromInt(valuesArray.getInt(R.styleable.FullScreenWatchMode_switcherMode, 0))
        valuesArray.recycle()

        // Needed because the setter does nothing when the attribute resolves to Realtime.
        setBindingState(binding)

        binding.root.setOnClickListener {
            if (DialogHelper.openedDialogs.isEmpty()) {
                // Calls changeMode directly; the target always differs from the current mode.
                changeMode(if (mode == WatchMode.Realtime) WatchMode.Archive else WatchMode.Realtime)
            }
        }
    }

    /**
     * Sets mode and visuals at once, with no animation and no onModeChanged call.
     */
    fun setModeWithoutAnimation(mode: WatchMode) {
        _mode = mode
        setBindingState(binding)
    }

    private fun setBindingState(layout: RealtimeArchiveSwitcherLayoutBinding) {
        // Reads mode, so _mode must be set before calling.
        when (mode) {
            WatchMode.Realtime -> {
                layout.thumb.translationX = -thumbTranslationPx * context.resources.displayMetrics.density
                layout.iconArchiveInactive.alpha = 1.0f
                layout.iconArchiveActive.alpha = 0.0f
                layout.track.setBackgroundResource(R.drawable.switch_track_rounded_shape)
            }
            WatchMode.Archive -> {
                layout.thumb.translationX = thumbTranslationPx * context.resources.displayMetrics.density
                layout.iconArchiveInactive.alpha = 0.0f
                layout.iconArchiveActive.alpha = 1.0f
                layout.track.setBackgroundResource(R.drawable.accent_rounded_shape)
            }
        }
    }

    private fun changeMode(newMode: WatchMode) {

        // Set first so mode and the delayed callback see the new value.
        _mode = newMode

        val layout = binding

        val resources = when (newMode) {
            WatchMode.Realtime -> {

                layout.thumb.animate()
                    .setDuration(animationDuration)
                    .translationX(-thumbTranslationPx * context.resources.displayMetrics.density)
                    .start()

                layout.iconArchiveInactive.animate()
                    .setDuration(animationDuration)
                    .alpha(1.0f)
                    .start()

                layout.iconArchiveActive.animate()
                    .setDuration(animationDuration)
                    .alpha(0.0f)
                    .start()

                // TransitionDrawable fades from the first layer to the second, so the old track
                // drawable comes first.
                arrayOf(
                    ContextCompat.getDrawable(context, R.drawable.accent_rounded_shape),
                    ContextCompat.getDrawable(context, R.drawable.switch_track_rounded_shape),
                )
            }
            WatchMode.Archive -> {
                layout.thumb.animate()
                    .setDuration(animationDuration)
                    .translationX(thumbTranslationPx * context.resources.displayMetrics.density)
                    .start()

                layout.iconArchiveInactive.animate()
                    .setDuration(animationDuration)
                    .alpha(0.0f)
                    .start()

                layout.iconArchiveActive.animate()
                    .setDuration(animationDuration)
                    .alpha(1.0f)
                    .start()

                arrayOf(
                    ContextCompat.getDrawable(context, R.drawable.switch_track_rounded_shape),
                    ContextCompat.getDrawable(context, R.drawable.accent_rounded_shape),
                )
            }
        }

        val background = TransitionDrawable(resources).also { layout.track.background = it }
        background.startTransition(animationDuration.toInt())

        val handler = Handler(Looper.getMainLooper())
        // Posted on the main looper with the same delay as the animations.
        handler.postDelayed({
            onModeChanged?.invoke(_mode)
        }, animationDuration)
    }
}
