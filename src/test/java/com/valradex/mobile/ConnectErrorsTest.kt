/*
 * Checks what the server editor's dialog says when connecting to a new server fails. Each test
 * calls one helper with a different port and password against a stub server started on a free
 * port. The helper then compares the dialog's text with the expected reason string followed by the
 * save question. The stub is stopped after each test.
 */
package com.valradex.mobile

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.core.common.R as CoreR
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.enterServerAndConnect
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.openServerEditor
import com.valradex.mobile.testing.waitUntil
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** A new server that fails to connect: the editor's dialog tells the app's own reason and offers to save it. */
@RunWith(AndroidJUnit4::class)
class ConnectErrorsTest {
    private val stub = StubServer.start(0)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() = stub.stop()

    private fun connectingShows(port: Int, password: String, message: Int) {
        val main = launchApp().get()
        openServerEditor(main)
        enterServerAndConnect(main, port, "root", password)
        val question = app.getString(CoreR.string.save_server_question)
        var text: String? = null
        // Looks at every AlertDialog still showing, since more than one may be open, and keeps the
        // first whose message ends with the save question.
        waitUntil(30) {
            text = ShadowDialog.getShownDialogs().filter { it is AlertDialog && it.isShowing }
                .map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }.firstOrNull { it.endsWith(question) }
            text != null
        }
        // The reason and the question are joined by a full stop and a space, so a reason X and a
        // question Y? must read exactly "X. Y?".
        assertEquals("${app.getString(message)}. $question", text)
    }

    @Test
    fun wrongPasswordShowsTheAuthError() = connectingShows(stub.port, "wrong", CoreR.string.auth_error)

    @Test
    fun unreachablePortShowsTheConnectionError() =
        connectingShows(ServerSocket(0).use { it.localPort }, "root", CoreR.string.server_connection_error)
}
