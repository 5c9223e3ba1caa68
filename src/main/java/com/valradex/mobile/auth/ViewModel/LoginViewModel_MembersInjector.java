/*
 * Sets the one field-injected dependency of LoginViewModel, the conflict resolver factory. The
 * other dependencies arrive through its constructor.
 */
package com.valradex.mobile.Auth.ViewModel;

import com.valradex.mobile.Auth.AuthServiceConflictResolverFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<AuthServiceConflictResolverFactory> authServiceConflictResolverFactoryProvider;

  public LoginViewModel_MembersInjector(
      Provider<AuthServiceConflictResolverFactory> authServiceConflictResolverFactoryProvider) {
    this.authServiceConflictResolverFactoryProvider = authServiceConflictResolverFactoryProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<AuthServiceConflictResolverFactory> authServiceConflictResolverFactoryProvider) {
    return new LoginViewModel_MembersInjector(authServiceConflictResolverFactoryProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // Calls the provider's get once per call and overwrites any earlier value of the field.
    injectAuthServiceConflictResolverFactory(instance, authServiceConflictResolverFactoryProvider.get());
  }

  /**
   * Static, so LoginViewModel_Factory.get can set the field on an instance it just built without
   * creating an injector. It writes the field directly, so the field must stay non-private.
   */
  public static void injectAuthServiceConflictResolverFactory(LoginViewModel instance,
      AuthServiceConflictResolverFactory authServiceConflictResolverFactory) {
    instance.authServiceConflictResolverFactory = authServiceConflictResolverFactory;
  }
}
