/*
 * Keeps push notifications and their additional info for each server storage id, caching each list
 * in memory and persisting it as an encrypted JSON text file under the app's files directory.
 * Reads go through getNotifications and getNotificationsInfo, which load from the file when the
 * cache has no entry. Saves and removals run on a background IO scope behind a one-permit
 * semaphore: they change the cached list in place, then rewrite the whole file with at most its
 * last 500 entries. A successful notification save or a server removal emits Unit on flow so
 * observers can reload.
 */
package com.valradex.mobile.PushNotifications

import android.content.Context
import com.valradex.mobile.core.common.ext.asSoftMap
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.push.PushNotificationAdditionalInfo
import com.valradex.mobile.core.common.push.PushNotificationRepository
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.AESEncryption
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * One shared instance owns the caches, semaphore and scope, so every caller sees the same lists
 * and all launched writes pass through one permit.
 */
@Singleton
class PushNotificationRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) : PushNotificationRepository {

    /**
     * Carries no data; each emission only signals that stored notifications changed. With no
     * replay configured, subscribers that start collecting later do not get earlier signals.
     */
    private val _flow = MutableSharedFlow<Unit>()

    /**
     * The single permit makes the launched save and remove coroutines run their read-modify-write
     * steps one at a time; getNotifications, getNotificationsInfo and resetCache called directly
     * do not take it.
     */
    private val semaphore = Semaphore(1)

    /**
     * Background scope for file work and emissions, so the public save and remove methods return
     * before their work is done.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val flow: SharedFlow<Unit> = _flow.asSharedFlow()

    /**
     * The list stored here is the same object that getNotifications hands out, so callers hold the
     * list that later saves change in place.
     */
    private val serverStorageIdToNotificationsCacheMap =
        mutableMapOf<String, MutableList<InternalPushNotification>>().asSoftMap()

    private val serverStorageIdToNotificationsInfoCacheMap =
        mutableMapOf<String, MutableList<PushNotificationAdditionalInfo>>().asSoftMap()

    /**
     * On a cache miss the list is read from disk. Lists decoded from a non-empty file are wrapped
     * in Collections.synchronizedList, while empty or failed reads give a plain mutableListOf.
     */
    override fun getNotifications(serverStorageId: String): MutableList<InternalPushNotification> {
        if (serverStorageIdToNotificationsCacheMap[serverStorageId] == null) {
            serverStorageIdToNotificationsCacheMap[serverStorageId] =
                readFromNotificationsFile(serverStorageId)
        }
        return serverStorageIdToNotificationsCacheMap[serverStorageId]!!
    }

    override fun getNotificationsInfo(serverStorageId: String): MutableList<PushNotificationAdditionalInfo> {
        if (serverStorageIdToNotificationsInfoCacheMap[serverStorageId] == null) {
            serverStorageIdToNotificationsInfoCacheMap[serverStorageId] =
                readFromNotificationsInfoFile(serverStorageId)
        }
        return serverStorageIdToNotificationsInfoCacheMap[serverStorageId]!!
    }

    /**
     * Replaces an entry with the same messageId in place, or otherwise appends it. Example: [a, b,
     * c] with a new b' carrying b's messageId gives index 1, and the list becomes [a, b', c].
     */
    override fun saveNotification(notification: InternalPushNotification) {
        scope.launch {
            semaphore.acquire()
            try {
                val notifications = getNotifications(notification.serverStorageId)
                // Locks the list object, the same lock getUnviewedNotificationsCount takes; for a
                // synchronizedList this is also the lock its own methods use.
                synchronized(notifications) {
                    val index = notifications.indexOfFirst { it.messageId == notification.messageId }
                    if (index >= 0) {
                        notifications.removeAt(index)
                        notifications.add(index, notification)
                    } else {
                        notifications.add(notification)
                    }
                }
                // Passes notify as true, so observers hear about the change only once the file
                // write succeeds.
                saveNotifications(notifications, notification.serverStorageId, true)
            } catch (e: Exception) {
                val errorMessage = "fail save notification"
                logger.logError(e, "413e4841-cda4-4874-bff4-0146f45a43bc", errorMessage)
            }
            semaphore.release()
        }
    }

