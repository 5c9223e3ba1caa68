/*
 * Builds SystemHealthViewModel instances for Dagger from eleven dependencies, including a
 * ServerManager that FiltersViewModel does not take. The factory holds one Provider per
 * constructor argument. Its get method resolves all eleven and hands them to newInstance, which
 * calls the SystemHealthViewModel constructor in the same order. The static create method wraps
 * providers without resolving them, and newInstance builds a view model from values a caller
 * already holds. Since get calls every provider on each call, each view model gets whatever those
 * providers return at that moment.
 */
package com.valradex.mobile.health.ui;

import com.valradex.mobile.cameras.domain.CamerasTreeManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.health.domain.EventsFilterManager;
import com.valradex.mobile.health.domain.MonitoringSessionManager;
import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource;
import com.valradex.mobile.health.domain.SystemHealthManager;
import com.valradex.mobile.health.domain.SystemHealthNavigationDirection;
import com.valradex.mobile.health.domain.reports.HealthCamera;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph calls get whenever it needs a SystemHealthViewModel;
 * no view model is kept here.
 */
public final class SystemHealthViewModel_Factory implements Factory<SystemHealthViewModel> {

    /**
     * There is one final provider field per constructor parameter, each set only by the
     * constructor, so the factory's sources never change afterward.
     */
    private final Provider<SystemHealthManager> systemHealthManagerProvider;
    /**
     * Bound to CamerasTreeManager over HealthCamera, so the matching binding must exist for that
     * exact parameterized type.
     */
    private final Provider<CamerasTreeManager<HealthCamera>> systemHealthCamerasTreeManagerProvider;
    private final Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider;
    /**
     * The order here differs from FiltersViewModel_Factory, where the events filter manager comes
     * first. Follow this class's own constructor order when editing.
     */
    private final Provider<EventsFilterManager> eventsFilterManagerProvider;
    /**
     * ServerManager is the one dependency this view model takes beyond those FiltersViewModel
     * receives.
     */
    private final Provider<ServerManager> serverManagerProvider;
    private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;
    private final Provider<MonitoringSessionManager> monitoringSessionManagerProvider;
    private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;
    private final Provider<LocalizationService> localizationServiceProvider;
    /**
     * Bound to NavigationApi parameterized with SystemHealthNavigationDirection, not to the raw
     * type.
     */
    private final Provider<NavigationApi<SystemHealthNavigationDirection>> navigationProvider;
    private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory resolves nothing
     * from the graph.
     */
    public SystemHealthViewModel_Factory(Provider<SystemHealthManager> systemHealthManagerProvider,
                                         Provider<CamerasTreeManager<HealthCamera>> systemHealthCamerasTreeManagerProvider,
                                         Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider,
                                         Provider<EventsFilterManager> eventsFilterManagerProvider,
                                         Provider<ServerManager> serverManagerProvider,
                                         Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
                                         Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
                                         Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
                                         Provider<LocalizationService> localizationServiceProvider,
                                         Provider<NavigationApi<SystemHealthNavigationDirection>> navigationProvider,
                                         Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
        // Plain assignments without null checks; a null provider fails only when get reaches it.
        this.systemHealthManagerProvider = systemHealthManagerProvider;
        this.systemHealthCamerasTreeManagerProvider = systemHealthCamerasTreeManagerProvider;
        this.systemHealthCamerasTreeDataSourceProvider = systemHealthCamerasTreeDataSourceProvider;
        this.eventsFilterManagerProvider = eventsFilterManagerProvider;
        this.serverManagerProvider = serverManagerProvider;
        this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
        this.monitoringSessionManagerProvider = monitoringSessionManagerProvider;
        this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
        this.localizationServiceProvider = localizationServiceProvider;
        this.navigationProvider = navigationProvider;
        this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    }

    /**
     * Resolves each provider at call time, in argument order. If one throws, the providers after
     * it are not called and no view model is built.
     */
    @Override
    public SystemHealthViewModel get() {
        return newInstance(systemHealthManagerProvider.get(),
                systemHealthCamerasTreeManagerProvider.get(),
                systemHealthCamerasTreeDataSourceProvider.get(),
                eventsFilterManagerProvider.get(),
                serverManagerProvider.get(),
                serverConfigUpdateManagerProvider.get(),
                monitoringSessionManagerProvider.get(),
                dateTimeFormatHelperProvider.get(),
                localizationServiceProvider.get(),
                navigationProvider.get(),
                googleAnalyticsReporterProvider.get());
    }

    /**
     * Takes the same arguments as the constructor and offers a static entry point that builds the
     * factory.
     */
    public static SystemHealthViewModel_Factory create(Provider<SystemHealthManager> systemHealthManagerProvider,
                                                       Provider<CamerasTreeManager<HealthCamera>> systemHealthCamerasTreeManagerProvider,
                                                       Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider,
                                                       Provider<EventsFilterManager> eventsFilterManagerProvider,
                                                       Provider<ServerManager> serverManagerProvider,
                                                       Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
                                                       Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
                                                       Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
                                                       Provider<LocalizationService> localizationServiceProvider,
                                                       Provider<NavigationApi<SystemHealthNavigationDirection>> navigationProvider,
                                                       Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
        // Returns a new factory on every call rather than a shared instance.
        return new SystemHealthViewModel_Factory(systemHealthManagerProvider,
                systemHealthCamerasTreeManagerProvider,
                systemHealthCamerasTreeDataSourceProvider,
                eventsFilterManagerProvider,
                serverManagerProvider,
                serverConfigUpdateManagerProvider,
                monitoringSessionManagerProvider,
                dateTimeFormatHelperProvider,
                localizationServiceProvider,
                navigationProvider,
                googleAnalyticsReporterProvider);
    }

    /**
     * Passes its arguments through unchanged and in order. Adding or reordering a
     * SystemHealthViewModel constructor parameter means updating this method, get, create, the
     * constructor and the fields together.
     */
    public static SystemHealthViewModel newInstance(SystemHealthManager systemHealthManager,
                                                    CamerasTreeManager<HealthCamera> systemHealthCamerasTreeManager,
                                                    SystemHealthCamerasTreeDataSource systemHealthCamerasTreeDataSource,
                                                    EventsFilterManager eventsFilterManager,
                                                    ServerManager serverManager,
                                                    ServerConfigUpdateManager serverConfigUpdateManager,
                                                    MonitoringSessionManager monitoringSessionManager,
                                                    DateTimeFormatHelper dateTimeFormatHelper,
                                                    LocalizationService localizationService,
                                                    NavigationApi<SystemHealthNavigationDirection> navigation,
                                                    GoogleAnalyticsReporter googleAnalyticsReporter) {
        // Eleven arguments, matching the eleven provider fields one to one.
        return new SystemHealthViewModel(systemHealthManager,
                systemHealthCamerasTreeManager,
                systemHealthCamerasTreeDataSource,
                eventsFilterManager,
                serverManager,
                serverConfigUpdateManager,
                monitoringSessionManager,
                dateTimeFormatHelper,
                localizationService,
                navigation,
                googleAnalyticsReporter);
    }
}
