/*
 * A dialog collects a star rating, an email, a phone number and a description, then sends them as
 * product-management feedback with a zipped log file attached. The rate button is enabled only
 * while the email validator reports valid and the rating is above zero. Both the rating listener
 * and the validator's processValidation callback recompute that state. The result goes back to the
 * caller as a fragment result under DIALOG_REQUEST_KEY: false on cancel, and true only after a
 * successful send.
 */
package com.valradex.mobile.Feedback

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.CustomControls.BaseDialogFragment
import com.valradex.mobile.CustomControls.ViewsExtensions.setRoundedErrorStyle
import com.valradex.mobile.Helpers.DialogHelper
import com.valradex.mobile.Helpers.EmailValidator
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Helpers.IValidationController
import com.valradex.mobile.R
import com.valradex.mobile.YandexMetrica.YandexMetricaReporter
import com.valradex.mobile.databinding.FragmentRateAppDialogBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RateAppDialogFragment : BaseDialogFragment(), KoinComponent, IValidationController {
    companion object {
        internal const val DIALOG_REQUEST_KEY = "DIALOG_REQUEST_KEY"
        internal const val DIALOG_BUNDLE_KEY = "DIALOG_BUNDLE_KEY"
        internal const val DIALOG_TAG = "DIALOG_TAG"
    }

    private var _binding: FragmentRateAppDialogBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Starts false, so the rate button stays disabled until the user picks a nonzero rating.
     */
    private var isRatingValid = false
    private val logger by inject<ILogger>()
    private val feedbackService by inject<IFeedbackService>()

    /**
     * The validator is given this fragment, which as IValidationController receives
     * processValidation calls.
     */
    private var emailValidator: EmailValidator = EmailValidator(this)

    override fun getTheme(): Int {
        return R.style.NoMarginsDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the system display metrics, that is the whole screen rather than the dialog window.
        // For example, a screen 1080 px wide gives a minimum width of 1026 px.
        val metrics = Resources.getSystem().displayMetrics
        val maxWidth = (metrics.widthPixels * 0.95f).toInt()
        binding.mainLayout.minimumWidth = maxWidth
        DialogHelper.setMaxDialogWidth(binding.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRateAppDialogBinding.inflate(inflater, container, false)

        // On API 30 and above the window draws behind the system bars; older versions resize the
        // window for the soft keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog!!.window?.setDecorFitsSystemWindows(false)
        } else {
            dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Applies the initial disabled state, because isRatingValid is still false.
        setRateButtonAccessibility()

        YandexMetricaReporter.reportEvent("Настройки - обратная связь - показ оценки приложения")
        binding.rate.setOnClickListener {
            YandexMetricaReporter.reportEvent("Настройки - обратная связь - отправка оценки приложения")

            sendReport()
        }
        binding.cancel.setOnClickListener {
            YandexMetricaReporter.reportEvent("Настройки - обратная связь - отказ от оценки приложения")

            // False tells the result listener that the user declined to rate.
            setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(DIALOG_BUNDLE_KEY to false))
            dismiss()
        }
        binding.email.addTextChangedListener(context?.let {
            FeedbackInputFieldTextWatcher(
                binding.emailLayout,
                emailValidator, getString(R.string.incorrect_email), it
            )
        })

        binding.emailLayout.setRoundedErrorStyle(requireContext())
        // A rating of 0 keeps the button disabled; any partial star, such as 0.5, counts as valid.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            isRatingValid = rating > 0.0f
            setRateButtonAccessibility()
        }

        return binding.root
    }

    /**
     * Re-evaluates the rate button whenever the validator reports a change.
     */
    override fun processValidation() {
        setRateButtonAccessibility()
    }

    private fun sendReport() {
        val email = binding.email.text.toString()
        val phoneNumber = binding.phone.text.toString()
        val description = binding.description.text.toString()

        // The indicator is dismissed once sending finishes, whatever the outcome.
        val waitDialog =
            DialogHelper.showLoadingIndicator(this, "")

        // Runs in the fragment's lifecycleScope, so the work is cancelled when that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            // Each async is awaited straight away, so fetching the logs finishes before sending
            // begins.
            val getLogsJob = async {
                logger.getLogsZipFile()
            }
            val attachment = getLogsJob.await()

            // For example, rating 4.0 and description "Great" produce "User rating: 4.0 " followed
            // by a newline and "Great".
            val productManagementMessage = StringBuilder()
                .append("User rating: ${binding.ratingBar.rating} ")
                .append("\n")
                .append(description).toString()

            val feedbackSendingJob = async {
                feedbackService.sendFeedback(email, phoneNumber, productManagementMessage, FeedbackType.ProductManagement, attachment)
            }
            val isSent = feedbackSendingJob.await()

            waitDialog?.dismiss()

            // On failure no result is set and the dialog stays open with the user's input intact.
            if (isSent) {
                setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(DIALOG_BUNDLE_KEY to true))
                dismiss()
            }
        }
    }

    private fun setRateButtonAccessibility() {
        // Alpha 0.3 shows the disabled state; alpha 1.0 shows the button as enabled.
        if (emailValidator.isValid && isRatingValid) {
            binding.rate.alpha = 1.0f
            binding.rate.isEnabled = true
        } else {
            binding.rate.alpha = 0.3f
            binding.rate.isEnabled = false
        }
    }
}