    override fun getUnviewedNotificationsCount(serverStorageId: String): Int {
        // Counts over a copy taken while holding the list's lock, so saves cannot change it mid-copy.
        val notifications = getNotifications(serverStorageId)
        return synchronized(notifications) { notifications.toList().count { !it.isViewed } }
    }

    /**
     * Deletes both files for this server. getFile creates a missing file first, so delete always
     * has a file to act on unless getFile fails.
     */
    override fun removeAllForServer(serverStorageId: String) {
        scope.launch {
            semaphore.acquire()
            try {
                getFile(serverStorageId, FileType.Notification)?.delete()
                getFile(serverStorageId, FileType.Info)?.delete()
                // Clears the cached notifications and info of every server, not only this one;
                // other servers are re-read from their files on next access.
                serverStorageIdToNotificationsCacheMap.clear()
                serverStorageIdToNotificationsInfoCacheMap.clear()
                // The emission happens while the permit is held, so observers are signalled only
                // after the files are deleted and the caches cleared.
                _flow.emit(Unit)
            } finally {
                semaphore.release()
            }
        }
    }

    /**
     * Only the last 500 entries are written, but the full list goes into the cache. Example: 503
     * entries put entries 4 to 503 in the file, and the cache keeps all 503 until the file is read
     * again.
     */
    fun saveNotifications(
        notifications: MutableList<InternalPushNotification>,
        serverStorageId: String,
        notify: Boolean
    ) {
        val string =
            Json.encodeToString(notifications.takeLast(500))
        if (!tryWriteFile(
                serverStorageId = serverStorageId,
                fileType = FileType.Notification,
                content = string
            )
        ) {
            // On a failed write the cache entry is not replaced and no signal is sent. Any
            // in-place change the caller already made to the cached list stays in memory.
            return
        }
        serverStorageIdToNotificationsCacheMap[serverStorageId] = notifications
        if (notify) {
            // Emits in a separate coroutine because this method does not suspend, and emit may
            // wait for subscribers.
            scope.launch {
                _flow.emit(Unit)
            }
        }
    }

    /**
     * Same replace-or-append by messageId as saveNotification, matching each stored info against
     * the notification's messageId. Info changes do not emit on flow.
     */
    fun saveNotificationInfo(
        notification: InternalPushNotification,
        info: PushNotificationAdditionalInfo
    ) {
        scope.launch {
            semaphore.acquire()
            try {
                val notificationsInfo = getNotificationsInfo(notification.serverStorageId)
                val index =
                    notificationsInfo.indexOfFirst { it.messageId == notification.messageId }
                if (index >= 0) {
                    notificationsInfo.removeAt(index)
                    notificationsInfo.add(index, info)
                } else {
                    notificationsInfo.add(info)
                }
                saveNotificationsInfo(notificationsInfo, notification.serverStorageId)
            } catch (e: Exception) {
                val errorMessage = "fail save notifications info"
                logger.logError(e, "4d27ff36-b1fe-4cb0-8bf5-90e55bd3f611", errorMessage)
            }
            semaphore.release()
        }
    }

    private fun saveNotificationsInfo(
        notificationsInfo: MutableList<PushNotificationAdditionalInfo>,
        serverStorageId: String
    ) {
        val string =
            Json.encodeToString(notificationsInfo.takeLast(500))
        if (!tryWriteFile(
                serverStorageId = serverStorageId,
                fileType = FileType.Info,
                content = string
            )
        ) {
            return
        }
        serverStorageIdToNotificationsInfoCacheMap[serverStorageId] = notificationsInfo
    }

    /**
     * Drops the cached lists of every server and reloads only this server's two lists from disk,
     * on the calling thread and without the semaphore.
     */
    fun resetCache(serverStorageId: String) {
        serverStorageIdToNotificationsCacheMap.clear()
        serverStorageIdToNotificationsInfoCacheMap.clear()
        serverStorageIdToNotificationsCacheMap[serverStorageId] =
            readFromNotificationsFile(serverStorageId)
        serverStorageIdToNotificationsInfoCacheMap[serverStorageId] =
            readFromNotificationsInfoFile(serverStorageId)
    }

