/*
 * Declares the hook through which a LoginRegisterFragment receives its injected fields.
 */
package com.valradex.mobile.Auth;

public interface LoginRegisterFragment_GeneratedInjector {
  void injectLoginRegisterFragment(LoginRegisterFragment loginRegisterFragment);
}
