/*
 * Declares the hook through which a RegisterFragment receives its injected fields.
 */
package com.valradex.mobile.Auth;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
