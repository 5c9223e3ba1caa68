/*
 * Follows one push notification from subscription to the push log, with the stub server acting
 * both as the app's server and as its push service. seedFirebaseToken() gives Firebase Messaging a
 * token, the debug settings point the push service at the stub, and connecting subscribes the
 * server. The test turns push off and on in the settings and delivers the stub's event to the
 * app's messaging service as a RemoteMessage. It then opens the notification's intent, checks that
 * the archive opens near the event's time, and finds the event viewed in the push log.
 */
package com.valradex.mobile.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.valradex.mobile.MainApplication
import com.valradex.mobile.PushNotificationActivity
import com.valradex.mobile.PushNotifications.CustomFirebaseMessagingService
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.Fullscreen.FullscreenFragment
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.openActivity
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PushTest {
    /** Also holds the app's endless Compose animations (loading indicators) still, so the looper can go idle. */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * The name-based UUID of camera-1, the camera whose push events this test reads from the stub.
     */
    private val lobby = UUID.nameUUIDFromBytes("camera-1".toByteArray()).toString()

    @After
    fun stop() = stub.stop()

    /**
     * There are no Play services here: the FCM token is put where Firebase Messaging keeps the one it got last.
     * A new process has no Firebase yet; in this JVM an earlier test's Firebase (and its token store) is still held.
     */
    private fun seedFirebaseToken() {
        // Both clears come before initializeApp, so the app and its token store start empty in
        // this JVM.
        FirebaseApp.clearInstancesForTest()
        // clearStoreForTest is not accessible, so it is called by reflection; the receiver is null
        // because the method is static.
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        FirebaseApp.initializeApp(app)
        File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        // The entry carries the installed version code and the current time along with the token.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toInt().toString()
        val token = JSONObject().put("token", "test-fcm-token").put("appVersion", version).put("timestamp", System.currentTimeMillis())
        // The key is built from the sender id in the app's resources and the * scope; commit()
        // stores it before the launch.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${app.getString(R.string.gcm_defaultSenderId)}|*", token.toString()).commit()
    }

    /** The push settings row of the one server: taps it and waits until the command has answered. */
    private fun toggle(tabbed: TabbedActivity, on: Boolean) {
        // Only one server is connected, so its row is child 0 of the list.
        val row = tabbed.findViewById<RecyclerView>(R.id.servers_recycler_view).getChildAt(0)
        row.findViewById<View>(R.id.content).performClick()
        waitUntil(20) { row.findViewById<SwitchCompat>(R.id.switch_view).isChecked == on }
    }

    @Test
    fun aServerWithPushOnGetsTheEventAsANotificationThatOpensTheArchiveAndTheLog() {
        seedFirebaseToken()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking {
            // The push URL points at the stub on the loopback address and its port, so the
            // subscription reaches the stub.
            app.settingsRepository.saveDebugSettings(
                app.settingsRepository.defaultDebugSettings.copy(pushServiceUrl = "http://127.0.0.1:${stub.port}/push")
            )
        }
        val tabbed = connectToStub(launchApp().get(), stub)
        // Connecting subscribes a server whose push is on; the push service delivers only to a device both stand-ins know.
        waitUntil(20) { stub.pushEvent(lobby).isNotEmpty() }

        // Tab 3 holds the push settings entry tapped next.
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(3)!!.select()
        tabbed.tap(R.id.push_settings)
        waitUntil { tabbed.findViewById<RecyclerView>(R.id.servers_recycler_view)?.childCount == 1 }
        toggle(tabbed, on = false)
        // With push off, the stub holds no event for the camera.
        assertEquals(emptyList<Any>(), stub.pushEvent(lobby))
        toggle(tabbed, on = true)
        // Turning push on again yields exactly one event, a map of string fields.
        val data = stub.pushEvent(lobby).single()

        // Firebase's host hands the message to the app's messaging service.
        val message = Bundle().apply { data.forEach { (k, v) -> putString(k, v) }; putString("google.message_id", "m1") }
        // setupService creates the service; onMessageReceived is then called on it directly.
        Robolectric.setupService(CustomFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(message))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(data["MessageText"], notification.extras.getString("android.text"))

        // Tapping it opens the event's camera in the archive.
        val intent = shadowOf(notification.contentIntent).savedIntent
        val opened = openActivity(PushNotificationActivity::class.java, intent).setup()
        val push = opened.get()
        // Assigned inside the wait, so after it the variable holds the page that met the
        // condition.
        var page: FullscreenFragment? = null
        waitUntil(20) {
            val dialog = push.supportFragmentManager.findFragmentByTag("FULLSCREEN_DIALOG_TAG") as? FullscreenSwipeDialogFragment
            page = dialog?.childFragmentManager?.fragments?.filterIsInstance<FullscreenFragment>()?.firstOrNull()
            // The page counts as open once its mode text reads the archive string.
            page?.view?.findViewById<TextView>(R.id.fullscreen_mode_text)?.text == push.getString(com.valradex.mobile.core.common.R.string.archive)
        }
        // The mask clears the top two bits. The rest is a count of 100 ns ticks, as the nanosecond
        // part below (remainder times 100) shows.
        val ticks = data.getValue("DateTime").toLong() and 0x3FFFFFFFFFFFFFFF
        // Whole seconds minus a fixed offset become epoch seconds, read as UTC. For example, a
        // remainder of 5,000,000 ticks adds 500,000,000 ns, half a second.
        val eventTime = LocalDateTime.ofEpochSecond(ticks / 10_000_000 - 62135596800L, (ticks % 10_000_000 * 100).toInt(), ZoneOffset.UTC)
        // The archive's current time must lie within 2 seconds of the event, before or after it.
        assertTrue(Duration.between(eventTime, page!!.viewModel.archiveCurrentStateManager.currentTimeUtc).abs() <= Duration.ofSeconds(2))
        // The push activity is torn down before the test goes back to the tabbed activity.
        opened.pause().stop().destroy()

        // The push log lists it, viewed.
        tabbed.findNavController(R.id.tabbed_nav_host).popBackStack()
        waitUntil { tabbed.findViewById<TabLayout>(R.id.sliding_tabs) != null }
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(0)!!.select()
        tabbed.tap(R.id.item_push_log)
        // ?: 0 covers the list not existing yet.
        waitUntil { (tabbed.findViewById<RecyclerView>(R.id.notifications_recycler_view)?.childCount ?: 0) > 0 }
        val item = tabbed.findViewById<RecyclerView>(R.id.notifications_recycler_view).getChildAt(0)
        assertEquals(data["MessageText"], item.findViewById<TextView>(R.id.message).text.toString())
        // The marker is GONE because opening the notification marked the event viewed.
        assertEquals(View.GONE, item.findViewById<View>(R.id.marker).visibility)
    }
}