    /**
     * Encrypts the whole JSON text and overwrites the file, making it writable only for the write.
     * Returns false when no file can be obtained or when any step throws, after logging the error.
     */
    private fun tryWriteFile(
        serverStorageId: String,
        fileType: FileType,
        content: String
    ): Boolean {
        try {
            val file = getFile(serverStorageId, fileType) ?: return false
            file.setWritable(true)
            file.writeText(AESEncryption.encrypt(content))
            file.setWritable(false)
            return true
        } catch (e: Exception) {
            val errorMessage = "fail write file"
            logger.logError(e, "2aee3b5c-73a8-477f-b714-830a78ceef6e", errorMessage)
            return false
        }
    }

    /**
     * A null or empty decrypted text, as from a newly created empty file, gives an empty list.
     * Decode errors are logged and also give an empty list.
     */
    private fun readFromNotificationsFile(serverStorageId: String): MutableList<InternalPushNotification> {
        try {
            val json =
                decryptFile(serverStorageId = serverStorageId, fileType = FileType.Notification)
            return if (!json.isNullOrEmpty()) {
                Collections.synchronizedList(
                    Json.decodeFromString<MutableList<InternalPushNotification>>(json)
                )
            } else {
                mutableListOf()
            }
        } catch (e: Exception) {
            val errorMessage = "fail read notifications from file"
            logger.logError(e, "266c38dd-880f-4ee0-bbe2-fa4e5d42d633", errorMessage)
            return mutableListOf()
        }
    }

    private fun readFromNotificationsInfoFile(serverStorageId: String): MutableList<PushNotificationAdditionalInfo> {
        try {
            val json = decryptFile(serverStorageId = serverStorageId, fileType = FileType.Info)
            return if (!json.isNullOrEmpty()) {
                Collections.synchronizedList(
                    Json.decodeFromString<MutableList<PushNotificationAdditionalInfo>>(json)
                )
            } else {
                mutableListOf()
            }
        } catch (e: Exception) {
            val errorMessage = "fail read notifications from file"
            logger.logError(e, "e61d3671-83d2-4350-8443-fba5583b3b13", errorMessage)
            return mutableListOf()
        }
    }

    /**
     * Returns null when the file cannot be obtained or when reading or decrypting throws. The file
     * is readable only during readText.
     */
    private fun decryptFile(
        serverStorageId: String,
        fileType: FileType
    ): String? {
        try {
            val file = getFile(
                serverStorageId = serverStorageId, fileType = fileType
            ) ?: return null
            file.setReadable(true)
            val jsonEnc = file.readText()
            file.setReadable(false)
            return AESEncryption.decrypt(jsonEnc)
        } catch (e: Exception) {
            logger.logError(
                e,
                "31a1c76c-a7c9-4517-a3d5-622eba2f93d5",
                "fail decrypt from file"
            )
            return null
        }
    }

    /**
     * Builds <filesDir>/storage/<prefix>_<serverStorageId>.txt. Example: Info with id "abc" gives
     * notifications_info_repository_abc.txt. Missing directories and the file are created, so
     * callers get an existing file or null.
     */
    private fun getFile(serverStorageId: String, fileType: FileType): File? {
        val dir = context.filesDir.path + "/storage"
        val filePrefix = when (fileType) {
            FileType.Notification -> "notifications_repository"
            FileType.Info -> "notifications_info_repository"
        }
        try {
            val file = File(dir, filePrefix + "_" + serverStorageId + ".txt")
            if (file.parentFile == null || !file.parentFile!!.exists()) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        } catch (e: Exception) {
            val errorMessage = "fail get ${filePrefix} file"
            logger.logError(e, "e959b811-9d64-4a47-8ed5-ebdc6a3ea839", errorMessage)
            return null
        }
    }

    /**
     * Picks which of the two per-server files getFile resolves.
     */
    private enum class FileType {
        Notification,
        Info
    }
}
