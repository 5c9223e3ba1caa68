/*
 * Runs the server list screen: builds a ServersAdapter, fills it from the repositories and reacts
 * to row taps and menu actions. Depending on the action, it connects through ServersViewModel,
 * opens the editor, or changes the stored server. The list is rebuilt on a background thread
 * whenever the servers repository, the push notification repository or the server config flow
 * emits, and each model carries a storage state and an unviewed count. Connection progress arrives
 * as a state that drives a cancelable loading dialog, and results arrive as events that either
 * open the tabs or show a toast. The screen also receives an older app's data through an activity
 * result and routes QR results into the editor.
 */
package com.valradex.mobile.Servers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valradex.mobile.Feedback.FeedbackServiceImpl
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.Servers.ServerError.Companion.toLocalizedMessage
import com.valradex.mobile.Settings.SettingsFragment
import com.valradex.mobile.Storage.OldAppFieldsExtractor
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.auth.domain.model.toServer
import com.valradex.mobile.core.common.ext.safeNavigate
import com.valradex.mobile.core.common.metrics.AnalyticsEvents
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.push.PushNotificationRepository
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.CommonVariables
import com.valradex.mobile.core.common.utils.ThemeUtils
import com.valradex.mobile.core.common.utils.VersionUtils
import com.valradex.mobile.databinding.FragmentServersBinding
import com.valradex.mobile.features.mainpage.domain.MainPageManager
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.listener.IDismissListener
import com.valradex.mobile.migration.domain.MigrationManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Package id of the older app whose data can be transferred, used for both the version check and
 * the launch intent.
 */
private const val oldAppId = "com.eocortex.mobile"

/**
 * The server list: connect, add (by hand or from a QR code), edit, remove, auto-connect choice,
 * the demo server when the list is empty, and the way to settings and the account. A successful
 * connection opens the tabs in TabbedActivity.
 */
@AndroidEntryPoint(Fragment::class)
class ServersFragment : Hilt_ServersFragment() {

    /**
     * These fields are injected through the generated base class when the fragment is attached, so
     * none of them can be read earlier.
     */
    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var themeUtils: ThemeUtils

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var feedbackService: FeedbackServiceImpl

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var oldAppFieldsExtractor: OldAppFieldsExtractor

    @Inject
    lateinit var migrationManager: MigrationManager

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository

    @Inject
    lateinit var mainPageManager: MainPageManager

    /**
     * Scoped to this fragment; its connect state and events are collected in
     * initConnectionObservers.
     */
    private val viewModel: ServersViewModel by viewModels()

    /**
     * Lenient decoder for QR content: unknown keys in the payload are skipped instead of failing
     * the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Non-null only between onCreateView and onDestroyView, and binding throws outside that
     * window. Code that may run later, such as coroutines and the activity result, reads _binding
     * instead.
     */
    private var _binding: FragmentServersBinding? = null
    private val binding get() = _binding!!

    /**
     * Released together with the view so the adapter and the context it holds do not outlive it.
     */
    private var adapter: ServersAdapter? = null

    /**
     * The older app answers with its data in the result intent; any other answer is a cancel.
     */
    private val oldAppResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered as a field initializer because a result launcher must be registered
            // before the fragment is started.
            onOldAppResult(it)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentServersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleAnalyticsReporter.reportEvent(AnalyticsEvents.SHOW_SERVERS)

        if (viewModel.isFirstLaunch())
            viewModel.saveFirstLaunchWasHappened()

        binding.toolbarText.text = localizationService.getLocalizedString(
            com.valradex.mobile.core.common.R.string.app_name
        )

        // Starts empty, and rows arrive through updateServersList. The method references tie both
        // callbacks to this fragment instance.
        adapter = ServersAdapter(requireContext(), listOf(), localizationService, dialogHelper).also {
            it.onServerSelected = ::onServerSelected
            it.onServerActionRequested = ::onServerActionRequested
        }
        binding.servers.layoutManager = LinearLayoutManager(requireContext())
        binding.servers.adapter = adapter

        binding.itemGoToSetting.setOnClickListener { goToSettings() }
        binding.userAccount.setOnClickListener { goToUserAccount() }

