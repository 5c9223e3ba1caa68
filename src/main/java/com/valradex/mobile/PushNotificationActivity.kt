/*
 * Opens a screen for a tapped push notification and hands it to a fullscreen swipe dialog. On a
 * background coroutine it reads the notification and server storage ids from the intent extras,
 * then looks up the stored notification, its server, the server config and the camera. It marks
 * the notification as viewed and saves it, then switches to the main thread. There it shows either
 * an "archive disabled" info dialog or the fullscreen dialog. Every exit path, including
 * dismissing either dialog, ends in close(). The companion's instance points at this activity from
 * successful validation until onDestroy.
 */
package com.valradex.mobile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valradex.mobile.core.common.R
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.utils.ThemeUtils
import com.valradex.mobile.databinding.ActivityPushNotificationBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class PushNotificationActivity : Hilt_PushNotificationActivity() {

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepositoryImpl

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var themeUtils: ThemeUtils

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var localizationService: LocalizationService

    private var fullscreenDialog: FullscreenSwipeDialogFragment? = null

    /**
     * server, serverConfig, camera and notification are assigned only by a successful
     * validateNotification, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var server: Server

    lateinit var serverConfig: ServerConfig

    lateinit var camera: Camera

    lateinit var notification: InternalPushNotification

    private lateinit var binding: ActivityPushNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (applicationContext as MainApplication).appComponent
        appComponent.injectActivity(this)
        lifecycleScope.launch(Dispatchers.Main) {
            themeUtils.applyThemeFromSettings()
        }
        // Sets the global flag before any lookup, so it is set even when validation fails.
        MainApplication.wasAppOpenedFromPushNotification = true
        googleAnalyticsReporter.reportEvent("push_open_fullscreen_from_bar")
        DialogHelper.closeAllDialogs()

        binding = ActivityPushNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch(Dispatchers.IO) {
            // Missing extras give null and a missing key gives an empty string;
            // validateNotification rejects both.
            val notificationMessageId = intent.extras?.getString(NOTIFICATION_ID_BUNDLE, "")
            val notificationServerStorageId =
                intent.extras?.getString(SERVER_STORAGE_ID_BUNDLE, "")
            // On failure the toast is posted to the main thread while close() runs right away from
            // this coroutine.
            if (!validateNotification(notificationMessageId, notificationServerStorageId)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    val errorMessage =
                        resources.getString(R.string.push_log_error_camera_description)
                    dialogHelper.showToast(errorMessage, this@PushNotificationActivity)
                }
                close()
                return@launch
            }

            // Published only after the lookups succeed, so instance never refers to a screen
            // without loaded data.
            instance = this@PushNotificationActivity

            // Помечаем уведомление как просмотренное
            notification.isViewed = true
            // The viewed flag is persisted on the IO dispatcher before any UI is shown.
            pushNotificationRepository.saveNotification(notification)

            // All three flags must be true. For example, a camera that records with archive
            // enabled still yields false if the server config has its archive disabled.
            val isArchiveAvailable: Boolean =
                camera.isArchiveRecOn && camera.isArchiveEnabled && serverConfig.isArchiveEnabled

            withContext(Dispatchers.Main) {
                binding.header.text =
                    "${getString(R.string.camera_opening)}\n${notification.channelName}"
                // Диалог не открываем, если запись архива отключена
                if (!isArchiveAvailable) {
                    dialogHelper.showInfoDialog(
                        this@PushNotificationActivity,
                        messageResId = R.string.archive_disabled
                    ) {
                        close()
                    }
                    return@withContext
                }
                // The header stays visible until hideLoadingIndicator runs after a dialog is
                // attached.
                binding.loader.visibility = View.GONE
                // Если происходит возврат в Активити из памяти, то необходимо восстановить ссылку на экземпляр фрагмента
                if (savedInstanceState != null) {
                    val dialog = supportFragmentManager.findFragmentByTag("FULLSCREEN_DIALOG_TAG")
                    if (dialog != null) {
                        fullscreenDialog = dialog as? FullscreenSwipeDialogFragment
                        fullscreenDialog?.setOnDismissFunction { close() }
                        hideLoadingIndicator()
                    }
                    return@withContext
                }
                // Создание и показ диалога
                FullscreenSwipeDialogFragment.tryCreate(supportFragmentManager)?.let {
                    fullscreenDialog = it
                    val payloadBundle = Bundle().apply {
                        // Both ids come from the validated notification rather than the raw
                        // extras.
                        putString("PUSH_NOTIFICATION_ID", notification.messageId)
                        putString("SERVER_STORAGE_FOR_NOTIFICATION_ID", notification.serverStorageId)
                    }
                    it.arguments = payloadBundle
                    it.setOnDismissFunction { close() }
                    it.show(supportFragmentManager, "FULLSCREEN_DIALOG_TAG")
                    hideLoadingIndicator()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Replaces the dismiss callback with a no-op before state is saved, so a dismissal while
        // this instance is torn down does not call close() on it. The recreated instance
        // reattaches close() when it finds the fragment by tag.
        fullscreenDialog?.setOnDismissFunction { }
        super.onSaveInstanceState(outState)
    }

    /**
     * If other activities lie below this one in the task, finishing is enough. If this is the task
     * root, MainActivity is started first so the user lands in the app instead of leaving it.
     */
    fun close() {
        if (!isTaskRoot) {
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    internal fun hideLoadingIndicator() {
        binding.loader.visibility = View.GONE
        binding.header.visibility = View.GONE
    }

    /**
     * Проверка полученного из уведомления id на валидность
     * @param notificationId string - Id уведомления с сервера
     * @param serverStorageId string - Уникальный iD сервера в БД
     * @return true, если уведомление, сервер, конфигурация и камера найдены
     **/
    private fun validateNotification(notificationId: String?, serverStorageId: String?): Boolean {
        // Each lookup that fails returns false before any field is assigned. The four fields are
        // therefore set together or not at all.
        if (notificationId.isNullOrEmpty() || serverStorageId.isNullOrEmpty()) return false
        val foundNotification = pushNotificationRepository.getNotifications(serverStorageId)
            .firstOrNull { it.messageId == notificationId } ?: return false
        // The server is matched by its uniqueId against the notification's serverStorageId, not
        // against the raw argument.
        val foundServer = serversRepository.servers
            .firstOrNull { it.uniqueId == foundNotification.serverStorageId } ?: return false
        val foundConfig = serversRepository.tryGetServerConfig(foundNotification.serverStorageId)
            ?: return false
        val foundCamera = foundConfig.channels.firstOrNull { it.id == foundNotification.channelId }
            ?: return false
        this.server = foundServer
        this.serverConfig = foundConfig
        this.camera = foundCamera
        this.notification = foundNotification
        return true
    }

    companion object {

        /**
         * Static reference to the live activity, cleared in onDestroy.
         */
        var instance: PushNotificationActivity? = null

        /**
         * Intent extra keys read in onCreate; the sender must use the same keys.
         */
        const val NOTIFICATION_ID_BUNDLE = "NOTIFICATION_ID_BUNDLE"

        const val SERVER_STORAGE_ID_BUNDLE = "SERVER_STORAGE_ID_BUNDLE"

    }

}
