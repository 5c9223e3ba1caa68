/*
 * Shows a dialog where the user picks a star rating and may type a comment, then sends both with
 * the zipped app logs. onCreateView inflates the binding, sets how the window reacts to the
 * keyboard, and wires the buttons and rating bar. The rating listener sets isRatingValid, and
 * setRateButtonAccessibility turns that flag into the rate button's enabled state and opacity.
 * onViewCreated sets the width and hides the keyboard when the background is tapped. sendReport
 * runs in lifecycleScope: it gathers the logs, sends the feedback, shows a toast with the result
 * and closes the dialog only on success.
 */
package com.valradex.mobile.gui.dialog

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.core.common.feedback.FeedbackService
import com.valradex.mobile.core.common.feedback.FeedbackState
import com.valradex.mobile.core.common.feedback.FeedbackType
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.core.gui.databinding.FragmentRateFeaturesDialogBinding
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.IValidationController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseDialogFragment::class)
class RateFeaturesDialogFragment : Hilt_RateFeaturesDialogFragment(), IValidationController {
    private var _binding: FragmentRateFeaturesDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun getTheme() = R.style.NoMarginsDialog

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var feedbackService: FeedbackService

    /**
     * Starts false, so the rate button stays disabled until a rating above zero is chosen.
     */
    private var isRatingValid = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make the dialog at least 95% of the screen width
        val widthPixels = (Resources.getSystem().displayMetrics.widthPixels * .95f).toInt()
        binding.mainLayout.minimumWidth = widthPixels

        binding.root.setMaxDialogWidth()

        // Tapping an empty area dismisses the keyboard opened by the description field.
        binding.mainLayout.setOnClickListener {
            hideKeyboard(it)
        }
        binding.header.setOnClickListener {
            hideKeyboard(it)
        }

        binding.feedbackLayout.setOnClickListener {
            hideKeyboard(it)
        }

        // Applies the starting disabled state, because isRatingValid is still false here.
        setRateButtonAccessibility()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRateFeaturesDialogBinding.inflate(inflater, container, false)

        // On API 30 and later the window is laid out under the system bars; older versions resize
        // the window so the keyboard does not cover the fields.
        if (Build.VERSION.SDK_INT >= 30) {
            // dialog must already exist, or this throws.
            dialog!!.window?.setDecorFitsSystemWindows(false)
        } else {
            dialog!!.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
            )
        }
        // Logged each time the view is created, including after recreation.
        googleAnalyticsReporter.reportEvent("settings_feedback_rate_shown", mapOf("type" to "features"))

        binding.rate.setOnClickListener {
            googleAnalyticsReporter.reportEvent("story_send_feedback_dialog")
            sendReport()
        }
        binding.cancel.setOnClickListener {
            googleAnalyticsReporter.reportEvent("story_cancel_feedback_dialog")
            this.dismiss()
        }

        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            isRatingValid = rating > 0
            setRateButtonAccessibility()
        }

        return binding.root
    }

    override fun processValidation() = setRateButtonAccessibility()

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hides the keyboard through the tapped view's window token, with no extra flags.
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            0,
        )
    }

    /*
     * Sends the user's rating and comment together with the zipped
     * application logs to the feedback service
     */
    private fun sendReport() {
        // Reads the comment when the button is tapped, before the coroutine starts.
        val description = binding.description.text.toString()
        val loadingIndicator = dialogHelper.showLoadingIndicator(this, "")
        lifecycleScope.launch {
            // Awaited at once, so the logs are collected before sending begins; the steps run one
            // after another.
            val logsDeferred = async { logger.getLogsZipFile() }
            val logs = logsDeferred.await()
            // For a 4-star rating the text is "User rating: 4.0 \n" followed by the comment.
            val text = "User rating: ${binding.ratingBar.rating} \n$description"

            val feedback = async {
                feedbackService.sendFeedback("feedback@vendor.example", "", text, FeedbackType.ProductManagement, logs)
            }

            val state = feedback.await()

            // The loading indicator is closed whether sending succeeds or fails.
            loadingIndicator.dismiss()

            val result = when (state) {
                FeedbackState.Success -> localizationService.getLocalizedString(CoreStrings.thanksForFeedback)
                is FeedbackState.Fail -> state.error
            }

            Toast.makeText(
                context,
                result,
                Toast.LENGTH_LONG,
            ).show()

            // On failure the dialog stays open with the input kept, so the user can try again.
            if (state == FeedbackState.Success) {
                this@RateFeaturesDialogFragment.dismiss()
            }
        }
    }

    private fun setRateButtonAccessibility() {
        binding.rate.apply {
            isEnabled = isRatingValid
            // 0.3 opacity makes the disabled button look dimmed.
            alpha = if (isRatingValid) 1f else .3f
        }
    }

    companion object {
        const val DIALOG_TAG = "DIALOG_TAG"
    }
}