        // The add button shows or hides the two ways of adding a server.
        binding.fbAdd.setOnClickListener {
            // The visibility of fbAddNewServer decides for both buttons, so the two always show
            // and hide together.
            val visibility = if (binding.fbAddNewServer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.fbAddNewServer.visibility = visibility
            binding.fbScanQr.visibility = visibility
        }
        binding.fbAddNewServer.setOnClickListener {
            googleAnalyticsReporter.reportEvent(AnalyticsEvents.SERVERS_OPEN_EDITOR)
            // This path opens the editor with no bundle, while openEditor passes a server id.
            findNavController().safeNavigate(R.id.ServersFragment_to_ServerEditorFragment)
        }
        binding.fbScanQr.setOnClickListener {
            googleAnalyticsReporter.reportEvent(AnalyticsEvents.SERVERS_OPEN_QR_READER)
            findNavController().safeNavigate(R.id.ServersFragment_to_QrCodeFragment)
        }
        binding.demo.setOnClickListener { connectToDemo() }
        binding.transfer.setOnClickListener { requestOldAppData() }

        // The collectors start here, before the auto-connect further down can call connect.
        initConnectionObservers()
        initTransferInfo()

        // Each of the three sources triggers the same full reload, and the collectors stop with
        // the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            serversRepository.flow.collect { updateServersList() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            pushNotificationRepository.flow.collect { updateServersList() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            serverConfigUpdateManager.configFlow.collect { updateServersList() }
        }
        // Loads the list once right away, independent of when the flows first emit.
        updateServersList()

