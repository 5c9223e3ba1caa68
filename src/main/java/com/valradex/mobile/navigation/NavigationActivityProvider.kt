package com.valradex.mobile.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the live activity that implements [NavigationActivity], so navigation can be injected
 * outside of it. MainApplication injects it at start, so the callbacks are registered before the
 * first activity is created.
 */
@Singleton
class NavigationActivityProvider @Inject constructor(
    application: Application
) {
    private var activity: NavigationActivity? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Called from the activity's super.onCreate, before its fragments are injected.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                track(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // The resumed one wins when several navigation activities are alive.
            override fun onActivityResumed(activity: Activity) {
                track(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (this@NavigationActivityProvider.activity === activity) {
                    this@NavigationActivityProvider.activity = null
                }
            }
        })
    }

    private fun track(activity: Activity) {
        if (activity is NavigationActivity) {
            this.activity = activity
        }
    }

    /**
     * The live navigation activity, or null while none exists.
     */
    fun get(): NavigationActivity? = activity
}
