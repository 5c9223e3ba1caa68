/*
 * Assigns the calendar dialog provider and archive-days factory fields of an existing
 * TimelineExportManager. TimelineExportManager_Factory calls the static inject methods directly
 * with values it has already fetched. injectMembers does the same, but takes the values from this
 * class's own two providers.
 */
package com.valradex.mobile.Archive;

import dagger.MembersInjector;

import features.calendar.data.ArchiveDaysProvider;
import features.calendar.domain.CalendarDialogProvider;

import javax.inject.Provider;

public final class TimelineExportManager_MembersInjector implements MembersInjector<TimelineExportManager> {
  private final Provider<CalendarDialogProvider> calendarDialogProvider;

  private final Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider;

  public TimelineExportManager_MembersInjector(
      Provider<CalendarDialogProvider> calendarDialogProvider,
      Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider) {
    this.calendarDialogProvider = calendarDialogProvider;
    this.archiveDaysProviderFactoryProvider = archiveDaysProviderFactoryProvider;
  }

  public static MembersInjector<TimelineExportManager> create(
      Provider<CalendarDialogProvider> calendarDialogProvider,
      Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider) {
    return new TimelineExportManager_MembersInjector(calendarDialogProvider, archiveDaysProviderFactoryProvider);
  }

  @Override
  public void injectMembers(TimelineExportManager instance) {
    // Sets the calendar dialog provider first and the archive-days factory second, the same order
    // TimelineExportManager_Factory.get uses.
    injectCalendarDialogProvider(instance, calendarDialogProvider.get());
    injectArchiveDaysProviderFactory(instance, archiveDaysProviderFactoryProvider.get());
  }

  public static void injectCalendarDialogProvider(TimelineExportManager instance,
      CalendarDialogProvider calendarDialogProvider) {
    // This class assigns both target fields directly, so they must stay visible within the
    // package.
    instance.calendarDialogProvider = calendarDialogProvider;
  }

  public static void injectArchiveDaysProviderFactory(TimelineExportManager instance,
      ArchiveDaysProvider.Factory archiveDaysProviderFactory) {
    instance.archiveDaysProviderFactory = archiveDaysProviderFactory;
  }
}
