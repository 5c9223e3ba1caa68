package com.valradex.mobile.settings

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainActivity
import com.valradex.mobile.R
import com.valradex.mobile.gui.controls.SettingsItemView
import com.valradex.mobile.testing.destination
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @Test
    fun videoSettingChangedFromTheServersListIsStoredAndSurvivesARestart() {
        val controller = launchApp()
        val adaptive = openVideoSettings(controller.get())
        assertTrue(adaptive.isChecked)
        adaptive.findViewById<View>(R.id.switch_view).performClick()

        controller.pause().stop().destroy()
        assertFalse(openVideoSettings(launchApp().get()).isChecked)
    }

    private fun openVideoSettings(main: MainActivity): SettingsItemView {
        if (main.destination() == R.id.LoginRegisterFragment) main.tap(R.id.skip)
        main.tap(R.id.item_go_to_setting)
        main.tap(R.id.video)
        waitUntil { main.findViewById<View>(R.id.use_adaptive_viewgrid) != null }
        return main.findViewById(R.id.use_adaptive_viewgrid)
    }
}

