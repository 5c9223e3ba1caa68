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

import com.valradex.mobile.CustomControls.ViewsExtensions
import com.valradex.mobile.Helpers.DialogHelper
import com.valradex.mobile.Helpers.EmailValidator
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Helpers.IValidationController
import com.valradex.mobile.R
import com.valradex.mobile.YandexMetrica.YandexMetricaReporter
import com.valradex.mobile.databinding.FragmentCrashReportDialogBinding

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dialog that emails a crash report with the log archive attached; Send is enabled only while the
 * email validator reports valid input.
 */
class CrashReportDialogFragment : DialogFragment(), KoinComponent, IValidationController {

    private var _binding: FragmentCrashReportDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    private val logger: ILogger by inject()
    private val feedbackService: IFeedbackService by inject()

    private var emailValidator = EmailValidator(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 95% of the full physical screen width, e.g. 1080 px gives 1026 px, taken from system
        // metrics rather than this window's.
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.95f).toInt()
        binding.mainLayout.minimumWidth = width

        // ограничим ширину диалогового окна
        DialogHelper.setMaxDialogWidth(binding.root)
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
            // When the fragment is shown as a dialog, the dialog exists before onCreateView;
            // otherwise `!!` throws here.
            dialog!!.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        YandexMetricaReporter.reportEvent("Настройки - обратная связь - показ краш-репорта")

        // set listeners
        binding.cancel.setOnClickListener {
            YandexMetricaReporter.reportEvent("Настройки - обратная связь - отказ от отправки краш-репорта")
            this.dismiss()
        }
        binding.send.setOnClickListener {
            YandexMetricaReporter.reportEvent("Настройки - обратная связь - отправка краш-репорта")
            sendReport()
        }

        // email validation
        binding.email.addTextChangedListener(
            context?.let { ctx ->
                FeedbackInputFieldTextWatcher(
                    binding.emailLayout,
                    emailValidator,
                    getString(R.string.incorrect_email),
                    ctx
                )
            }
        )
        with(ViewsExtensions) {
            binding.emailLayout.setRoundedErrorStyle(requireContext())
        }

        // Sets the Send button from the validator's starting state before any text is typed.
        processValidation()
        return binding.root
    }

    /**
     * A disabled button is also dimmed to 30% opacity.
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
        val userAgent = binding.email.text.toString()

        val loadingDialog = DialogHelper.showLoadingIndicator(this, "")

        // Bound to the fragment lifecycle, so the send is cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            try {
                // Each async is awaited at once, so the archive is built before sending starts.
                val logsArchive = async { logger.getLogsZipFile() }.await()
                val success = async {
                    feedbackService.sendFeedback(
                        userAgent,
                        "",
                        "Crash on device",
                        FeedbackType.Development,
                        logsArchive
                    )
                }.await()
                loadingDialog.dismiss()
                // On a false result the dialog stays open so the user can try again.
                if (success) {
                    this@CrashReportDialogFragment.dismiss()
                }
            } catch (ex: Exception) {
                logger.logError(
                    ex,
                    "e0d09733-951a-4578-b359-6cf2da341c09",
                    "fail send crash report"
                )
            }
        }
    }

    override fun getTheme(): Int = R.style.NoMarginsDialog

    companion object {
        const val DIALOG_TAG = "DIALOG_TAG"
    }
}
