/*
 * Adapts ArchiveDaysProvider_Factory to the ArchiveDaysProvider.Factory interface, and each
 * create(serverGuid) call delegates to the wrapped factory's get.
 */
package features.calendar.data;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ArchiveDaysProvider_Factory_Impl implements ArchiveDaysProvider.Factory {
  private final ArchiveDaysProvider_Factory delegateFactory;

  ArchiveDaysProvider_Factory_Impl(ArchiveDaysProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ArchiveDaysProvider create(String serverGuid) {
    return delegateFactory.get(serverGuid);
  }

  public static Provider<ArchiveDaysProvider.Factory> create(
      ArchiveDaysProvider_Factory delegateFactory) {
    // InstanceFactory hands back this one adapter on every get, so all consumers share it. The
    // next method does the same under the dagger.internal.Provider type.
    return InstanceFactory.create(new ArchiveDaysProvider_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ArchiveDaysProvider.Factory> createFactoryProvider(
      ArchiveDaysProvider_Factory delegateFactory) {
    return InstanceFactory.create(new ArchiveDaysProvider_Factory_Impl(delegateFactory));
  }
}
