/*
 * Builds FiltersViewModel instances for Dagger from ten dependencies. The factory keeps one
 * Provider per constructor argument. Its get method resolves all ten and passes them to
 * newInstance, which calls the FiltersViewModel constructor with the same order of arguments. The
 * static create method wraps the providers without resolving anything, and newInstance lets a
 * caller build a view model from values it already holds. Because get calls every provider on each
 * call, each FiltersViewModel receives whatever instances those providers return at that moment.
 */
package com.valradex.mobile.health.ui;

import com.valradex.mobile.cameras.domain.CamerasTreeManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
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
 * Implements Dagger's Factory, so the graph calls get each time it needs a FiltersViewModel; the
 * factory itself keeps no view model.
 */
public final class FiltersViewModel_Factory implements Factory<FiltersViewModel> {

    /**
     * There is one provider field per FiltersViewModel constructor parameter. The fields are final
     * and set only in the constructor, so a factory's sources cannot change after it is created.
     */
    private final Provider<EventsFilterManager> eventsFilterManagerProvider;
    private final Provider<SystemHealthManager> systemHealthManagerProvider;
    /**
     * Typed as CamerasTreeManager over HealthCamera, so the binding it draws on must be declared
     * for that exact parameterized type.
     */
    private final Provider<CamerasTreeManager<HealthCamera>> systemHealthCamerasTreeManagerProvider;
    private final Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider;
    private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;
    private final Provider<MonitoringSessionManager> monitoringSessionManagerProvider;
    /**
     * Likewise bound to NavigationApi parameterized with SystemHealthNavigationDirection, not to
     * the raw type.
     */
    private final Provider<NavigationApi<SystemHealthNavigationDirection>> navigationProvider;
    private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;
    private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;
    /**
     * Last constructor argument; get, create and newInstance also list it last.
     */
    private final Provider<LocalizationService> localizationServiceProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory resolves nothing
     * from the graph.
     */
    public FiltersViewModel_Factory(
            Provider<EventsFilterManager> eventsFilterManagerProvider,
            Provider<SystemHealthManager> systemHealthManagerProvider,
            Provider<CamerasTreeManager<HealthCamera>> systemHealthCamerasTreeManagerProvider,
            Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider,
            Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
            Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
            Provider<NavigationApi<SystemHealthNavigationDirection>> navigationProvider,
            Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
            Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
            Provider<LocalizationService> localizationServiceProvider) {
        // Plain assignments with no null checks; a null provider shows up only when get calls it.
        this.eventsFilterManagerProvider = eventsFilterManagerProvider;
        this.systemHealthManagerProvider = systemHealthManagerProvider;
        this.systemHealthCamerasTreeManagerProvider = systemHealthCamerasTreeManagerProvider;
        this.systemHealthCamerasTreeDataSourceProvider = systemHealthCamerasTreeDataSourceProvider;
        this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
        this.monitoringSessionManagerProvider = monitoringSessionManagerProvider;
        this.navigationProvider = navigationProvider;
        this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
        this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
        this.localizationServiceProvider = localizationServiceProvider;
    }

    /**
     * Resolves each provider at call time, in the order the arguments are listed. A provider that
     * throws stops construction before any view model exists.
     */
    @Override
    public FiltersViewModel get() {
        return newInstance(eventsFilterManagerProvider.get(),
                systemHealthManagerProvider.get(),
                systemHealthCamerasTreeManagerProvider.get(),
                systemHealthCamerasTreeDataSourceProvider.get(),
                serverConfigUpdateManagerProvider.get(),
                monitoringSessionManagerProvider.get(),
                navigationProvider.get(),
                googleAnalyticsReporterProvider.get(),
                dateTimeFormatHelperProvider.get(),
                localizationServiceProvider.get());
    }

    /**
     * Takes the same arguments as the constructor and offers a static entry point that builds the
     * factory.
     */
    public static FiltersViewModel_Factory create(
            Provider<EventsFilterManager> eventsFilterManagerProvider,
            Provider<SystemHealthManager> systemHealthManagerProvider,
            Provider<CamerasTreeManager<HealthCamera>> systemHealthCamerasTreeManagerProvider,
            Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider,
            Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
            Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
            Provider<NavigationApi<SystemHealthNavigationDirection>> navigationProvider,
            Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
            Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
            Provider<LocalizationService> localizationServiceProvider) {
        // Returns a new factory on every call rather than a shared one, unlike the key-module
        // factories, which hand back a single instance.
        return new FiltersViewModel_Factory(eventsFilterManagerProvider,
                systemHealthManagerProvider,
                systemHealthCamerasTreeManagerProvider,
                systemHealthCamerasTreeDataSourceProvider,
                serverConfigUpdateManagerProvider,
                monitoringSessionManagerProvider,
                navigationProvider,
                googleAnalyticsReporterProvider,
                dateTimeFormatHelperProvider,
                localizationServiceProvider);
    }

    /**
     * Passes its arguments through unchanged and in the same order. Adding or reordering a
     * FiltersViewModel constructor parameter therefore means updating this method, get, create,
     * the constructor and the field list together.
     */
    public static FiltersViewModel newInstance(EventsFilterManager eventsFilterManager,
                                               SystemHealthManager systemHealthManager,
                                               CamerasTreeManager<HealthCamera> systemHealthCamerasTreeManager,
                                               SystemHealthCamerasTreeDataSource systemHealthCamerasTreeDataSource,
                                               ServerConfigUpdateManager serverConfigUpdateManager,
                                               MonitoringSessionManager monitoringSessionManager,
                                               NavigationApi<SystemHealthNavigationDirection> navigation,
                                               GoogleAnalyticsReporter googleAnalyticsReporter,
                                               DateTimeFormatHelper dateTimeFormatHelper,
                                               LocalizationService localizationService) {
        // Ten arguments, matching the ten provider fields one to one.
        return new FiltersViewModel(eventsFilterManager,
                systemHealthManager,
                systemHealthCamerasTreeManager,
                systemHealthCamerasTreeDataSource,
                serverConfigUpdateManager,
                monitoringSessionManager,
                navigation,
                googleAnalyticsReporter,
                dateTimeFormatHelper,
                localizationService);
    }
}
