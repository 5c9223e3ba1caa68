/*
 * Settings menu that runs in two modes: opened from the servers list, when the arguments flag is
 * set, or as the tab inside the tabbed host. onCreateView takes the navigation ids from its
 * arguments, or uses the Tabbed* action ids when there are none, and then wires each row. In tab
 * mode it also shows the active server, its info dialog, QR generation, disconnect and the user
 * account entry. It also rebuilds the moments and system-health rows on every server config
 * update. Rows navigate through tryNavigate or goToSecuritySettings, where an id of -1 makes the
 * tap a no-op, and disconnecting clears cached trees and monitoring before relaunching
 * MainActivity.
 */
package com.valradex.mobile.Settings

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.Archive.ExportManager
import com.valradex.mobile.MainActivity
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.R
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.core.common.utils.PasscodeMaster
import com.valradex.mobile.databinding.FragmentSettingsBinding
import com.valradex.mobile.features.events.domain.Extensions
import com.valradex.mobile.gui.controls.TextViewWithHint
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.attachToSystemButtonBackPressedEvent
import com.valradex.mobile.gui.ext.launchWhenResumed
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.fragment.ExitableAppFragment
import com.valradex.mobile.gui.fragment.TabVisibilityAware
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import dagger.hilt.android.AndroidEntryPoint
import inet.ipaddr.IPAddressString
import javax.inject.Inject

/**
 * The QR check in onCreateView compares against Build.VERSION_CODES.Q directly, so changing this
 * constant alone does not move that check.
 */
const val MIN_VERSION_TO_USE_QR_CODE = Build.VERSION_CODES.Q

@AndroidEntryPoint(ExitableAppFragment::class)
class SettingsFragment : Hilt_SettingsFragment(), TabVisibilityAware {
    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var passcodeMaster: PasscodeMaster

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var viewGridsTreeFetcher: ViewGridsTreeFetcher

    @Inject
    lateinit var camerasTreeFetcher: CamerasTreeFetcher

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var monitoringSessionManager: MonitoringSessionManager

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var exportManager: ExportManager

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!
    /**
     * Forwarded to the application, feedback and about screens so they receive the same
     * servers-mode flag this screen was opened with.
     */
    private var isNavigatedFormServersFragment = false

