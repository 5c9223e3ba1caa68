package com.valradex.mobile.testing

import android.widget.EditText
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.stubs.server.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The destination MainActivity's navigation shows now. */
fun MainActivity.destination(): Int? = findNavController(R.id.nav_host_fragment).currentDestination?.id

/** Opens the server editor as a user does: skip the account on the first start, then add a server by hand. */
fun openServerEditor(main: MainActivity) {
    if (main.destination() == R.id.LoginRegisterFragment) main.findViewById<android.view.View>(R.id.skip).performClick()
    waitUntil { main.destination() == R.id.ServersFragment }
    main.findViewById<android.view.View>(R.id.fb_add).performClick()
    main.findViewById<android.view.View>(R.id.fb_add_new_server).performClick()
    waitUntil { main.destination() == R.id.ServerEditorFragment }
}

/** Types the stand-in's address and the credentials into the editor and taps connect. */
fun enterServerAndConnect(main: MainActivity, stub: StubServer, login: String, password: String) {
    fun type(id: Int, text: String) = main.findViewById<EditText>(id).setText(text)
    type(R.id.textEdit_name, "stub")
    type(R.id.textEdit_server, "127.0.0.1")
    type(R.id.textEdit_port, stub.port.toString())
    type(R.id.textEdit_login, login)
    type(R.id.textInput_password, password)
    main.findViewById<android.view.View>(R.id.connect).performClick()
}

/** Adds the stand-in server through the app's own editor, connects, and returns the tabs it opens. */
fun connectToStub(main: MainActivity, stub: StubServer, login: String = "root", password: String = "root"): TabbedActivity {
    openServerEditor(main)
    enterServerAndConnect(main, stub, login, password)
    val app = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>())
    waitUntil(30) { app.peekNextStartedActivity()?.component?.className == TabbedActivity::class.java.name }
    val tabbed = Robolectric.buildActivity(TabbedActivity::class.java, app.nextStartedActivity).setup().get()
    waitUntil { (tabbed.findViewById<TabLayout>(R.id.sliding_tabs)?.tabCount ?: 0) > 0 }
    return tabbed
}
