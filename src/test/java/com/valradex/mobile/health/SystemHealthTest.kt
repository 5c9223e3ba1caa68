package com.valradex.mobile.health

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SystemHealthTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    @Test
    fun rootAddsTheWidgetAndOpensTheMonitoredServerCard() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val add = tabbed.findViewById<View>(R.id.add_system_health_widget)
        waitUntil(20) { add.isVisible }
        add.performClick()
        val widgets = tabbed.findViewById<RecyclerView>(R.id.widgets)
        waitUntil(20) {
            (0 until widgets.childCount).map { widgets.getChildAt(it) }
                .firstOrNull { it.findViewById<View>(R.id.status_indicator)?.isVisible == true }
                ?.also { it.performClick() } != null &&
                tabbed.findNavController(R.id.tabbed_nav_host).currentDestination?.id == R.id.SystemHealthFragment
        }
        waitUntil(20) { compose.onAllNodesWithText("Video server").fetchSemanticsNodes().isNotEmpty() }
    }
}