        // The QR reader hands the decrypted server back through the saved state of this entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<String>("server_json_dto_key").observe(viewLifecycleOwner) {
                // Null values are skipped.
                it ?: return@observe
                // The key is removed before the editor opens, so the same QR result is not handled
                // again when this entry's view is recreated.
                savedStateHandle.remove<String>("server_json_dto_key")
                openEditorWithQrServer(it)
            }
        }

        // A QR link that opened the app goes to the editor; otherwise the auto-connect server is
        // connected once per app start.
        if (CommonVariables.qrInfoFromStartJson.isNotBlank()) {
            val qrInfo = CommonVariables.qrInfoFromStartJson
            // The start link is cleared before use so it is handled once. The first-load flag is
            // set so the auto-connect branch below is skipped on later calls.
            CommonVariables.qrInfoFromStartJson = ""
            MainApplication.wasServersFirstLoaded = true
            openEditorWithQrServer(qrInfo)
        } else if (!MainApplication.wasServersFirstLoaded) {
            MainApplication.wasServersFirstLoaded = true
            // Only the first server flagged for auto-connect is used; if there is none, nothing
            // connects.
            serversRepository.servers.firstOrNull { it.isAutoConnectionServer }?.let {
                googleAnalyticsReporter.reportEvent(AnalyticsEvents.CONNECT_USE_AUTOCONNECT)
                connect(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView while _binding is still set, and only then
        // are the references dropped.
        binding.servers.adapter = null
        adapter = null
        _binding = null
    }

    /**
     * Connection shows the loading dialog with a dismiss listener that cancels the connect
     * attempt, and None closes the dialog. Events are one-off results: Success opens the tabs, and
     * Fail reports the error name and shows its localized message.
     */
    private fun initConnectionObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.connectState.collect { state ->
                when (state) {
                    ConnectState.Connection -> dialogHelper.showLoadingIndicator(
                        this@ServersFragment,
                        localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.connecting),
                        object : IDismissListener {
                            override fun onDismiss() {
                                viewModel.cancelConnect()
                            }
                        },
                        isCancelable = true
                    )

                    ConnectState.None -> dialogHelper.dismissLoadingIndicator(this@ServersFragment)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.connectEvent.collect { event ->
                when (event) {
                    is ConnectEvent.Success -> openTabs()
                    is ConnectEvent.Fail -> {
                        // Analytics receives the error's enum name, while the user sees its
                        // localized text.
                        googleAnalyticsReporter.reportEvent(
                            AnalyticsEvents.SERVER_CONNECT_ERROR,
                            mapOf("error" to event.error.name)
                        )
                        dialogHelper.showToast(event.error.toLocalizedMessage(requireContext()), requireContext())
                    }
                }
            }
        }
    }

    /**
     * Reads all servers, their storage states and their unviewed counts on the IO dispatcher, then
     * applies the result on the main thread. The binding is checked after switching back because
     * the view may have been destroyed during the background work. The adapter diff then runs, and
     * the empty-state layout is shown for an empty list. Calls may overlap, and each one applies
     * its own snapshot when it finishes.
     */
    private fun updateServersList() {
        viewLifecycleOwner.lifecycleScope.launch {
            val models = withContext(Dispatchers.IO) {
                serversRepository.servers.toList().map { server ->
                    ServerModel(server, getStorageState(server), pushNotificationRepository.getUnviewedNotificationsCount(server.uniqueId))
                }
            }
            val binding = _binding ?: return@launch
            adapter?.setServerModels(models)
            binding.noServersLayout.visibility = if (models.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * A server taken from the account waits for its password; a server never connected waits for
     * its configuration.
     */
    private fun getStorageState(server: Server): ServerStorageState = when {
        // The password flag is checked first, so a server that has both the flag and no config
        // shows PasswordRequested. The flag key is built from the server's uniqueId.
        sharedPrefRepository.getValue("pref_server_pass_requested_" + server.uniqueId, false) ->
            ServerStorageState.PasswordRequested

        serversRepository.tryGetServerConfig(server.uniqueId) == null -> ServerStorageState.ConfigRequested
        else -> ServerStorageState.Correct
    }

    /**
     * Rows waiting for a password open the editor instead of connecting. ConfigRequested and
     * Correct rows both try to connect.
     */
    private fun onServerSelected(serverModel: ServerModel) {
        if (serverModel.state == ServerStorageState.PasswordRequested) {
            openEditor(serverModel.server)
            return
        }

        connect(serverModel.server)
    }

    /**
     * Passes the server id to the view model under the same key the editor's argument uses, then
     * asks it to connect. The outcome comes back through connectState and connectEvent.
     */
    private fun connect(server: Server) {
        viewModel.initServer(bundleOf("SERVER_UNIQUE_ID" to server.uniqueId))
        viewModel.tryConnect()
    }

    /**
     * The demo connection bypasses the connectState flow: it shows its own loading dialog without
     * a dismiss listener and closes it when tryConnectToDemo returns. A Cancel result, which is
     * returned while another connection is already in progress, does nothing.
     */
    private fun connectToDemo() {
        googleAnalyticsReporter.reportEvent(AnalyticsEvents.SERVER_CONNECT_DEMO)
        viewLifecycleOwner.lifecycleScope.launch {
            val header = localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.connecting)
            dialogHelper.showLoadingIndicator(this@ServersFragment, header)
            val result = viewModel.tryConnectToDemo()
            dialogHelper.dismissLoadingIndicator(this@ServersFragment)

            when (result) {
                ServerConnectionState.Success -> openTabs()
                ServerConnectionState.Error -> dialogHelper.showToast(
                    ServerError.Unknown.toLocalizedMessage(requireContext()),
                    requireContext()
                )

                ServerConnectionState.Cancel -> {}
            }
        }
    }

    private fun onServerActionRequested(serverModel: ServerModel, action: ServerAction) {
        when (action) {
            // Nothing is removed unless the user confirms, and the adapter is not updated directly
            // here.
            ServerAction.Remove -> dialogHelper.showConfirmDialog(
                requireContext(),
                titleResId = com.valradex.mobile.core.common.R.string.remove_server_header,
                messageResId = com.valradex.mobile.core.common.R.string.remove_server_question,
                okCallback = {
                    googleAnalyticsReporter.reportEvent(AnalyticsEvents.SERVER_REMOVED)
                    serversRepository.removeServer(serverModel.server.uniqueId)
                }
            )

            ServerAction.Edit -> openEditor(serverModel.server)

            ServerAction.ChangeAutoConnectionState -> {
                // The auto-connect flag is flipped on a copy of the server; the copy is reported
                // to the view model and then saved.
                val server = serverModel.server.copy(
                    isAutoConnectionServer = !serverModel.server.isAutoConnectionServer
                )
                viewModel.reportAutoConnectionServerChanged(server)
                serversRepository.saveServer(server, true)
            }
        }
    }

    /**
     * The editor receives the server id under SERVER_UNIQUE_ID.
     */
    private fun openEditor(server: Server) {
        googleAnalyticsReporter.reportEvent(AnalyticsEvents.SERVERS_OPEN_EDITOR)
        findNavController().safeNavigate(
            R.id.ServersFragment_to_ServerEditorFragment,
            bundleOf("SERVER_UNIQUE_ID" to server.uniqueId)
        )
    }

    /**
     * The QR code carries the account form of a server; the editor takes the stored form.
     */
    private fun openEditorWithQrServer(serverAuthJson: String) {
        // Decodes the QR payload leniently, converts it to a Server and passes it on as JSON under
        // JSON_SERVER. Any failure in decoding, conversion or navigation is logged, reported, and
        // shown as a QR reader error toast.
        try {
            val server = json.decodeFromString(ServerAuthDto.serializer(), serverAuthJson).toServer()
            findNavController().safeNavigate(
                R.id.ServersFragment_to_ServerEditorFragment,
                bundleOf("JSON_SERVER" to Json.encodeToString(Server.serializer(), server))
            )
        } catch (e: Exception) {
            logger.logError(e, "d4b7e21a-8c35-4f6e-9a01-7e2c5b9f3d48", "fail open server from QR code")
            googleAnalyticsReporter.reportEvent(AnalyticsEvents.SERVERS_FAIL_READ_QR)
            dialogHelper.showToast(
                localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.qr_code_reader_error),
                requireContext()
            )
        }
    }

    /**
     * The settings graph reached from here has no tabs, so every screen id it needs is passed.
     */
    private fun goToSettings() {
        // Each key carries an action id that SettingsFragment navigates with.
        findNavController().safeNavigate(
            R.id.ServersFragment_to_SettingsFragment,
            bundleOf(
                "IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE" to true,
                SettingsFragment.VIDEO_SETTINGS_DESTINATION_ID_BUNDLE to R.id.SettingsFragment_to_VideoSettingsFragment,
                SettingsFragment.APPLICATION_SETTINGS_DESTINATION_ID_BUNDLE to R.id.SettingsFragment_to_ApplicationSettingsFragment,
                SettingsFragment.FEEDBACK_DESTINATION_ID_BUNDLE to R.id.SettingsFragment_to_FeedbackFragment,
                SettingsFragment.ABOUT_DESTINATION_ID_BUNDLE to R.id.SettingsFragment_to_AboutFragment,
                SettingsFragment.SECURITY_SETTINGS_DESTINATION_ID_BUNDLE to R.id.SettingsFragment_to_SecuritySettingsFragment,
                SettingsFragment.PASSCODE_SETTINGS_DESTINATION_ID_BUNDLE to R.id.SettingsFragment_to_PasscodeFragment,
                SettingsFragment.PASSCODE_TO_SECURITY_ACTION_ID_BUNDLE to R.id.PasscodeFragment_to_SecurityFragment,
                SettingsFragment.SECURITY_TO_PASSCODE_ACTION_ID_BUNDLE to R.id.SecurityFragment_to_PasscodeFragment,
                SettingsFragment.PUSH_SETTINGS_DESTINATION_ID_BUNDLE to R.id.SettingsFragment_to_PushSettingsFragment,
            )
        )
    }

    /**
     * Without an active account the login screen opens without its skip button, which would lead
     * straight back here.
     */
    private fun goToUserAccount() {
        if (accountManager.isUserAccountActive()) {
            findNavController().safeNavigate(R.id.ServersFragment_to_UserAccountInfoFragment)
        } else {
            findNavController().safeNavigate(
                R.id.ServersFragment_to_LoginRegisterFragment,
                bundleOf("IS_SKIP_DISABLED" to true)
            )
        }
    }

    private fun openTabs() {
        // The hosting activity is finished after the tabs start, so Back from the tabs does not
        // return to this list.
        startActivity(Intent(requireContext(), TabbedActivity::class.java))
        requireActivity().finish()
    }

    /**
     * The transfer is offered while the data was not taken over and an older app of a version
     * that can hand it over is installed.
     */
    private fun initTransferInfo() {
        val wasDataTransferred = sharedPrefRepository.getValue("pref_was_data_transfered_key", false)
        // A missing package gives null and hides the offer, and a null versionName hides it too.
        val oldAppVersion = try {
            requireContext().packageManager.getPackageInfo(oldAppId, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

        // Example: if no transfer has happened and the older app is installed at or above
        // rebranding.minOldAppVersionForTransfer, the banner shows. If any one of these conditions
        // fails, it is hidden.
        binding.transferInfo.visibility =
            if (!wasDataTransferred && oldAppVersion != null &&
                VersionUtils.isServerVersionBiggerOrEquals(oldAppVersion, rebranding.minOldAppVersionForTransfer)
            ) View.VISIBLE else View.GONE
    }

    private fun requestOldAppData() {
        // Returns quietly when the older app has no launch intent. NEW_TASK is removed because an
        // activity started in a new task does not deliver its result back.
        val intent = requireContext().packageManager.getLaunchIntentForPackage(oldAppId) ?: return
        intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        oldAppResultLauncher.launch(intent)
    }

    private fun onOldAppResult(result: ActivityResult) {
        val data = result.data
        // A cancel or missing data is only reported. The transfer flag and the banner stay as they
        // were, so the offer remains available.
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            googleAnalyticsReporter.reportEvent(AnalyticsEvents.TRANSFER_DATA_CANCELED)
            return
        }

        // The fields are extracted before the transferred flag is saved. _binding is used because
        // the view may be gone by the time the result arrives.
        oldAppFieldsExtractor.extractFields(data)
        viewModel.saveDataWasTransferred()
        _binding?.transferInfo?.visibility = View.GONE
    }
}
