package com.valradex.mobile.health

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SystemHealthTest {
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun dump(v: View, d: String = "") {
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        println("$d${v.javaClass.simpleName} $name vis=${v.visibility} ${(v as? TextView)?.text ?: ""}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d  ")
    }

    @Test
    fun probe() {
        val tabbed = connectToStub(launchApp().get(), stub)
        try { waitUntil(8) { false } } catch (e: IllegalStateException) {}
        dump(tabbed.window.decorView)
    }
}
