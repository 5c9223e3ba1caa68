/*
 * Supplies app-wide objects to the dependency graph. Some providers build concrete services by
 * passing their injected collaborators to constructors. The rest bind an interface to an
 * implementation that Dagger already knows how to build. Only the old-app fields extractor and the
 * push notification service carry @Singleton, so each is created once per component. Every other
 * binding here is unscoped and yields a fresh object on each injection, or whatever the
 * implementation's own scope gives.
 */
package com.valradex.mobile.Modules

import android.content.Context

import com.valradex.mobile.Archive.ArchiveExportCallbackFactory
import com.valradex.mobile.Archive.ArchiveExportProgressCallbackFactory
import com.valradex.mobile.Archive.ExportManager
import com.valradex.mobile.Feedback.FeedbackServiceImpl
import com.valradex.mobile.GoogleAnalytics.FirebaseAnalyticsInstanceImpl
import com.valradex.mobile.GoogleAnalytics.FirebaseCrashlyticsInstanceImpl
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.PushNotifications.PushLogAdapter
import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl
import com.valradex.mobile.PushNotifications.PushNotificationService
import com.valradex.mobile.Storage.OldAppFieldsExtractor
import com.valradex.mobile.Storage.ServersRepositoryImpl
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.feedback.FeedbackService
import com.valradex.mobile.core.common.metrics.FirebaseAnalyticsInstance
import com.valradex.mobile.core.common.metrics.FirebaseCrashlyticsInstance
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.push.PushNotificationRepository
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.momentsblocks.MomentsDialogFragmentSourceImpl
import com.valradex.mobile.network.domain.OneFrameLoader
import com.valradex.mobile.settings.domain.SettingsRepository
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.watermark.domain.WatermarkDrawer

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Installed into Hilt's SingletonComponent and also listed in AppComponent's modules, so its
 * bindings resolve in both graphs.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {
    /**
     * Unscoped, so each injection point receives its own PushLogAdapter. It asks for
     * PushNotificationRepositoryImpl rather than the PushNotificationRepository interface, so it
     * depends on the concrete class directly. The suppression only silences the
     * long-parameter-list static check.
     */
    @Suppress("LongParameterList")
    @Provides
    fun providePushLogAdapter(
        @ApplicationContext context: Context,
        dateTimeFormatHelper: DateTimeFormatHelper,
        connectionServerManager: ConnectionServerManager,
        serversRepository: ServersRepository,
        pushNotificationRepository: PushNotificationRepositoryImpl,
        eventsProvider: EventsProvider,
        oneFrameLoader: OneFrameLoader,
        logger: Logger,
        googleAnalyticsReporter: GoogleAnalyticsReporter,
        watermarkDrawer: WatermarkDrawer,
    ): PushLogAdapter =
        PushLogAdapter(
            context = context,
            dateTimeFormatHelper = dateTimeFormatHelper,
            connectionServerManager = connectionServerManager,
            serversRepository = serversRepository,
            pushNotificationRepository = pushNotificationRepository,
            eventsProvider = eventsProvider,
            oneFrameLoader = oneFrameLoader,
            logger = logger,
            googleAnalyticsReporter = googleAnalyticsReporter,
            watermarkDrawer = watermarkDrawer,
        )

    /**
     * Builds a new ExportManager per request from the archive callback factories plus shared
     * services. Arguments are passed by name, so reordering parameters here cannot swap two values
     * of the same type.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideArchiveExportManager(
        @ApplicationContext context: Context,
        connectionServerManager: ConnectionServerManager,
        localizationService: LocalizationService,
        archiveExportCallbackFactory: ArchiveExportCallbackFactory,
        archiveExportProgressCallbackFactory: ArchiveExportProgressCallbackFactory,
        googleAnalyticsReporter: GoogleAnalyticsReporter,
        sharedPrefRepository: SharedPrefRepository,
        dateTimeFormatHelper: DateTimeFormatHelper,
        watermarkDrawer: WatermarkDrawer,
    ): ExportManager =
        ExportManager(
            context = context,
            connectionServerManager = connectionServerManager,
            localizationService = localizationService,
            archiveExportCallbackFactory = archiveExportCallbackFactory,
            archiveExportProgressCallbackFactory = archiveExportProgressCallbackFactory,
            googleAnalyticsReporter = googleAnalyticsReporter,
            sharedPrefRepository = sharedPrefRepository,
            dateTimeFormatHelper = dateTimeFormatHelper,
            watermarkDrawer = watermarkDrawer,
        )

    /**
     * Aliases ServerManager to ConnectionServerManager. Requests for the two types share one
     * object only if ConnectionServerManager's own binding is scoped, because this method adds no
     * scope.
     */
    @Provides
    fun provideServerManager(connectionServerManager: ConnectionServerManager): ServerManager = connectionServerManager

    /**
     * Lets consumers depend on the PushNotificationRepository interface while Dagger constructs
     * the Impl class behind it.
     */
    @Provides
    fun providePushNotificationRepository(pushNotificationRepositoryImpl: PushNotificationRepositoryImpl): PushNotificationRepository = pushNotificationRepositoryImpl

    /**
     * Same interface-to-implementation pattern for ServersRepository; every provider in this
     * module that needs servers requests the interface rather than ServersRepositoryImpl.
     */
    @Provides
    fun provideServersRepository(serversRepositoryImpl: ServersRepositoryImpl): ServersRepository = serversRepositoryImpl

    @Provides
    fun provideFeedbackService(feedbackServiceImpl: FeedbackServiceImpl): FeedbackService = feedbackServiceImpl

    @Singleton
    @Provides
    fun provideOldAppFieldsExtractor(
        serversRepository: ServersRepository,
        viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
        treesRepositoryFactory: TreesRepositoryFactory,
        logger: Logger,
        accountManager: AccountManager,
        sharedPrefRepository: SharedPrefRepository,
        googleAnalyticsReporter: GoogleAnalyticsReporter,
    ): OldAppFieldsExtractor =
        OldAppFieldsExtractor(
            serversRepository = serversRepository,
            viewGridsRepositoryFactory = viewGridsRepositoryFactory,
            treesRepositoryFactory = treesRepositoryFactory,
            logger = logger,
            accountManager = accountManager,
            sharedPrefRepository = sharedPrefRepository,
            googleAnalyticsReporter = googleAnalyticsReporter,
        )

    @Singleton
    @Provides
    fun providePushNotificationService(
        @ApplicationContext context: Context,
        logger: Logger,
        sharedPrefRepository: SharedPrefRepository,
        serversRepository: ServersRepository,
        deviceInfoProvider: DeviceInfoProvider,
        rebranding: IRebranding,
        settingsRepository: SettingsRepository,
    ): PushNotificationService =
        PushNotificationService(
            context = context,
            sharedPrefRepository = sharedPrefRepository,
            serversRepository = serversRepository,
            deviceInfoProvider = deviceInfoProvider,
            rebranding = rebranding,
            logger = logger,
            settingsRepository = settingsRepository,
        )

    /**
     * Unscoped, so each injection gets a new DialogHelper built from the localization service and
     * the immersive-mode manager.
     */
    @Provides
    fun provideDialogHelper(
        immersiveModeManager: ImmersiveModeManager,
        localizationService: LocalizationService,
    ): DialogHelper =
        DialogHelper(
            localizationService = localizationService,
            immersiveModeManager = immersiveModeManager,
        )

    /**
     * Exposes the feature-layer MomentsDialogFragmentSource interface, backed by the
     * implementation from the app's momentsblocks package.
     */
    @Provides
    fun provideMomentsDialogFragmentSource(momentsDialogFragmentSourceImpl: MomentsDialogFragmentSourceImpl): MomentsDialogFragmentSource = momentsDialogFragmentSourceImpl

    /**
     * Binds the core metrics crashlytics interface to its Impl; callers only ever see the
     * interface type.
     */
    @Provides
    fun provideFirebaseCrashlyticsInstance(crashlyticsImpl: FirebaseCrashlyticsInstanceImpl): FirebaseCrashlyticsInstance =
        crashlyticsImpl

    /**
     * Same binding pattern for the analytics interface.
     */
    @Provides
    fun provideFirebaseAnalyticsInstance(analyticsImpl: FirebaseAnalyticsInstanceImpl): FirebaseAnalyticsInstance = analyticsImpl
}
