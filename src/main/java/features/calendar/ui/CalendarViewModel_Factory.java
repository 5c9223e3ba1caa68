/*
 * Creates CalendarViewModel instances with a single IRebranding dependency. The dependency is
 * taken from the stored provider on each get() call and passed through newInstance to the
 * constructor.
 */
package features.calendar.ui;

import com.valradex.mobile.core.common.rebranding.IRebranding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<IRebranding> rebrandingProvider;

  public CalendarViewModel_Factory(Provider<IRebranding> rebrandingProvider) {
    this.rebrandingProvider = rebrandingProvider;
  }

  @Override
  public CalendarViewModel get() {
    return newInstance(rebrandingProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<IRebranding> rebrandingProvider) {
    return new CalendarViewModel_Factory(rebrandingProvider);
  }

  public static CalendarViewModel newInstance(IRebranding rebranding) {
    return new CalendarViewModel(rebranding);
  }
}
