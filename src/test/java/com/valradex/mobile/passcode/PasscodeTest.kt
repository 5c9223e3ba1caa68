/*
 * Walks a returning user through the passcode screen. The @Before step stores the passcode and
 * marks the first start and every migration done, so a launch goes straight to PasscodeFragment.
 * The test types codes on the on-screen digit keys and reads the navigation destination after each
 * one.
 */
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
import com.valradex.mobile.migration.data.MigrationRepositoryImpl
import com.valradex.mobile.migration.domain.MigrationRepository
import com.valradex.mobile.testing.FakeAndroidKeyStore
import com.valradex.mobile.testing.launchApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class PasscodeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A returning user (past the first start, migrations done) with the passcode 1234. */
    @Before
    fun setPasscode() {
        // The fake keystore must be in place before PasscodeMaster saves the passcode below.
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_is_first_start_key", false).commit()
        // Sets true for each migration, so the start runs none of them.
        runBlocking { MigrationRepository.Migration.entries.forEach { MigrationRepositoryImpl(app).updateMigrationResult(it, true) } }
        PasscodeMaster(app, app.logger).safeSavePasscode("1234")
    }

    /** Taps the digits, then lets the screen's 100 ms pause and its shake run out. */
    private fun type(code: String) {
        // Each digit is the text of one key; the clicks run in the order of the code's characters.
        code.forEach { compose.onNodeWithText(it.toString()).performClick() }
        compose.waitForIdle()
        // 2000 ms on Compose's test clock is far past the 100 ms pause and the shake. The main
        // looper is then idled for a second for work posted outside Compose.
        compose.mainClock.advanceTimeBy(2000)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.waitForIdle()
    }

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneLetsTheUserIn() {
        val main = launchApp().get()
        assertEquals(R.id.PasscodeFragment, main.destination())

        type("4321")
        // A wrong code leaves the user on the passcode screen.
        assertEquals(R.id.PasscodeFragment, main.destination())

        type("1234")
        // With the right code, the app moves on to login and registration.
        assertEquals(R.id.LoginRegisterFragment, main.destination())
    }
}
