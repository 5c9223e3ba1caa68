/*
 * Holds the camera list, the selected page index and notification details for a full-screen swipe
 * screen, and exposes each as read-only LiveData. initCameras loads cameras for the given ids from
 * the active server's repository on a background dispatcher and keeps them in the requested id
 * order. On a reload it keeps the selection on the same camera by updating selectedIndex before
 * the list. initForNotification finds a stored push notification and its camera and publishes them
 * with the archive time, and onServerConfigUpdated waits for the camera tree fetch before forcing
 * a reload.
 */
package com.valradex.mobile.Fullscreen.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.push.PushNotificationRepository
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class FullScreenSwipeViewModel @Inject constructor(
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val camerasTreeFetcher: CamerasTreeFetcher,
    private val pushNotificationRepository: PushNotificationRepository,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val serverManager: ServerManager
) : ViewModel() {
    private val _cameras = MutableLiveData<List<Camera>>()
    private val _notificationInfo = MutableLiveData<NotificationInfo?>()
    private val _selectedIndex = MutableLiveData<Int>()

    val cameras: LiveData<List<Camera>> get() = _cameras
    val notificationInfo: LiveData<NotificationInfo?> get() = _notificationInfo
    val selectedIndex: LiveData<Int> get() = _selectedIndex

    /**
     * Returns a copy of the current list, or an empty list before any cameras are loaded.
     */
    fun getCameras(): List<Camera> {
        return cameras.value?.toList() ?: emptyList()
    }

    fun initSelectedIndex(index: Int) {
        viewModelScope.launch {
            // Only the first index is stored; later calls leave an existing selection unchanged.
            if (!_selectedIndex.isInitialized) {
                _selectedIndex.value = index
            }
        }
    }

    fun initCameras(cameraIds: List<String>, forceInit: Boolean = false) {
        // Repeated loads are skipped unless forceInit is set, and the call returns quietly when
        // there is no active server or its uniqueId is null.
        if (_cameras.value != null && !forceInit) return

        val activeServer = serverManager.activeServer() ?: return
        val camerasRepository = camerasRepositoryFactory.get(activeServer.uniqueId ?: return)

        viewModelScope.launch(Dispatchers.Default) {
            val fetchedCameras = camerasRepository.get(cameraIds)
            val fetchedCamerasHashMap = fetchedCameras.associateBy { it.id }

            // Mapping over cameraIds keeps the caller's order and drops ids the repository did not
            // return, e.g. ids [a, b, c] with only a and c fetched give [a, c].
            val result = cameraIds.mapNotNull { id -> fetchedCamerasHashMap[id] }

            val oldCameras = _cameras.value
            if (oldCameras == null) {
                withContext(Dispatchers.Main) {
                    _cameras.value = result
                }
            } else if (oldCameras.size != result.size) {

                // A reload is published only when the count changed; the previously selected
                // camera is looked up in the new list, e.g. old [a, b, c] at index 2 and new [a,
                // c] give newIndex 1.
                val oldIndex = selectedIndex.value ?: 0
                val oldCamera = oldCameras.getOrNull(oldIndex) ?: return@launch

                val newIndex = result.indexOf(oldCamera)

                withContext(Dispatchers.Main) {
                    _selectedIndex.value = newIndex // Сначала нужно изменить selectedIndex, НЕ НАРУШАТЬ ПОРЯДОК!!

                    // When the selected camera is missing from the result, indexOf gives -1, so
                    // the index is still set but the old list stays in place.
                    if (newIndex >= 0) {
                        _cameras.value = result
                    }
                }
            }
        }
    }

    fun initForNotification(notificationId: String, serverStorageId: String) {
        viewModelScope.launch {
            // Matches the notification by messageId; if either the notification or its camera is
            // missing, notificationInfo is cleared to null.
            val notification = pushNotificationRepository.getNotifications(serverStorageId)
                .firstOrNull { it.messageId == notificationId }

            if (notification == null) {
                _notificationInfo.value = null
                return@launch
            }

            val repository = camerasRepositoryFactory.get(notification.serverStorageId)
            val camera = repository.get(notification.channelId)

            if (camera == null) {
                _notificationInfo.value = null
                return@launch
            }

            val archiveTime = dateTimeFormatHelper.fromBinary(notification.binaryTimestamp.toLong())

            // Falls back to the first page only when no selection has been set yet.
            if (!_selectedIndex.isInitialized) {
                _selectedIndex.value = 0
            }

            _notificationInfo.value = NotificationInfo(camera, notification, archiveTime)
        }
    }

    fun scrollTo(position: Int) {
        _selectedIndex.value = position
    }

    data class NotificationInfo(
        val camera: Camera,
        val notification: InternalPushNotification,
        val archiveTime: LocalDateTime
    )

    fun onServerConfigUpdated() {
        viewModelScope.launch {
            // Does nothing if no cameras are loaded; the ids are captured before waiting, so the
            // forced reload uses the list as it was when the update arrived.
            val ids = (_cameras.value ?: return@launch).map { it.id }
            camerasTreeFetcher.await()
            initCameras(ids, forceInit = true)
        }
    }
}
