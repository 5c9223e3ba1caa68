/*
 * Adapts the assisted-injection interface PeriodPickerFactory to PeriodPicker_Factory. Callers
 * pass the period bounds, the limit flag and a Context, and the delegate adds the injected
 * services. Both static create methods wrap one new adapter in an InstanceFactory for use as a
 * provider.
 */
package com.valradex.mobile.Archive;

import android.content.Context;

import dagger.internal.InstanceFactory;

import java.time.LocalDateTime;

import javax.inject.Provider;

/**
 * Имплементация <code>@AssistedFactory PeriodPicker</code>, которая скрывает
 * <code>Factory&lt;PeriodPicker&gt;</code>.
 * <p>
 * An implementation of <code>@AssistedFactory PeriodPicker</code> that hides a
 * <code>Factory&lt;PeriodPicker&gt;</code>.
 */
public final class PeriodPickerFactory_Impl implements PeriodPickerFactory {
  private final PeriodPicker_Factory delegateFactory;

  PeriodPickerFactory_Impl(PeriodPicker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PeriodPicker createPeriodPicker(LocalDateTime maxDateTime, LocalDateTime startDateTime,
      LocalDateTime endDateTime, boolean isPeriodLimited, Context guiContext) {
    // Context moves from last to first here; the three LocalDateTime arguments share a type, so
    // mixing up their order would compile without error.
    return delegateFactory.get(guiContext, maxDateTime, startDateTime, endDateTime, isPeriodLimited);
  }

  public static Provider<PeriodPickerFactory> create(PeriodPicker_Factory delegateFactory) {
    return InstanceFactory.create(new PeriodPickerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PeriodPickerFactory> createFactoryProvider(
      PeriodPicker_Factory delegateFactory) {
    return InstanceFactory.create(new PeriodPickerFactory_Impl(delegateFactory));
  }
}
