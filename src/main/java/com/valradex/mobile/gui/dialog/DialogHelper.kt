/*
 * Builds and shows the app's dialogs, toasts and snackbars: Material alert dialogs for confirm and
 * info prompts, bottom sheets for single-choice lists, item lists and Compose content, and a
 * tagged WaitDialogFragment used as a loading indicator. Texts are resolved through
 * localizationService, and each alert or bottom sheet is passed to
 * immersiveModeManager.attachToDialog before it is shown. The companion list openedDialogs is
 * shared with BaseDialogFragment and CustomBottomSheetDialog. Dialogs are added when shown and
 * removed by their dismiss or cancel listeners, so closeAllDialogs can tear down whatever is still
 * open. The two setMaxDialogWidth extensions cap widths at MAX_DIALOG_WIDTH_DP.
 */
package com.valradex.mobile.gui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.core.common.utils.DividerDialogItem
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.gui.listener.IDismissListener
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.resources.CoreStyles

import javax.inject.Inject

class DialogHelper @Inject constructor(
    private val localizationService: LocalizationService,
    private val immersiveModeManager: ImmersiveModeManager,
) {
    companion object {
        /**
         * Width cap in dp. It is converted to pixels by multiplying by the display density, e.g.
         * 438 × 2.0 = 876 px.
         */
        const val MAX_DIALOG_WIDTH_DP = 438
        /**
         * Shared by all DialogHelper instances and by the dialog classes that register themselves
         * here. Entries are removed on dismissal.
         */
        var openedDialogs = mutableListOf<DialogInterface>()
        /**
         * Dismisses the first entry on each round. The finally block removes that entry even if
         * dismiss() throws or does not unregister it, so every pass shortens the list and the loop
         * returns once the list is empty. Exceptions from dismiss are ignored.
         */
        fun closeAllDialogs() {
            while (true) {
                val openedDialog = openedDialogs.firstOrNull() ?: return
                try {
                    openedDialog.dismiss()
                } catch (_: Exception) {
                } finally {
                    openedDialogs.remove(openedDialog)
                }
            }
        }
    }

    /**
     * Kept per instance so the next showToast can cancel a toast still on screen instead of
     * queuing behind it.
     */
    private var lastToast: Toast? = null

    fun showToast(text: String, guiContext: Context) {
        lastToast?.cancel()
        Toast.makeText(guiContext, text, Toast.LENGTH_SHORT).also {
            lastToast = it
            it.show()
        }
    }

    fun showSettingsSnackbar(view: View, context: Context, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setAction(localizationService.getLocalizedString(CoreStrings.settings)) {
                // Opens the system app-details screen for this app's own package, built from a
                // "package" scheme URI.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    val uri = Uri.fromParts("package", context.packageName, null)
                    data = uri
                }
                context.startActivity(intent)
            }.show()
    }

    /**
     * Uses the fragment's child FragmentManager, so the indicator belongs to that fragment.
     */
    fun showLoadingIndicator(
        fragment: Fragment,
        header: String,
        dismissListener: IDismissListener? = null,
        isCancelable: Boolean = false,
    ): WaitDialogFragment {
        return showLoadingIndicator(
            fragment.childFragmentManager,
            header,
            dismissListener,
            isCancelable
        )
    }

    fun showLoadingIndicator(
        fragmentManager: FragmentManager,
        header: String,
        dismissListener: IDismissListener? = null,
        isCancelable: Boolean = false,
    ): WaitDialogFragment {
        // The fixed tag lets one loading indicator per FragmentManager be found again for reuse or
        // dismissal.
        val existingFragment =
            fragmentManager.findFragmentByTag("FULL_SCREEN_DIALOG_TAG")
        val fullScreenDialogFragment = existingFragment as? WaitDialogFragment

        // An existing indicator that is not being removed is reused. It receives the new dismiss
        // listener if one is given, while the header and cancelable values stay as they were when
        // it was first shown.
        if (fullScreenDialogFragment != null && !fullScreenDialogFragment.isRemoving) {
            dismissListener?.let { fullScreenDialogFragment.setDismissListener(it) }
            return fullScreenDialogFragment
        }

        val newDialog = WaitDialogFragment().also {
            // The title and cancelable flag go into the fragment arguments, which the
            // FragmentManager keeps across recreation.
            val bundle = Bundle().apply {
                putString("TITLE_BUNDLE", header)
                putBoolean("IS_CANCELABLE_BUNDLE", isCancelable)
            }
            it.arguments = bundle
            dismissListener?.let { listener -> it.setDismissListener(listener) }
        }
        newDialog.show(fragmentManager, "FULL_SCREEN_DIALOG_TAG")
        return newDialog
    }

    fun dismissLoadingIndicator(fragment: Fragment) {
        dismissLoadingIndicator(fragment.childFragmentManager)
    }

    /**
     * Does nothing if no WaitDialogFragment is registered under the tag.
     */
    fun dismissLoadingIndicator(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag("FULL_SCREEN_DIALOG_TAG") as? WaitDialogFragment)?.dismiss()
    }

    /**
     * Resolves messageResId through localizationService and delegates to the String overload.
     */
    fun showConfirmDialog(
        guiContext: Context,
        titleResId: Int = CoreStrings.confirm,
        messageResId: Int,
        okResId: Int = CoreStrings.ok,
        okCallback: () -> Unit,
        cancelResId: Int = CoreStrings.cancel,
        cancelCallback: () -> Unit = {},
        cancelable: Boolean = true,
    ) {
        showConfirmDialog(
            guiContext = guiContext,
            titleResId = titleResId,
            message = localizationService.getLocalizedString(messageResId),
            okResId = okResId,
            okCallback = okCallback,
            cancelResId = cancelResId,
            cancelCallback = cancelCallback,
            cancelable = cancelable
        )
    }

    fun showConfirmDialog(
        guiContext: Context,
        titleResId: Int = CoreStrings.confirm,
        message: String,
        okResId: Int = CoreStrings.ok,
        okCallback: () -> Unit,
        cancelResId: Int = CoreStrings.cancel,
        cancelCallback: () -> Unit = {},
        cancelable: Boolean = true,
    ) {
        val okText = localizationService.getLocalizedString(okResId)
        val cancelText = localizationService.getLocalizedString(cancelResId)
        val title = localizationService.getLocalizedString(titleResId)

        val dialog = MaterialAlertDialogBuilder(guiContext, R.style.AppCompatAlertDialogStyle).run {
            setTitle(title)
            setMessage(message)
            // Each button runs its callback, and the AlertDialog then closes itself by default.
            setPositiveButton(okText) { dialog, _ ->
                okCallback()
            }
            setNegativeButton(cancelText) { dialog, _ ->
                cancelCallback()
            }
            setCancelable(cancelable)
            // A Back press, possible only when cancelable is true, also reports as cancel. Outside
            // touches are switched off below, so they never cancel.
            setOnCancelListener {
                cancelCallback()
            }
            create()
        }
        dialog.setCanceledOnTouchOutside(false)

        // Runs on every way of closing, including closeAllDialogs, so the entry never outlives the
        // dialog.
        dialog.setOnDismissListener {
            openedDialogs.remove(dialog)
        }

        immersiveModeManager.attachToDialog(dialog, guiContext)
        // Registered before show so that closeAllDialogs can already reach the dialog.
        openedDialogs.add(dialog)
        dialog.show()
        dialog.setMaxDialogWidth()
    }

    fun showInfoDialog(
        guiContext: Context,
        titleResId: Int = CoreStrings.info,
        messageResId: Int,
        okResId: Int = CoreStrings.understood,
        okCallback: () -> Unit = {},
    ) {
        val okText = localizationService.getLocalizedString(okResId)
        val title = localizationService.getLocalizedString(titleResId)

        val dialog = MaterialAlertDialogBuilder(guiContext, R.style.AppCompatAlertDialogStyle).run {
            setTitle(title)
            setCancelable(true)
            // The message comes straight from the context's resources, unlike the title and button
            // text, which go through localizationService.
            setMessage(messageResId)
            // The listener is null here. The click is wired in onShowListener once the button
            // exists, and it dismisses explicitly.
            setPositiveButton(okText, null)
            create()
        }
        val onShowListener = DialogInterface.OnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.setCanceledOnTouchOutside(true)
        // okCallback runs on any dismissal, whether by the button, a Back press or an outside tap,
        // not only on the button.
        dialog.setOnDismissListener {
            okCallback()
            openedDialogs.remove(dialog)
        }

        immersiveModeManager.attachToDialog(dialog, guiContext, onShowListener)
        openedDialogs.add(dialog)
        dialog.show()

        dialog.setMaxDialogWidth()
    }

    fun getCustomizedBottomDialog(guiContext: Context): CustomBottomSheetDialog {
        val dialog = CustomBottomSheetDialog(
            context = guiContext,
            themeResId = CoreStyles.customBottomSheetDialogStyle
        ).apply {
            // For example, density 3.0 gives a maximum sheet width of 438 × 3.0 = 1314 px.
            val widthInPixels =
                (MAX_DIALOG_WIDTH_DP * guiContext.resources.displayMetrics.density).toInt()
            behavior.maxWidth = widthInPixels
            // With a peek height of 0, a collapsed sheet would show nothing, so the sheet opens
            // fully expanded.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0

            // These listeners are replaced if a caller sets its own, as showSingleChoiceDialog
            // does. CustomBottomSheetDialog.dismiss also unregisters the dialog.
            setOnCancelListener {
                openedDialogs.remove(this)
            }

            setOnDismissListener {
                openedDialogs.remove(this)
            }
        }
        immersiveModeManager.attachToDialog(dialog, guiContext)
        return dialog
    }

    fun showSingleChoiceDialog(
        guiContext: Context,
        titleResId: Int,
        items: List<String>,
        defaultValue: String,
        onItemSelected: (String) -> Unit = {},
        onDismiss: () -> Unit = {},
    ) {
        val titleText = localizationService.getLocalizedString(titleResId)
        val dialog = getCustomizedBottomDialog(guiContext)
        // Sets both listeners again, because a Dialog keeps only one of each, to add onDismiss
        // while still unregistering.
        dialog.setOnCancelListener {
            openedDialogs.remove(dialog)
        }
        dialog.setOnDismissListener {
            openedDialogs.remove(dialog)
            onDismiss()
        }
        // Dragging is turned off, so the sheet cannot be swiped away.
        dialog.behavior.isDraggable = false

        val inflater = LayoutInflater.from(guiContext)
        val dialogView = inflater.inflate(R.layout.radio_button_dialog_layout, null)
        val headerTextView = dialogView.findViewById<TextView>(R.id.header)
        val divider = dialogView.findViewById<View>(R.id.divider)

        // An empty title hides both the header and its divider.
        if (titleText.isNotEmpty()) {
            headerTextView.text = titleText
        } else {
            headerTextView.visibility = View.GONE
            divider.visibility = View.GONE
        }

        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)

        items.forEach { item ->
            val radioButton = inflater.inflate(
                R.layout.radio_button_layout,
                null
            ) as RadioButton
            radioButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            radioButton.text = item
            // The default is checked before its listener is attached, so it does not fire
            // onItemSelected. Tapping the already-checked default changes nothing and leaves the
            // sheet open.
            if (item == defaultValue) {
                radioButton.isChecked = true
            }
            // Only the newly checked button reports true; the one RadioGroup unchecks reports
            // false and is ignored. A choice therefore calls onItemSelected once and closes the
            // sheet.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onItemSelected(item)
                    dialog.dismiss()
                }
            }
            // RadioGroup makes the buttons mutually exclusive once they are added.
            radioGroup.addView(radioButton)
        }

        dialog.setContentView(dialogView)
        dialog.show()
    }

    fun showItemListDialog(
        guiContext: Context,
        title: String,
        items: List<DialogItem>,
        onItemClick: (DialogItem) -> Unit = {}
    ) {
        val dialog = getCustomizedBottomDialog(guiContext)
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val dialogView = LayoutInflater.from(guiContext)
            .inflate(R.layout.simple_list_dialog_layout, null)
        val headerTextView = dialogView.findViewById<TextView>(R.id.header)
        val divider = dialogView.findViewById<View>(R.id.divider)
        if (title.isNotEmpty()) {
            headerTextView.text = title
        } else {
            headerTextView.visibility = View.GONE
            divider.visibility = View.GONE
        }

        // A local class, so it reads items, onItemClick and dialog straight from the enclosing
        // call.
        class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return SimpleListViewHolder(inflater.inflate(R.layout.simple_list_dialog_item_layout, parent, false))
            }

            override fun getItemCount(): Int {
                return items.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder as? SimpleListViewHolder)?.let {
                    val item = items[position]
                    // Divider entries show only the divider line and have no click listener.
                    // Holders are reused, so every view's visibility and listener is reset on each
                    // bind.
                    if (item is DividerDialogItem) {
                        it.divider.visibility = View.VISIBLE
                        it.textView.visibility = View.GONE
                        it.icon.visibility = View.GONE
                        it.itemView.setOnClickListener(null)
                    } else {
                        it.divider.visibility = View.GONE
                        it.textView.visibility = View.VISIBLE
                        it.icon.visibility = View.VISIBLE
                        it.textView.text = item.text
                        val iconResId = item.iconResId
                        // Items without an icon hide the image view.
                        if (iconResId == null) {
                            it.icon.visibility = View.GONE
                        } else {
                            it.icon.setImageResource(iconResId)
                        }
                        // A click reports the item, then closes the sheet.
                        it.itemView.setOnClickListener {
                            onItemClick(item)
                            dialog.dismiss()
                        }
                    }
                }
            }
        }

        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = ItemListAdapter()
            layoutManager = object : LinearLayoutManager(guiContext, LinearLayoutManager.VERTICAL, false) {}
        }
        dialog.setContentView(dialogView)
        dialog.show()
    }


    fun showComposeDialog(
        guiContext: Context,
        lifecycleOwner: LifecycleOwner?,
        composeContent: @Composable (onDismiss: () -> Unit) -> Unit,
    ) {
        // With a null owner nothing is shown. The owner must also be a ViewModelStoreOwner, or the
        // cast throws.
        lifecycleOwner?.let { owner ->
            val dialog = getCustomizedBottomDialog(guiContext)
            val contentView = ComposeView(guiContext).apply {
                val viewLifecycleOwner = owner
                // A ComposeView in a dialog window needs these view-tree owners set explicitly,
                // because the dialog's view tree does not provide them.
                setViewTreeLifecycleOwner(viewLifecycleOwner)
                setViewTreeViewModelStoreOwner(viewLifecycleOwner as ViewModelStoreOwner)
                setContent {
                    // remember keeps one dismiss lambda for this dialog across recompositions.
                    val onDismiss = remember(dialog) {
                        {
                            dialog.dismiss()
                        }
                    }

                    composeContent(onDismiss)
                }
            }
            openedDialogs.add(dialog)
            dialog.setContentView(contentView)
            dialog.show()
        }
    }
}

