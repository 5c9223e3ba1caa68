package com.valradex.mobile.testing

import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.stubs.server.StubServer
import org.robolectric.Shadows.shadowOf

/** The destination MainActivity's navigation shows now. */
fun MainActivity.destination(): Int? = findNavController(R.id.nav_host_fragment).currentDestination?.id

/** Opens the server editor as a user does: skip the account on the first start, then add a server by hand. */
fun openServerEditor(main: MainActivity) {
    main.tap(R.id.skip)
    main.tap(R.id.fb_add)
    main.tap(R.id.fb_add_new_server)
    waitUntil { main.destination() == R.id.ServerEditorFragment && main.findViewById<View>(R.id.connect) != null }
}

/** Types the address 127.0.0.1:port and the credentials into the editor and taps connect. */
fun enterServerAndConnect(main: MainActivity, port: Int, login: String, password: String) {
    fun type(id: Int, text: String) = main.findViewById<EditText>(id).setText(text)
    type(R.id.textEdit_name, "stub")
    type(R.id.textEdit_server, "127.0.0.1")
    type(R.id.textEdit_port, port.toString())
    type(R.id.textEdit_login, login)
    type(R.id.textInput_password, password)
    main.tap(R.id.connect)
}

/** Adds the stand-in server through the app's own editor, connects, and returns the tabs it opens. */
fun connectToStub(main: MainActivity, stub: StubServer, login: String = "root", password: String = "root"): TabbedActivity {
    openServerEditor(main)
    enterServerAndConnect(main, stub.port, login, password)
    return awaitTabs()
}

/** Waits until a connection starts the tabs (TabbedActivity) and returns them once their tabs show. */
fun awaitTabs(): TabbedActivity {
    val app = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>())
    waitUntil(30) { app.peekNextStartedActivity()?.component?.className == TabbedActivity::class.java.name }
    val tabbed = openActivity(TabbedActivity::class.java, app.nextStartedActivity).setup().get()
    waitUntil { (tabbed.findViewById<TabLayout>(R.id.sliding_tabs)?.tabCount ?: 0) > 0 }
    return tabbed
}

/** Taps the row of a shown dialog or screen whose text is [text] (the nearest clickable view holding it). */
fun clickText(root: View, text: String) {
    fun find(v: View): View? = when {
        v is android.widget.TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var v: View? = null
    waitUntil { find(root).also { v = it } != null }
    while (!v!!.hasOnClickListeners()) v = v!!.parent as View
    v!!.performClick()
}
