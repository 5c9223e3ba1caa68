package com.valradex.mobile.stories

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.features.stories.watch.StoriesBlocksDialogFragment
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StoriesTest {
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun storiesTileOpensTheStoriesViewer() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val stories = tabbed.getString(R.string.stories_education)
        val blocks = tabbed.findViewById<RecyclerView>(R.id.blocks_recycler_view)
        waitUntil(40) {
            (0 until blocks.childCount).map { blocks.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == stories }?.performClick() != null
        }
        waitUntil(20) { tabbed.supportFragmentManager.all().any { it is StoriesBlocksDialogFragment && it.dialog?.isShowing == true } }
    }
}
