/*
 * Runs the account screens against the stub's auth endpoint: logging in after a wrong password,
 * registering with a code the stub reports, and changing the password, logging out and logging in
 * again. Before each test, the debug settings are overwritten so the auth address points at the
 * stub's port, notification permission is granted, and the app is launched fresh. Screens are
 * awaited by their nav destination together with a view that belongs to them, and errors are read
 * from the shared error panel.
 */
package com.valradex.mobile.auth

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.destination
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class AccountTest {
    private val stub = StubServer.start(0)
    private lateinit var main: MainActivity

    /** The account service address is saved as the debug panel saves it; the app then starts at the login/register choice. */
    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Blocks until the settings are saved, so the launch below already reads the stub's
        // address.
        runBlocking {
            app.settingsRepository.saveDebugSettings(
                app.settingsRepository.defaultDebugSettings.copy(authServiceUrl = "http://127.0.0.1:${stub.port}/auth")
            )
        }
        main = launchApp().get()
    }

    @After
    fun stop() {
        stub.stop()
    }

    private fun type(id: Int, text: String) = main.findViewById<EditText>(id).setText(text)

    /**
     * Returns the error text only when the panel is visible and the text is non-empty, and null
     * otherwise; the waits treat null as no error yet.
     */
    private fun errorText() = main.findViewById<View>(R.id.error_info).takeIf { it.visibility == View.VISIBLE }
        ?.let { main.findViewById<TextView>(R.id.error_text).text.toString() }?.ifEmpty { null }

    @Test
    fun logInWithTheSeededAccountAfterAWrongPassword() {
        main.tap(R.id.button_login)
        // Waits for the enter button as well as the destination, because the destination can
        // switch before the fragment's views exist.
        waitUntil { main.destination() == R.id.LoginFragment && main.findViewById<View>(R.id.button_enter) != null }
        type(R.id.text_input_email, "demo@example.com")
        type(R.id.text_input_password, "Wrong123")
        main.tap(R.id.button_enter)
        waitUntil { errorText() != null }
        assertEquals(main.getString(R.string.wrong_account_pass), errorText())
        // A failed login leaves the app on the login form.
        assertEquals(R.id.LoginFragment, main.destination())

        type(R.id.text_input_password, "Demo1234")
        main.tap(R.id.button_enter)
        waitUntil { main.destination() == R.id.ServersFragment }
    }

    @Test
    fun registerWithTheEmailedCodeAfterARefusedOne() {
        val email = "new@example.com"
        main.tap(R.id.button_register)
        waitUntil { main.destination() == R.id.RegisterFragment && main.findViewById<View>(R.id.button_enter) != null }
        type(R.id.text_input_email, email)
        type(R.id.text_input_password, "Secret123")
        main.tap(R.id.button_enter)
        waitUntil { main.destination() == R.id.CodeFragment && main.findViewById<View>(R.id.code) != null }
        // Reads the code the stub generated for this address; a null here fails the !! and means
        // no code was sent.
        val code = stub.accountCode(email)!!

        // Builds a code that always differs from the real one: it adds one modulo a million and
        // pads to six digits, so 999999 becomes 000000 and 000123 becomes 000124.
        type(R.id.code, ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        waitUntil { errorText() != null }
        // No button is tapped in this step or the next: typing the code alone submits it, and a
        // wrong code shows the expired-code message.
        assertEquals(main.getString(R.string.time_code_expired), errorText())

        type(R.id.code, code)
        waitUntil { main.destination() == R.id.ServersFragment }
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun logIn(password: String) {
        main.tap(R.id.button_login)
        waitUntil { main.destination() == R.id.LoginFragment && main.findViewById<View>(R.id.button_enter) != null }
        type(R.id.text_input_email, "demo@example.com")
        type(R.id.text_input_password, password)
        main.tap(R.id.button_enter)
    }

    /** Account info shows the stored account; a password change takes the e-mailed code; after logging out only the new password logs in. */
    @Test
    fun changeThePasswordThenLogOutAndLogInWithTheNewOne() {
        logIn("Demo1234")
        waitUntil { main.destination() == R.id.ServersFragment }
        main.tap(R.id.user_account)
        waitUntil { main.destination() == R.id.UserAccountInfoFragment && main.findViewById<View>(R.id.button_save) != null }
        assertEquals("demo@example.com", text(R.id.text_input_email))
        assertEquals("Demo user", text(R.id.text_input_name))

        // The edit icon is searched for inside the read-only password field's layout rather than
        // the whole window.
        val editPassword = main.findViewById<View>(R.id.textLayout_password_non_edit).findViewById<View>(R.id.text_input_end_icon)
        assertTrue(editPassword.isShown)
        editPassword.performClick()
        type(R.id.textInput_password, "Newpass123")
        main.tap(R.id.button_save)
        waitUntil { main.destination() == R.id.CodeFragment && main.findViewById<View>(R.id.code) != null }
        type(R.id.code, stub.accountCode("demo@example.com")!!)
        // After the code is accepted, the flow returns to account info; finding button_exit shows
        // that its views are ready.
        waitUntil { main.destination() == R.id.UserAccountInfoFragment && main.findViewById<View>(R.id.button_exit) != null }

        main.tap(R.id.button_exit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { main.destination() == R.id.ServersFragment }
        main.tap(R.id.user_account)
        // After logout, the account entry leads back to the login choice, so logIn can start from
        // its login button.
        logIn("Demo1234")
        waitUntil { errorText() != null }
        // The old password is now refused with the same message as any wrong password.
        assertEquals(main.getString(R.string.wrong_account_pass), errorText())
        type(R.id.text_input_password, "Newpass123")
        main.tap(R.id.button_enter)
        waitUntil { main.destination() == R.id.ServersFragment }
    }
}
