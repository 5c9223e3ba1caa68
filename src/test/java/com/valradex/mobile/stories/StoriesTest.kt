package com.valradex.mobile.stories

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.features.stories.watch.StoriesBlocksDialogFragment
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.all
import com.valradex.mobile.testing.awaitTabs
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer

@RunWith(AndroidJUnit4::class)
class StoriesTest {
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /** Taps the stories tile on the main page and returns the viewer once it shows. */
    private fun openStories(tabbed: TabbedActivity): StoriesBlocksDialogFragment {
        // Robolectric moves its clock on by a frame each frame an animation asks for: the viewer's 10 s story
        // timer would then run through every story within one idle. Paused, frames come as the clock goes.
        ShadowChoreographer.setPaused(true)
        val stories = tabbed.getString(R.string.stories_education)
        waitUntil(40) {
            val blocks = tabbed.findViewById<RecyclerView>(R.id.blocks_recycler_view) ?: return@waitUntil false
            (0 until blocks.childCount).map { blocks.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == stories }?.performClick() != null
        }
        var viewer: StoriesBlocksDialogFragment? = null
        waitUntil(20) {
            viewer = tabbed.supportFragmentManager.all().filterIsInstance<StoriesBlocksDialogFragment>()
                .firstOrNull { it.dialog?.isShowing == true }
            viewer != null
        }
        return viewer!!
    }

    /** The vote button of the viewer's page for story [index] (the pager keeps its neighbours). */
    private fun voteUp(viewer: StoriesBlocksDialogFragment, index: Int): View {
        var vote: View? = null
        waitUntil { viewer.childFragmentManager.findFragmentByTag("f$index")?.view?.findViewById<View>(R.id.vote_up).also { vote = it } != null }
        return vote!!
    }

    /** Taps the viewer's close button (an open viewer would be shown again over the next test's tabs). */
    private fun close(viewer: StoriesBlocksDialogFragment) {
        viewer.requireDialog().findViewById<View>(R.id.iv_close).performClick()
        waitUntil { viewer.dialog == null }
    }

    @Test
    fun storiesTileOpensTheStoriesWhoseVoteIsKeptAfterARestart() {
        var viewer = openStories(connectToStub(launchApp().get(), stub))
        val like = voteUp(viewer, 0)
        assertEquals(View.VISIBLE, like.visibility)
        like.performClick()
        close(viewer)

        // After a restart the app reconnects; the viewer opens at the first unseen story, the liked one before it
        launchApp()
        viewer = openStories(awaitTabs())
        assertEquals(View.GONE, voteUp(viewer, 0).visibility)
        assertEquals(View.VISIBLE, voteUp(viewer, 1).visibility)
        close(viewer)
    }
}
