/*
 * Supplies MultipictureMediatorImpl objects through Dagger's Factory interface. It needs no
 * dependencies, so a single shared factory serves every caller, yet each get call builds a new
 * mediator.
 */
package com.valradex.mobile.multipicture.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultipictureMediatorImpl_Factory implements Factory<MultipictureMediatorImpl> {
  @Override
  public MultipictureMediatorImpl get() {
    return newInstance();
  }

  public static MultipictureMediatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultipictureMediatorImpl newInstance() {
    return new MultipictureMediatorImpl();
  }

  // The holder idiom means INSTANCE is created only when create first touches this class. JVM
  // class initialisation makes that one-time construction thread-safe without locking.
  private static final class InstanceHolder {
    private static final MultipictureMediatorImpl_Factory INSTANCE = new MultipictureMediatorImpl_Factory();
  }
}
