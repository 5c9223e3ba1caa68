/*
 * Renders the start screen with native graphics, so root.draw produces real pixels instead of an
 * empty bitmap. The output directory comes from the start.screen.dir system property, which
 * defaults to target. dump walks the view tree depth first and writes one line per visible view
 * with its class, resource name and text.
 */
package com.valradex.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.testing.launchApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not part of the test run): starts the app from its launcher, lets it settle,
 * and saves the screen it shows as target/start-screen.png, its views as target/start-screen.txt and the
 * app's log as target/start-screen.log.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun show() {
        val activity = launchApp().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val root = activity.window.decorView
        val out = File(System.getProperty("start.screen.dir", "target"))
        out.mkdirs()
        // coerceAtLeast(1) stops createBitmap from throwing when the decor view has not been laid
        // out and reports a width or height of zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "start-screen.txt").writeText(dump(root, ""))
        File(out, "start-screen.log").writeText(ShadowLog.getLogs().joinToString("\n") { "${it.tag}: ${it.msg}" })
    }

    private fun dump(view: View, indent: String): String = buildString {
        // A view that is not VISIBLE is left out, together with its whole subtree.
        if (view.visibility != View.VISIBLE) return@buildString
        // runCatching catches the lookup failure for ids that have no resource entry, and such
        // views are printed without a name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        append(indent).append(view.javaClass.simpleName)
        if (id != null) append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) append(" \"").append(view.text).append('"')
        append('\n')
        // Each level down adds two spaces of indent, so a grandchild of the decor view starts with
        // four spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) append(dump(view.getChildAt(i), "$indent  "))
    }
}
