/*
 * Entry point a Hilt component implements to fill a LoginFragment's injected fields.
 */
package com.valradex.mobile.auth.ui;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
