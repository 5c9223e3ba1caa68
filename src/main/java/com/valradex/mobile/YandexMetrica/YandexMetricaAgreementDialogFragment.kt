/*
 * Shows the consent dialog for usage statistics, with links that open the data-protection policy
 * and the user agreement. Allow and Deny both store the choice under the preference key that
 * YandexMetricaReporter reads. Each then posts the choice as a fragment result under
 * DIALOG_REQUEST_KEY, with the boolean under DIALOG_BUNDLE_KEY, and closes the dialog.
 */
package com.valradex.mobile.YandexMetrica

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.preference.PreferenceManager

import com.valradex.mobile.CustomControls.BaseDialogFragment
import com.valradex.mobile.Helpers.DialogHelper
import com.valradex.mobile.R
import com.valradex.mobile.Rebranding.IRebranding
import com.valradex.mobile.databinding.FragmentYandexMetricaAgreementDialogBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class YandexMetricaAgreementDialogFragment : BaseDialogFragment(), KoinComponent {

    private val rebranding: IRebranding by inject()

    companion object {
        const val DIALOG_TAG = "DIALOG_TAG"

        const val DIALOG_REQUEST_KEY = "DIALOG_REQUEST_KEY"
        const val DIALOG_BUNDLE_KEY = "DIALOG_BUNDLE_KEY"
    }

    private var _binding: FragmentYandexMetricaAgreementDialogBinding? = null
    /**
     * Valid only between onCreateView and the view's teardown. Any use outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int {
        return R.style.NoMarginsDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentYandexMetricaAgreementDialogBinding.inflate(inflater, container, false)

        // Starts at the full physical screen width. onViewCreated then lets DialogHelper adjust
        // the width once the view exists.
        binding.root.minimumWidth = Resources.getSystem().displayMetrics.widthPixels

        // The hint is shown only when statistics are already active, for example when the dialog
        // is reopened from settings.
        binding.hintWhenActivated.visibility = if(YandexMetricaReporter.isActivated) View.VISIBLE else View.GONE

        binding.dataProtectionPolicyLink.setOnClickListener {
            val uri: Uri = Uri.parse(rebranding.dataProtectionPolicyLink)
            openLink(uri)
        }

        binding.userAgreementLink.setOnClickListener {
            val uri: Uri = Uri.parse(rebranding.userAgreementLink)
            openLink(uri)
        }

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

        DialogHelper.setMaxDialogWidth(binding.root)
    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app can open it.
     */
    private fun openLink(uri : Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * The preference is written before the result is posted, so a result listener that reads
     * preferences sees the new choice.
     */
    private fun setResult(isAllowed : Boolean)
    {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        prefs.edit {
            putBoolean("pref_is_yandex_metrica_allowed_key", isAllowed)
        }
        setFragmentResult(
            DIALOG_REQUEST_KEY,
            bundleOf(DIALOG_BUNDLE_KEY to isAllowed)
        )

        dismiss()
    }
}
