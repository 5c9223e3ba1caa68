/*
 * Checks that a server's QR code works both ways. The test connects to the stub, generates a
 * server-only code from the fourth tab, and decodes the shown bitmap with zxing. It then feeds
 * that text to the app as a view intent and through the in-app scanner's callback. Both paths must
 * open the server editor filled with the stub's name, address and port.
 */
package com.valradex.mobile

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.valradex.mobile.core.common.R as CoreR
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.clickText
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.destination
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.valradex.mobile.testing.openActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class QrTest {
    private val stub = StubServer.start(0)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() = stub.stop()

    /**
     * What a QR reader reads from the picture's code square (below its caption band). zxing's finder search misses
     * about 3 in 100 flawless generated codes (the content, and so the pattern, changes with the port each run);
     * PURE_BARCODE reads an upright, unblurred code square every time.
     */
    private fun read(bitmap: Bitmap): String {
        // The code square's side is the bitmap's width, and the square sits at the bottom, so
        // reading starts at row height − side; a 400×460 bitmap is read from row 60.
        val side = bitmap.width
        val pixels = IntArray(side * side)
        bitmap.getPixels(pixels, 0, side, 0, bitmap.height - side, side, side)
        // HybridBinarizer turns the luminance values into black and white before QRCodeReader
        // decodes them.
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(side, side, pixels)))
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** The server the editor shows once it is open: name, address, port. */
    private fun editorShows(main: MainActivity): List<String> {
        waitUntil { main.destination() == R.id.ServerEditorFragment && main.findViewById<View>(R.id.connect) != null }
        return listOf(R.id.textEdit_name, R.id.textEdit_server, R.id.textEdit_port).map { main.findViewById<EditText>(it).text.toString() }
    }

    @Test
    fun qrMadeForAServerOpensItFromALinkAndInTheAppsScanner() {
        val tabbed = connectToStub(launchApp().get(), stub)
        // The tabs' loading shimmer (rememberInfiniteTransition) asks for frames forever; an unpaused Choreographer
        // runs each at once and moves the clock, so idling the main looper would never end.
        ShadowChoreographer.setPaused(true)
        // Index 3 is the fourth tab, which ServersTest's tab list names Menu.
        tabbed.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(3)!!.select()
        tabbed.tap(R.id.generate_qr)
        // Picks the server-only option in the dialog that opens, finding it by its visible text.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(CoreR.string.qr_only_server))
        var code: Bitmap? = null
        // Polls until the QR image view exists and holds a bitmap drawable, storing that bitmap in
        // code as part of the check.
        waitUntil(30) { ((tabbed.findViewById<ImageView?>(R.id.qr_image)?.drawable as? BitmapDrawable)?.bitmap).also { code = it } != null }
        val text = read(code!!)
        val server = listOf("stub", "127.0.0.1", stub.port.toString())

        val link = Intent(Intent.ACTION_VIEW, Uri.parse(text))
        // The decoded text, sent as a view intent, must resolve to MainActivity through the
        // package manager, so the app's intent filters claim the link.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = openActivity(MainActivity::class.java, link).setup().get()
        assertEquals(server, editorShows(main))

        // Backs out of the editor to the server list before the scanner is opened from the add
        // button.
        main.onBackPressedDispatcher.onBackPressed()
        // The camera permission is granted before the scanner screen opens, so the scanner view
        // can appear.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.tap(R.id.fb_add)
        main.tap(R.id.fb_scan_qr)
        waitUntil { main.findViewById<DecoratedBarcodeView?>(R.id.scanner_view) != null }
        val scanner = main.findViewById<DecoratedBarcodeView>(R.id.scanner_view).barcodeView
        // Reads the scanner's private callback field by reflection, so a result can be delivered
        // without any camera frame.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        // The result carries only the decoded text and the QR format; its raw bytes, result points
        // and source image are null.
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        assertEquals(server, editorShows(main))
    }
}
