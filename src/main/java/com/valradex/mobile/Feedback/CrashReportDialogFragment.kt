/*
 * Shows a crash-report dialog where the user enters an email and sends device logs to the feedback
 * service. onCreateView inflates the binding, sets keyboard handling, reports analytics events,
 * and wires the buttons and an email watcher. processValidation enables Send only while the
 * EmailValidator reports a valid address. sendReport builds the log archive and submits it inside
 * lifecycleScope. It then closes the loading indicator and, on Success, the dialog itself. The
 * binding is stored in _binding and read through binding, so onCreateView must assign it before
 * any other member touches views.
 */
package com.valradex.mobile.Feedback

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.valradex.mobile.core.common.feedback.FeedbackState
import com.valradex.mobile.core.common.feedback.FeedbackType
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentCrashReportDialogBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.setMaxDialogWidth
import com.valradex.mobile.gui.ext.setRoundedErrorStyle
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.gui.resources.CoreStyles
import com.valradex.mobile.gui.validation.EmailValidator
import com.valradex.mobile.gui.validation.IValidationController
import com.valradex.mobile.gui.validation.InputFieldTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class CrashReportDialogFragment : Hilt_CrashReportDialogFragment(), IValidationController {

    private var _binding: FragmentCrashReportDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var feedbackService: FeedbackServiceImpl

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * The validator takes this fragment as its IValidationController, whose processValidation
     * drives the Send button state.
     */
    private var emailValidator = EmailValidator(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The minimum width is 95 percent of the physical screen width, truncated; for example, a
        // 1080-pixel screen gives 1026 pixels.
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.95f).toInt()
        binding.mainLayout.minimumWidth = width

        // ограничим ширину диалогового окна
        binding.root.setMaxDialogWidth()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCrashReportDialogBinding.inflate(inflater, container, false)

        // keyboard handling
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When shown as a dialog, DialogFragment creates its dialog before onCreateView, so
            // dialog is set here. On API 30 and later the window stops fitting system windows;
            // older versions instead resize for the soft keyboard.
            dialog!!.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Runs on every view creation, so a recreated view reports another show event.
        googleAnalyticsReporter.reportEvent("Настройки - обратная связь - показ краш-репорта")

        // set listeners
        binding.cancel.setOnClickListener {
            googleAnalyticsReporter.reportEvent("Настройки - обратная связь - отказ от отправки краш-репорта")
            this.dismiss()
        }
        binding.send.setOnClickListener {
            googleAnalyticsReporter.reportEvent("Настройки - обратная связь - отправка краш-репорта")
            sendReport()
        }

        // email validation
        binding.email.addTextChangedListener(
            InputFieldTextWatcher(
                binding.emailLayout,
                emailValidator,
                getString(CoreStrings.incorrectEmail),
                localizationService
            )
        )
        binding.emailLayout.setRoundedErrorStyle(requireContext())

        // Called once here so the Send button matches the validator's state before any text is
        // typed.
        processValidation()
        return binding.root
    }

    /**
     * Send is enabled at full opacity only for a valid email; otherwise it is disabled and dimmed
     * to 30 percent.
     */
    override fun processValidation() {
        if(emailValidator.isValid()){
            this.binding.send.isEnabled = true
            this.binding.send.alpha = 1f
        } else{
            this.binding.send.isEnabled = false
            this.binding.send.alpha = .3f
        }
    }

    private fun sendReport() {
        // The email is read before launching, so the coroutine sends the text as it was at click
        // time.
        val email = binding.email.text.toString()

        val loadingDialog = dialogHelper.showLoadingIndicator(this, "")

        lifecycleScope.launch {
            try {
                // Each async is awaited immediately, so archive building and sending run one after
                // the other, and sendFeedback always gets a finished archive.
                val logsArchive = async { logger.getLogsZipFile() }.await()
                val feedbackState = async {
                    feedbackService.sendFeedback(
                        email,
                        "",
                        "Crash on device",
                        FeedbackType.Development,
                        logsArchive
                    )
                }.await()
                loadingDialog.dismiss()
                // For any state other than Success, the crash dialog stays open with Send still
                // available.
                if (feedbackState == FeedbackState.Success) {
                    this@CrashReportDialogFragment.dismiss()
                }
            } catch (ex: Exception) {
                // A CancellationException arrives when lifecycleScope is cancelled with the
                // fragment, so the indicator is left alone; every exception, including this one,
                // is still logged.
                if (ex !is CancellationException) loadingDialog.dismiss()
                logger.logError(
                    ex,
                    "e0d09733-951a-4578-b359-6cf2da341c09",
                    "fail send crash report"
                )
            }
        }
    }

    /**
     * Supplies the style DialogFragment applies when it builds the dialog.
     */
    override fun getTheme(): Int = CoreStyles.noMarginsDialog

    companion object {
        const val DIALOG_TAG = "DIALOG_TAG"
    }
}
