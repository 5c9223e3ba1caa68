/*
 * Adapts the provider-backed AuthServiceConflictResolver_Factory to the
 * AuthServiceConflictResolverFactory interface. Callers pass only the callback, and every other
 * resolver dependency comes from the providers held by the delegate. Both static create methods
 * wrap one new adapter in an InstanceFactory, so every get on that provider returns the same
 * adapter.
 */
package com.valradex.mobile.Auth;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AuthServiceConflictResolverFactory_Impl implements AuthServiceConflictResolverFactory {
  private final AuthServiceConflictResolver_Factory delegateFactory;

  AuthServiceConflictResolverFactory_Impl(AuthServiceConflictResolver_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AuthServiceConflictResolver create(IAuthServiceConflictResolverCallback callback) {
    return delegateFactory.get(callback);
  }

  public static Provider<AuthServiceConflictResolverFactory> create(
      AuthServiceConflictResolver_Factory delegateFactory) {
    return InstanceFactory.create(new AuthServiceConflictResolverFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AuthServiceConflictResolverFactory> createFactoryProvider(
      AuthServiceConflictResolver_Factory delegateFactory) {
    return InstanceFactory.create(new AuthServiceConflictResolverFactory_Impl(delegateFactory));
  }
}
