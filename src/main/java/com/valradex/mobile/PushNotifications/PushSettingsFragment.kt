/*
 * Shows the user's servers with one push switch each, sends subscribe or unsubscribe requests when
 * a row is tapped, and warns when system notifications are off or some server's push status is
 * still unknown. onCreateView builds the list from a snapshot of the repository and registers the
 * service's result callback. A tap in onItemClick shows a loading dialog and starts the request.
 * The callback later dismisses that dialog and either refreshes the switches or shows an error.
 * onResume re-checks the notification permission each time the screen returns, for example from
 * system settings, and sets the warning and the switches' enabled state to match.
 */
package com.valradex.mobile.PushNotifications

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.databinding.FragmentPushSettingsBinding
import com.valradex.mobile.gui.controls.CenteredImageSpan
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.WaitDialogFragment
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PushSettingsFragment : Hilt_PushSettingsFragment() {

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var pushNotificationService: PushNotificationService

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var  dialogHelper: DialogHelper

    @Inject
    lateinit var  googleAnalyticsReporter: GoogleAnalyticsReporter

    private var _binding: FragmentPushSettingsBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: PushSettingsAdapter? = null
    /**
     * Holds the dialog opened by onItemClick so the result callback can dismiss it when the
     * request finishes.
     */
    private var loadingIndicator: WaitDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPushSettingsBinding.inflate(inflater, container, false)

        pushNotificationService.setSubscriptionCommandCallback { result ->
            _binding?.root?.post {
                when (result){
                    SubscriptionCommandResult.Success -> {
                        // The adapter is given a fresh copy of the repository's servers before its
                        // switches are refreshed, so the switches show the push status after the
                        // change.
                        adapter?.servers = serversRepository.servers.toList()
                        adapter?.updateSwitchesStatuses()
                        loadingIndicator?.dismiss()
                    }
                    SubscriptionCommandResult.Failure -> {
                        loadingIndicator?.dismiss()
                        dialogHelper.showInfoDialog(requireContext(), R.string.unknown_error_happend,
                            R.string.push_subscription_error)
                    }
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }



        layoutManager = object: LinearLayoutManager(context, RecyclerView.VERTICAL, false) { }

        binding.serversRecyclerView.layoutManager = layoutManager

        // toList copies the repository's current servers, so the adapter does not see later
        // changes until the Success branch replaces its list.
        val servers = serversRepository.servers.toList()
        adapter = PushSettingsAdapter(requireContext(), servers)
            .apply { onItemClick = { this@PushSettingsFragment.onItemClick(it) } }

        binding.serversRecyclerView.adapter = adapter
        // The no-content placeholder is shown only when there are no servers.
        binding.placeholderNoContent.root.visibility = if (servers.isNotEmpty()) View.GONE else View.VISIBLE


        return binding.root
    }

    override fun onDestroyView() {
        // The adapter lives in a field beyond the view, so it is detached here to drop its link to
        // this RecyclerView before the binding is cleared.
        binding.serversRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        val servers = serversRepository.servers
        val notificationEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

        // With permission granted, switches are enabled and a warning appears only if some
        // server's status is null; without permission, the settings warning is shown and the
        // switches are disabled.
        if (notificationEnabled) {
            adapter?.enableElements()
            // a server whose push notification status is still unknown
            val serverWithUnknownPushStatus = servers.find { it.arePushNotificationsEnabled == null }
            if (serverWithUnknownPushStatus != null) {
                setServerConnectionRequiredWarning()
                // The warning is now visible, so the placeholder is re-anchored around it.
                setConstraintsForPlaceholder()
            } else {
                binding.warning.visibility = View.GONE
            }
        } else {
            setNotificationsDisableWarning()
            setConstraintsForPlaceholder()
            adapter?.disableElements()
        }
        super.onResume()
    }

    private fun setNotificationsDisableWarning() {
        binding.warning.visibility = View.VISIBLE
        binding.separator.visibility = View.VISIBLE

        val text = getString(R.string.give_me_notifications_permission_settings)
        buildWarningText(text)
        // OR adds the underline flag and keeps the text's existing paint flags.
        binding.goToSettings.paintFlags = binding.goToSettings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.goToSettings.visibility = View.VISIBLE
        binding.goToSettings.setOnClickListener {
            val settingsIntent: Intent = Intent()
            // Opens the system notification settings page for this app's own package.
            settingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(settingsIntent)
        }
    }

    private fun setServerConnectionRequiredWarning() {
        val text = getString(R.string.push_settings_disabled)
        buildWarningText(text)
        binding.warning.visibility = View.VISIBLE
        // No separator or settings link here, because reconnecting to a server, not a permission
        // change, resolves this warning.
        binding.separator.visibility = View.GONE
        binding.goToSettings.visibility = View.GONE
    }

    /**
     * Prefixes the line with a dash and two spaces, then draws a red info icon over the dash. For
     * "X", the result is the icon, two spaces, then "X". If the drawable cannot be loaded, the
     * previous warning text is left as it is.
     */
    private fun buildWarningText(infoLine: String) {
        val accessoryUsedBySystem = "-  "
        val spannable = SpannableStringBuilder("$accessoryUsedBySystem$infoLine")

        val icon = ContextCompat.getDrawable(requireContext(), CoreIcons.info)
        if (icon != null) {
            icon.setTint(requireContext().getColor(CoreColors.red))
            // An ImageSpan draws nothing useful without bounds, so the icon is given its intrinsic
            // size.
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            // ImageSpan.ALIGN_CENTER exists only from API 29 (Q), so older devices use
            // CenteredImageSpan instead.
            val spanedImage = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ImageSpan(icon, ImageSpan.ALIGN_CENTER)
            } else {
                CenteredImageSpan(icon)
            }
            // the icon replaces the leading dash
            spannable.setSpan(spanedImage, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.warningText.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    private fun onItemClick(server: Server) {
        // A null status means the server's push state is unknown, so taps on that row are ignored.
        if (server.arePushNotificationsEnabled == null) {
            return
        }
        val enabled = server.arePushNotificationsEnabled!!
        // The tap toggles the current state: a server with push enabled is unsubscribed, and one
        // with it disabled is subscribed.
        val loadingString = if (enabled) {
            R.string.unsubscribe_from_notifications
        } else {
            R.string.subscribe_to_notifications
        }

        // The dialog shows two lines, the action and then the server address.
        val loadingText = "${getString(loadingString)}\n${server.address}"
        loadingIndicator =
            dialogHelper.showLoadingIndicator(this, loadingText)
        if (enabled) {
            pushNotificationService.unsubscribeFromServerNotifications(server)
        } else {
            pushNotificationService.subscribeToServerNotifications(server)
        }
        // "enabled" records the state before the tap, not the newly requested state.
        googleAnalyticsReporter.reportEvent("settings_push_for_server", mapOf(
            "enabled" to enabled)
        )
    }

    private fun setConstraintsForPlaceholder() {
        val constraints = ConstraintSet()
        // Cloning copies the current layout's constraints, so only the placeholder's top anchor
        // changes when the set is applied.
        constraints.clone(binding.root)

        // && binds tighter than ||, so this reads as (landscape and not a tablet) or a small
        // screen. A tablet in landscape with a normal screen takes the else branch.
        if (isLandscapeMode() && !deviceInfoProvider.isTablet() || deviceInfoProvider.isSmallScreen()) {
            constraints.clear(com.valradex.mobile.R.id.placeholder_no_content, ConstraintSet.TOP)
            constraints.connect(
                com.valradex.mobile.R.id.placeholder_no_content,
                ConstraintSet.TOP,
                com.valradex.mobile.R.id.warning,
                ConstraintSet.BOTTOM
            )
        } else {
            constraints.connect(com.valradex.mobile.R.id.placeholder_no_content, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )
        }

        constraints.applyTo(binding.root)
    }
}
