/*
 * Checks the app's one-time data migration against an install set up as older: every migration
 * flag cleared, the first start already past, and a preview file left at storage/preview_1.jpg.
 * The tests launch the app and then read the flags back through the same MigrationRepositoryImpl.
 * Those stored results are the shared state that tells whether a run happened. One test checks a
 * run and that a second start leaves a new preview alone. One checks that the loading dialog goes
 * even when the migrations' start and end arrive together. One seeds an encrypted view grid file
 * for a connected server and opens it.
 */
package com.valradex.mobile.migration

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.migration.data.MigrationRepositoryImpl
import com.valradex.mobile.migration.domain.MigrationRepository.Migration
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.awaitTabs
import com.valradex.mobile.testing.cellNames
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.openViewGridsTab
import com.valradex.mobile.testing.tapUntil
import com.valradex.mobile.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.UUID

@RunWith(AndroidJUnit4::class)
class MigrationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val migrations = MigrationRepositoryImpl(app)
    private val preview = File(app.filesDir, "storage/preview_1.jpg")

    /** What an older install leaves: past its first start, no migration done, a preview in the old place. */
    @Before
    fun olderInstall() {
        // commit() writes at once, so the preference is stored before any launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_is_first_start_key", false).commit()
        // Sets false for each entry, so migrated() below is true only once the app has run them
        // all.
        runBlocking { Migration.entries.forEach { migrations.updateMigrationResult(it, false) } }
        preview.parentFile!!.mkdirs()
        preview.writeText("jpeg")
    }

    /**
     * The migrations' loading dialog is found by fragment tag; null means it is not shown.
     */
    private fun MainActivity.loadingIndicator() = supportFragmentManager.findFragmentByTag("FULL_SCREEN_DIALOG_TAG")

    private fun migrated() = runBlocking { Migration.entries.all { migrations.getMigrationResult(it) } }

    @Test
    fun theFirstStartRunsTheMigrationsOnce() {
        val main = launchApp().get()
        waitUntil(20) { migrated() && main.loadingIndicator() == null }
        // After the run, nothing remains at the preview's old path.
        assertTrue(!preview.exists())

        // A new file in the old place: the flags are now all set, so the next start must leave it
        // where it is.
        preview.writeText("jpeg")
        val again = launchApp().get()
        // Gives a second start time for any migration work and its dialog to happen before the
        // checks.
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        assertTrue(preview.exists())
        assertNull(again.loadingIndicator())
    }

    @Test
    fun theLoadingIndicatorGoesAlsoWhenTheMigrationsEndBeforeTheStartShowsIt() {
        // The main thread is busy until the migrations are done and their one-second minimum is over, so the
        // start and the end of the migrations reach MainActivity in one pass.
        val main = launchApp {
            // Polls up to 500 times at 20 ms, about 10 s, for every flag to be set; the 1.5 s
            // sleep after that outlasts the one-second minimum.
            repeat(500) { if (!migrated()) Thread.sleep(20) }
            Thread.sleep(1500)
        }.get()
        assertTrue(migrated())
        ShadowLooper.idleMainLooper()
        assertNull(main.loadingIndicator())
    }

    /** A view grid of an older install (Lobby, Gate, Parking, Entrance at 0–3) opens with its cameras by position. */
    @Test
    fun aMigratedViewGridShowsItsCamerasByPosition() {
        val stub = StubServer.start(0)
        connectToStub(launchApp().get(), stub)
        // Connecting wrote storage/config<server>.txt; stripping the prefix and suffix leaves the
        // server id that the view grid file's name needs.
        val server = File(app.filesDir, "storage").list()!!.first { it.startsWith("config") }.removeSurrounding("config", ".txt")
        // Clears the flags and rewrites the preview after the connected start, so the next launch
        // migrates again.
        olderInstall()
        // Position 0 holds camera-1, 1 holds camera-3, 2 holds camera-2 and 3 holds camera-0, so
        // cameras follow positions, not numbers. Name-based UUIDs give each camera number a fixed
        // id. The list's toString, "[a, b, c, d]", is spliced into the JSON as the Cells array.
        val cells = listOf(1, 3, 2, 0).mapIndexed { position, camera ->
            "{\"Position\":$position,\"CameraId\":\"${UUID.nameUUIDFromBytes("camera-$camera".toByteArray())}\"}"
        }
        // Written encrypted with AESEncryption under the server's view grid file name, for the
        // migration to read on the next start.
        File(app.filesDir, "storage/view_grids_repository_$server.txt").writeText(AESEncryption.encrypt(
            "[{\"Id\":\"night\",\"Name\":\"Night shift\",\"Cells\":$cells,\"columnsCount\":2,\"isEditable\":true}]"))
        launchApp()
        val tabbed = awaitTabs()
        openViewGridsTab(compose, tabbed)
        tapUntil(compose, "My view grids") { compose.onAllNodes(hasText("Night shift")).fetchSemanticsNodes().isNotEmpty() }
        // Tapping the grid is retried until the cells, read from the view tree, name the cameras
        // in position order.
        tapUntil(compose, "Night shift") { tabbed.window.decorView.cellNames() == listOf("Lobby", "Gate", "Parking", "Entrance") }
        stub.stop()
    }
}
