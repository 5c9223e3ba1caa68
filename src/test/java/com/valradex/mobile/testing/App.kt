package com.valradex.mobile.testing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.SplashScreenActivity
import com.valradex.mobile.auth.ui.LoginRegisterFragment
import com.valradex.mobile.gui.ext.DebounceHelper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The activities the tests have started: Robolectric keeps each one, its pages and their loops past its test. */
private val started = mutableListOf<ActivityController<*>>()

/** Builds [cls] for [intent] as the system would start it, to be closed when the next test starts the app. */
fun <T : Activity> openActivity(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).also { started += it }

/** The application of the last launch: another one means a new test (or a test run again). */
private var application: MainApplication? = null

/**
 * The app's preferences DataStores: process-wide delegates that keep their values in memory, which Robolectric
 * keeps from the previous test. Each delegate holds the DataStore it made first (its INSTANCE), on that test's files.
 */
private val dataStores = listOf(
    "settings.data.SettingsRepositoryImpl", "cameras.data.CamerasPreferencesRepositoryImpl",
    "core.common.services.SharedPrefRepositoryKt", "duplex.data.DuplexPreferencesRepositoryImpl",
    "features.events.data.storage.EventsPreferencesRepositoryImpl", "features.mainpage.data.MainPageManagerImpl",
    "features.moments.data.MomentsBlocksManagerImpl", "migration.data.MigrationRepositoryImpl",
    "viewgrids.data.ViewGridsPreferencesRepositoryImpl",
).map {
    val delegate = Class.forName("com.valradex.mobile.$it").getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
    delegate to delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }
}

/** The DataStores that the last launch found made. */
private val seen = mutableMapOf<Any, Any?>()

/**
 * Starts the app as the launcher does: the splash, then, after its timer, MainActivity. A new process starts
 * with the app's process-wide flags unset; Robolectric keeps them from the previous test, so they are reset
 * (the shared tap debounce too: each test's clock starts again).
 */
fun launchApp(whileStarting: () -> Unit = {}): ActivityController<MainActivity> {
    // A new test or restart is a new process: the previous activities end (their view models stop their work),
    // once what a user's last tap started (saving on Dispatchers.IO) has had the time it has on a device.
    if (started.isNotEmpty()) settle()
    started.onEach { runCatching { it.close() } }.clear()
    // Their windows go in posted messages, run now: the looper's reset for this test dropped the traversal barriers
    // those windows would remove (a "barrier token has not been posted" from the previous process's windows).
    repeat(3) { runCatching { ShadowLooper.idleMainLooper() } }
    FakeAndroidKeyStore.install()
    // A new test's first launch drops the DataStores a previous test made, so that each opens its own files afresh;
    // one made since (by this test's application) stays, as a restart within a test keeps them all.
    val app = ApplicationProvider.getApplicationContext<MainApplication>()
    if (app !== application) dataStores.forEach { (delegate, instance) ->
        val made = instance.get(delegate)
        if (made != null && made === seen[delegate]) instance.set(delegate, null)
    }
    application = app
    MainApplication.wasServersFirstLoaded = false
    MainApplication.wasAppOpenedFromPushNotification = false
    MainApplication.reLoginRequested = false
    LoginRegisterFragment.isAutoEnterDisable = false
    DebounceHelper::class.java.getDeclaredField("lastTap").apply { isAccessible = true }.setLong(DebounceHelper, 0L)
    openActivity(SplashScreenActivity::class.java).setup()
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    val next: Intent = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component?.className)
    // setup() in its steps: [whileStarting] runs on the main thread right after onCreate (a busy start, as on a slow device)
    return openActivity(MainActivity::class.java, next).create().also { whileStarting() }
        .start().postCreate(null).resume().visible().topActivityResumed(true).also { ShadowLooper.idleMainLooper() }
        .also { dataStores.forEach { (delegate, instance) -> seen[delegate] = instance.get(delegate) } }
}

/** Runs the main looper until the condition holds (work on Dispatchers.IO finishes on other threads). */
fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    while (!condition()) {
        check(System.nanoTime() < end) { "condition not met in $seconds s" }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/** Does [action], then waits up to [each] seconds for [condition]; again until it holds (a tap while the screen moves is lost). */
fun retryUntil(seconds: Long, each: Long, action: () -> Unit, condition: () -> Boolean) = waitUntil(seconds) {
    action()
    runCatching { waitUntil(each, condition) }.isSuccess
}

/** Every fragment under this manager, nested ones too. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** Lets the main looper and background work run on for about a second. */
fun settle() = repeat(5) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(200) }
