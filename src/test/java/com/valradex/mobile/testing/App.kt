package com.valradex.mobile.testing

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valradex.mobile.MainActivity
import com.valradex.mobile.MainApplication
import com.valradex.mobile.SplashScreenActivity
import com.valradex.mobile.auth.ui.LoginRegisterFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app as the launcher does: the splash, then, after its timer, MainActivity. A new process starts
 * with the app's process-wide flags unset; Robolectric keeps them from the previous test, so they are reset.
 */
fun launchApp(): ActivityController<MainActivity> {
    FakeAndroidKeyStore.install()
    MainApplication.wasServersFirstLoaded = false
    MainApplication.wasAppOpenedFromPushNotification = false
    MainApplication.reLoginRequested = false
    LoginRegisterFragment.isAutoEnterDisable = false
    Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    val next: Intent = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component?.className)
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { ShadowLooper.idleMainLooper() }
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