// Limits the dialog width to 438 dp on wide screens
fun View.setMaxDialogWidth() {
    // The comparison is in dp, using the system display metrics. For example, 1080 px at density
    // 2.0 is 540 dp, above 438, so the width becomes 876 px; 1080 px at density 3.0 is 360 dp and
    // stays unchanged.
    if (Resources.getSystem().displayMetrics.widthPixels.toDouble() / Resources.getSystem().displayMetrics.density >
        DialogHelper.MAX_DIALOG_WIDTH_DP
    ) {
        // Only a view that already has layout params is changed.
        this.layoutParams?.let {
            it.width = (DialogHelper.MAX_DIALOG_WIDTH_DP * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
}

/**
 * The comparison is in pixels. At density 2.75 the cap is 1204 px, so a 1080 px screen gets
 * MATCH_PARENT; at density 2.0 on a 1600 px screen the window is set to 876 px. Nothing happens if
 * the dialog has no window.
 */
fun AlertDialog.setMaxDialogWidth() {
    this.window?.let {
        val dialogDesiredWidth =
            (DialogHelper.MAX_DIALOG_WIDTH_DP * Resources.getSystem().displayMetrics.density).toInt()
        // Copies the current attributes so that only the width changes when they are reassigned.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(it.attributes)

        lp.width =
            if (Resources.getSystem().displayMetrics.widthPixels <= dialogDesiredWidth) ViewGroup.LayoutParams.MATCH_PARENT else dialogDesiredWidth
        it.attributes = lp
    }
}
