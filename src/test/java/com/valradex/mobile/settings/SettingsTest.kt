package com.valradex.mobile.settings

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.gui.controls.SettingsItemView
import com.valradex.mobile.testing.destination
import com.valradex.mobile.testing.launchApp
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
        val main = controller.get()
        main.findViewById<View>(R.id.skip).performClick()
        waitUntil { main.destination() == R.id.ServersFragment }
        main.findViewById<View>(R.id.item_go_to_setting).performClick()
        waitUntil { main.destination() == R.id.SettingsFragment }
        main.findViewById<View>(R.id.video).performClick()
        waitUntil { main.destination() == R.id.VideoSettingsFragment }

        val adaptive = main.findViewById<SettingsItemView>(R.id.use_adaptive_viewgrid)
        assertTrue(adaptive.isChecked)
        adaptive.findViewById<View>(R.id.switch_view).performClick()

        controller.recreate()
        val again = controller.get()
        waitUntil { again.destination() == R.id.VideoSettingsFragment }
        assertFalse(again.findViewById<SettingsItemView>(R.id.use_adaptive_viewgrid).isChecked)
    }
}