    /**
     * Argument keys under which a host supplies destination and action ids; SecurityFragment reads
     * the two passcode/security action ids under the same literal strings.
     */
    companion object {
        const val APPLICATION_SETTINGS_DESTINATION_ID_BUNDLE =
            "ApplicationSettingsDestinationId"
        const val VIDEO_SETTINGS_DESTINATION_ID_BUNDLE =
            "VideoSettingsDestinationId"
        const val FEEDBACK_DESTINATION_ID_BUNDLE =
            "FeedbackDestinationId"
        const val ABOUT_DESTINATION_ID_BUNDLE =
            "AboutDestinationId"
        const val SECURITY_SETTINGS_DESTINATION_ID_BUNDLE =
            "SecuritySettingsDestinationId"
        const val PASSCODE_SETTINGS_DESTINATION_ID_BUNDLE =
            "PasscodeSettingsDestinationId"
        const val PASSCODE_TO_SECURITY_ACTION_ID_BUNDLE =
            "PasscodeToSecurityActionId"
        const val SECURITY_TO_PASSCODE_ACTION_ID_BUNDLE =
            "SecurityToPasscodeActionId"
        const val PUSH_SETTINGS_DESTINATION_ID_BUNDLE =
            "PushSettingsDestinationId"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Reset so that a view created without arguments behaves as tab mode.
        isNavigatedFormServersFragment = false
        val videoSettingsDestinationId: Int
        val applicationSettingsDestinationId: Int
        val feedbackDestinationId: Int
        val securitySettingsDestinationId: Int
        val passcodeSettingsDestinationId: Int
        val passcodeToSecurityActionId: Int
        val securityToPasscodeActionId: Int
        val pushSettingsDestinationId: Int
        val aboutDestinationId: Int

        // With arguments, any id the host leaves out becomes -1 and its row does nothing when
        // tapped. Without arguments the fragment sits in the tabbed host and uses the Tabbed*
        // action ids, for example TabbedFragment_to_VideoSettingsFragment for the video row.
        if (arguments != null) {
            isNavigatedFormServersFragment =
                requireArguments().getBoolean("IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE", false)
            videoSettingsDestinationId =
                requireArguments().getInt(VIDEO_SETTINGS_DESTINATION_ID_BUNDLE, -1)
            applicationSettingsDestinationId =
                requireArguments().getInt(APPLICATION_SETTINGS_DESTINATION_ID_BUNDLE, -1)
            feedbackDestinationId =
                requireArguments().getInt(FEEDBACK_DESTINATION_ID_BUNDLE, -1)
            securitySettingsDestinationId =
                requireArguments().getInt(SECURITY_SETTINGS_DESTINATION_ID_BUNDLE, -1)
            passcodeSettingsDestinationId =
                requireArguments().getInt(PASSCODE_SETTINGS_DESTINATION_ID_BUNDLE, -1)
            passcodeToSecurityActionId =
                requireArguments().getInt(PASSCODE_TO_SECURITY_ACTION_ID_BUNDLE, -1)
            securityToPasscodeActionId =
                requireArguments().getInt(SECURITY_TO_PASSCODE_ACTION_ID_BUNDLE, -1)
            pushSettingsDestinationId =
                requireArguments().getInt(PUSH_SETTINGS_DESTINATION_ID_BUNDLE, -1)
            aboutDestinationId =
                requireArguments().getInt(ABOUT_DESTINATION_ID_BUNDLE, -1)
        } else {
            videoSettingsDestinationId = R.id.TabbedFragment_to_VideoSettingsFragment
            applicationSettingsDestinationId = R.id.TabbedFragment_to_ApplicationSettingsFragment
            feedbackDestinationId = R.id.TabbedFragment_to_FeedbackFragment
            securitySettingsDestinationId = R.id.TabbedFragment_to_SecurityFragment
            passcodeSettingsDestinationId = R.id.TabbedFragment_to_PasscodeFragment
            passcodeToSecurityActionId = R.id.TabbedPasscodeFragment_to_SecurityFragment
            securityToPasscodeActionId = R.id.TabbedSecurityFragment_to_PasscodeFragment
            pushSettingsDestinationId = R.id.TabbedFragment_to_PushSettingsFragment
            aboutDestinationId = R.id.TabbedFragment_to_AboutFragment
        }

        // In servers mode the moments and system-health rows are never initialised, so hiding them
        // here keeps them hidden; the server header and the account button are hidden as well.
        if (isNavigatedFormServersFragment) {
            googleAnalyticsReporter.reportEvent(
                "settings_open",
                mapOf("source" to "servers"))
            binding.toolbar.setNavigationIcon(CoreIcons.back)
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            binding.currentSystemInfo.visibility = View.GONE
            binding.toolbarText.text = requireContext().getString(com.valradex.mobile.core.common.R.string.settings)
            binding.momentsSettings.visibility = GONE
            binding.userAccount.visibility = GONE
            binding.systemHealth.visibility = GONE
        } else {
            // In tab mode the system back button exits the app instead of popping a screen.
            attachToSystemButtonBackPressedEvent {
                onBackPressedToExitApp()
            }

            // The server config can change while this view exists, so both server-dependent rows
            // are rebuilt on each update event, with the work deferred until the fragment is
            // resumed.
            attachToServerConfigUpdateEvent(
                serverConfigUpdateManager,
                Lifecycle.State.STARTED
            ) {
                launchWhenResumed {
                    initMomentsBlocksSettings()
                    initSystemHealthSetting()
                }
            }

            // Runs once right away, because the config may already be loaded before any update
            // event arrives.
            initMomentsBlocksSettings()
            initSystemHealthSetting()
            googleAnalyticsReporter.reportEvent(
                "settings_open",
                mapOf("source" to "more"))

            // With no active server the view is returned here, so none of the listeners below are
            // attached. The disconnect, QR, account, push, video, application, feedback,
            // information and security rows then do nothing when tapped.
            val server =  connectionServerManager.activeServer() ?: return binding.root

            binding.ipAddress.text = server.name
            binding.disconnectText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            binding.disconnect.setOnClickListener {
                disconnectFromServer()
            }

            // This built-in server gets neither the server info dialog nor QR code generation
            if (server.uniqueId == "1d077bb3-0e95-4589-a85e-acbce36db0e9") {
                binding.redirectIcon.visibility = GONE
            } else {
                binding.currentSystem.setClickToOpenDialogListener {
                    showServerInfo()
                }
            }

            // QR generation needs API 29 or later and a server other than the built-in one;
            // otherwise the button is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && server.uniqueId != "1d077bb3-0e95-4589-a85e-acbce36db0e9") {
                binding.generateQr.setOnClickListener {
                    generateQrCode()
                }
            } else
                binding.generateQr.visibility = View.GONE

            binding.userAccount.visibility = View.VISIBLE
            // An active account gets the offline or online icon; with no active account the image
            // set in the layout stays.
            if (accountManager.isUserAccountActive()) {
                binding.userAccount.setImageResource(if (accountManager.isOfflineMode) R.drawable.icon_user_account_offline else R.drawable.icon_user_account )
            }

            binding.userAccount.setOnClickListener {
                with(findNavController()) {
                    // Acts only while the tabbed screen is the current destination, so a tap after
                    // navigation has already left it is ignored. With no active account,
                    // login/register opens with skipping disabled. An offline account is first
                    // asked to leave offline mode: OK opens login/register, and cancel only
                    // reports that offline mode continued. An online account opens the account
                    // info screen.
                    if (currentDestination?.id == R.id.TabbedFragment) {
                        if (accountManager.isUserAccountActive().not()) {
                            googleAnalyticsReporter.reportEvent("account_open", mapOf("source" to "more"))
                            val bundle = Bundle().apply {
                                putBoolean("IS_SKIP_DISABLED", true)
                                putBoolean("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE", true)
                            }
                            safeNavigate(R.id.TabbedFragment_to_LoginRegisterFragment, bundle)
                        } else {
                            if (accountManager.isOfflineMode) {
                                dialogHelper.showConfirmDialog(
                                    requireContext(),
                                    titleResId = com.valradex.mobile.core.common.R.string.auth_dialog_offline_mode_exit_header,
                                    messageResId = com.valradex.mobile.core.common.R.string.auth_dialog_offline_mode_exit,
                                    okCallback = {
                                        googleAnalyticsReporter.reportEvent("account_open", mapOf("source" to "more"))
                                        safeNavigate(R.id.TabbedFragment_to_LoginRegisterFragment, bundleOf("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE" to true))},
                                    cancelCallback = {
                                        googleAnalyticsReporter.reportEvent("account_offline_mode_continued", mapOf("source" to "more")) }
                                )
                            } else {
                                googleAnalyticsReporter.reportEvent("account_go_to_account_info", mapOf("source" to "more"))
                                safeNavigate(R.id.TabbedFragment_to_UserAccountInfoFragment, bundleOf("IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE" to true))
                            }
                        }
                    }
                }
            }
        }

