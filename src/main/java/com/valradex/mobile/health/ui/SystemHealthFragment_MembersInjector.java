/*
 * Fills three fields of an already constructed SystemHealthFragment from Dagger providers. The
 * constructor, or create, stores one provider per dependency. Later, injectMembers resolves each
 * provider and passes the value to a static setter that writes the matching field. Those setters
 * can also be used one at a time. Every injectMembers call invokes get on all three providers, so
 * sharing of instances depends on the providers' scopes.
 */
package com.valradex.mobile.health.ui;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemHealthFragment_MembersInjector implements MembersInjector<SystemHealthFragment> {
    private final Provider<LocalizationService> localizationServiceProvider;
    private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;
    private final Provider<DeviceInfoProvider> deviceInfoProvider;

    /**
     * The googleAnalyticsReporter parameter is a Provider despite its name; it is stored in
     * googleAnalyticsReporterProvider.
     */
    public SystemHealthFragment_MembersInjector(Provider<LocalizationService> localizationServiceProvider,
                                                Provider<GoogleAnalyticsReporter> googleAnalyticsReporter,
                                                Provider<DeviceInfoProvider> deviceInfoProvider) {
        this.localizationServiceProvider = localizationServiceProvider;
        this.googleAnalyticsReporterProvider = googleAnalyticsReporter;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static MembersInjector<SystemHealthFragment> create(Provider<LocalizationService> localizationServiceProvider,
                                                               Provider<GoogleAnalyticsReporter> googleAnalyticsReporter,
                                                               Provider<DeviceInfoProvider> deviceInfoProvider) {
        return new SystemHealthFragment_MembersInjector(localizationServiceProvider, googleAnalyticsReporter, deviceInfoProvider);
    }

    /**
     * Writes the fields in order: localization, analytics, then device info. A provider that
     * throws leaves the later fields unset.
     */
    @Override
    public void injectMembers(SystemHealthFragment instance) {
        injectLocalizationService(instance, localizationServiceProvider.get());
        injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
        injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    }

    /**
     * Assigns directly to the fragment's field, which must therefore be accessible from this
     * package.
     */
    public static void injectLocalizationService(SystemHealthFragment instance, LocalizationService localizationService) {
        instance.localizationService = localizationService;
    }

    public static void injectGoogleAnalyticsReporter(SystemHealthFragment instance, GoogleAnalyticsReporter googleAnalyticsReporter) {
        instance.googleAnalyticsReporter = googleAnalyticsReporter;
    }

    public static void injectDeviceInfoProvider(SystemHealthFragment instance, DeviceInfoProvider deviceInfoProvider) {
        instance.deviceInfoProvider = deviceInfoProvider;
    }
}
