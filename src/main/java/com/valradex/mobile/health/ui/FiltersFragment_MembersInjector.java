/*
 * Fills four fields of an already constructed FiltersFragment from Dagger providers. The
 * constructor, or the static create method, stores one provider per dependency. Later,
 * injectMembers asks each provider for a value and hands it to a static setter that writes the
 * matching field. The static setters can also be called on their own to set one field at a time.
 * Each injectMembers call invokes get on all four providers, so whether the fragment shares
 * instances with other objects depends on how those providers are scoped.
 */
package com.valradex.mobile.health.ui;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersFragment_MembersInjector implements MembersInjector<FiltersFragment> {
    /**
     * Providers are held unresolved, and nothing is fetched from them until injectMembers runs.
     */
    private final Provider<LocalizationService> localizationServiceProvider;
    private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;
    private final Provider<DeviceInfoProvider> deviceInfoProvider;
    private final Provider<IRebranding> rebrandingProvider;

    public FiltersFragment_MembersInjector(Provider<LocalizationService> localizationServiceProvider,
                                           Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
                                           Provider<DeviceInfoProvider> deviceInfoProvider,
                                           Provider<IRebranding> rebrandingProvider) {
        this.localizationServiceProvider = localizationServiceProvider;
        this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.rebrandingProvider = rebrandingProvider;
    }

    public static MembersInjector<FiltersFragment> create(Provider<LocalizationService> localizationServiceProvider,
                                                          Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
                                                          Provider<DeviceInfoProvider> deviceInfoProvider,
                                                          Provider<IRebranding> rebrandingProvider) {
        return new FiltersFragment_MembersInjector(localizationServiceProvider, dateTimeFormatHelperProvider, deviceInfoProvider, rebrandingProvider);
    }

    /**
     * Writes the fields in a fixed order: localization, date-time formatting, device info, then
     * rebranding. If a provider's get throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(FiltersFragment instance) {
        injectLocalizationService(instance, localizationServiceProvider.get());
        injectDateTimeFormatHelper(instance, dateTimeFormatHelperProvider.get());
        injectDeviceInfoProvider(instance, deviceInfoProvider.get());
        injectRebranding(instance, rebrandingProvider.get());

    }

    /**
     * Assigns straight to the fragment's field, so that field must be visible from this package
     * rather than private.
     */
    public static void injectLocalizationService(FiltersFragment instance, LocalizationService localizationService) {
        instance.localizationService = localizationService;
    }

    public static void injectDateTimeFormatHelper(FiltersFragment instance, DateTimeFormatHelper dateTimeFormatHelper) {
        instance.dateTimeFormatHelper = dateTimeFormatHelper;
    }

    public static void injectDeviceInfoProvider(FiltersFragment instance, DeviceInfoProvider deviceInfoProvider) {
        instance.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Last setter in the sequence; it runs after the other three have already written their
     * fields.
     */
    public static void injectRebranding(FiltersFragment instance, IRebranding rebranding) {
        instance.rebranding = rebranding;
    }
}
