/*
 * On a first start, the app must land on the login-or-register choice. The test checks the
 * separator text, then taps the why hint and compares the latest dialog's message with the
 * explanation string.
 */
package com.valradex.mobile

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.core.common.R as CoreR
import com.valradex.mobile.testing.launchApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class StartTest {
    @Test
    fun firstStartLeadsFromTheSplashToTheLoginOrRegisterChoice() {
        val main = launchApp().get()
        // Reads the current destination at once, without waiting, so this passes only if the
        // splash has already moved on when launchApp returns.
        assertEquals(R.id.LoginRegisterFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(main.getString(CoreR.string.or), main.findViewById<TextView>(R.id.separator_text).text.toString())
        main.findViewById<TextView>(R.id.hint_auth_decision).run { assertEquals(main.getString(CoreR.string.why), text.toString()); performClick() }
        assertEquals(main.getString(CoreR.string.why_text), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
