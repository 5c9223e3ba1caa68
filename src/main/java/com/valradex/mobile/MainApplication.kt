/*
 * Sets up the process-wide application object: it receives its services through Hilt field
 * injection and then, in onCreate, installs a crash handler, starts Firebase, creates two
 * notification channels, starts analytics, logs one device/app info line, starts memory tracking
 * and hooks fragment analytics into every activity. The order in onCreate matters because every
 * injected field is unusable until super.onCreate() has run. A separate Dagger component is built
 * lazily on demand, and the companion object holds mutable flags shared across the whole process.
 */
package com.valradex.mobile

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valradex.mobile.core.common.R
import com.google.firebase.FirebaseApp
import com.valradex.mobile.Helpers.CustomUncaughtExceptionHandler
import com.valradex.mobile.Modules.AppComponent
import com.valradex.mobile.Modules.DaggerAppComponent
import com.valradex.mobile.core.common.metrics.FirebaseCrashlyticsInstance
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.MemoryTracker
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.features.events.domain.EventsPanelStateManagerFactory
import com.valradex.mobile.features.mainpage.domain.MainPageManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.navigation.NavigationActivityProvider
import com.valradex.mobile.settings.domain.SettingsRepository
import com.valradex.mobile.watermark.domain.WatermarkSettingsSyncManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {
    /**
     * Built on first access from the application context, not during onCreate, so nothing pays for
     * it until a caller reads it.
     */
    val appComponent by lazy {
        initializeComponent()
    }

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var crashlytics: FirebaseCrashlyticsInstance

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var rebranding: IRebranding

    @Inject
    lateinit var eventsPanelStateManagerFactory: EventsPanelStateManagerFactory

    @Inject
    lateinit var watermarkSettingsSyncManager: WatermarkSettingsSyncManager

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var memoryTracker: MemoryTracker

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var momentsBlocksManager: MomentsBlocksManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var mainPageManager: MainPageManager

    @Inject
    lateinit var navigationActivityProvider: NavigationActivityProvider

    /**
     * Makes the startup info line a one-time log for this instance, even if the logging method is
     * called again.
     */
    private var wasDeviceAndApplicationInfoLogged = false

    private fun initializeComponent(): AppComponent {
        return DaggerAppComponent.factory().create(applicationContext)
    }

    /**
     * The Hilt base class injects the lateinit fields in super.onCreate(), so that call must stay
     * first; reading logger or crashlytics earlier would throw an uninitialized-property
     * exception.
     */
    override fun onCreate() {
        super.onCreate()
        // The new handler is given the default handler that was installed before it, together with
        // the injected logger.
        Thread.setDefaultUncaughtExceptionHandler(
            CustomUncaughtExceptionHandler(applicationContext, Thread.getDefaultUncaughtExceptionHandler(), logger)
        )
        // Firebase is initialized before the Crashlytics wrapper is used, and collection is then
        // switched off on every launch.
        FirebaseApp.initializeApp(applicationContext)
        crashlytics.setCrashlyticsCollectionEnabled(false)
        // Recreating a channel with an existing ID is allowed and keeps that channel, so running
        // these on every start only refreshes its localized name.
        createDownloadsNotificationsChannel()
        createServerNotificationsChannel()
        googleAnalyticsReporter.initializeIfAllowed()

        logDeviceAndApplicationInfoIfNeed()

        memoryTracker.start()

        registerActivityLifecycleCallbacks()
    }

    private fun logDeviceAndApplicationInfoIfNeed() {
        if (wasDeviceAndApplicationInfoLogged) return
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        // The device info is combined with the OS API level and a fixed version and variant text.
        logger.logInfo("START APPLICATION: $deviceInfo; SDK API: ${Build.VERSION.SDK_INT}; APP VERSION: 7.1.562; BUILD VARIANT: gms")
        wasDeviceAndApplicationInfoLogged = true
    }

    private fun createDownloadsNotificationsChannel() {
        // Autotest builds skip channel creation entirely, so any code that posts to this channel
        // ID there has no channel to use.
        if (BuildConfig.AUTOTEST) return
        val channel = NotificationChannel(
            DOWNLOADS_NOTIFICATION_CHANNEL,
            localizationService.getLocalizedString(R.string.downloads_notification),
            NotificationManager.IMPORTANCE_HIGH
        )

        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    private fun createServerNotificationsChannel() {
        if (BuildConfig.AUTOTEST) return
        val channel = NotificationChannel(
            SERVER_NOTIFICATION_CHANNEL,
            localizationService.getLocalizedString(R.string.server_notification),
            NotificationManager.IMPORTANCE_HIGH
        )

        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    private fun registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

                // Only FragmentActivity subclasses have a support fragment manager, so plain
                // activities get no fragment analytics; passing true also reports child fragments
                // nested inside other fragments.
                if (activity is FragmentActivity) {
                    activity.supportFragmentManager.apply {
                        registerFragmentLifecycleCallbacks(
                            AnalyticsFragmentLifecycleCallbacks(googleAnalyticsReporter),
                            true
                        )
                    }
                }
            }

            // The remaining lifecycle events need no handling; they are empty only because the
            // interface requires every method.
            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }

    companion object {
        /**
         * Channel IDs must stay the same across releases, because a new ID creates a new channel
         * and drops the user's settings for the old one.
         */
        const val SERVER_NOTIFICATION_CHANNEL = "2e65778e-444b-4a72-a6a6-be01bf25a45d"
        const val DOWNLOADS_NOTIFICATION_CHANNEL = "b9098011-1f46-4f42-95e9-ad6d7051c35e"
        const val QR_CODE_APPLICATION_NAME = "eocortexapp"

        /**
         * These flags are plain shared statics with no synchronization; they start as false in
         * each new process and keep whatever value was last written until the process dies.
         */
        var wasServersFirstLoaded = false

        var wasAppOpenedFromPushNotification = false
        var reLoginRequested = false
    }
}
