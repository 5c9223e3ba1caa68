package com.valradex.mobile

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ServersTest {
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    @Test
    fun addedServerConnectsToTheFourTabs() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val tabs = tabbed.findViewById<TabLayout>(R.id.sliding_tabs)
        assertEquals(listOf("Main", "Cameras", "View grids", "Menu"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
