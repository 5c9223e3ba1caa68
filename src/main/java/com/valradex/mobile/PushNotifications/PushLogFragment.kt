/*
 * Shows the stored push notifications for the active server in a list, and lets the user open one
 * fullscreen or clear the whole log. The list is loaded on an IO coroutine scope and drawn on the
 * main thread by updateNotificationsList. That method runs when the view is created, on each
 * resume, and on each emission of the repository flow while the view is resumed. The server id
 * captured in onCreateView keys every repository and preference call. A preference flag set when
 * the view is created is read in onDestroy, after the server's repository cache is reset, to mark
 * all notifications as viewed.
 */
package com.valradex.mobile.PushNotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.VersionUtils
import com.valradex.mobile.databinding.FragmentPushLogBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener
import com.valradex.mobile.gui.resources.CoreStrings

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class PushLogFragment : Hilt_PushLogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding accessor throws outside
     * that window.
     */
    private var _binding: FragmentPushLogBinding? = null
    private val binding
        get() = _binding!!

    @Inject lateinit var adapter: PushLogAdapter
    @Inject lateinit var connectionServerManager: ConnectionServerManager
    @Inject lateinit var pushNotificationRepository: PushNotificationRepositoryImpl
    @Inject lateinit var dialogHelper: DialogHelper
    @Inject lateinit var sharedPrefRepository: SharedPrefRepository
    @Inject lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Fragment-owned IO scope whose children are cancelled in onDestroyView, so pending list loads
     * stop once the binding is cleared.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Stays empty when there is no active server, and is then still used as the key.
     */
    private var serverId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPushLogBinding.inflate(inflater, container, false)
        connectionServerManager.activeServer()?.let {
            serverId = it.uniqueId
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.itemRemoveAll.setClickToOpenDialogListener {
            clearNotificationsLog()
        }

        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {}
        // Together with reverseLayout this sets the on-screen order relative to the adapter's data
        // order.
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        binding.notificationsRecyclerView.layoutManager = layoutManager
        adapter.setOnItemClickListener(object : OnItemClickListener<InternalPushNotification> {
            override fun onItemClick(item: InternalPushNotification) {
                // Finishes running item animations before the clicked item is changed, saved and
                // opened.
                binding.notificationsRecyclerView.itemAnimator?.endAnimations()
                item.isViewed = true
                pushNotificationRepository.saveNotification(item)
                showFullscreen(item)
            }
        })
        binding.notificationsRecyclerView.adapter = adapter

        updateNotificationsList()

        connectionServerManager.activeServerConfig()?.let {
            // Only reported when a server config is available; the boolean is sent as the event's
            // "enabled" parameter.
            val additionalInfoEnabled = VersionUtils.isServerVersionBiggerOrEquals(it.serverVersion, minVersionSupportsAdditionEventInfo)
            googleAnalyticsReporter.reportEvent(
                "push_log_additional_info",
                mapOf("enabled" to additionalInfoEnabled)
            )
        }

        // Set each time the view is created; setNotificationLogAsViewedIfNeed reads it in
        // onDestroy and then resets it.
        sharedPrefRepository.saveValue("pref_notification_log_viewed_$serverId", true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushNotificationRepository.flow.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection is active only while the view is resumed, stopping on pause and
                // starting again on resume; each emitted value triggers a full reload.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    it.collect {
                        updateNotificationsList()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.coroutineContext.cancelChildren()
        binding.notificationsRecyclerView.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is reset before the viewed marking below reads the notifications again.
        pushNotificationRepository.resetCache(serverId)
        setNotificationLogAsViewedIfNeed()
    }

    override fun onResume() {
        super.onResume()
        updateNotificationsList()
    }

    private fun updateNotificationsList() {
        scope.launch {
            // toList takes a separate snapshot of the notifications before it is handed to the
            // adapter on the main thread.
            val notifications = pushNotificationRepository.getNotifications(serverId).toList()
            val isDataEmpty = notifications.isEmpty()
            withContext(Dispatchers.Main) {
                // When the list was hidden, for example after an empty load, and data now exists,
                // old child views are removed before the new data is set.
                if (binding.notificationsRecyclerView.visibility != View.VISIBLE && !isDataEmpty) {
                    binding.notificationsRecyclerView.removeAllViews()
                }
                adapter.setData(notifications)
                // With no notifications the remove-all item and the list are gone and the
                // placeholder shows; with one or more, the reverse.
                binding.itemRemoveAll.visibility = if (!isDataEmpty) View.VISIBLE else View.GONE
                binding.notificationsRecyclerView.visibility = if (!isDataEmpty) View.VISIBLE else View.GONE
                binding.placeholder.visibility = if (!isDataEmpty) View.GONE else View.VISIBLE
            }
        }
    }

    private fun clearNotificationsLog() {
        // Nothing is removed until the user confirms; on confirm the clear is reported and all
        // notifications for serverId are removed.
        dialogHelper.showConfirmDialog(
            requireContext(),
            CoreStrings.empty,
            messageResId = com.valradex.mobile.core.common.R.string.clear_notification_log,
            okCallback = {
                googleAnalyticsReporter.reportEvent("push_clear_all")
                pushNotificationRepository.removeAllForServer(serverId)
            }
        )
    }

    private fun showFullscreen(notification: InternalPushNotification) {
        // Without an active server config nothing is shown and no event is reported.
        val config = connectionServerManager.activeServerConfig() ?: return
        googleAnalyticsReporter.reportEvent("push_open_fullscreen_from_log")

        // A notification whose channelId matches no channel in the config only produces a toast.
        val channel = config.channels.firstOrNull { it.id == notification.channelId }
        if (channel == null) {
            dialogHelper.showToast(
                resources.getString(com.valradex.mobile.core.common.R.string.push_log_error_camera_description),
                requireContext()
            )
            return
        }

        // The archive counts as enabled only when the channel's recording flag, the channel's
        // archive flag and the server's archive flag are all true.
        val isArchiveEnabled = channel.isArchiveRecOn && channel.isArchiveEnabled && config.isArchiveEnabled
        if (isArchiveEnabled) {
            val fm = requireActivity().supportFragmentManager
            // tryCreate can return null, in which case the safe calls skip both the arguments and
            // show.
            val fsFragment = FullscreenSwipeDialogFragment.tryCreate(fm)
            fsFragment?.arguments = Bundle().apply {
                putString("PUSH_NOTIFICATION_ID", notification.messageId)
                putString("SERVER_STORAGE_FOR_NOTIFICATION_ID", notification.serverStorageId)
            }
            fsFragment?.show(fm, "FULLSCREEN_DIALOG_TAG")
        } else {
            // Posted to the root view's queue, so the info dialog opens after the current click
            // handling completes.
            binding.root.post {
                dialogHelper.showInfoDialog(requireContext(), messageResId = com.valradex.mobile.core.common.R.string.archive_disabled)
            }
        }
    }

    private fun setNotificationLogAsViewedIfNeed() {
        val prefName = "pref_notification_log_viewed_$serverId"
        // Example: opening the log sets the flag to true; on destroy every notification for the
        // server is marked viewed and saved, and the flag goes back to false.
        if (sharedPrefRepository.getValue(prefName, false)) {
            pushNotificationRepository.getNotifications(serverId).also { notifications ->
                notifications.forEach { it.isViewed = true }
                pushNotificationRepository.saveNotifications(notifications, serverId, false)
            }
            sharedPrefRepository.saveValue(prefName, false)
        }
    }

}
