/*
 * Entry point a Hilt component implements to fill a LoginRegisterFragment's injected fields.
 */
package com.valradex.mobile.auth.ui;

public interface LoginRegisterFragment_GeneratedInjector {
  void injectLoginRegisterFragment(LoginRegisterFragment loginRegisterFragment);
}