        // Each row reports its analytics event before navigating, so the event is sent even when
        // the destination id is -1 and nothing opens.
        binding.pushSettings.setOnClickListener {
            googleAnalyticsReporter.reportEvent("settings_push_open")
            tryNavigate(pushSettingsDestinationId)
        }

        binding.video.setOnClickListener {
            googleAnalyticsReporter.reportEvent("settings_video_settings_open")
            tryNavigate(videoSettingsDestinationId)
        }

        binding.application.setOnClickListener {
            googleAnalyticsReporter.reportEvent("settings_app_settings_open")
            tryNavigate(applicationSettingsDestinationId, Bundle().apply {
                putBoolean("IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE", isNavigatedFormServersFragment)
            })
        }

        binding.feedback.setOnClickListener {
            googleAnalyticsReporter.reportEvent("settings_feedback_open")
            goToFeedback(feedbackDestinationId)
        }

        binding.information.setOnClickListener {
            googleAnalyticsReporter.reportEvent("settings_info_screen_open")
            goToAbout(aboutDestinationId)
        }

        // The security row is offered only above P (API 28), i.e. API 29 or later; older devices
        // hide it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            binding.security.setOnClickListener {
                goToSecuritySettings(
                    securitySettingsDestinationId,
                    passcodeSettingsDestinationId,
                    passcodeToSecurityActionId,
                    securityToPasscodeActionId
                )
            }
        } else {
            binding.security.visibility = GONE
        }

        return binding.root
    }

    /**
     * Only tab selection reports an event; unselect and reselect do nothing.
     */
    override fun onTabSelected() {
        googleAnalyticsReporter.reportEvent("more_open_tab")
    }

    override fun onTabUnselected() {
    }

    override fun onTabReselected() {
    }

    /**
     * Builds one item per QrCodeType in declaration order, so the list shows the all-data option
     * first and the server-only option second, each with its localized label.
     */
    private fun getContextMenuItems(): List<DialogItem> {
        return QrCodeType.entries.map { type ->
            when (type) {
                QrCodeType.OnlyServer -> OnlyServerDataItem(localizationService.getLocalizedString(type.resId))
                QrCodeType.WithAuthData -> AllDataItem(localizationService.getLocalizedString(type.resId))
            }
        }
    }

    /**
     * The picked item is mapped back to a type by its class, and any other item counts as
     * OnlyServer. The type is sent as its ordinal under QR_TYPE: WithAuthData sends 0 and
     * OnlyServer sends 1, so reordering the enum changes what the QR screen receives. The tabbed
     * action id is used because the button is wired only in tab mode.
     */
    private fun generateQrCode() {
        val items = getContextMenuItems()
        dialogHelper.showItemListDialog(
            requireContext(),
            localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.qr_generation_type),
            items
        ) { item ->
            val qrType = when (item) {
                is OnlyServerDataItem -> QrCodeType.OnlyServer
                is AllDataItem -> QrCodeType.WithAuthData
                else -> QrCodeType.OnlyServer
            }
            with(findNavController()) {
                safeNavigate(
                    R.id.TabbedFragment_to_GenerateQrCodeFragment, bundleOf(
                        "QR_TYPE" to qrType.ordinal
                    )
                )
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shows the row only when an active server config exists, supports events and has the unified
     * log enabled. With no config at all the function returns early and leaves the visibility as
     * it was, while a config failing either check hides the row.
     */
    private fun initMomentsBlocksSettings() {
        val serverConfig = connectionServerManager.activeServerConfig() ?: return
        if (with(Extensions) { serverConfig.isServerSupportEvents() } &&
            serverConfig.isUnifiedLogEnabled
        ) {
            binding.momentsSettings.visibility = VISIBLE
            binding.momentsSettings.setOnClickListener {
                googleAnalyticsReporter.reportEvent(
                    "moments_go_to_settings",
                    mapOf("source" to "settings")
                )
                val bundle = Bundle().apply {
                    putInt("ROOT_NAVIGATION_ID", R.id.TabbedFragment)
                }
                tryNavigate(
                    R.id.TabbedFragment_to_MomentsBlocksSettingsFragment, bundle
                )
            }
        } else {
            binding.momentsSettings.visibility = GONE
        }
    }

    /**
     * Shown only with an active server and a non-null monitoring session; disconnectFromServer
     * stops that session manager before relaunching.
     */
    private fun initSystemHealthSetting() {
        val isSystemHealthEnabled = monitoringSessionManager.session != null
        if (connectionServerManager.activeServer() != null && isSystemHealthEnabled) {
            binding.systemHealth.visibility = VISIBLE
            binding.systemHealth.setOnClickListener {
                googleAnalyticsReporter.reportEvent(
                    "system_health_open_report",
                    mapOf("source" to "more")
                )
                tryNavigate(
                    R.id.TabbedFragment_to_SystemHealthFragment,
                )
            }
        } else {
            binding.systemHealth.visibility = GONE
        }
    }

    /**
     * Does nothing unless all four ids are set. If a passcode is in use, the passcode screen opens
     * first with accessRequested set instead of the security screen. Both action ids travel in the
     * bundle so SecurityFragment can navigate on to the passcode screen. Any exception from
     * navigation is logged and swallowed, so the tap then has no visible effect.
     */
    private fun goToSecuritySettings(
        securitySettingsDestinationId: Int,
        passcodeSettingsDestinationId: Int,
        passcodeToSecurityActionId: Int,
        securityToPasscodeActionId: Int
    ) {
        if (securitySettingsDestinationId != -1 &&
            passcodeSettingsDestinationId != -1 &&
            passcodeToSecurityActionId != -1 &&
            securityToPasscodeActionId != -1
        ) {
            try {
                val isUsePasscode = passcodeMaster.usePasscode
                val bundle = Bundle().apply {
                    putInt(PASSCODE_TO_SECURITY_ACTION_ID_BUNDLE, passcodeToSecurityActionId)
                    putInt(SECURITY_TO_PASSCODE_ACTION_ID_BUNDLE, securityToPasscodeActionId)
                }
                if (isUsePasscode == false) {
                    findNavController()
                        .safeNavigate(securitySettingsDestinationId, bundle)
                } else {
                    bundle.putBoolean("accessRequested", true)
                    findNavController()
                        .safeNavigate(passcodeSettingsDestinationId, bundle)
                }
            } catch (e: Exception) {
                logger.logError(
                    e,
                    "5847a4e7-3198-46e0-83f2-64cb0c54a985",
                    "fail navigate to video settings page}"
                )
            }
        }
    }

    /**
     * Feedback and about both forward the servers-mode flag before navigating.
     */
    private fun goToFeedback(feedbackDestinationId: Int) {
        val bundle = Bundle().apply {
            putBoolean("IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE", isNavigatedFormServersFragment)
        }
        tryNavigate(feedbackDestinationId, bundle)
    }

    private fun goToAbout(aboutDestinationId: Int) {
        val bundle = Bundle().apply {
            putBoolean("IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE", isNavigatedFormServersFragment)
        }
        tryNavigate(aboutDestinationId, bundle)
    }

    // -1 marks a destination that was not provided in the arguments
    private fun tryNavigate(
        navigateToDestinationId: Int,
        args: Bundle? = null
    ) {
        if (navigateToDestinationId == -1) {
            return
        }
        findNavController().safeNavigate(navigateToDestinationId, args)
    }

    /**
     * The connection is closed, the cameras and view-grid trees are invalidated and monitoring is
     * stopped before MainActivity is started and the current activity finished. An exception at
     * any step is logged, and the remaining steps, including the relaunch, are skipped.
     */
    private fun disconnectFromServer() {
        try {
            connectionServerManager.disconnect()
            camerasTreeFetcher.invalidate()
            viewGridsTreeFetcher.invalidate()
            monitoringSessionManager.stop()
            googleAnalyticsReporter.reportEvent(
                "settings_disconnect_server"
            )

            val context = requireActivity()
            context.startActivity(Intent(context, MainActivity::class.java))
            context.finish()

        } catch (e: Exception) {
            logger.logError(
                ex = e,
                typeId = "5cb7412f-88db-47cc-94b1-0f81094034fe",
                message = "fail reset session and go to servers"
            )
        }
    }

    /**
     * The dialog is created before the server checks; with no active server or config the function
     * returns without showing it. Dragging is disabled so the sheet cannot be swiped away.
     */
    private fun showServerInfo() {
        googleAnalyticsReporter.reportEvent(
            "settings_show_server_info"
        )
        val layoutView = layoutInflater.inflate(
            R.layout.server_info_dialog_layout,
            null
        )
        val infoDialog = dialogHelper
            .getCustomizedBottomDialog(requireContext())
        infoDialog.behavior.isDraggable = false

        val server = connectionServerManager.activeServer() ?: return
        val serverConfig = connectionServerManager.activeServerConfig() ?: return
        // An IPv6 address is wrapped in brackets so the appended ':port' cannot be confused with
        // the address's own colons; IPv4 addresses and host names are shown as they are.
        val serverIp = if (IPAddressString(server.address).isIPv6)
            "[${server.address}]"
        else
            server.address
        val protocol = connectionServerManager.connectionProtocol.name
        layoutView.findViewById<TextViewWithHint>(R.id.server_name)
            .text = server.name
        layoutView.findViewById<TextViewWithHint>(R.id.server_address)
            .text = "$serverIp:${server.port}"
        layoutView.findViewById<TextViewWithHint>(R.id.server_auto_connection)
            .text = if (server.isAutoConnectionServer) getString(com.valradex.mobile.core.common.R.string.on) else getString(com.valradex.mobile.core.common.R.string.off)
        // A secure connection appends S to the protocol enum name; otherwise the name is shown
        // unchanged.
        layoutView.findViewById<TextViewWithHint>(R.id.server_protocol)
            .text =
                when (server.useSecureConnection) {
                    true -> "${protocol}S"
                    false -> protocol
                }
        layoutView.findViewById<TextViewWithHint>(R.id.server_username)
            .text = server.user
        layoutView.findViewById<TextViewWithHint>(R.id.server_ad_user)
            .text = if (server.isActiveDirectory) getString(com.valradex.mobile.core.common.R.string.on) else getString(com.valradex.mobile.core.common.R.string.off)
        layoutView.findViewById<TextViewWithHint>(R.id.server_version)
            .text = serverConfig.serverVersion
        infoDialog.setContentView(layoutView)
        infoDialog.show()
    }

    /**
     * Private item types with no icon, only a label; generateQrCode tells the two QR options apart
     * by these classes rather than by their text.
     */
    private class AllDataItem(text: String) : DialogItem(null, text)
    private class OnlyServerDataItem(text: String) : DialogItem(null, text)
}
