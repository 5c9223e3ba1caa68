/*
 * Builds the feedback screen from FragmentFeedbackBinding and routes each row. The two report rows
 * navigate to the report screen, each with its own FeedbackType value. The share row sends the
 * zipped logs through a chooser. The agreement row opens a dialog whose answer turns analytics on
 * or off. The binding exists only between onCreateView and onDestroyView, and every handler
 * reaches views through it, so handlers must run while the view exists. The agreement hint is set
 * when the view is created and set again after each dialog answer.
 */
package com.valradex.mobile.Feedback

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.GoogleAnalytics.GoogleAnalyticsAgreementDialogFragment
import com.valradex.mobile.R
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.feedback.FeedbackType
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.FragmentFeedbackBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The feedback menu: report a problem, make a suggestion (both open ReportFragment with the
 * matching FeedbackType), share the zipped logs, and the usage statistics agreement.
 */
@AndroidEntryPoint(Fragment::class)
class FeedbackFragment : Hilt_FeedbackFragment() {
    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var feedbackService: FeedbackServiceImpl

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var rebranding: IRebranding

    /**
     * binding throws if read after onDestroyView has cleared _binding; clearing it there stops the
     * fragment from holding on to destroyed views.
     */
    private var _binding: FragmentFeedbackBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbarText.text = getString(R.string.feedback)

        // Opened from the servers list this screen is FeedbackFragment of the main graph, otherwise
        // TabbedFeedbackFragment of the tabs' graph; each has its own action to the report screen.
        val isNavigatedFromServersFragment =
            arguments?.getBoolean("IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE", false) ?: false
        val reportActionId = if (isNavigatedFromServersFragment)
            R.id.FeedbackFragment_to_ReportProblemFragment
        else
            R.id.TabbedFeedbackFragment_to_TabbedReportProblemFragment

        binding.reportProblem.setOnClickListener {
            // Both report rows use the same action id and differ only in the analytics event and
            // the FeedbackType.
            googleAnalyticsReporter.reportEvent("settings_feedback_go_to_report")
            openReport(reportActionId, FeedbackType.TechnicalSupport)
        }

        binding.sendFeedback.setOnClickListener {
            googleAnalyticsReporter.reportEvent("settings_feedback_go_to_offer")
            openReport(reportActionId, FeedbackType.ProductManagement)
        }

        binding.shareLogs.setOnClickListener {
            shareLogs()
        }

        binding.metricaAgreement.setOnClickListener {
            showAnalyticsAgreementDialog()
        }
        showAnalyticsAgreementState()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The report screen receives only the FeedbackType's value, under
     * ReportFragment.FEEDBACK_TYPE_BUNDLE.
     */
    private fun openReport(reportActionId: Int, feedbackType: FeedbackType) {
        findNavController().safeNavigate(
            reportActionId,
            bundleOf(ReportFragment.FEEDBACK_TYPE_BUNDLE to feedbackType.value)
        )
    }

    private fun shareLogs() {
        googleAnalyticsReporter.reportEvent("settings_export_logs")
        // The indicator is shown before the coroutine starts and dismissed in finally. It
        // therefore closes whether sharing succeeds, throws, or the coroutine is cancelled with
        // the view.
        val loadingIndicator = dialogHelper.showLoadingIndicator(this, "")
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A missing archive is turned into an exception, so it ends in the same catch as
                // every other failure: it is logged and the user sees a toast.
                val logsFile = logger.getLogsZipFile() ?: throw FileNotFoundException("no logs archive")
                val context = requireContext()
                // The authority is the FileProvider declared for this package.
                val logsUri = FileProvider.getUriForFile(context, context.packageName + ".provider", logsFile)
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, logsUri)
                    type = "application/zip"
                    // Without the read grant the receiving app could not open the content URI that
                    // FileProvider issued.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_logs)))
            } catch (e: Exception) {
                logger.logError(e, "1b38c948-024f-471c-b101-79bf1b5b0a6c", "fail share logs")
                Toast.makeText(requireContext(), R.string.share_logs_error, Toast.LENGTH_LONG).show()
            } finally {
                loadingIndicator.dismiss()
            }
        }
    }

    private fun showAnalyticsAgreementState() {
        binding.metricaAgreementHint.text = getString(
            if (googleAnalyticsReporter.isActivated) R.string.metrica_agreement_hint_when_activated
            else R.string.metrica_agreement_hint
        )
    }

    /**
     * The listener is registered before the dialog is shown and is bound to viewLifecycleOwner.
     * Registering again for the same request key replaces the earlier listener, so each answer is
     * handled once.
     */
    private fun showAnalyticsAgreementDialog() {
        // The dialog stores the answer in pref_is_yandex_metrica_allowed_key before it reports it.
        childFragmentManager.setFragmentResultListener(
            GoogleAnalyticsAgreementDialogFragment.DIALOG_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean(GoogleAnalyticsAgreementDialogFragment.DIALOG_BUNDLE_KEY, false)) {
                googleAnalyticsReporter.initializeIfAllowed()
            } else {
                // The deny event is reported before disable, while reporting is still on; in the
                // other order it would not be sent.
                googleAnalyticsReporter.reportEvent("settings_feedback_analytics_deny")
                googleAnalyticsReporter.disable()
            }
            // Runs after either answer, so the hint matches the reporter's new state.
            showAnalyticsAgreementState()
        }
        GoogleAnalyticsAgreementDialogFragment()
            .show(childFragmentManager, GoogleAnalyticsAgreementDialogFragment.DIALOG_TAG)
    }
}
