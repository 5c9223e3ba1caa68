/*
 * Changes two settings through the UI, restarts the app and checks that both survived: the
 * adaptive view grid switch in video settings and the dark theme in application settings.
 * openSettings() finds its way from wherever a launch lands to the wanted settings screen. The
 * @After step resets the theme that a run leaves behind.
 */
package com.valradex.mobile.settings

import android.app.UiModeManager
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainActivity
import com.valradex.mobile.R
import com.valradex.mobile.gui.controls.SettingsItemView
import com.valradex.mobile.testing.destination
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.valradex.mobile.core.common.R as CommonR

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    private lateinit var main: MainActivity

    /** The theme lives in a process-wide store: later tests start with the system theme again. */
    @After
    fun systemTheme() = runBlocking { if (::main.isInitialized) main.sharedPrefRepository.updateTheme(0) }

    @Test
    fun videoAndThemeSettingsChangedFromTheServersListAreKeptAfterARestart() {
        val controller = launchApp()
        main = controller.get()
        val adaptive = openSettings(R.id.video, R.id.use_adaptive_viewgrid)
        // The adaptive view grid starts on, so the click below turns it off.
        assertTrue(adaptive.isChecked)
        adaptive.findViewById<View>(R.id.switch_view).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        main.tap(R.id.application)
        main.tap(R.id.theme_selector)
        val dark = main.getString(CommonR.string.core_common_theme_dark)
        val choices = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radioGroup)
        (0 until choices.childCount).map { choices.getChildAt(it) as RadioButton }.first { it.text == dark }.performClick()
        waitUntil { main.findViewById<SettingsItemView>(R.id.theme_selector).dropdownText == dark }

        // A full teardown before the second launch, so both values must come from storage.
        controller.pause().stop().destroy()
        main = launchApp().get()
        assertFalse(openSettings(R.id.video, R.id.use_adaptive_viewgrid).isChecked)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(dark, openSettings(R.id.application, R.id.theme_selector).dropdownText)
        val uiMode = main.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Dark must also reach the system, as the application night mode MODE_NIGHT_YES.
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).applicationNightMode)
    }

    private fun openSettings(screen: Int, item: Int): SettingsItemView {
        // Lets pending navigation finish before the screen is inspected.
        ShadowLooper.idleMainLooper()
        // A launch may land on login and registration; skip leads past it.
        if (main.destination() == R.id.LoginRegisterFragment) main.tap(R.id.skip)
        // If the wanted screen's entry is not showing, this menu item opens the settings list
        // first.
        if (main.findViewById<View>(screen) == null) main.tap(R.id.item_go_to_setting)
        main.tap(screen)
        waitUntil { main.findViewById<View>(item) != null }
        return main.findViewById(item)
    }
}
