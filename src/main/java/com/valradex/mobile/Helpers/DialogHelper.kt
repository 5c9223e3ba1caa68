/*
 * Builds and shows the app's dialogs: a waiting fragment, Material confirm and info alerts, and a
 * bottom sheet of radio choices, with widths capped at 600 dp on wide screens. Confirm and info
 * alerts are added to the shared openedDialogs list when shown and remove themselves when
 * dismissed, so closeAllDialogs can dismiss whichever are still open. The loading indicator and
 * the choice sheet are not tracked in that list.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valradex.mobile.CustomControls.CustomBottomSheetDialog
import com.valradex.mobile.CustomControls.ViewsExtensions
import com.valradex.mobile.CustomControls.WaitDialogFragment
import com.valradex.mobile.R

class DialogHelper{

    companion object {

        /**
         * Width cap in density-independent pixels. It is turned into pixels by multiplying by the
         * display density, e.g. 600 × 2.0 = 1200 px.
         */
        const val maxDialogWidthDp = 600
        /**
         * Shared by all callers through the companion. It holds only alerts from showConfirmDialog
         * and showInfoDialog, and each one is removed by its own dismiss listener.
         */
        var openedDialogs: MutableList<DialogInterface> = arrayListOf()

        fun setMaxDialogWidth(view: View) {
            // Screen width in dp is pixels divided by density. A 1440 px screen at density 2.0 is
            // 720 dp, which is above 600, so the view is set to 1200 px; at 360 dp nothing
            // changes. This uses the system display metrics, not those of any particular context.
            if (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density > maxDialogWidthDp) {
                // view.layoutParams is dereferenced here, so it must already be set whenever the
                // screen is wider than the cap.
                view.layoutParams.width =
                    (maxDialogWidthDp * Resources.getSystem().displayMetrics.density).toInt()
            }
        }

        /**
         * Shows a WaitDialogFragment in the fragment's child fragment manager and returns it so
         * the caller can dismiss it later. The title and the cancel flag are passed in the
         * arguments bundle.
         */
        fun showLoadingIndicator(fragment: Fragment, header:String, dismissListener: IDismissListener? = null, isCancelable: Boolean = false) : WaitDialogFragment{
            val waitDialogFragment = WaitDialogFragment()
            // Arguments are attached before show() is called.
            waitDialogFragment.arguments = Bundle().also { bundle->
                bundle.putString("TITLE_BUNDLE", header)
                bundle.putBoolean("IS_CANCELABLE_BUNDLE", isCancelable)
            }
            // When no listener is given, the fragment's own dismissListener is left as it is.
            if(dismissListener!=null)
                waitDialogFragment.dismissListener = dismissListener
            waitDialogFragment.show(fragment.childFragmentManager, "FULL_SCREEN_DIALOG_TAG")
            return waitDialogFragment
        }

        /**
         * The cancel button and cancelling the dialog (for example with back) both run
         * cancelCallback, so it fires on either path. okCallback runs only from the positive
         * button.
         */
        fun showConfirmDialog(
            context: Context,
            title: String = context.getString(R.string.confirm),
            message: String,
            okText: String = context.getString(R.string.okey),
            okCallback: () -> Unit,
            cancelText: String = context.getString(R.string.cancel),
            cancelCallback: () -> Unit = {}
        ) {
            val builder = MaterialAlertDialogBuilder(
                context,
                R.style.AppCompatAlertDialogStyle
            )
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(okText) { _, _ ->
                okCallback.invoke()
            }
            builder.setNegativeButton(cancelText) { _, _ ->
                cancelCallback.invoke()
            }
            builder.setOnCancelListener {
                cancelCallback.invoke()
            }

            val dialog = builder.create()
            // The listener is attached before the dialog is added and shown, so its list entry is
            // removed on any dismissal, including one from closeAllDialogs.
            dialog.setOnDismissListener { openedDialogs.remove(dialog) }
            openedDialogs.add(dialog)
            dialog.show()

        }

        /**
         * One-button alert that back and outside touches cannot cancel, so it closes only through
         * the OK button or closeAllDialogs.
         */
        fun showInfoDialog(
            context: Context,
            title: String = context.getString(R.string.info),
            message: String,
            okText: String = context.getString(R.string.understood),
            okCallback: () -> Unit = {}
        ) {
            val builder = MaterialAlertDialogBuilder(
                context,
                R.style.AppCompatAlertDialogStyle
            )
            builder.setTitle(title)
            builder.setCancelable(false)
            builder.setMessage(message)
            builder.setPositiveButton(okText) { _, _ ->
                okCallback.invoke()
            }
            val dialog = builder.create()
            // setCancelable(false) on the builder blocks back; outside-touch cancelling is also
            // turned off on the built dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnDismissListener { openedDialogs.remove(dialog) }
            openedDialogs.add(dialog)
            dialog.show()
        }

        /**
         * Returns an unshown bottom sheet whose behavior limits its width to the 600 dp cap,
         * converted to pixels with this context's density.
         */
        fun getCustomizedBottomDialog(context: Context): CustomBottomSheetDialog {
            val dialog = CustomBottomSheetDialog(context, R.style.CustomBottomSheetDialog)
            dialog.behavior.maxWidth=
                (maxDialogWidthDp * context.resources.displayMetrics.density).toInt()
            return dialog
        }

        /**
         * Bottom sheet with one radio button per item. Picking an item calls onItemSelected with
         * that item's text and then dismisses the sheet. Dragging is disabled.
         */
        fun showSingleChoiceDialog(
            context: Context,
            title:String,
            items:List<String>,
            defaultValue:String,
            onItemSelected:(String)->Unit = {},
            orientationManager: IOrientationManager? = null
        ) {
            val dialog = getCustomizedBottomDialog(context)
            dialog.behavior.isDraggable = false
            if (orientationManager != null) {
                with(ViewsExtensions) { dialog.attachOrientationManager(orientationManager) }
            }
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.radio_button_dialog_layout, null)
            val headerView = dialogView.findViewById<TextView>(R.id.header)
            val dividerView = dialogView.findViewById<View>(R.id.divider)

            // An empty title hides both the header and its divider.
            if(title.isNotEmpty()){
                headerView.setText(title)
            }
            else{
                headerView.visibility=View.GONE
                dividerView.visibility=View.GONE
            }
            val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)
            for(item: String in items){
                val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val radioButton = inflater.inflate(R.layout.radio_button_layout, null) as RadioButton
                radioButton.layoutParams= param
                radioButton.setText(item)
                // The button is checked before its listener is attached, so preselecting the
                // default does not call onItemSelected.
                if(item == defaultValue){
                    radioButton.isChecked = true
                }
                // Only a change to checked triggers this. Tapping the button that is already
                // checked changes nothing, so it neither calls back nor dismisses.
                radioButton.setOnCheckedChangeListener { _, isChecked ->
                    if(isChecked){
                        onItemSelected(item)
                        dialog.dismiss()
                    }
                }
                radioGroup.addView(radioButton)
            }
            dialog.setContentView(dialogView)



            dialog.show()
        }

        /**
         * Dismisses the confirm and info alerts still held in openedDialogs. Loading indicators
         * and choice sheets are not affected.
         */
        fun closeAllDialogs() {
            for (dialog in openedDialogs) {
                dialog.dismiss()
            }
        }

    }

}
