/*
 * Adapts AuthServiceConflictResolverImpl_Factory to the resolver's nested Factory interface, so
 * code can ask for a factory and call create(callback) without handling Providers. Each create
 * forwards to the delegate's get(coreCallback).
 */
package com.valradex.mobile.auth.data;

import com.valradex.mobile.auth.domain.IAuthServiceConflictResolverCallback;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AuthServiceConflictResolverImpl_Factory_Impl implements AuthServiceConflictResolverImpl.Factory {
  private final AuthServiceConflictResolverImpl_Factory delegateFactory;

  AuthServiceConflictResolverImpl_Factory_Impl(
      AuthServiceConflictResolverImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AuthServiceConflictResolverImpl create(IAuthServiceConflictResolverCallback coreCallback) {
    return delegateFactory.get(coreCallback);
  }

  /**
   * Both static methods wrap one new adapter in InstanceFactory, whose Provider returns that same
   * adapter on every get(). They differ only in the Provider type returned, javax.inject or
   * dagger.internal.
   */
  public static Provider<AuthServiceConflictResolverImpl.Factory> create(
      AuthServiceConflictResolverImpl_Factory delegateFactory) {
    return InstanceFactory.create(new AuthServiceConflictResolverImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AuthServiceConflictResolverImpl.Factory> createFactoryProvider(
      AuthServiceConflictResolverImpl_Factory delegateFactory) {
    return InstanceFactory.create(new AuthServiceConflictResolverImpl_Factory_Impl(delegateFactory));
  }
}
