/*
 * Drives the app's feedback paths against a stub server that records each report posted to it.
 * Each test launches the app, moves through it by view ids or by Compose node text, and then
 * checks one of four things: the report the stub received, a toast, the description field's
 * validation, or the intent started for the store. The debug panel test and rateAppDialog both
 * point the feedback address at the stub before the report is sent. rateAppDialog also seeds the
 * launch counter, so that the rating dialog shows on the next launch.
 */
package com.valradex.mobile.feedback

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.R
import com.valradex.mobile.gui.dialog.RateAppDialogFragment
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.stubs.server.StubServer
import com.valradex.mobile.testing.connectToStub
import com.valradex.mobile.testing.destination
import com.valradex.mobile.testing.launchApp
import com.valradex.mobile.testing.tap
import com.valradex.mobile.testing.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class FeedbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val stub = StubServer.start(0)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * This is built from stub.port, so it must stay declared after stub, because Kotlin runs
     * property initialisers in declaration order.
     */
    private val address = "http://127.0.0.1:${stub.port}/feedback"

    /**
     * Stopping the stub after each test frees its port; the next test starts a new stub.
     */
    @After
    fun stop() = stub.stop()

    @Test
    fun sevenTapsOnTheAboutLogoOpenTheDebugPanelWhoseFeedbackAddressTheProblemReportReaches() {
        var main = launchApp().get()
        main.tap(R.id.skip)
        main.tap(R.id.item_go_to_setting)
        main.tap(R.id.information)
        // The logo is matched by its full text: the version label, a space, then the build number.
        val logo = compose.onNodeWithText("${app.getString(CoreStrings.version)} 7.1.562")
        repeat(7) { logo.performClick() }
        compose.onNodeWithText(app.getString(CoreStrings.feedbackServiceUrl)).performTextReplacement(address)
        compose.onNodeWithText(app.getString(CoreStrings.save)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(CoreStrings.ok)).performClick()
        // Saving is asynchronous. The test waits until the settings flow emits the new address,
        // because a relaunch before that could still read the old one.
        waitUntil { runBlocking { app.settingsRepository.debugSettings.first().feedbackServiceUrl == address } }

        // The panel asks to restart the app
        main = launchApp().get()
        // On this second launch, openReport skips the login page only if that page is shown.
        openReport(main)
        main.findViewById<EditText>(R.id.email).setText("user@example.com")
        main.findViewById<EditText>(R.id.description).setText("The picture freezes")
        main.findViewById<View>(R.id.send).performClick()

        // The toast shows only after the send completed, so the stub's list is read after this
        // wait.
        waitUntil(20) { ShadowToast.showedToast(main.getString(CoreStrings.thanksForFeedback)) }
        // single() fails the test if no report arrived or if more than one did.
        val report = stub.feedbackReports.single()
        assertTrue(String(report.getValue("message")).contains("The picture freezes"))
        // Zip archives begin with the bytes "PK", so checking the first two bytes of the logs part
        // is enough to show it was zipped.
        assertEquals("PK", String(report.getValue("logs").copyOf(2))) // the zipped logs
    }

    @Test
    fun anEmptiedDescriptionIsRefusedWithTheAppsMessage() {
        val main = launchApp().get()
        openReport(main)
        main.findViewById<EditText>(R.id.email).setText("user@example.com")
        main.findViewById<EditText>(R.id.description).setText("The picture freezes")
        main.findViewById<EditText>(R.id.description).setText("")
        // The error is expected to be the app's empty-string warning, read from the description's
        // TextInputLayout.
        assertEquals(main.getString(CoreStrings.stringCannotBeEmptyWarning), main.findViewById<TextInputLayout>(R.id.description_layout).error)
        assertFalse(main.findViewById<View>(R.id.send).isEnabled)
    }

    @Test
    fun aLowRatingSendsFeedbackToTheService() {
        val dialog = rateAppDialog(2f)
        dialog.requireView().findViewById<EditText>(R.id.user_feedback).setText("Too slow")
        dialog.requireView().findViewById<View>(R.id.rate).performClick()
        waitUntil(20) { ShadowToast.showedToast(app.getString(CoreStrings.thanksForFeedback)) }
        // The rating is formatted as a Float, so 2f gives "2.0", followed by a space, a line break
        // and then the typed text.
        assertTrue(String(stub.feedbackReports.single().getValue("message")).contains("User rating: 2.0 \nToo slow"))
    }

    @Test
    fun aHighRatingOpensTheStorePage() {
        val dialog = rateAppDialog(5f)
        val tabbed = dialog.requireActivity()
        dialog.requireView().findViewById<View>(R.id.rate).performClick()
        // Robolectric records started intents instead of launching them, so the store link is read
        // from the activity's next started intent.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(tabbed).nextStartedActivity.data)
    }

    private fun openReport(main: MainActivity) {
        // A launch can land on the login/register page; it is skipped only then.
        if (main.destination() == R.id.LoginRegisterFragment) main.tap(R.id.skip)
        main.tap(R.id.item_go_to_setting)
        main.tap(R.id.feedback)
        main.tap(R.id.report_problem)
        // This waits until the report form is inflated, because the callers look up its fields
        // right away.
        waitUntil { main.findViewById<View>(R.id.description) != null }
    }

    /** The tabs opened for the tenth time offer to rate the app; the user gives [stars]. */
    private fun rateAppDialog(stars: Float): RateAppDialogFragment {
        // commit() writes synchronously, so the count is stored before launchApp reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("pref_number_of_app_launches_before_show_rate_app_key", 9).commit()
        // runBlocking waits for the save, so the dialog's send reaches the stub rather than a
        // previously stored address.
        runBlocking { app.settingsRepository.saveDebugSettings(app.settingsRepository.debugSettings.first().copy(feedbackServiceUrl = address)) }
        val tabbed = connectToStub(launchApp().get(), stub)
        // The dialog is shown asynchronously. The test waits until its view exists, because
        // requireView() throws before that.
        waitUntil { tabbed.supportFragmentManager.findFragmentByTag(RateAppDialogFragment.DIALOG_TAG)?.view != null }
        val dialog = tabbed.supportFragmentManager.findFragmentByTag(RateAppDialogFragment.DIALOG_TAG) as RateAppDialogFragment
        // The rating is set on the RatingBar directly, so the dialog's rate button acts on this
        // value.
        dialog.requireView().findViewById<RatingBar>(R.id.rating_bar).rating = stars
        return dialog
    }
}
