/*
 * Builds ArchiveDaysProvider objects that need a server GUID known only at call time, alongside
 * four injected services: a Logger, a ServerRequester, a DateTimeFormatHelper and a ServerManager.
 * It does not implement Factory because its get method takes that extra argument, and
 * ArchiveDaysProvider_Factory_Impl wraps it to expose the ArchiveDaysProvider.Factory interface.
 * Each get call takes the injected services from the stored providers, while the GUID is passed
 * straight through.
 */
package features.calendar.data;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.network.domain.ServerRequester;

import javax.inject.Provider;

public final class ArchiveDaysProvider_Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<ServerRequester> serverRequesterProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public ArchiveDaysProvider_Factory(Provider<Logger> loggerProvider,
      Provider<ServerRequester> serverRequesterProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.serverRequesterProvider = serverRequesterProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * serverGuid is forwarded unchanged and unchecked, so a null or empty value reaches the
   * ArchiveDaysProvider constructor as is. It goes first, ahead of the four injected services.
   */
  public ArchiveDaysProvider get(String serverGuid) {
    return newInstance(serverGuid, loggerProvider.get(), serverRequesterProvider.get(), dateTimeFormatHelperProvider.get(), serverManagerProvider.get());
  }

  public static ArchiveDaysProvider_Factory create(Provider<Logger> loggerProvider,
      Provider<ServerRequester> serverRequesterProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new ArchiveDaysProvider_Factory(loggerProvider, serverRequesterProvider, dateTimeFormatHelperProvider, serverManagerProvider);
  }

  public static ArchiveDaysProvider newInstance(String serverGuid, Logger logger,
      ServerRequester serverRequester, DateTimeFormatHelper dateTimeFormatHelper,
      ServerManager serverManager) {
    return new ArchiveDaysProvider(serverGuid, logger, serverRequester, dateTimeFormatHelper, serverManager);
  }
}
