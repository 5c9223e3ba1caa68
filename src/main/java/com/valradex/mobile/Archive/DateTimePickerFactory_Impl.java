/*
 * Adapts the assisted-injection interface DateTimePickerFactory to DateTimePicker_Factory. The
 * caller supplies the per-picker values, and the delegate adds the injected services and builds
 * the picker. Each static create method wraps one new adapter in an InstanceFactory, so the graph
 * can hand it out as a provider.
 */
package com.valradex.mobile.Archive;

import android.content.Context;

import dagger.internal.InstanceFactory;

import java.time.LocalDateTime;

import javax.inject.Provider;

/**
 * Имплементация <code>@AssistedFactory DateTimePicker</code>, которая скрывает
 * <code>Factory&lt;DateTimePicker&gt;</code>.
 * <p>
 * An implementation of <code>@AssistedFactory DateTimePicker</code> that hides a
 * <code>Factory&lt;DateTimePicker&gt;</code>.
 */
public final class DateTimePickerFactory_Impl implements DateTimePickerFactory {
  private final DateTimePicker_Factory delegateFactory;

  DateTimePickerFactory_Impl(DateTimePicker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DateTimePicker createDateTimePicker(LocalDateTime maxDateTime,
      LocalDateTime selectedDateTime, Context guiContext) {
    // The interface takes the Context last but the delegate expects it first, so the arguments are
    // reordered here; swapping maxDateTime and selectedDateTime would still compile, since both
    // are LocalDateTime.
    return delegateFactory.get(guiContext, maxDateTime, selectedDateTime);
  }

  public static Provider<DateTimePickerFactory> create(DateTimePicker_Factory delegateFactory) {
    return InstanceFactory.create(new DateTimePickerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DateTimePickerFactory> createFactoryProvider(DateTimePicker_Factory delegateFactory) {
    return InstanceFactory.create(new DateTimePickerFactory_Impl(delegateFactory));
  }
}
