package com.valradex.mobile.feedback

import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import com.valradex.mobile.core.common.R as CommonR

@RunWith(AndroidJUnit4::class)
class FeedbackTest {
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    @Test
    fun problemReportReachesTheFeedbackServiceSetInTheDebugSettings() {
        val main = launchApp().get()
        val settings = ApplicationProvider.getApplicationContext<MainApplication>().settingsRepository
        runBlocking {
            settings.saveDebugSettings(settings.debugSettings.first().copy(feedbackServiceUrl = "http://127.0.0.1:${stub.port}/feedback"))
        }
        main.tap(R.id.skip)
        main.tap(R.id.item_go_to_setting)
        main.tap(R.id.feedback)
        main.tap(R.id.report_problem)
        waitUntil { main.findViewById<View>(R.id.email) != null }
        main.findViewById<EditText>(R.id.email).setText("user@example.com")
        main.findViewById<EditText>(R.id.description).setText("The picture freezes")
        main.findViewById<View>(R.id.send).performClick()

        // The service answers 200 only when it received the report's message part; only then the app thanks.
        waitUntil(20) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(CommonR.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast())
    }
}
