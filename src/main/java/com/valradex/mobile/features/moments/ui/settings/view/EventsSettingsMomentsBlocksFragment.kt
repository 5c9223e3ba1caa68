/*
 * Configures the settings step for EventBaseType values. It supplies its own view model, the step
 * name "basetype" and a non-tile layout. It can show an education hint dialog and chooses where
 * back navigation returns to. The hint dialog appears only while the view model reports events
 * education as enabled. The view model is told the hint was closed before the dialog is built, so
 * that call happens whether or not the user taps the button. Back navigation reads a boolean
 * argument to choose between the final settings page and the channel-selection page.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.features.events.domain.EventBaseType
import com.valradex.mobile.features.moments.domain.MomentsEducation
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.settings.viewModel.EventsBaseTypeSettingsMomentsBlocksViewModel
import com.valradex.mobile.gui.ext.setBackStackData
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseEventsSettingsMomentsBlocksFragment::class)
class EventsSettingsMomentsBlocksFragment :
    Hilt_EventsSettingsMomentsBlocksFragment<EventBaseType>() {

    override val viewModel: EventsBaseTypeSettingsMomentsBlocksViewModel by viewModels()

    override val metricStepName: String
        get() = "basetype"

    override val useTiles: Boolean
        get() = false

    override fun showEducationDialog() {
        // The education check is a suspend call, so the whole dialog flow runs in the fragment's
        // lifecycle scope and is cancelled along with it.
        lifecycleScope.launch {
            if (viewModel.isEventsEducationEnabled()) {
                viewModel.onUserClosedHint(MomentsEducation.EventsSettings)

                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Replaces the default dialog background with a transparent one, so only the
                // inflated layout is visible.
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(
                        requireContext().getColor(CoreColors.transparent)
                    )
                )
                // Inflated without a parent; setContentView attaches the view further down.
                val dialogView: View = LayoutInflater.from(context)
                    .inflate(R.layout.moments_settings_hint_dialog_view, null)

                dialogView.findViewById<TextView>(R.id.text).text = localizationService
                    .getLocalizedString(CoreStrings.settingsHintStep2Header)

                dialogView.findViewById<TextView>(R.id.sub_text).text = localizationService
                    .getLocalizedString(CoreStrings.settingsHintStep2Text)

                dialogView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.education_events_selecting)

                dialogView.findViewById<TextView>(R.id.understood)
                    .setOnClickListener {
                        dialog.dismiss()
                    }

                dialog.setContentView(dialogView)
                dialog.show()
                // Padding is set after show(), once the window has a decor view. 20 dp becomes 20
                // × density pixels, for example 60 px at density 3.0, and toInt() truncates any
                // fraction.
                dialog.window?.run {
                    val bottomPaddingInDp = 20
                    val pixels = bottomPaddingInDp * resources.displayMetrics.density
                    this.decorView.setPadding(
                        this.decorView.paddingLeft,
                        this.decorView.paddingTop,
                        this.decorView.paddingRight,
                        pixels.toInt(),
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // A missing arguments bundle or a missing key both count as false.
        val wasNavigatedFromFinalSettingsPage =
            arguments?.getBoolean(WAS_NAVIGATED_FROM_FINAL_SETTING_PAGE_BUNDLE_KEY, false) ?: false

        if (wasNavigatedFromFinalSettingsPage) {
            // Goes back to the final settings page and passes no data.
            setBackStackData<Any?>(
                key = "",
                data = null,
                backDestination = R.id.MomentBlockFinalSettingsFragment
            )
        } else {
            // Otherwise goes back to the channel-selection destination with a named callback key
            // and null data.
            setBackStackData<Any?>(
                key = "MOMENTS_BACK_PRESSED_CALLBACK_BUNDLE_KEY",
                data = null,
                backDestination = R.id.SelectingChannelsFragment
            )
        }
    }

    companion object {

        /**
         * Callers put this key in the arguments bundle to mark that the screen was opened from the
         * final settings page; onBackPressed reads it.
         */
        const val WAS_NAVIGATED_FROM_FINAL_SETTING_PAGE_BUNDLE_KEY =
            "WAS_NAVIGATED_FROM_FINAL_SETTING_PAGE_BUNDLE_KEY"
    }
}
