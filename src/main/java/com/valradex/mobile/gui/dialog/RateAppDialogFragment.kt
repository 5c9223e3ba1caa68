/*
 * Shows a rating dialog where the user picks stars and may leave an email and feedback text. A
 * rating of 4 or more opens the app's store listing. A lower rating reveals a feedback form, which
 * is sent through FeedbackService together with a log zip. The Rate button is enabled only when a
 * rating is chosen and the email is empty or valid. The outcome goes back to the caller as a
 * fragment result under DIALOG_REQUEST_KEY: true after the store opens or feedback succeeds, false
 * on cancel.
 */
package com.valradex.mobile.gui.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.core.common.feedback.FeedbackService
import com.valradex.mobile.core.common.feedback.FeedbackState
import com.valradex.mobile.core.common.feedback.FeedbackType
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.gui.R
import com.valradex.mobile.core.gui.databinding.FragmentRateAppDialogBinding
import com.valradex.mobile.gui.ext.setRoundedErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.EmailValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class RateAppDialogFragment : Hilt_RateAppDialogFragment(), IValidationController {

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var feedbackService: FeedbackService

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Set in onCreateView; the non-null getter below throws if the view is used before that
     * assignment.
     */
    private var _binding: FragmentRateAppDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Zero means no stars chosen yet, which keeps the Rate button disabled.
     */
    private var rating = 0.0f
    /**
     * Built with this fragment as its IValidationController.
     */
    private var emailValidator = EmailValidator(this, true)

    companion object {
        // The caller listens on DIALOG_REQUEST_KEY and reads a Boolean stored under
        // DIALOG_RESULT_KEY.
        const val DIALOG_REQUEST_KEY = "DIALOG_REQUEST_KEY"
        const val DIALOG_RESULT_KEY = "DIALOG_RESULT_KEY"
        const val DIALOG_TAG = "DIALOG_TAG"
    }

    override fun getTheme(): Int =
        R.style.NoMarginsDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRateAppDialogBinding.inflate(inflater, container, false)

        // From API 30 the window stops fitting system windows; older versions use adjust-resize so
        // the keyboard shrinks the dialog instead of covering it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        googleAnalyticsReporter.reportEvent("settings_feedback_rate_shown", mapOf("type" to "app"))

        initLayout()
        initListeners()

        // Rating is still 0 here, so the button starts disabled.
        setRateButtonAccessibility()

        return binding.root
    }

    /**
     * Re-checks the button state whenever the validation controller is asked to process
     * validation.
     */
    override fun processValidation() {
        setRateButtonAccessibility()
    }

    private fun initLayout() = with(binding) {
        // Takes 95% of the full screen width, e.g. 1080 px gives a minimum of 1026 px.
        mainLayout.minimumWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.95f).toInt()
        root.setMaxDialogWidth()
        emailLayout.setRoundedErrorStyle(requireContext())
    }

    private fun initListeners() = with(binding) {
        // Taps on the background areas close the soft keyboard.
        mainLayout.setOnClickListener { hideKeyboard(it) }
        header.setOnClickListener { hideKeyboard(it) }
        feedbackLayout.setOnClickListener { hideKeyboard(it) }

        rate.setOnClickListener { rate() }
        cancel.setOnClickListener { discard() }
        ratingBar.setOnRatingBarChangeListener { _, rating, _ -> onRatingChanged(rating) }

        email.addTextChangedListener(
            InputFieldTextWatcher(
                emailLayout,
                emailValidator,
                getString(CoreStrings.incorrectEmail),
                localizationService
            )
        )
    }

    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onRatingChanged(rating: Float) = with(binding) {
        this@RateAppDialogFragment.rating = rating
        // Uses the same threshold as rate(): 3.5 stars shows the feedback form, 4.0 hides it.
        feedbackLayout.visibility = if (rating < 4) View.VISIBLE else View.GONE
        setRateButtonAccessibility()
    }

    private fun setRateButtonAccessibility() = with(binding) {
        // An empty email counts as valid, so the email field is optional.
        val isEmptyEmail = email.text.isNullOrEmpty()
        val isEmailValid = emailValidator.isValid() || isEmptyEmail

        // For example, 3 stars with a malformed email gives a faded, disabled button; clearing the
        // email enables it.
        if (rating > 0.0f && isEmailValid) {
            rate.alpha = 1.0f
            rate.isEnabled = true
        } else {
            rate.alpha = 0.3f
            rate.isEnabled = false
        }
    }

    private fun rate() {
        googleAnalyticsReporter.reportEvent("settings_feedback_rate_sended")

        // At 4 stars or more the user goes to the store; below that, feedback is sent instead.
        if (rating >= 4) {
            openPlayMarket()
        } else {
            sendFeedback()
        }
    }

    private fun discard() {
        googleAnalyticsReporter.reportEvent("settings_feedback_deny_rate_app")

        // Reports a decline to the caller before closing.
        setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(DIALOG_RESULT_KEY to false))
        dismiss()
    }

    private fun sendFeedback() {
        val feedbackSenderEmail = binding.email.text.toString()
        val userFeedback = binding.userFeedback.text.toString()

        // Shown before the coroutine starts and dismissed once the send returns.
        val feedbackLoadingIndicator = dialogHelper.showLoadingIndicator(this, "")

        lifecycleScope.launch {
            // The log archive is awaited before the send starts, so the two steps run one after
            // the other.
            val deferredZipFile = async { logger.getLogsZipFile() }
            val zipFile = deferredZipFile.await()

            // Reads the rating from the bar at send time and puts it before the user's text.
            val text = "User rating: ${binding.ratingBar.rating} \n$userFeedback"

            val deferredFeedback = async {
                feedbackService.sendFeedback(
                    feedbackSenderEmail,
                    "",
                    text,
                    FeedbackType.ProductManagement,
                    zipFile
                )
            }
            val result = deferredFeedback.await()
            feedbackLoadingIndicator.dismiss()

            var message = localizationService.getLocalizedString(CoreStrings.thanksForFeedback)
            // On a failed send, the toast shows the error from the failed state instead of the
            // thanks message.
            if (result !is FeedbackState.Success) {
                message = (result as FeedbackState.Fail).error
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()

            // After a failed send the dialog stays open with its inputs, so the user can try
            // again.
            if (result is FeedbackState.Success) {
                setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(DIALOG_RESULT_KEY to true))
                dismiss()
            }
        }
    }

    private fun openPlayMarket() {
        // If the context or package name is null, nothing happens and the dialog stays open.
        context?.let { context ->
            context.packageName?.let { packageName ->
                try {
                    // Tries the market scheme first; if no app handles it, falls back to the web
                    // listing over https.
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName")))
                } catch (anf: ActivityNotFoundException) {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                }

                // Counts as a positive result once either store intent has started.
                setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(DIALOG_RESULT_KEY to true))
                dismiss()
            }
        }
    }
}
