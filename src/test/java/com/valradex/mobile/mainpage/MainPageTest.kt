package com.valradex.mobile.mainpage

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.core.app.ApplicationProvider
import com.valradex.mobile.MainApplication
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import com.google.android.material.tabs.TabLayout
import com.valradex.mobile.R
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.awaitTabs
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.clickText
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class MainPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    /** The shown TextView whose text is [text], if any. */
    private fun View.shownText(text: String): TextView? = when (this) {
        is TextView -> takeIf { isShown && this.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shownText(text) }
        else -> null
    }

    private fun View.showsText(text: String) = shownText(text) != null

    /** The favourite's tile: the page list's row holding its name. */
    private fun View.tile(name: String): View {
        var v: View = shownText(name)!!
        while (v.parent !is RecyclerView || (v.parent as View).id != R.id.widgets) v = v.parent as View
        return v
    }

    /** Taps the star of the camera [name] in the Cameras tab's current level. */
    private fun star(name: String) {
        val row = hasTestTag("com.valradex.mobile:id/tree_item") and hasAnyDescendant(hasText(name))
        waitUntil(20) { compose.onAllNodes(row, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("com.valradex.mobile:id/tree_item_favorite_button") and hasAnyAncestor(row), useUnmergedTree = true)
            .performClick()
    }

    @Test
    fun cameraFavouritedOnTheCamerasTabShowsOnTheMainTab() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val tabs = tabbed.findViewById<TabLayout>(R.id.sliding_tabs)
        tabs.getTabAt(1)!!.select()
        star("Server room")

        tabs.getTabAt(0)!!.select()
        waitUntil(20) { tabbed.window.decorView.showsText("Server room") }
    }

    /** Edit mode: a favourite's delete button takes it off the page; Done saves that, so after a restart only the other one shows. */
    @Test
    fun favouriteRemovedInEditModeStaysRemovedAfterARestart() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val tabs = tabbed.findViewById<TabLayout>(R.id.sliding_tabs)
        tabs.getTabAt(1)!!.select()
        star("Server room")
        waitUntil { compose.onAllNodes(hasText("Building A")).fetchSemanticsNodes().isNotEmpty() }
        // The app drops a tap that comes sooner than its debounce interval (400 ms) after the previous one.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        compose.onAllNodes(hasText("Building A")).onFirst().performClick()
        star("Entrance")

        tabs.getTabAt(0)!!.select()
        val page = tabbed.window.decorView
        waitUntil(20) { page.showsText("Server room") && page.showsText("Entrance") }
        page.tile("Entrance").performLongClick()
        waitUntil { page.tile("Server room").findViewById<View>(R.id.button_delete).isShown }
        page.tile("Server room").findViewById<View>(R.id.button_delete).performClick()
        waitUntil { !page.showsText("Server room") }
        page.findViewById<View>(R.id.fab_done).performClick()

        launchApp()
        val again = awaitTabs().window.decorView
        // Done saves on a background thread: the page may show the stored list before the removal lands.
        waitUntil(20) { again.showsText("Entrance") && !again.showsText("Server room") }
    }

    /** The empty page's two pickers, each left with its back arrow: the page stays as it was. */
    @Test
    fun backingOutOfTheCameraAndViewGridPickersLeavesThePage() {
        val page = connectToStub(launchApp().get(), stub).window.decorView
        for (add in listOf(R.id.add_cameras_widget, R.id.add_viewgrids_widget)) {
            waitUntil { page.findViewById<View?>(add)?.isShown == true }
            page.findViewById<View>(add).performClick()
            waitUntil(20) { compose.onAllNodes(hasContentDescription("back navigation button")).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasContentDescription("back navigation button")).onFirst().performClick()
        }
        waitUntil { page.findViewById<View?>(R.id.add_cameras_widget)?.isShown == true }
    }

    /**
     * The empty page's "add cameras" opens the Cameras tab as a picker: a folder's box picks its cameras, OK hands
     * them back to the page. In edit mode a favourite dragged over the next one swaps with it; Done keeps that order.
     */
    @Test
    fun camerasAddedThroughThePickerAndReorderedKeepTheirOrderAfterARestart() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val page = tabbed.window.decorView
        waitUntil { page.findViewById<View>(R.id.add_cameras_widget).isShown }
        page.findViewById<View>(R.id.add_cameras_widget).performClick()
        val folder = hasTestTag("com.valradex.mobile:id/tree_item") and hasAnyDescendant(hasText("Building A"))
        waitUntil { compose.onAllNodes(folder, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("com.valradex.mobile:id/checkbox") and hasAnyAncestor(folder), useUnmergedTree = true).performClick()
        compose.onNode(hasTestTag("com.valradex.mobile:id/fab_ok"), useUnmergedTree = true).performClick()
        waitUntil(20) { page.showsText("Entrance") && page.showsText("Lobby") }

        val list = page.findViewById<RecyclerView>(R.id.widgets)
        fun View.order() = listOf("Entrance", "Lobby").sortedBy { findViewById<RecyclerView>(R.id.widgets).getChildAdapterPosition(tile(it)) }
        val before = page.order()
        page.tile(before[0]).performLongClick()
        waitUntil { page.findViewById<View>(R.id.fab_done).isShown }
        // A drag: press and hold the first tile, move it just past the second one (on its right), let go. The list
        // takes the touch over on the first move, the next one carries the tile.
        val from = page.tile(before[0])
        val to = page.tile(before[1])
        val (x, y) = from.left + from.width / 2f to from.top + from.height / 2f
        val (dx, dy) = to.left - from.left + 10f to (to.top - from.top).toFloat()
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, part: Float) =
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        for (part in listOf(0.5f, 1f)) {
            touch(MotionEvent.ACTION_MOVE, part)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        touch(MotionEvent.ACTION_UP, 1f)
        waitUntil { page.order() == before.reversed() }
        page.findViewById<View>(R.id.fab_done).performClick()
        // Done saves on a background thread of the page's model: launchApp lets it finish before the restart.
        launchApp()
        val again = awaitTabs().window.decorView
        waitUntil(20) { again.showsText("Entrance") && again.showsText("Lobby") && again.order() == before.reversed() }
    }

    /** The app's Hilt singleton of this field name. */
    private fun singleton(name: String): Any {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent()
        return (component.javaClass.getDeclaredField("${name}Provider")
            .apply { isAccessible = true }.get(component) as Provider<*>).get()!!
    }

    /**
     * A camera starred, then, during the favourites' 400 ms pause between batches, a second camera and a view
     * grid: the view grid goes in as a view grid, so the page gets its View grids widget.
     */
    @Test
    fun aViewGridStarredInTheSameBatchAsACameraGetsItsWidget() {
        connectToStub(launchApp().get(), stub)
        val favorites = singleton("favoritesProviderImpl") as FavoritesProvider
        favorites.changeFavoriteState("c1", true, FavoriteElementType.Camera)
        Thread.sleep(100)
        favorites.changeFavoriteState("c2", true, FavoriteElementType.Camera)
        favorites.changeFavoriteState("g1", true, FavoriteElementType.ViewGrid)
        val server = (singleton("connectionServerManager") as ServerManager).activeServer()!!.uniqueId
        val repository = (singleton("mainPageRepositoryFactoryImpl") as MainPageRepositoryFactory).get(server)
        waitUntil { runBlocking { repository.getAllWidgets() }.any { it.type == MainPageWidget.WidgetType.ViewGrids } }
    }

    /**
     * Change order shows each widget's favourites in a small grid inside it. On a screen tall enough for both
     * widgets, the camera's tile in the Cameras widget and the view grid's tile in the View grids widget, each
     * the first of its grid, both get their previews.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun inChangeOrderTheCameraAndViewGridTilesBothGetTheirPreviews() {
        val tabbed = connectToStub(launchApp().get(), stub)
        val tabs = tabbed.findViewById<TabLayout>(R.id.sliding_tabs)
        tabs.getTabAt(1)!!.select()
        star("Server room")
        tabs.getTabAt(0)!!.select()
        val page = tabbed.window.decorView
        waitUntil(20) { page.showsText("Server room") }
        val favorites = singleton("favoritesProviderImpl") as FavoritesProvider
        favorites.changeFavoriteState(UUID.nameUUIDFromBytes("grid-all".toByteArray()).toString(), true, FavoriteElementType.ViewGrid)
        fun View.previewShown(name: String): Boolean {
            var v: View = shownText(name) ?: return false
            while (v.parent !is RecyclerView) v = v.parent as? View ?: return false
            return v.findViewById<View>(R.id.mjpeg_view).isShown
        }
        waitUntil(20) { page.previewShown("All cameras") }

        page.findViewById<View>(R.id.item_context_menu).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, tabbed.getString(R.string.main_page_order_item))
        waitUntil { page.findViewById<View>(R.id.elements)?.isShown == true }
        waitUntil(20) { page.previewShown("Server room") && page.previewShown("All cameras") }
    }
}
