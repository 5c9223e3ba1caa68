/*
 * Shows a full-screen, frameless wait dialog whose header text and cancel controls are set from
 * its arguments bundle. onCreate applies the style. onCreateView reads TITLE_BUNDLE and
 * IS_CANCELABLE_BUNDLE and wires both cancel views to cancel(). onStart stretches the window and
 * fades and scales it in. cancel() notifies the listener passed to setDismissListener, stops the
 * entry animator kept in scaleDown, then dismisses. Arguments must be set before the view is
 * built, because requireArguments() throws without them.
 */
package com.valradex.mobile.gui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment.STYLE_NO_FRAME
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.gui.listener.IDismissListener

class WaitDialogFragment : BaseDialogFragment() {

    private var listener: IDismissListener? = null
    /**
     * Holds the entry animator started in onStart, so that cancel() can stop it before dismissing.
     */
    private var scaleDown: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.FullScreenProgressBarDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(
            R.layout.progress,
            container,
            false
        )

        // Missing keys fall back to an untitled, non-cancelable dialog.
        val title = requireArguments().getString(TITLE_BUNDLE, "")
        val isCancelable = requireArguments().getBoolean(IS_CANCELABLE_BUNDLE, false)
        rootView.findViewById<TextView>(R.id.header).apply {
            text = title
            // An empty or null title takes the header out of the layout instead of leaving a blank
            // row.
            if (title.isNullOrEmpty()) visibility = View.GONE
        }
        // Controls whether back presses and outside touches can cancel the dialog, matching
        // whether the cancel views are shown.
        setCancelable(isCancelable)
        val cancelButton = rootView.findViewById<ImageButton>(R.id.cancel)
        val cancelText = rootView.findViewById<TextView>(R.id.cancel_text)
        if (isCancelable) {
            cancelButton.visibility = View.VISIBLE
            cancelText.visibility = View.VISIBLE
            cancelButton.setOnClickListener { cancel() }
            cancelText.setOnClickListener { cancel() }
        } else {
            cancelButton.visibility = View.GONE
            cancelText.visibility = View.GONE
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Matching the parent in both dimensions stretches the dialog window over the whole
            // screen.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Grows the decor view from zero scale and full transparency to normal size and
            // opacity over exitEnterAnimationDuration.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                decorView,
                PropertyValuesHolder.ofFloat(
                    "scaleX",
                    0f,
                    1f
                ),
                PropertyValuesHolder.ofFloat(
                    "scaleY",
                    0f,
                    1f
                ),
                PropertyValuesHolder.ofFloat(
                    "alpha",
                    0f,
                    1f
                )
            )
            animator.duration = exitEnterAnimationDuration
            animator.start()
            scaleDown = animator
        }
    }

    override fun cancel() {
        listener?.onDismiss()
        // The listener is cleared right after it is called, so repeated cancels notify it at most
        // once.
        listener = null
        scaleDown?.cancel()
        dismiss()
    }

    fun setDismissListener(listener: IDismissListener?) {
        this.listener = listener
    }

    companion object {
        const val TAG = "FULL_SCREEN_DIALOG_TAG"
        /**
         * These keys must be used when filling the arguments that onCreateView reads.
         */
        const val TITLE_BUNDLE = "TITLE_BUNDLE"
        const val IS_CANCELABLE_BUNDLE = "IS_CANCELABLE_BUNDLE"
    }
}
