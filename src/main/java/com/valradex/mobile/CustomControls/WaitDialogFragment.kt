/*
 * Shows a full-screen wait dialog whose header text and cancel controls come from the fragment's
 * arguments, so a caller must set a Bundle with these keys before the dialog is shown. When it
 * becomes visible, onStart stretches the window to the whole screen and grows the decor view from
 * nothing while fading it in over 500 ms. Tapping a cancel control notifies the optional dismiss
 * listener, then dismisses.
 */
package com.valradex.mobile.CustomControls

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.valradex.mobile.Helpers.IDismissListener
import com.valradex.mobile.R

class WaitDialogFragment : BaseDialogFragment() {
    /**
     * Null unless setDismissListener was called; while null, cancel() only dismisses.
     */
    private var listener : IDismissListener? = null


    companion object {
        const val TITLE_BUNDLE = "TITLE_BUNDLE"
        const val TAG = "FULL_SCREEN_DIALOG_TAG"
        const val IS_CANCELABLE_BUNDLE = "IS_CANCELABLE_BUNDLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenProgressBarDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.progress, container, false)

        // requireArguments() throws if no Bundle was set. A missing title becomes an empty string,
        // which hides the header below.
        val title = requireArguments().getString(TITLE_BUNDLE, "")
        val isCancelable = requireArguments().getBoolean(IS_CANCELABLE_BUNDLE, false)

        val header = view.findViewById<TextView>(R.id.header)
        header.text = title
        if (title.isNullOrEmpty()) {
            header.visibility = View.GONE
        }
        // The same flag also sets whether back press or an outside touch can close the dialog.
        this.isCancelable = isCancelable
        val cancel = view.findViewById<ImageButton>(R.id.cancel)
        val cancelText = view.findViewById<TextView>(R.id.cancel_text)

        if (isCancelable) {
            cancel.visibility = View.VISIBLE
            cancelText.visibility = View.VISIBLE
            // Both controls go through cancel(), so the listener hears about a user cancel before
            // the dialog closes.
            cancel.setOnClickListener { cancel() }
            cancelText.setOnClickListener { cancel() }
        } else {
            cancel.visibility = View.GONE
            cancelText.visibility = View.GONE
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val duration = 500L
        //region При открытии
        if (dialog != null && dialog.window != null) {
            // The window exists only once the dialog has been created, so it is resized here
            // rather than in onCreateView.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val decorView: View = dialog.window!!.decorView

            val alphaAnimation = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)

            // All three properties run together from 0 to 1, so the dialog scales up from its
            // pivot while it fades in.
            val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                decorView,
                scaleX,
                scaleY,
                alphaAnimation
            )
            scaleAnimator.duration = duration
            scaleAnimator.start()
        }
        //endregion
    }

    override fun cancel() {
        listener?.onDismiss()
        dismiss()
    }

    fun setDismissListener(listener: IDismissListener?) {
        this.listener = listener
    }
}
