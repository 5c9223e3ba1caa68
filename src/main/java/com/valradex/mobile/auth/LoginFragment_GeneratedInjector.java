/*
 * Declares the hook through which a LoginFragment receives its injected fields.
 */
package com.valradex.mobile.Auth;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
