/*
 * Tests the server list against a stub server. Connecting adds a server and opens the tabbed
 * screen, removing a server deletes its stored config file, and editing a server keeps the new
 * name across a fresh launch. Each test first connects through connectToStub and then launches the
 * app again, so later steps see the state the earlier launch left.
 */
package com.valradex.mobile

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.core.common.R as CoreR
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.clickText
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.destination
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class ServersTest {
    private val stub = StubServer.start(0)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() = stub.stop()

    @Test
    fun addedServerConnectsToTheFourTabs() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val tabs = tabbed.findViewById<TabLayout>(R.id.sliding_tabs)
        // The tab titles are compared in order, so renaming or reordering any tab makes this test
        // fail.
        assertEquals(listOf("Main", "Cameras", "View grids", "Menu"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun removedServerLeavesTheListWithItsStoredConfig() {
        connectToStub(launchApp().get(), stub)
        // Counts the non-empty files whose names start with config under filesDir/storage. It is a
        // lambda, so each call reads the directory again, and orEmpty turns a missing directory's
        // null into zero files.
        val configs = { File(app.filesDir, "storage").listFiles { f -> f.name.startsWith("config") && f.length() > 0 }.orEmpty() }
        assertEquals(1, configs().size)

        val main = launchApp().get()
        // Waits until the stored server's row shows its default-connection label before the test
        // opens that row's menu.
        waitUntil { main.findViewById<TextView>(R.id.auto_connect_text)?.run { isShown && text.toString() == app.getString(CoreR.string.connection_by_default) } == true }
        main.tap(R.id.item_context_menu)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(CoreR.string.remove))
        // The remove option opens a confirmation, so the test waits for an AlertDialog to become
        // the latest dialog and then presses its positive button.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()

        // Both conditions must hold in the same check: the empty-list layout is visible and no
        // config file is left.
        waitUntil { main.findViewById<View>(R.id.no_servers_layout).visibility == View.VISIBLE && configs().isEmpty() }
    }

    @Test
    fun editedServerIsKeptAfterARestart() {
        connectToStub(launchApp().get(), stub)
        // nextStartedActivity takes the oldest activity start Robolectric has recorded, so each
        // call sees only starts that were not read before.
        val tabsOpened = { shadowOf(app).nextStartedActivity?.component?.className == TabbedActivity::class.java.name }
        val main = launchApp().get()
        waitUntil(30, tabsOpened) // the auto-connect server connects at the start
        main.tap(R.id.item_context_menu)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(CoreR.string.change_settings))
        waitUntil { main.destination() == R.id.ServerEditorFragment && main.findViewById<View>(R.id.connect) != null }
        main.findViewById<EditText>(R.id.textEdit_name).setText("edited")
        main.tap(R.id.connect)
        waitUntil(30, tabsOpened)

        // A new launch reads the stored servers again, so the row's name shows whether the edit
        // was saved.
        val restarted = launchApp().get()
        waitUntil { restarted.findViewById<TextView>(R.id.name)?.text?.toString() == "edited" }
    }
}
