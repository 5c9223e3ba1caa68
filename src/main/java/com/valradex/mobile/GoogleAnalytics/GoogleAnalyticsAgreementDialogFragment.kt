/*
 * Asks the user to allow or deny analytics in a dialog that cannot be cancelled, so it closes only
 * through its two buttons. The choice is written to default shared preferences and delivered to
 * the caller as a fragment result under DIALOG_REQUEST_KEY. When an account is active, the choice
 * is also reported to AccountManager. The message has tappable links to the data protection policy
 * and, for the Valradex brand only, the user agreement, with offsets computed from the joined
 * localized pieces.
 */
package com.valradex.mobile.GoogleAnalytics

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.preference.PreferenceManager
import com.valradex.mobile.core.common.R
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.databinding.FragmentAnalyticsAgreementDialogBinding
import com.valradex.mobile.gui.dialog.setMaxDialogWidth
import com.valradex.mobile.gui.resources.CoreStyles
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * isAutoShown comes from this constructor only on first creation; a fragment recreated by the
 * system is built with the default false, so the value is carried across in the saved instance
 * state instead.
 */
@AndroidEntryPoint(DialogFragment::class)
class GoogleAnalyticsAgreementDialogFragment(
    private var isAutoShown: Boolean = false,
) : Hilt_GoogleAnalyticsAgreementDialogFragment() {
    companion object {
        const val DIALOG_TAG = "DIALOG_TAG"
        /**
         * Callers listen on DIALOG_REQUEST_KEY and read the Boolean choice from DIALOG_BUNDLE_KEY
         * in the result bundle.
         */
        const val DIALOG_REQUEST_KEY = "DIALOG_REQUEST_KEY"
        const val DIALOG_BUNDLE_KEY = "DIALOG_BUNDLE_KEY"
        private const val STATE_IS_AUTO_SHOWN = "STATE_IS_AUTO_SHOWN"
    }

    private var _binding: FragmentAnalyticsAgreementDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var localizationService: LocalizationService

    override fun getTheme(): Int {
        return CoreStyles.noMarginsDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnalyticsAgreementDialogBinding.inflate(inflater, container, false)
        isCancelable = false
        // Starts as wide as the physical screen; onViewCreated then applies setMaxDialogWidth to
        // the same root view.
        binding.root.minimumWidth = Resources.getSystem().displayMetrics.widthPixels
        binding.hintWhenActivated.visibility =
            if (googleAnalyticsReporter.isActivated) View.VISIBLE else View.GONE
        // A saved value wins over the constructor one; if the key is missing, the current value is
        // kept.
        if (savedInstanceState != null) {
            isAutoShown = savedInstanceState.getBoolean(STATE_IS_AUTO_SHOWN, isAutoShown)
        }
        binding.hint.visibility =
            if (isAutoShown) View.VISIBLE else View.GONE
        setClickableText()

        binding.allow.setOnClickListener {
            setResult(true)
        }
        binding.deny.setOnClickListener {
            setResult(false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setMaxDialogWidth()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_IS_AUTO_SHOWN, isAutoShown)
    }

    private fun setClickableText() {
        val mainMessage =
            "${localizationService.getLocalizedString(R.string.metrica_agreement_message4)} "
        val policy =
            localizationService.getLocalizedString(R.string.metrica_agreement_message_policy)
        val and = " ${localizationService.getLocalizedString(R.string.metrica_agreement_message_and)} "
        val eula = localizationService.getLocalizedString(R.string.metrica_agreement_message_eula)
        // The pieces are joined in this order: message, policy, then (Valradex only) the
        // separator and EULA, then a period. The span offsets below depend on this order and on
        // the padding spaces in mainMessage and in and.
        val fullMessage = "$mainMessage$policy${
            when (rebranding.brand) {
                Brand.Valradex -> "$and$eula"
                else -> ""
            }
        }."
        val spannableMessage = SpannableString(fullMessage)
        val policyLinkSpan =
            getClickableSpan {
                openLink(
                    rebranding.dataProtectionPolicyLink.toUri(),
                )
            }
        // The policy span starts right after mainMessage: a 3-character message plus its trailing
        // space (length 4) and a 6-character policy give 4 until 10; the exclusive flags keep text
        // inserted at either edge out of the span.
        spannableMessage.setSpan(
            policyLinkSpan,
            mainMessage.length,
            mainMessage.length + policy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This check must match the brand test in fullMessage; otherwise the EULA offsets would
        // point past the end of the text and setSpan would throw.
        if (rebranding.brand == Brand.Valradex) {
            val eulaLinkSpan =
                getClickableSpan { openLink(rebranding.userAgreementLink.toUri()) }
            // Continuing the example, a separator of length 5 and a 4-character EULA give 15 until
            // 19, leaving the trailing period unlinked.
            spannableMessage.setSpan(
                eulaLinkSpan,
                mainMessage.length + policy.length + and.length,
                mainMessage.length + policy.length + and.length + eula.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.agreementPartWithLink.setText(spannableMessage, TextView.BufferType.SPANNABLE)
        // Without this movement method, taps on the text would not reach the clickable spans.
        binding.agreementPartWithLink.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getClickableSpan(action: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            /**
             * The base call applies the default link styling; underline and the hyperlink colour
             * are then set over it, read through requireContext each time the text is drawn.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color =
                    ContextCompat.getColor(requireContext(), com.valradex.mobile.R.color.hyperlink)
            }
        }
    }

    private fun openLink(link: Uri) {
        // Hands the link to whichever activity on the device handles viewing that URI.
        startActivity(Intent(Intent.ACTION_VIEW, link))
    }

    /**
     * The choice is stored and sent to the caller before the dialog is dismissed; apply writes the
     * preference in the background without blocking.
     */
    private fun setResult(isAllowed: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
        preferences.putBoolean("pref_is_yandex_metrica_allowed_key", isAllowed)
        preferences.apply()
        setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(DIALOG_BUNDLE_KEY to isAllowed))
        dismiss()
        // AccountManager is told of the change only when it reports an active user account;
        // otherwise the stored preference and the fragment result are the whole effect.
        if (accountManager.isUserAccountActive())
            accountManager.notifyNewChangedDetected()
    }
}
