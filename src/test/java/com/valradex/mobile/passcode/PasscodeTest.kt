package com.valradex.mobile.passcode

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.core.common.utils.PasscodeMaster
import com.valradex.mobile.testing.FakeAndroidKeyStore
import com.valradex.mobile.testing.launchApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PasscodeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A returning user with the passcode 1234. */
    @Before
    fun setPasscode() {
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_is_first_start_key", false).commit()
        PasscodeMaster(app, app.logger).safeSavePasscode("1234")
    }

    private fun type(code: String) = code.forEach { compose.onNodeWithText(it.toString()).performClick() }

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneLetsTheUserIn() {
        val main = launchApp().get()
        assertEquals(R.id.PasscodeFragment, main.destination())

        type("4321")
        compose.waitForIdle()
        assertEquals(R.id.PasscodeFragment, main.destination())

        type("1234")
        compose.waitForIdle()
        assertEquals(R.id.LoginRegisterFragment, main.destination())
    }
}
