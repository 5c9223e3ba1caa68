/*
 * Shows a feedback form whose title, header and description hint depend on a feedback type passed
 * in the fragment arguments, and sends the entered email, phone and description with a zipped log
 * file. onCreateView binds the views and attaches input watchers, and it hands both validators
 * this fragment as their IValidationController. processValidation reads both validators and
 * enables or dims the send button. A send click runs sendFeedback, which records an analytics
 * event, shows a loading dialog, and then zips the logs and uploads inside lifecycleScope. The
 * view binding is only valid between onCreateView and onDestroyView.
 */
package com.valradex.mobile.Feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.feedback.FeedbackState
import com.valradex.mobile.core.common.feedback.FeedbackType
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentReportBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setRoundedErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.validation.EmailValidator
import com.valradex.mobile.gui.validation.EmptyStringValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ReportFragment : Hilt_ReportFragment(), IValidationController {
    companion object {
        /**
         * Argument key holding the int value of a FeedbackType. If the key is missing, the type
         * falls back to FeedbackType.None.value, which sends the user back out of the screen.
         */
        const val FEEDBACK_TYPE_BUNDLE = "FEEDBACK_TYPE_BUNDLE"
    }

    /**
     * Both validators take this fragment as their controller. processValidation combines their
     * isValid results to decide the send button state.
     */
    private val emailValidator = EmailValidator(this)
    private val descriptionValidator = EmptyStringValidator(this)

    private var _binding: FragmentReportBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var feedbackService: FeedbackServiceImpl

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentReportBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Both the getInt default and the elvis cover missing input. With no arguments bundle or
        // no key, the value is FeedbackType.None.value, and that type lands in the else branch
        // below.
        val type = FeedbackType.fromInt(
            arguments?.getInt(
                FEEDBACK_TYPE_BUNDLE,
                FeedbackType.None.value,
            ) ?: FeedbackType.None.value
        )

        // Tapping the layout background dismisses the soft keyboard.
        binding.feedbackLayout.setOnClickListener {
            hideKeyboard(it)
        }

        when (type) {
            FeedbackType.TechnicalSupport -> {
                binding.toolbarText.text = getString(R.string.report_problem)
                binding.header.text = getString(R.string.report_problem_header)
                binding.descriptionLayout.hint = getString(R.string.problem_description)
            }

            FeedbackType.ProductManagement -> {
                binding.toolbarText.text = getString(R.string.make_suggestion)
                binding.header.text = getString(R.string.make_suggestion_header)
                binding.descriptionLayout.hint = getString(R.string.suggestion_description)
            }

            // No usable feedback type: leave the screen
            else -> {
                // Returning here skips the watchers, the send listener and processValidation, so
                // the returned root is left unwired.
                requireActivity().onBackPressed()
                return binding.root
            }
        }

        binding.email.addTextChangedListener(
            InputFieldTextWatcher(
                binding.emailLayout,
                emailValidator,
                getString(CoreStrings.incorrectEmail),
                localizationService,
            ),
        )

        binding.description.addTextChangedListener(
            InputFieldTextWatcher(
                binding.descriptionLayout,
                descriptionValidator,
                getString(CoreStrings.stringCannotBeEmptyWarning),
                localizationService,
            ),
        )

        binding.descriptionLayout.setRoundedErrorStyle(requireContext())
        binding.emailLayout.setRoundedErrorStyle(requireContext())

        // The type is captured when the view is created and reused for every send.
        binding.send.setOnClickListener {
            sendFeedback(type)
        }

        // Runs once so the send button reflects the validators' state before the user types
        // anything.
        processValidation()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the inflated views can be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun processValidation() {
        // Both fields must be valid. If either fails, the button gets alpha 0.3 and is disabled.
        if (emailValidator.isValid() && descriptionValidator.isValid()) {
            binding.send.alpha = 1F
            binding.send.isEnabled = true
        } else {
            binding.send.alpha = 0.3F
            binding.send.isEnabled = false
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 requests no special hide behaviour. The window token comes from the
        // tapped view.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun sendFeedback(feedbackType: FeedbackType) {
        // Only the two supported types map to an analytics value. For any other type no event is
        // sent, but the upload still proceeds.
        val action = when (feedbackType) {
            FeedbackType.TechnicalSupport -> "report"
            FeedbackType.ProductManagement -> "suggestion"
            else -> null
        }
        if (action != null) {
            googleAnalyticsReporter.reportEvent(
                "settings_feedback",
                mapOf("type" to action, "action" to "send")
            )
        }
        // The templates copy the current field text before the coroutine starts, so edits made
        // during the upload do not change what is sent.
        val email = "${binding.email.text}"
        val phone = "${binding.phone.text}"
        val description = "${binding.description.text}"

        val dialog = dialogHelper.showLoadingIndicator(this, "")
        lifecycleScope.launch {
            try {
                // Each async is awaited at once, so the log zip completes before sendFeedback
                // begins. The two steps run one after the other.
                val zipFile = async { logger.getLogsZipFile() }.await()
                val feedbackState = async { feedbackService.sendFeedback(email, phone, description, feedbackType, zipFile) }.await()

                dialog.dismiss()

                // Any state other than Success is cast to FeedbackState.Fail, and its error text
                // becomes the toast message.
                val toastMessage = when (feedbackState) {
                    FeedbackState.Success -> localizationService.getLocalizedString(CoreStrings.thanksForFeedback)
                    else -> (feedbackState as FeedbackState.Fail).error
                }

                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()

                // Only a successful send leaves the screen. On failure the form stays filled in.
                if (feedbackState == FeedbackState.Success) {
                    requireActivity().onBackPressed()
                }
            } catch (e: Exception) {
                // Exceptions are logged; unless the send was cancelled with the screen, the loading
                // indicator is closed and the generic failure is shown as a toast.
                logger.logError(e, "e0d09733-951a-4578-b359-6cf2da341c09", "fail send feedback")
                // lifecycleScope cancels with a CancellationException when the fragment's
                // lifecycle ends. In that case the dialog and toast are skipped.
                if (e !is CancellationException) {
                    dialog.dismiss()
                    Toast.makeText(context, localizationService.getLocalizedString(R.string.fail_send_feedback), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
